/*
 * Formats dates and times into display strings: fixed-pattern dates, relative labels such as
 * 今天/昨天/前天, "time ago" text from string resources, and time-of-day period names. Every method is
 * static and builds its own SimpleDateFormat or Calendar per call, so calls share no state and can
 * come in any order. getDayPeriod feeds the period word used by formatRelativeTime and
 * formatDateTimeWithPeriod, and isSameDay backs the day checks in the relative formatters and in
 * getDatesBetween. All calendar fields come from the device's default time zone and locale.
 */
package com.calrizo.taltatra.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间格式化
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * 24小时
     */
    private static long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;


    // 返回凌晨，早上，中午，下午，晚上
    public static int getDayPeriod(java.util.Date date) {
        // The hour comes from the default time zone, and each hour 0–23 falls in exactly one
        // range: 0–5 gives 0, 6–11 gives 1, 12 gives 2, 13–18 gives 3 and 19–23 gives 4. For
        // example, 18:45 gives 3 and 19:00 gives 4.
        int dayPeriod = 0; // 0表示凌晨，1表示早上，2中午，3下午,4表示晚上
        int hour = date.getHours();

        if (hour > 18 && hour < 24) {
            dayPeriod = 4;
        } else if (hour >= 0 && hour < 6) {
            dayPeriod = 0;
        } else if (hour >= 6 && hour < 12) {
            dayPeriod = 1;
        } else if (hour >= 12 && hour < 13) {
            dayPeriod = 2;
        } else if (hour >= 13 && hour <= 18) {
            dayPeriod = 3;
        }

        return dayPeriod;
    }

    // 判断是否同一天
    public static boolean isSameDay(Long time, Long otherTime) {
        // Both Long arguments are unboxed, so a null throws NullPointerException. Only year, month
        // and day-of-month are compared, so the time of day is ignored: 23:59 and 00:01 of the
        // next day give false.
        Date d1 = new Date(time);
        Date d2 = new Date(otherTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(d2);
        return calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == otherCalendar.get(Calendar.DATE);
    }

    /**
     * 设置事件日期
     * 
     * @param context
     * @param time
     *            时间(秒)
     */
    public static void setDateText(Context context, long time, TextView v) {
        // The time argument is in seconds and is scaled to milliseconds here. setTimeAgoText takes
        // milliseconds instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");// 创建日期格式化对象
        String dateText = dateFormat.format(new Date(time * 1000));
        v.setText(dateText);
    }

    /**
     * 比较两个日期<br>
     * x>y,return 1 ; x==y, return 0 ; x<y, return -1
     * 
     * @param x
     * @param y
     * 
     */
    public static int compareDay(java.util.Date x, java.util.Date y) {
        // Compares by year, then month, then day-of-month, ignoring the time of day, so two
        // instants on the same calendar day return 0. Adding 1900 to both years does not change
        // the result of the comparison.
        int x_year = x.getYear() + 1900;
        int y_year = y.getYear() + 1900;
        int x_month = x.getMonth();
        int y_month = y.getMonth();

        int x_date = x.getDate();
        int y_date = y.getDate();
        if (x_year > y_year) {
            return 1;
        } else if (x_year < y_year) {
            return -1;
        } else {
            if (x_month > y_month) {
                return 1;
            } else if (x_month < y_month) {
                return -1;
            } else {
                if (x_date > y_date) {
                    return 1;
                } else if (x_date < y_date) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * @param context
     * @param date
     * @return
     */
    public static String formatRelativeTime(Context context, java.util.Date date) {
        // A null context yields an empty string, and a null date yields the notice string
        // resource, so callers always get a non-null result.
        if (context == null) {
            return "";
        }

        if (date == null) {
            return context.getString(R.string.notice);
        }

        Date datetime = new Date();
        // A past date gives a positive elapsed value. A future date gives a negative one, which
        // lands in the innermost "within one day" branch below.
        long elapsed = datetime.getTime() - date.getTime();

        int dayPeriod = DateUtil.getDayPeriod(date);

        String period = "";
        switch (dayPeriod) {
            case 0:
                period = "凌晨";
                break;
            case 1:
                period = "早上";
                break;
            case 2:
                period = "中午";
                break;
            case 3:
                period = "下午";
                break;
            case 4:
                period = "晚上";
                break;
        }

        // New formatters are created on each call. SimpleDateFormat keeps mutable state, so these
        // instances are not shared between calls.
        SimpleDateFormat sdfM = new SimpleDateFormat("M月d日");
        SimpleDateFormat sdfH = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdfY = new SimpleDateFormat("yyyy年M月d日");
        StringBuffer r = new StringBuffer();

        String yearStr = sdfY.format(date);
        String monthStr = sdfM.format(date);
        String timeStr = sdfH.format(date);

        // 今天，昨天，前天，再往前就是年月日
        if (elapsed <= MILLIS_PER_DAY * 3L) {
            if (elapsed > 2 * MILLIS_PER_DAY && elapsed <= 3 * MILLIS_PER_DAY) {
                // 前天
                if (isSameDay(datetime.getTime() - MILLIS_PER_DAY * 2L, date.getTime())) {
                    r.append("前天 ");
                } else {
                    Calendar c = Calendar.getInstance();

                    int yearOne = c.get(Calendar.YEAR);
                    c.setTime(date);
                    int yearTwo = c.get(Calendar.YEAR);

                    if (yearOne == yearTwo) {
                        r.append(monthStr);
                    } else {
                        r.append(yearStr);
                    }

                }
            } else if (elapsed > MILLIS_PER_DAY && elapsed <= 2 * MILLIS_PER_DAY) {
                // 昨天
                if (isSameDay(datetime.getTime() - MILLIS_PER_DAY, date.getTime())) {
                    r.append("昨天 ");
                } else {
                    r.append("前天 ");
                }
            } else {

                Calendar c = Calendar.getInstance();

                // Only day-of-month is compared. Inside the 24-hour window, this tells today apart
                // from yesterday.
                int dayOne = c.get(Calendar.DATE);
                int yearOne = c.get(Calendar.YEAR);
                c.setTime(date);
                int dayTwo = c.get(Calendar.DATE);
                int yearTwo = c.get(Calendar.YEAR);

                if (dayOne == dayTwo) {
                    r.append(period + timeStr);
                } else {
                    r.append("昨天 ");
                }

            }
        } else {

            // For anything older than three days, the label is month and day when the year matches
            // the current year, otherwise year, month and day.
            Calendar c = Calendar.getInstance();

            int yearOne = c.get(Calendar.YEAR);
            c.setTime(date);
            int yearTwo = c.get(Calendar.YEAR);

            if (yearOne == yearTwo) {
                r.append(monthStr);
            } else {
                r.append(yearStr);
            }

        }

        return r.toString();
    }

    /**
     * 按指定格式格式化时间
     * 
     * @param time
     * @param pattern
     * @return
     */
    public static String formatTimeWithPattern(long time, String pattern) {
        // Gives the same result as formatMillis(time, pattern), going through a Calendar first.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(c.getTime());
    }

    /**
     * Builds a coarse "time ago" label from string resources. Both context and date must be
     * non-null, because both are dereferenced at once.
     */
    public static String formatTimeAgo(Context context, java.util.Date date) {
        Resources resources = context.getResources();
        StringBuffer r = new StringBuffer();
        Calendar thenDate = Calendar.getInstance();
        thenDate.setTimeInMillis(date.getTime());
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());
        // Whole seconds between now and the date. The value is negative for a future date, which
        // then counts as "just now" on the same day.
        long timeInSecond = (nowDate.getTimeInMillis() - thenDate.getTimeInMillis()) / 1000;

        if (nowDate.get(Calendar.YEAR) == thenDate.get(Calendar.YEAR)) {
            if (nowDate.get(Calendar.MONTH) == thenDate.get(Calendar.MONTH)) {
                if (nowDate.get(Calendar.DAY_OF_MONTH) == thenDate.get(Calendar.DAY_OF_MONTH)) {
                    // On the same calendar day: under 60 s gives just_now, 60–3599 s gives whole
                    // minutes, 3600–21600 s gives whole hours, and later gives today. For example,
                    // 125 s gives "2" plus minute_ago, 7300 s gives "2" plus hour_ago, and 21601 s
                    // gives today.
                    if (timeInSecond >= 3600 || timeInSecond < 60) {
                        if (timeInSecond < 60) {
                            r.append(resources.getString(R.string.just_now));
                        } else if (timeInSecond <= 21600) {
                            r.append(timeInSecond / 3600).append(resources.getString(R.string.hour_ago));
                        } else {
                            r.append(resources.getString(R.string.today));
                        }

                    } else {
                        r.append(timeInSecond / 60).append(resources.getString(R.string.minute_ago));
                    }

                } else if (nowDate.get(Calendar.DAY_OF_MONTH) - thenDate.get(Calendar.DAY_OF_MONTH) == 1) {
                    r.append(resources.getString(R.string.yesterday));

                } else if (nowDate.get(Calendar.DAY_OF_MONTH) - thenDate.get(Calendar.DAY_OF_MONTH) == 2) {
                    return formatDate(date, "MM/dd");
                } else {
                    return formatDate(date, "MM/dd");
                }
                if (r.length() == 0) {
                    r.append(formatTimeWithPattern(thenDate.getTimeInMillis(), "MM月dd日 HH:mm"));
                }
                return r.toString();

            } else {
                // Across a month boundary, nowDate is moved back one day and checked with
                // isSameDay, so now on March 1 and a date on the last day of February gives
                // yesterday.
                nowDate.add(Calendar.DATE, -1);
                if (isSameDay(nowDate.getTimeInMillis(), thenDate.getTimeInMillis())) {
                    r.append(resources.getString(R.string.yesterday));
                } else {

                    // Both outcomes of this second step back return MM/dd.
                    nowDate.add(Calendar.DATE, -1);
                    if (nowDate.get(Calendar.DAY_OF_MONTH) == thenDate.get(Calendar.DAY_OF_MONTH)) {
                        return formatDate(date, "MM/dd");
                    } else {
                        return formatDate(date, "MM/dd");

                    }
                }
            }

        } else {

            // Across a year boundary, the same one-day-back check makes December 31 read as
            // yesterday on January 1. Anything else gets a four-digit year, yyyy/MM/dd.
            nowDate.add(Calendar.DATE, -1);
            if (isSameDay(nowDate.getTimeInMillis(), thenDate.getTimeInMillis())) {
                r.append(resources.getString(R.string.yesterday));
            } else {

                nowDate.add(Calendar.DATE, -1);
                if (nowDate.get(Calendar.DAY_OF_MONTH) == thenDate.get(Calendar.DAY_OF_MONTH)) {
                    return formatDate(date, "yyyy/MM/dd");
                } else {
                    return formatDate(date, "yyyy/MM/dd");
                }
            }

        }
        return r.toString();
    }

    /**
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDate(java.util.Date date, String pattern) {
        // Uses the default locale and time zone, and the pattern must be valid SimpleDateFormat
        // syntax or the constructor throws.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 按指定格式格式化毫秒时间
     * 
     * @param millis
     *            时间(毫秒)
     * @param datetimePattern
     *            格式
     */
    public static String formatMillis(long millis, String datetimePattern) {
        // Takes epoch milliseconds. This differs from setDateText, which takes seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat(datetimePattern);// 创建日期格式化对象
        return dateFormat.format(new Date(millis));
    } 

    /**
     * @param context
     * @param date
     * @return
     */
    public static String formatDateTime(Context context, java.util.Date date) {
        // Same as formatDateTimeWithPeriod with the period word included.
        return formatDateTimeWithPeriod(context,date,true);
    }
    /**
     * 显示时间 凌晨早上中午下午晚上格式
     * @param context
     * @param date
     * @param showPeriod 是否显示 上午下午等时间段
     * @return
     */
    public static String formatDateTimeWithPeriod(Context context, java.util.Date date,boolean showPeriod) {
        // Follows the same day-window rules as formatRelativeTime, except that every label is
        // followed by period plus time, and a date on today's date shows only period plus time.
        if (context == null) {
            return "";
        }

        if (date == null) {
            return context.getString(R.string.notice);
        }

        Date datetime = new Date();
        long elapsed = datetime.getTime() - date.getTime();

        String period = "";
        int dayPeriod = 0;
        // With showPeriod false, period stays empty and only HH:mm follows the day label.
        if (showPeriod) {
            dayPeriod = DateUtil.getDayPeriod(date);
            if (dayPeriod == 0) {
                period = "凌晨";
            } else if (dayPeriod == 1) {
                period = "早上";
            } else if (dayPeriod == 2) {
                period = "中午";
            } else if (dayPeriod == 3) {
                period = "下午";
            } else if (dayPeriod == 4) {
                period = "晚上";
            }
        }

        SimpleDateFormat sdfM = new SimpleDateFormat("M月d日");
        SimpleDateFormat sdfH = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdfY = new SimpleDateFormat("yyyy年M月d日");
        StringBuilder r = new StringBuilder();

        String yearStr = sdfY.format(date);
        String monthStr = sdfM.format(date);
        String timeStr = sdfH.format(date);

        // 今天，昨天，前天，再往前就是年月日
        if (elapsed <= MILLIS_PER_DAY * 3L) {
            if (elapsed > 2 * MILLIS_PER_DAY && elapsed <= 3 * MILLIS_PER_DAY) {
                // 前天
                if (isSameDay(datetime.getTime() - MILLIS_PER_DAY * 2L, date.getTime())) {
                    r.append("前天 ");
                } else {
                    Calendar c = Calendar.getInstance();

                    int yearOne = c.get(Calendar.YEAR);
                    c.setTime(date);
                    int yearTwo = c.get(Calendar.YEAR);

                    if (yearOne == yearTwo) {
                        // The trailing space keeps the date apart from the time appended at the
                        // end.
                        r.append(monthStr).append(" ");
                    } else {
                        r.append(yearStr).append(" ");
                    }

                }
            } else if (elapsed > MILLIS_PER_DAY && elapsed <= 2 * MILLIS_PER_DAY) {
                // 昨天
                if (isSameDay(datetime.getTime() - MILLIS_PER_DAY, date.getTime())) {
                    r.append("昨天 ");
                } else {
                    r.append("前天 ");
                }
            } else {

                Calendar c = Calendar.getInstance();

                int dayOne = c.get(Calendar.DATE);
                int yearOne = c.get(Calendar.YEAR);
                c.setTime(date);
                int dayTwo = c.get(Calendar.DATE);
                int yearTwo = c.get(Calendar.YEAR);

                // Nothing is added for today, so the result is just period plus time.
                if (dayOne == dayTwo) {
                    // 今天只显示时间
                } else {
                    r.append("昨天 ");
                }

            }
        } else {

            Calendar c = Calendar.getInstance();

            int yearOne = c.get(Calendar.YEAR);
            c.setTime(date);
            int yearTwo = c.get(Calendar.YEAR);

            if (yearOne == yearTwo) {
                r.append(monthStr).append(" ");
            } else {
                r.append(yearStr).append(" ");
            }

        }

        // Example: a same-year date five days back at 14:30 gives "M月d日 下午14:30", and a date
        // earlier today at 14:30 gives "下午14:30".
        r.append(period + timeStr);

        return r.toString();
    }

    /**
     * 相对时间
     * 昨天  前天  今天
     * @param timestamp  时间戳
     * @return 
     */
    public static String getRelativeDayName(long timestamp) {
        // 今天 取当天零点，通过减少天数来计算出相应的日期
        Calendar nowCal = Calendar.getInstance();
        // Midnight of the current day is the anchor for fixed 24-hour steps back.
        nowCal.setTime(new Date()); // 当前时间
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        nowCal.set(Calendar.MILLISECOND, 0);
        Date zeroTime = nowCal.getTime(); // 今天的凌晨时间即 00:00:00
        long zeroTimeMillis = zeroTime.getTime();
        // A timestamp at or after today's midnight, including a future one, gives 今天. One within
        // the 24 hours before midnight gives 昨天, and one within the 48 hours before gives 前天.
        if (timestamp >= zeroTimeMillis) {
            return "今天";
        }

        // 昨天 通过今天来算出
        if (timestamp >= (zeroTimeMillis - MILLIS_PER_DAY)) {
            return "昨天";
        }

        // 前天 通过今天来算出
        if (timestamp >= (zeroTimeMillis - MILLIS_PER_DAY * 2)) {
            return "前天";
        }

        // 更早的日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Older timestamps fall back to a numeric yyyy-MM-dd date.
        return sdf.format(new Date(timestamp));
    }
    
    /**
     * The time argument is in epoch milliseconds and is passed to formatTimeAgo, so context must
     * be non-null.
     */
    public static void setTimeAgoText(Context context, long time, TextView v) {
        Date date = new Date(time);
        v.setText(DateUtil.formatTimeAgo(context, date));
    }

    /**
     * 计算月份的天数
     * 
     * @param month
     *            0表示一月
     * @return
     */
    public static int getDaysInMonth(int year, int month) {
        // clear() resets every field, so getActualMaximum depends only on the year and month set
        // here, not on the current day. For example, (124, 1) gives February 2024, which has 29
        // days.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // The year is taken as an offset from 1900, as Date.getYear returns, and the month is
        // 0-based.
        cal.set(Calendar.YEAR, year + 1900);
        cal.set(Calendar.MONTH, month);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取两个日期中间的日期
     * 
     * @param dayBegin
     *            日期起始日
     * @param dayEnd
     *            日期结束日
     * @return
     */
    public static List<Date> getDatesBetween(Calendar dayBegin, Calendar dayEnd) {

        List<Date> list = new ArrayList<Date>();

        // A clone is stepped forward so that the caller's dayBegin is left unchanged.
        Calendar dayHolder = (Calendar) dayBegin.clone();
        // Each entry keeps dayBegin's time of day. For example, a begin of the 1st at 10:00 and an
        // end of the 3rd at 08:00 yield the 1st, 2nd and 3rd, all at 10:00. An end on an earlier
        // day than begin gives an empty list.
        if (isSameDay(dayBegin.getTimeInMillis(), dayEnd.getTimeInMillis())) {
            list.add(dayBegin.getTime());
        } else {
            while (dayHolder.before(dayEnd)) {
                list.add(dayHolder.getTime());
                dayHolder.add(Calendar.DAY_OF_YEAR, 1);
            }
            // The last step can pass dayEnd's instant while still falling on its calendar day.
            // This check adds that final day.
            if (isSameDay(dayHolder.getTimeInMillis(), dayEnd.getTimeInMillis())) {
                list.add(dayHolder.getTime());
            }
        }

        return list;
    }

}
