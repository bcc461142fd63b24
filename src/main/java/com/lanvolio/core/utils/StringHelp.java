/*
 * Null-tolerant string checks and defaults, resource string lookup through the application object
 * from AppModel, span styling on SpannableString, first-group regex extraction and HTML parsing.
 */
package com.lanvolio.core.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lanvolio.core.AppModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串检测空工具
 *
 */
public class StringHelp {

	public static boolean equals(String string, String other) {
		// A null first argument gives false even when the other is null too.
		return string != null ? string.equals(other) : false;
	}

	public static String getResourcesString(int resId) {
		return AppModel.getApplication().getResources().getString(resId);
	}

	public static String getResourcesString(int resId, Object... args) {
		return AppModel.getApplication().getString(resId, args);
	}

	public static boolean isEmpty(String value) {
		// Only null and "" count as empty; whitespace such as " " does not.
		return !(value != null && value.length() > 0);
	}

	public static boolean isNotEmpty(String in) {
		return !isEmpty(in);
	}

	/**
	 * Returns the default if the source is empty, otherwise the source.
	 */
	public static String defaultIfEmpty(String source, String defaultValue) {
		return isEmpty(source) ? defaultValue : source;
	}
	
	public static SpannableString setStringColor(SpannableString string, int start, int end, int colorId){
		// The int goes straight to ForegroundColorSpan as a color value; the span is added to the
		// given object, which is returned for chaining.
		string.setSpan(new ForegroundColorSpan(colorId), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}
	
	public static SpannableString setStringSize(SpannableString string, int start, int end, int sizeId){
		// Passing true to AbsoluteSizeSpan makes the size read as dp.
		string.setSpan(new AbsoluteSizeSpan(sizeId, true), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

    public static String chooseMsg(String defaultMsg, String msg) {
        return TextUtils.isEmpty(msg) ? defaultMsg : msg;
    }

    public static String findByRegx(String requestUrl, String regx) {
		String result = null;
		Matcher matcher = Pattern.compile(regx).matcher(requestUrl);
		// Gives capture group 1 of the first match anywhere in the input, or null if none; the
		// pattern needs at least one group.
		if (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
    }

    public static Spanned fromHtml(String htmlText) {
        if(htmlText == null){
            htmlText = "";
        }
        return Html.fromHtml(htmlText);
    }
}
