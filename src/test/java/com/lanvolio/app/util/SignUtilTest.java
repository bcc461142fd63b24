/*
 * Checks that SignUtil.getSign gives one expected lowercase-hex digest both for a parameter map
 * and for the query string that map should join to. In that string the space in "a b" is gone.
 */
package com.lanvolio.app.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The request sign: the joined parameters, spaces dropped, under HMAC-SHA1 as lowercase hex. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignUtilTest {

    @Test
    public void signsJoinedParamsWithHmacSha1() {
        // LinkedHashMap fixes the iteration order to access_id, name, time, the same order as in
        // the string passed to the second getSign call.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("access_id", SignUtil.getAccessId());
        params.put("name", "a b");
        params.put("time", 1);
        // HMAC-SHA1("SIGN_KEY_PLACEHOLDER", "access_id=ACCESS_ID_PLACEHOLDER&name=ab&time=1")
        String expected = "84b423ce3dcfb75d0d5d94f45d14c22b136e5cdb";
        assertEquals(expected, SignUtil.getSign(params));
        assertEquals(expected, SignUtil.getSign("access_id=ACCESS_ID_PLACEHOLDER&name=ab&time=1"));
    }
}
