package com.calrizo.taltatra.view.SignCalendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The days of one month on which the member signed in (month 0-based, year in full). */
public class MonthSignData {
    private int year;
    private int month;
    private final List<Date> signDates = new ArrayList<>();

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<Date> getSignDates() {
        return signDates;
    }

    public MonthSignData addDate(Date date) {
        signDates.add(date);
        return this;
    }
}
