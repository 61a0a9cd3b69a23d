// Stand-in for AndroidPicker (cn.qqtheme.framework): picks a year, month and day inside a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private int[] start, end, selected;
    /**
     * The columns are platform NumberPicker views, not the WheelView that AndroidPicker draws
     * itself.
     */
    private NumberPicker[] cols;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        start = new int[]{y - 70, 1, 1};
        end = new int[]{y + 30, 12, 31};
        selected = new int[]{y, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    public void setRangeStart(int year, int month, int day) { start = new int[]{year, month, day}; }

    public void setRangeEnd(int year, int month, int day) { end = new int[]{year, month, day}; }

    public void setSelectedItem(int year, int month, int day) { selected = new int[]{year, month, day}; }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) { pickListener = listener; }

    public void setOnWheelListener(OnWheelListener listener) { wheelListener = listener; }

    public String getSelectedYear() { return text(0, value(0)); }

    public String getSelectedMonth() { return text(1, value(1)); }

    public String getSelectedDay() { return text(2, value(2)); }

    private int value(int i) { return cols == null ? selected[i] : cols[i].getValue(); }

    private static String text(int column, int v) {
        return column == 0 ? String.valueOf(v) : String.format(Locale.US, "%02d", v);
    }

    @Override
    protected void makeColumns(LinearLayout row) {
        cols = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            final int col = i;
            cols[i] = addColumn(row);
            if (i > 0) cols[i].setFormatter(v -> text(col, v));
            cols[i].setMaxValue(i == 0 ? end[0] : 31);
            cols[i].setMinValue(i == 0 ? start[0] : 1);
            cols[i].setValue(selected[i]);
            cols[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                refresh();
                if (wheelListener == null) return;
                int index = p.getValue() - p.getMinValue();
                String t = text(col, p.getValue());
                if (col == 0) wheelListener.onYearWheeled(index, t);
                else if (col == 1) wheelListener.onMonthWheeled(index, t);
                else wheelListener.onDayWheeled(index, t);
            });
        }
        refresh();
    }

    private void refresh() {
        range(cols[0], start[0], end[0]);
        int y = cols[0].getValue();
        range(cols[1], y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12);
        int m = cols[1].getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean atStart = y == start[0] && m == start[1], atEnd = y == end[0] && m == end[1];
        range(cols[2], atStart ? start[2] : 1, atEnd ? Math.min(days, end[2]) : days);
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null) pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
