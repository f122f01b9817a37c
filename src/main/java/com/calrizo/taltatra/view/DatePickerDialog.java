/*
 * Bottom-docked dialog for picking a date from today up to ten years ahead, or a permanent choice
 * that carries no date. The year wheel drives the other two. Choosing a real year fills and shows
 * the month and day wheels, and choosing a month rebuilds the day range. In both cases the range
 * starts from today when the current year and month are chosen, so earlier dates cannot be picked.
 * onCreate binds views and attaches listeners, and onStart refills the wheels, so every showing
 * starts at the permanent entry; confirming hands the listener a yyyy-MM-dd string or "0".
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.calrizo.taltatra.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择dialog
 */

public class DatePickerDialog extends Dialog {

    /**
     * Optional; when it is null, confirming just closes the dialog.
     */
    private OnDateSelectListener mListener;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.wheel_year)
    WheelView wheelYear;
    @BindView(R.id.wheel_month)
    WheelView wheelMonth;
    @BindView(R.id.wheel_day)
    WheelView wheelDay;
    /**
     * Today's date, captured in initWheels; the year and month listeners use it as the earliest
     * selectable day.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * The year last chosen on the wheel, set by the year listener and read by the month listener.
     */
    private YearData selYear;

    /**
     * 日期选择 constructor
     */
    public DatePickerDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * 格式化成年年月日日期字符串
     */
    public static String formatTimeToYMD(long timeInMillis) {
        // Uses the default locale and time zone, and format accepts the long because
        // SimpleDateFormat formats any Number as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(timeInMillis);
    }

    /**
     * 获取某年某月的天数
     */
    private static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first so the month change cannot roll over: on the 31st, asking for
        // February would otherwise normalize to March and report 31. getDayCount(2024, 2) gives
        // 29; the month argument is 1-based and is converted for Calendar.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        List<YearData> years = new ArrayList<>();
        // Year 0 is the permanent entry and is always item 0, and the next eleven items run upward
        // from the current year.
        years.add(new YearData(0));
        for (int i = 0; i < 11; i++) {
            years.add(new YearData(startYear + i));
        }
        wheelYear.setAdapter(new ArrayWheelAdapter<YearData>(years));
        wheelYear.setCurrentItem(0);

        wheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
        // Month and day stay hidden until a real year is picked, and the year listener replaces
        // this 1..30 day range.
        wheelMonth.setVisibility(View.INVISIBLE);

        wheelDay.setAdapter(new NumericWheelAdapter(1, 30));
        wheelDay.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        ButterKnife.bind(this);
        // 获取Dialog布局参数(宽度等)
        Window window = getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽度
        d.getMetrics(displayMetrics);

        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Dock the dialog at the bottom and span the full screen width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = displayMetrics.widthPixels;
        window.setAttributes(lp);// 设置生效

        wheelYear.setCyclic(false);
        wheelMonth.setCyclic(false);
        wheelDay.setCyclic(false);

        wheelYear.setOnItemSelectedListener(index -> {
            selYear = (YearData) wheelYear.getAdapter().getItem(index);
            if (selYear.getYear() == 0) {
                wheelMonth.setVisibility(View.INVISIBLE);
                wheelDay.setVisibility(View.INVISIBLE);
            } else {
                // For the current year, months start at this month and days run from today to the
                // end of this month, matching item 0 of the month wheel.
                if (selYear.getYear() == startYear) {
                    wheelMonth.setAdapter(new NumericWheelAdapter(startMonth, 12));
                    wheelMonth.setCurrentItem(0);
                    wheelDay.setAdapter(new NumericWheelAdapter(startDay, getDayCount(startYear, startMonth)));
                } else {
                    wheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
                    wheelMonth.setCurrentItem(0);
                    // For other years, January is item 0, so the day range is January's.
                    wheelDay.setAdapter(new NumericWheelAdapter(1, getDayCount(selYear.getYear(), 1)));
                }
                wheelDay.setCurrentItem(0);
                wheelMonth.setVisibility(View.VISIBLE);
                wheelDay.setVisibility(View.VISIBLE);
            }
        });

        wheelMonth.setOnItemSelectedListener(index -> {
            int month = (Integer) wheelMonth.getAdapter().getItem(index);
            // The day range is rebuilt for the chosen month (from today in the current month, else
            // from 1) and reset to its first item.
            int firstDay = (selYear.getYear() == startYear && month == startMonth) ? startDay : 1;
            wheelDay.setAdapter(new NumericWheelAdapter(firstDay, getDayCount(selYear.getYear(), month)));
            wheelDay.setCurrentItem(0);
        });

        tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the wheels' current items rather than selYear, so it works even if no
                // selection event fired.
                int year = ((YearData) wheelYear.getAdapter().getItem(wheelYear.getCurrentItem())).getYear();
                String date;
                if (year > 0) {
                    int month = (Integer) wheelMonth.getAdapter().getItem(wheelMonth.getCurrentItem());
                    int day = (Integer) wheelDay.getAdapter().getItem(wheelDay.getCurrentItem());
                    Calendar calendar = Calendar.getInstance();
                    // Only the date fields are set; the time of day stays at now but is dropped by
                    // the yyyy-MM-dd format.
                    calendar.set(year, month - 1, day);
                    date = DatePickerDialog.formatTimeToYMD(calendar.getTimeInMillis());
                } else {
                    // The permanent choice is reported as the string "0".
                    date = "0";
                }

                mListener.onSelectDate(date);
            }
            // The dialog closes whether or not a listener is set.
            dismiss();
        });

        tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWheels();
    }

    public void setOnDateSelectListener(OnDateSelectListener l) {
        mListener = l;
    }

    public interface OnDateSelectListener {
        void onSelectDate(String date);
    }

    /**
     * Wheel item for a year; 0 stands for the permanent option and shows the "永久" label instead of
     * a number.
     */
    private static class YearData implements IPickerViewData {
        private int year;

        public YearData(int year) {
            this.year = year;
        }

        @Override
        public String getPickerViewText() {
            return year > 0 ? "" + year : "永久";
        }

        public int getYear() {
            return year;
        }
    }
}
