/*
 * Rebuilds the whole grid from today, todaySigned and signDatas each time one of the three setters
 * runs. Nothing is shown until one of them is called, and getTodayView returns null until then. A
 * day is marked when the sign data for this year and month lists it, or when it is today and
 * todaySigned is set.
 */
package com.calrizo.taltatra.view.SignCalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The month of today as a grid of days (weeks from Sunday); the days of the given sign data are
 * marked signed, and today stands out until it is signed.
 */
public class SignCalendar extends LinearLayout {
    private Date today = new Date();
    private boolean todaySigned;
    private List<MonthSignData> signDatas;
    private DateSignView todayView;

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
        build();
    }

    public void setToday(Date today) {
        this.today = today;
        build();
    }

    public void setSignDatas(List<MonthSignData> signDatas) {
        this.signDatas = signDatas;
        build();
    }

    public DateSignView getTodayView() {
        return todayView;
    }

    private void build() {
        removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        int todayNumber = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        // Calendar.MONTH counts from 0, hence the + 1.
        title.setText(year + "年" + (month + 1) + "月");
        addView(title);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK of the 1st minus SUNDAY gives the number of empty cells before it, from 0 to
        // 6. A month whose 1st is a Wednesday (4) has 3 blanks; with 30 days that makes 33 cells
        // in 5 rows, which start at cells 0, 7, 14, 21 and 28.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // day only means something once cell reaches blanks. Blank cells are given 0, which
            // DateSignView shows as empty.
            int day = cell - blanks + 1;
            DateSignView dayView = new DateSignView(getContext(), cell < blanks ? 0 : day);
            week.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (cell >= blanks && (isSigned(year, month, day) || (day == todayNumber && todaySigned))) {
                dayView.toSignToday(dayView.getDayView(), dayView.getSignView());
            }
            if (cell >= blanks && day == todayNumber) {
                todayView = dayView;
                // This runs after the marking above, so a signed today, from either source, does
                // not get the highlight.
                if (!dayView.isSigned()) {
                    dayView.setBackgroundColor(Color.parseColor("#FFF1EE"));
                }
            }
        }
    }

    private boolean isSigned(int year, int month, int day) {
        if (signDatas == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        for (MonthSignData data : signDatas) {
            // Months are matched through their MonthSignData, and each date inside is compared by
            // its day of the month alone.
            if (data.getYear() != year || data.getMonth() != month) {
                continue;
            }
            for (Date date : data.getSignDates()) {
                calendar.setTime(date);
                if (calendar.get(Calendar.DAY_OF_MONTH) == day) {
                    return true;
                }
            }
        }
        return false;
    }
}
