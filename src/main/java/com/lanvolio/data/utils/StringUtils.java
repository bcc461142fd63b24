/*
 * Static string helpers for wrapping text at a fixed width, formatting timestamps as dates or
 * relative Chinese labels, capitalizing, and converting between half-width and full-width
 * characters. Others strip some characters, split and substring with negative indexes while
 * tolerating null, format with the default locale, and extract regex groups from the first match.
 * The methods share no state, and each one builds its own formatter or pattern on every call.
 */
package com.lanvolio.data.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */

public class StringUtils {

    private static final String TAG = StringUtils.class.getSimpleName();

    private static final int TIME_UNIT = 60;
    private static final int HOUR_OF_DAY = 24;
    private static final int DAY_OF_YESTERDAY = 2;

    public StringUtils() {
    }

    /**
     * 描述:   按指定字符数换行
     */
    public static String getLinesString(int linesNum, String str) {
        String value = "";
        if (str == null || str.equals("")) {
            return value;
        }
        // The loop stops at the first prefix longer than linesNum, cuts there and recurses on the
        // rest; for example, linesNum 3 on "abcdefg" gives "abc\ndef\ng".
        for (int i = 1; i <= str.length(); i++) {
            if (str.substring(0, i).length() > linesNum) {
                value = str.substring(0, i - 1) + "\n" + getLinesString(linesNum, str.substring(i - 1));
                break;
            } else {
                value = str;
            }
        }
        return value;
    }

    /**
     * 描述:   毫秒格式化为时间
     */
    public static String dateConvert(long time, String format) {
        Date curDate = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(curDate);
    }

