package com.calrizo.taltatra.view.SignCalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One day of the sign-in calendar: its number and, once signed, the signed mark below it. */
public class DateSignView extends LinearLayout {
    private final TextView dayView;
    private final TextView signView;

    public DateSignView(Context context, int day) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dayView = new TextView(context);
        dayView.setText(day > 0 ? String.valueOf(day) : "");
        signView = new TextView(context);
        signView.setTextSize(10);
        addView(dayView);
        addView(signView);
    }

    public TextView getDayView() {
        return dayView;
    }

    public TextView getSignView() {
        return signView;
    }

    public boolean isSigned() {
        return signView.getText().length() > 0;
    }

    /** Marks the day signed: the day in the signed colour, the mark below it. */
    public void toSignToday(TextView dayView, TextView signView) {
        dayView.setTextColor(Color.parseColor("#EF4C36"));
        signView.setText("已签");
        signView.setTextColor(Color.parseColor("#EF4C36"));
    }
}
