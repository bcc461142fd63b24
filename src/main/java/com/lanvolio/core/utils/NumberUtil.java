/*
 * Turns int counts into short display strings and seconds into clock-style durations; each method
 * works only on its argument and keeps no state.
 */
package com.lanvolio.core.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {
    
    /**
     * 数字简化，四舍五入
     */
    public static String formatNumber(int value) {
        // Values under 1000, negatives included, come back as plain digits with no grouping.
        if (value < 1000) {
           return "" + value;
        }
        
        if (value < 10000) {
            return new DecimalFormat("###,###").format(value);
        } 
        
        // From 10,000 up to 9,999,999 the value is shown in units of 万 with one decimal rounded
        // half up, so 12,345 becomes 1.2345, then 1.2, giving "1.2万".
        if (value < 10000000) {
            BigDecimal bd = BigDecimal.valueOf(value / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP);
           
             DecimalFormat df = new DecimalFormat("###,##0.0");
             
             return df.format(bd) + "万";
        }
        
        // Checked before the last case so that 100,000,000 and above use 亿: 123,456,789 gives
        // 1.23456789, rounded to "1.2亿".
        if (value >= 100000000) {
            BigDecimal bd = BigDecimal.valueOf(value / 100000000.0).setScale(1, BigDecimal.ROUND_HALF_UP);
            DecimalFormat df = new DecimalFormat("#0.0");
            return df.format(bd) + "亿";
        }
        
        // Only 10,000,000 to 99,999,999 reach here and are rounded to whole 万: 12,345,678 gives
        // 1234.5678, then "1,235万".
        BigDecimal bd = new BigDecimal(value / 10000.0).setScale(0, BigDecimal.ROUND_HALF_UP);
        DecimalFormat df = new DecimalFormat("###,###");
        
        return df.format(bd) + "万";
    }
    
    /**
     * 千分位格式化
     */
    public static String formatNumber2(int value) {
        if (value < 1000) {
           return "" + value;
        }
        DecimalFormat df ;
        
        // Every value from 1000 up gets comma grouping in threes whichever branch runs, so 1234567
        // gives "1,234,567".
        if (value < 1000000) {
            df = new DecimalFormat("###,###");
            return df.format(value);
        }
        
        if (value < 100000000) {
            df = new DecimalFormat("###,###,###");
            return df.format(value);
        }
        df = new DecimalFormat("###,###,###");
        return df.format(value);
    }
    
    /**
     * 格式化时长
     * 
     * @param value 时长，单位为秒
     */
    public static String toTime(int value) {
        // 3725 gives 1:02:05. Hours are not padded and are left out under an hour, so 65 gives
        // 01:05.
        int hour = value / 60 / 60;
        // Seconds left after the whole hours; hours are not wrapped at 24, so 90000 gives
        // 25:00:00.
        int secondsInHour = value - hour * 60 * 60;
        int minute = secondsInHour / 60;
        int second = secondsInHour - minute * 60;
        
        StringBuilder timeBuf = new StringBuilder();
        if (hour > 0) {
            timeBuf.append(hour).append(":");
        }
        if (minute > 0) {
            if (minute < 10) {
                timeBuf.append("0");
            }
            timeBuf.append(minute).append(":");
        } else {
            timeBuf.append("00:");
        }
        if (second > 0) {
            if (second < 10) {
                timeBuf.append("0");
            }
            timeBuf.append(second);
        } else {
            timeBuf.append("00");
        }
        
        return timeBuf.toString();
    }
    
}
