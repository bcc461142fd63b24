package com.lanvolio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvolio.app.StandInServerTest;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.data.user.UserInfo;
import com.lanvolio.data.user.UserService;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** The account tab, logins, register, password reset, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StandInServerTest {
    /**
     * The input type a password field is expected to have once its eye icon is tapped: plain text
     * with the visible-password variation.
     */
    private static final int VISIBLE_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    /**
     * The app-wide user service, read after each flow to see who, if anyone, is logged in.
     */
    private static UserService users() {
        return AndroidApplication.getAppComponent().USER_SERVICE();
    }

    @Test
    public void accountTabShowsUserAndLeadsToShelvesAndSettings() throws Exception {
        UserInfo user = logIn("tab@example.com", "Tabby");
        // The head URL is set on the UserInfo that was handed to the user service before the main
        // screen is started, and it points at an image the server serves, so the account head has
        // something to load.
        user.setHeadUrl(serverUrl("images/page_1.png"));
        MainActivity main = start(MainActivity_.class, new Intent());
        Fragment account = tab(main, 2);

        assertEquals("Tabby", ((TextView) account.getView().findViewById(R.id.account_name)).getText().toString());
        // A controller on the drawee view shows that an image request was attached for the head
        // URL.
        assertNotNull(((SimpleDraweeView) account.getView().findViewById(R.id.account_head)).getController());

        // The collect entry switches the main pager to the bookshelf tab, and the shelf's inner
        // pager is still on its first page; the download entry then moves that inner pager to page
        // 2.
        account.getView().findViewById(R.id.account_collect).performClick();
        idle();
        assertEquals(1, main.mViewPager.getCurrentItem());
        ViewPager shelves = tab(main, 1).getView().findViewById(R.id.viewPager);
        assertEquals(0, shelves.getCurrentItem());
        account.getView().findViewById(R.id.account_download).performClick();
        idle();
        assertEquals(2, shelves.getCurrentItem());

        account.getView().findViewById(R.id.account_setting).performClick();
        startNext(main, SettingActivity_.class);
    }

    @Test
    public void emailLoginFailsOnWrongPasswordThenLogsInAndIsKept() throws Exception {
        int uid = registerUser("reader@example.com", "Reader", "secret1");
        MainActivity main = start(MainActivity_.class, new Intent());
        tab(main, 2).getView().findViewById(R.id.account_head).performClick();
        LoginActivity login = startNext(main, LoginActivity_.class);

        login.mEditEmail.setText("reader@example.com");
        // With only an email filled in, the login button stays disabled; it needs the password as
        // well.
        assertFalse(login.mTvEmailLogin.isEnabled());
        login.mEditPwd.setText("wrong12");
        // the eye shows the password, in a text field still
        login.findViewById(R.id.login_iv_eye).performClick();
        assertEquals(VISIBLE_PASSWORD, login.mEditPwd.getInputType());
        login.mTvEmailLogin.performClick();
        // The toast appears only after the server's answer, so the test polls for it and then
        // checks that nobody was logged in and the screen stayed open.
        waitFor(() -> "郵箱或密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(users().isLogined());
        assertFalse(login.isFinishing());

        login.mEditPwd.setText("secret1");
        login.mTvEmailLogin.performClick();
        waitFor(login::isFinishing);
        assertEquals(uid, users().getUserId());
        assertEquals("Reader", users().getUserInfo().getNickName());
        // kept for the next start
        waitFor(() -> new UserService().getUserId() == uid);
    }

    @Test
    public void twitterAndFacebookSignInLogIn() throws Exception {
        LoginActivity login = start(LoginActivity_.class, new Intent());
        login.findViewById(R.id.tv_twitter).performClick();
        // Without an active Twitter session, the first tap neither logs in nor closes the screen.
        idle();
        assertFalse(users().isLogined());
        assertFalse(login.isFinishing());

        // the sign-in service's part
        TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(4711, "Tom Twit"));
        // The active session lives in the TwitterCore singleton, so the finally block clears it;
        // otherwise it would leak into later tests.
        try {
            login.findViewById(R.id.tv_twitter).performClick();
            waitFor(login::isFinishing);
        } finally {
            TwitterCore.getInstance().getSessionManager().setActiveSession(null);
        }
        // The account type recorded for this Twitter login is 11, and the nickname is taken from
        // the session's user name.
        assertEquals(11, users().getUserInfo().getAccountType());
        assertEquals("Tom Twit", users().getUserInfo().getNickName());
        assertTrue(users().getUserId() > 0);
        MainActivity main = start(MainActivity_.class, new Intent());
        assertEquals("Tom Twit", ((TextView) tab(main, 2).getView().findViewById(R.id.account_name)).getText().toString());
        // Logging out and closing every screen makes the Facebook part start from a logged-out app
        // with a new login screen.
        users().setUserLogout();
        destroy(null);

        login = start(LoginActivity_.class, new Intent());
        login.findViewById(R.id.tv_facebook).performClick();
        // The Facebook button starts FacebookActivity for a result; no result is delivered here,
        // because setting the current token and profile below is what completes the sign-in.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), signIn.getComponent().getClassName());
        // the sign-in service's part
        AccessToken.setCurrentAccessToken(new AccessToken("token-7", FacebookSdk.getApplicationId(), "fb7",
                Collections.singleton("public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null));
        Profile.setCurrentProfile(new Profile("fb7", "Ann", null, "Lee", "Ann Lee", null));

        waitFor(login::isFinishing);
        // The Facebook login is recorded with account type 10, and the nickname is the profile's
        // full name.
        assertEquals(10, users().getUserInfo().getAccountType());
        assertEquals("Ann Lee", users().getUserInfo().getNickName());
        assertTrue(users().getUserId() > 0);
    }

    @Test
    public void registerRejectsWrongCodeThenFillsLoginEmail() throws Exception {
        LoginActivity login = start(LoginActivity_.class, new Intent());
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = startNext(login, RegisterActivity_.class);

        register.mEditEmail.setText("new@example.com");
        register.mTvCode.performClick();
        waitFor(() -> mailedCode("new@example.com", "register") != null);
        // Once a code has been mailed, the code button is disabled.
        assertFalse(register.mTvCode.isEnabled());
        String code = mailedCode("new@example.com", "register");
        // Picks a code that is sure to differ from the mailed one: 111111 if the mailed code is
        // 000000, otherwise 000000.
        register.mEditCode.setText(code.equals("000000") ? "111111" : "000000");
        register.mEditUser.setText("Newbie");
        register.mEditPwd.setText("secret1");
        register.findViewById(R.id.register_iv_eye).performClick();
        assertEquals(VISIBLE_PASSWORD, register.mEditPwd.getInputType());
        register.mTvEmailLogin.performClick();
        waitFor(() -> "驗證碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        register.mEditCode.setText(code);
        register.mTvEmailLogin.performClick();
        waitFor(register::isFinishing);
        // When registering succeeds, the register screen closes and the login screen's email field
        // is filled with the new address.
        waitFor(() -> "new@example.com".equals(login.mEditEmail.getText().toString()));
    }

    @Test
    public void resetPasswordWithMailedCode() throws Exception {
        registerUser("old@example.com", "Old", "secret1");
        LoginActivity login = start(LoginActivity_.class, new Intent());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity reset = startNext(login, ForgetPwdActivity_.class);

        reset.mEditEmail.setText("old@example.com");
        reset.mTvCode.performClick();
        waitFor(() -> mailedCode("old@example.com", "reset") != null);
        reset.mEditCode.setText(mailedCode("old@example.com", "reset"));
        reset.mEditPwd.setText("changed1");
        reset.findViewById(R.id.forget_iv_eye).performClick();
        assertEquals(VISIBLE_PASSWORD, reset.mEditPwd.getInputType());
        reset.mTvEmailLogin.performClick();
        waitFor(reset::isFinishing);

        JSONObject body = new JSONObject();
        body.put("email", "old@example.com");
        body.put("password", "changed1");
        // A direct login with the new password gets code 1 from the server, which shows the reset
        // reached the server.
        assertEquals(1, call("POST", "login", body).getIntValue("code"));
    }

    @Test
    public void settingsSwitchesClearCacheAndLogout() throws Exception {
        logIn("set@example.com", "Setter");
        // A 300 KiB file in the cache directory gives the cache size a value that the settings
        // screen shows in K.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = start(SettingActivity_.class, new Intent());
        assertEquals(settings.getString(R.string.setting_login_out), settings.tvLogout.getText().toString());
        assertTrue(settings.tvCacheSize.getText().toString().endsWith("K"));

        // on a fresh install (on mobile data) the boxes show what reading and downloading do
        assertEquals(MobiusUtils.watchCartonByMobile(), settings.cbEnableWatch.isChecked());
        assertEquals(MobiusUtils.downloadCartonByMobile(), settings.cbEnableDownload.isChecked());
        settings.cbEnableWatch.performClick();
        settings.cbEnableDownload.performClick();
        assertTrue(MobiusUtils.watchCartonByMobile());
        assertTrue(MobiusUtils.downloadCartonByMobile());

        // Clearing deletes the cache file, and the shown size drops to "0M".
        settings.rlClearCache.performClick();
        assertFalse(cached.exists());
        assertEquals("0M", settings.tvCacheSize.getText().toString());

        // The first tap logs out and relabels the button; the second tap, now made while logged
        // out, opens the login screen instead.
        settings.tvLogout.performClick();
        assertFalse(users().isLogined());
        assertEquals(settings.getString(R.string.setting_login_in), settings.tvLogout.getText().toString());
        settings.tvLogout.performClick();
        startNext(settings, LoginActivity_.class);
    }

    @Test
    public void feedbackFromSettingsIsSent() throws Exception {
        UserInfo user = logIn("fb@example.com", "Critic");
        SettingActivity settings = start(SettingActivity_.class, new Intent());
        settings.findViewById(R.id.tv_call_back).performClick();
        FeedBackActivity feedback = startNext(settings, FeedBackActivity_.class);

        // Feedback as short as "short" is refused without reaching the server, so the log shows
        // only the second text, tagged with the sender's uid.
        feedback.etContent.setText("short");
        feedback.findViewById(R.id.btn_feed_back).performClick();
        feedback.etContent.setText("Pages turn smoothly");
        feedback.findViewById(R.id.btn_feed_back).performClick();
        waitFor(feedback::isFinishing);
        String log = serverLog();
        assertTrue(log.contains("from uid " + user.getUserId() + ": Pages turn smoothly"));
        assertFalse(log.contains(": short"));
    }
}
