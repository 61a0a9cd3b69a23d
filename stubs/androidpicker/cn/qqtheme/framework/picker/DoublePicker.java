// Stand-in for AndroidPicker (cn.qqtheme.framework): picks one item in each of two lists.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class DoublePicker extends WheelPicker {
    private final List<?> first, second;
    private int firstIndex, secondIndex;
    private NumberPicker firstColumn, secondColumn;
    private OnPickListener listener;

    public DoublePicker(Activity activity, List<?> firstData, List<?> secondData) {
        super(activity);
        first = firstData;
        second = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        firstColumn = addColumn(row);
        fill(firstColumn, first, firstIndex);
        secondColumn = addColumn(row);
        fill(secondColumn, second, secondIndex);
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !first.isEmpty() && !second.isEmpty())
            listener.onPicked(firstColumn.getValue(), secondColumn.getValue());
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
