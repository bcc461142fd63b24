/*
 * Runs the login screen, which offers Twitter, Facebook and email/password sign-in. Each social
 * path gathers a user id, name and avatar from its SDK callback and passes them to _login. _login
 * posts a signed LoginBody through the repository; on success it stores the converted UserInfo in
 * UserService, logs an analytics event and finishes. The email path caches the two fields'
 * Editables from text-change hooks, enables the login button once both are filled and the email is
 * well formed, checks the password length, then calls loginEmail. onActivityResult must forward to
 * both SDKs, and onDestroy reports the final login state to the app's login flow.
 */
package com.lanvolio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.StringUtils;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.core.utils.ToastUtils;
import com.lanvolio.data.config.AccountType;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.config.ResultCode;
import com.lanvolio.data.converter.UserConverter;
import com.lanvolio.data.event.RegisterEvent;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.LoginBean;
import com.lanvolio.data.http.bean.RegisterBean;
import com.lanvolio.data.http.body.LoginBody;
import com.lanvolio.data.http.body.LoginEmailBody;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserInfo;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;

import java.util.Arrays;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewById(R.id.login_button)
    TwitterLoginButton mLoginButton;

    @ViewById(R.id.login_facebook)
    LoginButton mLoginFacebook;
    @ViewById(R.id.login_tv_email_login)
    TextView mTvEmailLogin;
    @ViewById(R.id.login_iv_email_clean)
    ImageView mIvEmailClean;
    @ViewById(R.id.login_iv_pwd_clean)
    ImageView mIvPwdClean;
    @ViewById(R.id.login_iv_eye)
    ImageView mIvEye;

    @ViewById(R.id.login_et_email)
    EditText mEditEmail;
    @ViewById(R.id.login_et_pwd)
    EditText mEditPwd;

    /**
     * Its callback is a second route into _login when the current Facebook profile becomes
     * non-null; onDestroy stops it.
     */
    private ProfileTracker profileTracker;
    /**
     * Cached by afterEditEmailChange and stays null until the email field first changes, so every
     * reader falls back to an empty string.
     */
    private Editable mEmailEditable;
    private Editable mPwdEditable;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Flipped by onPwdEyeClicked; true means the password is shown as plain text.
     */
    private boolean mVisiblePassword = false;
    /**
     * Blocks overlapping social logins. Facebook can reach _login from both getFacebookInfo and
     * profileTracker, and a second call is dropped while the first is pending. Both onNext and
     * onError clear it.
     */
    private boolean isRequesting;


    /**
     * Set by initComponent through the members injector; both login requests go through it.
     */
    @Inject
    CartoonRepository mLoginRepository;

    @Inject
    UserService mUserService;
    /**
     * Must run before any injected field is used, because mLoginRepository, mUserService and the
     * navigator behind getNavigator are only assigned here.
     */
    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Wires the Twitter callback, the Facebook callback and the profile tracker. It also creates
     * callbackManager, which onActivityResult and onDestroy dereference.
     */
    @Override
    protected void initLayout() {
        TwitterSession twitterSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
        mLoginButton.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                String msg = String.valueOf(session.getUserId()) + session.getUserName();
                // Twitter success only starts the account lookup; getInfo calls _login once the
                // user record arrives.
                getInfo();
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });


        // Created before registerCallback uses it; onActivityResult later feeds it the Facebook
        // result.
        callbackManager = CallbackManager.Factory.create();
        mLoginFacebook.setReadPermissions(Arrays.asList(
                EMAIL, USER_POSTS));


        mLoginFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // get information
                AccessToken token = loginResult.getAccessToken();
                getFacebookInfo(token);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    String userId = currentProfile.getId();
                    String avatarUrl = "http://graph.facebook.com/" + currentProfile.getId() + "/picture?type=square";
                    // The avatar is a Graph picture address built from the profile id with the
                    // square type.
                    _login(userId, currentProfile.getName(), avatarUrl, AccountType.FACEBOOK);
                }
            }
        };
    }

    @Override
    protected void initData() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * When a registration reports success, its email is copied into the email field so the user
     * can log in straight away. The null check skips this if the field has not been bound yet.
     */
    @Subscribe
    public void subscribeRegisterEvent(RegisterEvent event) {
        if (event != null && event.isSuccess() && mEditEmail != null) {
            mEditEmail.setText(event.getEmail());
        }
    }


    private CallbackManager callbackManager;
    private static final String EMAIL = "email";
    private static final String USER_POSTS = "user_posts";
    private static final String AUTH_TYPE = "rerequest";


    /**
     * Runs an asynchronous Graph "me" request with the given token. The user id comes from the
     * token, and only the name is read from the response. A null JSON object ends the flow without
     * logging in.
     */
    public void getFacebookInfo(final AccessToken token) {

        final String userId = token.getUserId();
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                        if (object != null) {
                            String userName = object.optString("name");
                            String avatarUrl = "http://graph.facebook.com/" + userId + "/picture?type=square";
                            _login(userId, userName, avatarUrl, AccountType.FACEBOOK);
                        }

                    }
                });

        request.executeAsync();
    }

    /**
     * Dispatches the five shared click targets by view id; any other id is ignored.
     */
    @Click({R.id.iv_close, R.id.tv_facebook, R.id.tv_twitter, R.id.tv_register, R.id.tv_forget_pwd})
    public void clickLogin(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // 返回
                finish();
                break;
            case R.id.tv_facebook:
                // Starts Facebook login with only public_profile, unlike the email and user_posts
                // permissions set on mLoginFacebook. The result comes back through
                // onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.tv_twitter:
                // Delegates to the Twitter button so that the callback set in initLayout handles
                // the result.
                mLoginButton.performClick();
                // 推特
                break;
            case R.id.tv_register:
                getNavigator().gotoRegisterActivity(this);
                break;
            case R.id.tv_forget_pwd:
                getNavigator().gotoForgetActivity(this);
                break;
        }
    }

    @Click(R.id.login_iv_email_clean)
    public void onEmailCleanClicked() {
        mEditEmail.setText("");
    }

    @Click(R.id.login_iv_pwd_clean)
    public void onPwdCleanClicked() {
        mEditPwd.setText("");
    }

    /**
     * Each tap flips mVisiblePassword, swaps the eye icon and switches the field between visible
     * and hidden password input.
     */
    @Click(R.id.login_iv_eye)
    public void onPwdEyeClicked() {
        mVisiblePassword = !mVisiblePassword;
        mIvEye.setImageResource(mVisiblePassword ? R.drawable.password_display_icon : R.drawable.password_hide_icon);
        mEditPwd.setInputType(mVisiblePassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT :
                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Puts the cursor back at the end of the text after the input type change.
        mEditPwd.setSelection(mEditPwd.getText().length());
    }

    /**
     * Accepts a password of 6 to 16 characters inclusive: 5 or 17 characters shows the length
     * toast, while 6 or 16 goes on to loginEmail. The email is not checked again here, because
     * afterEditChange only enables this button for a valid email.
     */
    @Click(R.id.login_tv_email_login)
    public void onCommitClicked() {
        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";
        boolean isEmpty = TextUtils.isEmpty(pwd);
        boolean valid = true;
        // 验证密码
        if (isEmpty || pwd.length() < 6 || pwd.length() > 16) {
            valid = false;
            ToastUtils.show(R.string.pwd_tip_length_error, Toast.LENGTH_LONG);
        }
        if (valid) {
            loginEmail();
        }
    }

    @AfterTextChange(R.id.login_et_email)
    public void afterEditEmailChange(Editable editable, TextView txt) {
        // The same Editable is kept and read later by afterEditChange, onCommitClicked and
        // loginEmail.
        mEmailEditable = editable;
        afterEditChange();
    }

    @AfterTextChange(R.id.login_et_pwd)
    public void afterEditPwdChange(Editable editable, TextView txt) {
        mPwdEditable = editable;
        afterEditChange();
    }

    /**
     * Both SDKs deliver their login results here. Each receives every result, and without these
     * calls neither SDK callback would run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLoginButton.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs however the screen closes, including the close button, so the login flow always gets an
     * answer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        profileTracker.stopTracking();

        LoginManager.getInstance().unregisterCallback(callbackManager);

        // Hands the outcome to the callbacks queued through LoginFlow.startLoginDialog.
        com.lanvolio.data.entity.LoginResult result = new com.lanvolio.data.entity.LoginResult();
        // SUCCESS only if some path stored a login before finish; a cancelled or failed attempt
        // reports FAIL.
        result.setResultCode(mUserService.isLogined() ? ResultCode.SUCCESS : ResultCode.FAIL);
        result.setUserInfo(mUserService.getUserInfo());
        getAppComponent().LOGIN_FLOW().handleLoginResult(result);
    }

    /**
     * Asks Twitter for the signed-in account. A response with no body, or a network failure, ends
     * the flow with no login.
     */
    private void getInfo() {
        Call<User> call = TwitterCore.getInstance().getApiClient().getAccountService()
                .verifyCredentials(true, false, false);
        call.enqueue(new retrofit2.Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = response.body();
                if (user == null) return;

                // The numeric Twitter id is sent as a string, together with the account's name and
                // profile image address.
                _login(String.valueOf(user.id), user.name, user.profileImageUrl, AccountType.TWITTER);
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }


    /**
     * Does nothing while a request is pending. The server copy of the name has every space removed
     * (for example "a b c" becomes "abc"), while the stored bean keeps the name as given.
     * platformId picks the analytics label: FACEBOOK gives "facebook" and any other value gives
     * "twitter".
     */
    private void _login(final String userid, final String name, final String avatar, @AccountType.Val final int platformId) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        LoginBody body = new LoginBody();
        body.access_id = SignUtil.getAccessId();
        body.appid = DataConstants.Http.APP_ID;
        body.avatar = avatar;
        body.name = name.replace(" ", "");
        body.platform = DataConstants.Http.PLATFORM_ANDROID;
        // Milliseconds since the epoch, as System.currentTimeMillis returns.
        body.time = System.currentTimeMillis();
        body.userid = userid;
        // The signature is computed over body.toString(), so it has to come after every field is
        // set; a field changed afterwards would not be covered.
        body.sign = SignUtil.getSign(body.toString());


        mLoginRepository.login(body)
                .subscribe(new UiSubscriber<com.lanvolio.data.http.bean.Response<LoginBean>>() {

                    @Override
                    protected void onNext(com.lanvolio.data.http.bean.Response<LoginBean> loginBeanResponse, int resultCode) {
                        // Cleared before the result is checked, so either branch allows a retry.
                        isRequesting = false;

                        if (loginBeanResponse.isSuccessAndHasData()) {
                            LoginBean bean = loginBeanResponse.getData();
                            // The server data is completed with the values this screen already
                            // knows before UserConverter turns it into a UserInfo.
                            bean.userid = userid;
                            bean.appid = DataConstants.Http.APP_ID;
                            bean.avatar = avatar;
                            bean.name = name;
                            bean.platform = DataConstants.Http.PLATFORM_ANDROID;
                            bean.platform_id = platformId;

                            UserInfo userInfo = UserConverter.convert(bean);

                            // Once this is stored, mUserService.isLogined is read in onDestroy,
                            // which finish triggers, to report SUCCESS.
                            mUserService.setUserLogin(userInfo);

                            Toaster.showNative(R.string.login_tip_success);

                            // firebase analytics 登陆事件
                            Bundle bundle = new Bundle();
                            bundle.putString("token_id", bean.userid);
                            bundle.putString("value", name);
                            bundle.putString("content_type", platformId == AccountType.FACEBOOK ? "facebook" : "twitter");
                            mFirebaseAnalytics.logEvent("login", bundle);
                            finish();
                        } else {
                            Toaster.showNative(R.string.login_tip_failure);
                        }
                    }

                    @Override
                    protected void onError(LiveException e, int index, int errorCount) {
                        // Cleared so that a later tap can retry. The exception message goes into
                        // both the failure event and the toast.
                        isRequesting = false;

                        // firebase analytics 登陆事件
                        Bundle bundle = new Bundle();
                        bundle.putString("value", e.getMessage());
                        bundle.putString("content_type", platformId == AccountType.FACEBOOK ? "facebook" : "twitter");
                        mFirebaseAnalytics.logEvent("login_failure", bundle);


                        Toaster.showNative(String.format(LoginActivity.this.getString(R.string.login_tip_failure_msg), e.getMessage()));
                    }
                }.showProgress(this, false).showProgress(true));
    }


    private void testLogin() {
    }

    /**
     * 检测一切输入合法
     */
    private void afterEditChange() {
        String email = mEmailEditable != null ? mEmailEditable.toString() : "";
        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";
        boolean isEmailEmpty = TextUtils.isEmpty(email);
        boolean isPwdEmpty = TextUtils.isEmpty(pwd);
        mIvEmailClean.setVisibility(isEmailEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvPwdClean.setVisibility(isPwdEmpty ? View.INVISIBLE : View.VISIBLE);

        // 验证邮箱
        boolean isEmailValid = !isEmailEmpty && StringUtils.isEmail(email) && !isPwdEmpty;

        if (isEmailValid && !isPwdEmpty) {
            mTvEmailLogin.setEnabled(true);
        } else {
            mTvEmailLogin.setEnabled(false);
        }
    }

    /**
     * Sends the cached email and password in a body signed after all fields are set.
     * bindUntilDestroy ends the subscription if the screen is destroyed first. Unlike _login there
     * is no isRequesting guard, and any response with non-null data counts as success.
     */
    private void loginEmail() {
        String email = mEmailEditable != null ? mEmailEditable.toString() : "";
        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        LoginEmailBody body = new LoginEmailBody();
        body.access_id = "YOUR_ACCESS_ID";
        body.email = email;
        body.password = pwd;
        body.platform = DataConstants.Http.PLATFORM_ANDROID;
        body.time = System.currentTimeMillis();
        body.sign = SignUtil.getSign(body.toString());

        mLoginRepository.loginEmail(body)
                .compose(this.<com.lanvolio.data.http.bean.Response<RegisterBean>>bindUntilDestroy())
                .subscribe(new UiSubscriber<com.lanvolio.data.http.bean.Response<RegisterBean>>() {
                    @Override
                    protected void onNext(com.lanvolio.data.http.bean.Response<RegisterBean> registerBeanResponse, int resultCode) {
                        if (registerBeanResponse.getData() != null) {
                            UserInfo userLogin = UserConverter.convertEmail(registerBeanResponse.getData());
                            // Stores the login before finish, so onDestroy reports SUCCESS.
                            mUserService.setUserLogin(userLogin);

                            Toaster.showNative(R.string.login_tip_success);
                            finish();
                        }
                    }

                    @Override
                    protected void onError(LiveException e, int index, int errorCount) {

                    }
                }.showProgress(this, false).showProgress(true));
    }
}
