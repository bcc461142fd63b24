/*
 * Covers app start. The launcher intent opens the splash screen, whose countdown finishes it and
 * starts the main screen. The main screen shows the update dialog from the config kept before
 * start, then fetches a new config from the server. The first test follows that path and checks
 * the dialog's layout, the saved scroll notice, and that one back press only warns. The second
 * checks that leaving the splash early stops the countdown from opening the main screen. The kept
 * config is set through AndroidApplication before any activity exists.
 */
package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.ui.fragment.UpdateDialogFragment;
import com.lanvolio.data.http.bean.ConfigBean;
import com.lanvolio.data.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** App start: launcher, splash countdown, the main screen and its config. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends StandInServerTest {

    @Test
    public void launcherCountsDownToMainWhichFetchesTheConfig() throws Exception {
        // the config kept from an earlier run names a newer version
        AndroidApplication.updateConfigBean(LoganSquare.parse(
                "{\"version\":\"2.5.0\",\"updateContent\":\"新版本\",\"isForceUpdate\":0}", ConfigBean.class));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FlashActivity flash = start(FlashActivity_.class, launch);
        waitFor(flash::isFinishing); // the countdown's own timer, about 5 s
        MainActivity main = startNext(flash, MainActivity_.class);

        TabLayout tabs = main.mTabLayout;
        // Joins the three tab titles with spaces, so one assertion checks both their text and
        // their order.
        assertEquals("首頁 書架 我的", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        UpdateDialogFragment update = null;
        // Picks the dialog out of the fragment manager's fragments. If none is an
        // UpdateDialogFragment, update stays null and the next line fails with a
        // NullPointerException rather than an assertion.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialogFragment) update = (UpdateDialogFragment) f;
        }
        assertEquals("新版本", ((TextView) update.getDialog().findViewById(R.id.updateContent)).getText().toString());
        // at its layout's width (280dp), the title beside the close control
        assertEquals(Math.round(280 * main.getResources().getDisplayMetrics().density), update.getView().getWidth());
        // the title shows whole, 16dp below the dialog's top
        View title = ((ViewGroup) update.getView().findViewById(R.id.cancelUpdate).getParent()).getChildAt(0);
        // Converts dp to pixels through the display density: at density 1.5, for example, 16dp is
        // 24 px and 280dp is 420 px.
        assertEquals(Math.round(16 * main.getResources().getDisplayMetrics().density), title.getTop());
        assertTrue(title.getBottom() <= ((View) title.getParent()).getHeight());

        // The server's config names 2.4.7, lower than the kept 2.5.0, so the dialog above came
        // from the kept config. Once version reads 2.4.7 the fetch has replaced it, and its scroll
        // notice must be both in memory and saved under the two preference keys.
        waitFor(() -> "2.4.7".equals(AndroidApplication.getConfigBean().version));
        String notice = AndroidApplication.getConfigBean().scrollNotice;
        assertTrue(notice.startsWith("歡迎使用"));
        assertEquals(notice, PrefUtils.getString("preference:scroll_notice"));
        assertTrue(PrefUtils.getBoolean("preference:show_scroll_notice"));

        // The first back press only shows the exit hint and must leave main running.
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsOpensNoMainScreen() throws Exception {
        FlashActivity flash = start(FlashActivity_.class, new Intent());
        // Back and then destroy end the splash before its timer fires. The sleep is real time past
        // the countdown, and idle then runs anything still posted.
        flash.onBackPressed();
        destroy(flash);
        Thread.sleep(6000); // past the countdown
        idle();
        // Drains every activity the splash started and fails if any of them is the main screen; if
        // none started, the test passes.
        for (Intent next; (next = shadowOf(flash).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        }
    }
}