    /**
     * 描述:   日期转换为年月日
     */
    public static String dateConvert(String strtime, String format) {
        DateFormat df = new SimpleDateFormat(format);
        Calendar nowCalendar = Calendar.getInstance();

// 得到当前的date
        long currentTimeMillis = nowCalendar.getTimeInMillis();

        Date date;
        try {
            date = df.parse(strtime);
            nowCalendar.setTime(date);
            // Math.abs makes a future date count the same as a past one the same distance away.
            long timeMills = currentTimeMillis - date.getTime();
            long seconds = Math.abs(timeMills / 1000);

            // Each unit is floored from the one before it; for example, 7,500 seconds gives 125
            // minutes, 2 hours and 0 days, so a time not in hour 0 shows "2小时前".
            long minutes = seconds / TIME_UNIT;
            long hours = minutes / TIME_UNIT;
            long days = hours / HOUR_OF_DAY;
            // nowCalendar now holds the parsed date. Calendar.HOUR_OF_DAY is on a 24 hour clock, so
            // it is 0 only for the 00 o'clock hour.
            int hourOfDay = nowCalendar.get(Calendar.HOUR_OF_DAY);

            if (hourOfDay == 0) {
// HOUR 判断是否是凌晨
                if (days == 0) {
//  如果days = 0 说明请求时间等于当前
                    return "今天";
                } else if (days < DAY_OF_YESTERDAY) {
// 差一天 显示昨天
                    return "昨天";
                } else {
// 如果请求数据时间距离当前多出两天甚至更多那么就不需要考虑凌晨这种情况逻辑一致
                    return new SimpleDateFormat("yyyy-MM-dd").format(date);
                }
            } else {
//当前不是凌晨
                if (seconds < TIME_UNIT) {
// 如果时间差 时间差没有超过60秒 显示秒前
                    return seconds + "秒前";
                } else if (minutes < TIME_UNIT) {
// 如果没有超过60分钟  显示分钟前
                    return minutes + "分钟前";
                } else if (hours < HOUR_OF_DAY) {
// 如果没有超过24小时 显示小时前
                    return hours + "小时前";
                } else if (days < DAY_OF_YESTERDAY) {
// 如果没有超过当日没过凌晨 昨天
                    return "昨天";
                } else {
// 正常
                    return new SimpleDateFormat("yyyy-MM-dd").format(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 描述:   首字符大写
     */
    public static String toFirstCapital(String deal) {
        // Requires a non-empty string; for example, "video" becomes "Video".
        return deal.substring(0, 1).toUpperCase() + deal.substring(1);
    }

    public static String getString(Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }

    public static String getString(Context context, @StringRes int id, Object... args) {
        return context.getResources().getString(id, args);
    }

    /**
     * @description  半角字符转换为全角字符
     */
    public static String halfToFull(String orig) {
        char[] charArray = orig.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // A space becomes 12288, and each character from 33 to 126 is shifted up by 65248, so
            // '!' (33) becomes 65281; all other characters are left unchanged.
            if (charArray[i] == 32) {
                charArray[i] = (char) 12288;
            } else if (charArray[i] < 127 && charArray[i] > 32) {
                charArray[i] += 65248;
            }
        }
        return new String(charArray);
    }

    /**
     * @description  全角字符转换为半角字符
     */
    public static String fullToHalf(String orig) {
        char[] charArray = orig.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // Reverses the mapping: 12288 goes back to a space, and 65281 to 65374 shift down by
            // 65248 to 33 to 126.
            if (charArray[i] == 12288) {
                charArray[i] = (char) 32;
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                charArray[i] -= 65248;
            }
        }
        return new String(charArray);
    }

    /**
     * 描述:   过滤部分非法字符
     */
    public static String filter(String orig) {
        if (orig == null) {
            return null;
        }
        // The character class removes each |, \, ?, *, <, ", :, +, [, ], / and ' from the string.
        String regEx = "[\\|\\\\\\?\\*<\":\\+\\[\\]/']";
        return orig.replaceAll(regEx, "");
    }

    public static boolean isEmpty(String... orig) {
        // Returns true at the first null or empty argument; with no arguments it returns false.
        for (String s : orig) {
            if (s == null || s.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static String split(String orig, String separator, int index) {
        if (orig == null) {
            return null;
        }

        // separator is a regular expression, so characters such as "." or "|" must be escaped.
        String[] ary = orig.split(separator);

        if (index < 0) {
            // A negative index counts from the end; for example, "a,b,c" with -1 becomes 2 and
            // returns "c", while -4 becomes -1 and returns null.
            index = ary.length + index;
        }

        if (index >= 0) {
            return index < ary.length ? ary[index] : null;
        } else {
            return null;
        }
    }

    public static String replaceAll(String orig, String regex, String replacement) {
        return orig == null ? null : orig.replaceAll(regex, replacement);
    }

    public static String substring(String orig, int beginIndex) {
        return substring(orig, beginIndex, -1);
    }

    public static String substring(String orig, int beginIndex, int endIndex) {
        if (orig == null) {
            return null;
        }

        if (endIndex < 0) {
            // A negative end counts back from one past the last character, so -1 means the full
            // length; for example, "hello" with begin 1 and end -1 gives "ello".
            endIndex = orig.length() + 1 + endIndex;
        }

        if (beginIndex >= 0 && beginIndex <= orig.length()) {
            return orig.substring(beginIndex, endIndex);
        }

        return null;
    }

    public static String format(String format, Object... args) {
        // Uses the device's default locale for digits and separators; getProgress(3, 10) gives
        // "(3/10)".
        return String.format(Locale.getDefault(), format, args);
    }

    public static String getProgress(int progress, int total) {
        return format("(%d/%d)", progress, total);
    }

    public static String getDateStringWithSuffix(String suffix) {
        // Yields a 14-digit local timestamp plus the suffix, so the suffix "jpg" gives
        // yyyyMMddHHmmss.jpg with the current time filled in.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String dateString = dateFormat.format(new Date());
        return dateString.concat(".").concat(suffix);
    }

    public static String match(String regex, String orig, int group) {
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(orig);
            // Only the first match is used and its group is trimmed; a bad pattern, a bad group
            // index or an unmatched group is caught and returns null.
            if (matcher.find()) {
                return matcher.group(group).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With one int argument Java picks the overload above, so this one runs for zero, two or more
     * groups or an explicit array; its groups are not trimmed, and an unmatched optional group
     * stays null.
     */
    public static String[] match(String regex, String orig, int... groups) {
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(orig);
            if (matcher.find()) {
                String[] result = new String[groups.length];
                for (int i = 0; i != result.length; ++i) {
                    result[i] = matcher.group(groups[i]);
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
