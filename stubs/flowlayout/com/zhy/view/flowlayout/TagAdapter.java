// Stand-in for FlowLayout (com.zhy.view.flowlayout): supplies the tag views and the preselected tags.
package com.zhy.view.flowlayout;

import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> preset = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public TagAdapter(T[] data) {
        this(data != null ? Arrays.asList(data) : null);
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View viewAt(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }

    /** Selects exactly these positions, also in a layout already showing this adapter. */
    public void setSelectedList(Set<Integer> positions) {
        preset.clear();
        if (positions != null) preset.addAll(positions);
        if (layout != null) layout.showTags();
    }

    /** Shows the tag at position as not selected. */
    public void unSelected(int position, View view) {
        // Here unSelected unchecks the view and drops the position itself, and TagFlowLayout never
        // calls it. In the library it is a hook that the layout calls when a tag is deselected,
        // and by default it only logs.
        if (view instanceof Checkable) ((Checkable) view).setChecked(false);
        if (layout != null) layout.selected.remove(position);
    }
}
