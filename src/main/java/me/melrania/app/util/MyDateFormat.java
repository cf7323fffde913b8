/*
 * Formats dates with SimpleDateFormat and turns a timestamp string into a relative label by
 * comparing it with the current time. The public TimeCalculation methods parse with the default
 * pattern or a given one, then pass the result to one of two private calculators that share the
 * same minute, hour and day buckets. calHowLongDistance appends the parsed time as HH:mm to the
 * label and falls back to yyyy-MM-dd. calHowLongDistanceNoEnd returns the bare label and falls
 * back to MM月dd日. Every call builds its own SimpleDateFormat, so the calls share no formatter
 * state.
 */
package me.melrania.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateFormat {

    //日期的默认格式
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Pattern without separators, ending in S, the millisecond field.
     */
    public static final String FORMAT_YMDHMS = "yyyyMMddHHmmssS";


    //format date with "yyyy-MM-dd HH:mm:ss"
    public static String format(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = df.format(date);
        return result;
    }

    public static String format(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        String result = df.format(date);
        return result;
    }

	public static class TimeCalculation {

        /**
         * 格式化日期
         *
         * @param timeStr 时间字符串
         * @return String
         */
        public static String getHowLongDistance(String timeStr) {
            String result = calHowLongDistance(timeStr, DEFAULT_FORMAT);
            return result;
        }

        /**
         * 格式化日期
         *
         * @param timeStr 时间字符串
         * @return String
         */
        public static String getHowLongDistanceNoEnd(String timeStr) {
            String result = calHowLongDistanceNoEnd(timeStr, DEFAULT_FORMAT);
            return result;
        }

        /**
         * 格式化日期，自定义格式
         *
         * @param timeStr
         * @param format
         * @return
         */
        public static String getHowLongDistance(String timeStr, String format) {
            String result = calHowLongDistance(timeStr, format);
            return result;
        }

        //格式化日期
        private static String calHowLongDistance(String timeStr, String format) {
            // The calendar first supplies the current time and is then reused to hold the parsed
            // time, so nowM must be read before setTime.
            Calendar mCalendar = Calendar.getInstance();
            long nowM = mCalendar.getTimeInMillis();

            SimpleDateFormat df = new SimpleDateFormat(format);//设置日期格式
            try {
                // If parsing fails, setTime is skipped and the calendar still holds the current
                // time, so cp below comes out as 0.
                mCalendar.setTime(df.parse(timeStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long paramM = mCalendar.getTimeInMillis();
            // Elapsed milliseconds from the parsed time to now; a time in the future makes this
            // negative and sends it into the first branch.
            long cp = nowM - paramM;

            if (cp <= 1000 * 60 * 60) {//一小时
                // Minute buckets: pass i matches cp strictly between i-1 and i minutes. For
                // example, cp = 150000 (2.5 minutes) matches i = 3 and gives "3分钟前" followed by
                // the parsed time as HH:mm.
                long start = 0, end = 60 * 1000;
                for (int i = 1; i <= 60; i++, start = end, end += 60 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("分钟前").append(df1.format(mCalendar.getTime())).toString();
                    }
                }
                return "1小时前";

            } else if (cp <= 1000 * 60 * 60 * 24) {//一天

                // Hour buckets start at one hour, so pass i matches cp between i and i+1 hours; cp
                // = 5400000 (1.5 hours) gives "1小时前".
                long start = 3600 * 1000, end = 3600 * 2 * 1000;
                for (int i = 1; i <= 24; i++, start = end, end += 3600 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("小时前").append(df1.format(mCalendar.getTime())).toString();
                    }
                }
                return "1天前";

            } else if (cp <= 1000 * 60 * 60 * 24 * 5) {//五天
                // Day buckets work the same way from one day up, so cp of 2.5 days gives "2天前"
                // followed by HH:mm.
                long start = 3600 * 24 * 1000, end = 3600 * 24 * 2 * 1000;
                for (int i = 1; i <= 5; i++, start = end, end += 3600 * 24 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("天前").append(df1.format(mCalendar.getTime())).toString();
                    }
                }
                return "5天前";
            } else {
                // Anything older than five days shows only the calendar date.
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

                return df1.format(mCalendar.getTime());
            }
        }

        /**
         * Uses the same thresholds and buckets as calHowLongDistance, but the labels carry no
         * clock time and the fallback date shows month and day only.
         */
        private static String calHowLongDistanceNoEnd(String timeStr, String format) {
            Calendar mCalendar = Calendar.getInstance();
            long nowM = mCalendar.getTimeInMillis();

            SimpleDateFormat df = new SimpleDateFormat(format);//设置日期格式
            try {
                mCalendar.setTime(df.parse(timeStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long paramM = mCalendar.getTimeInMillis();
            long cp = nowM - paramM;

            if (cp <= 1000 * 60 * 60) {//一小时
                long start = 0, end = 60 * 1000;
                for (int i = 1; i <= 60; i++, start = end, end += 60 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("分钟前").toString();
                    }
                }
                return "1小时前";

            } else if (cp <= 1000 * 60 * 60 * 24) {//一天

                long start = 3600 * 1000, end = 3600 * 2 * 1000;
                for (int i = 1; i <= 24; i++, start = end, end += 3600 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("小时前").toString();
                    }
                }
                return "1天前";

            } else if (cp <= 1000 * 60 * 60 * 24 * 5) {//五天
                long start = 3600 * 24 * 1000, end = 3600 * 24 * 2 * 1000;
                for (int i = 1; i <= 5; i++, start = end, end += 3600 * 24 * 1000) {
                    if (cp > start && cp < end) {
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                        return new StringBuilder().append(i).append("天前").toString();
                    }
                }
                return "5天前";
            } else {
                SimpleDateFormat df1 = new SimpleDateFormat("MM月dd日");

                return df1.format(mCalendar.getTime());
            }
        }
    }

    /**
     * 格式化为正常时间
     *
     * @param date
     * @param dateformat 需要的格式
     * @return
     */
    public static String formatDateToString(Date date, String dateformat) {
        // A null date is replaced with the current time before formatting.
        date = date == null ? new Date() : date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat);

        return simpleDateFormat.format(date);
    }

}
