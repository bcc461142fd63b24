package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us, opened from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends StandInServerTest {

    @Test
    public void showsTheServersAboutText() throws Exception {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        tab(main, 2).getView().findViewById(R.id.account_description).performClick();
        AboutUsActivity_ about = startNext(main, AboutUsActivity_.class);
        // The title stays empty until the server's answer reaches the screen on the main looper,
        // so the wait comes before either assertion.
        waitFor(() -> about.tvTitle.getText().length() > 0);
        assertEquals("關於我們", about.tvTitle.getText().toString());
        assertEquals("這是漫畫應用的替身伺服器，資料只有幾部示範漫畫，圖片是純色的佔位圖。", about.tvContent.getText().toString());
    }
}
