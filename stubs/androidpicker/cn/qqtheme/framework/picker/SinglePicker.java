// Stand-in for AndroidPicker (cn.qqtheme.framework): picks one item of a list.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private NumberPicker column;
    private OnItemPickListener<T> listener;
    private CharSequence label;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (column != null) column.setValue(index);
    }

    /** Unit text shown after the column. */
    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        column = addColumn(row);
        fill(column, items, selectedIndex);
        if (label != null) {
            TextView unit = new TextView(activity);
            unit.setText(label);
            row.addView(unit);
        }
    }

    @Override
    protected void onSubmit() {
        int i = column.getValue();
        if (listener != null && !items.isEmpty()) listener.onItemPicked(i, items.get(i));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
