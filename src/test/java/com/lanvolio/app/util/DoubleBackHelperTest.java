/*
 * Checks DoubleBackHelper's timing by moving Robolectric's shadow clock between presses. With a
 * 2000 ms interval, a press 2500 ms after the last one warns again, and a press 1500 ms after the
 * last one counts as a double. A press made right after a double starts over as a single.
 */
package com.lanvolio.app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Back twice within the interval leaves; a slow second press only warns again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DoubleBackHelperTest {

    @Test
    public void secondPressWithinIntervalIsDouble() {
        List<String> calls = new ArrayList<>();
        // The second argument is read as milliseconds here: the clock gaps of 2500 and 1500 below
        // fall on either side of it.
        DoubleBackHelper helper = new DoubleBackHelper(new Activity(), 2000);
        helper.setOnDoubleBackListener(new DoubleBackHelper.OnDoubleBackListener() {
            @Override
            public void onSingleBack() {
                calls.add("single");
            }

            @Override
            public void onDoubleBack() {
                calls.add("double");
            }
        });
        helper.onBackPressed();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        helper.onBackPressed();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        helper.onBackPressed();
        // No time passes after the double, yet this press reports single. A double press therefore
        // resets the pairing instead of chaining into another double.
        helper.onBackPressed();
        assertEquals(Arrays.asList("single", "single", "double", "single"), calls);
    }
}
