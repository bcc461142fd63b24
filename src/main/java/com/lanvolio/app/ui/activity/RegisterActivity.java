/*
 * Drives an email sign-up screen. AndroidAnnotations binds the views, click handlers and
 * after-text-change callbacks, and Dagger supplies the repository and user service through
 * initComponent. Each text callback caches its field's Editable, then recomputes which clear icons
 * show and whether the submit button is enabled. Tapping the code button starts a 60-second
 * countdown whose subscription also fires the email-code request. Submitting checks the password
 * length, then sends a signed registration body; a response with data posts a RegisterEvent and
 * closes the screen.
 */
package com.lanvolio.app.ui.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.ui.radius.RadiusTextView;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.StringUtils;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.core.utils.ToastUtils;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.event.RegisterEvent;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.RegisterBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.body.RegisterBody;
import com.lanvolio.data.http.body.SendEmailBody;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @ViewById(R.id.register_et_email)
    EditText            mEditEmail;

    @ViewById(R.id.register_et_code)
    EditText            mEditCode;
    @ViewById(R.id.register_et_user)
    EditText            mEditUser;
    @ViewById(R.id.register_tv_code)
    TextView            mTvCode;

    @ViewById(R.id.register_et_pwd)
    EditText            mEditPwd;
    @ViewById(R.id.register_iv_email_clean)
    ImageView           mIvEmailClean;

    @ViewById(R.id.register_iv_code_clean)
    ImageView           mIvCodeClean;
    @ViewById(R.id.register_iv_user_clean)
    ImageView           mIvUserClean;
    @ViewById(R.id.register_iv_pwd_clean)
    ImageView           mIvPwdClean;

    @ViewById(R.id.register_tv_email_login)
    RadiusTextView      mTvEmailLogin;

    @ViewById(R.id.register_iv_eye)
    ImageView           mIvEye;

    /**
     * These stay null until the matching field's first text change, so every reader below falls
     * back to an empty string rather than reading the views directly.
     */
    private Editable    mEmailEditable;
    private Editable    mCodeEditable;
    private Editable    mUserEditable;
    private Editable    mPwdEditable;

    /**
     * Assigned by RegisterActivity_MembersInjector when initComponent runs; both network calls
     * below go through it.
     */
    @Inject
    CartoonRepository   mLoginRepository;

    /**
     * 是否显示密码
     */
    private boolean     mVisiblePassword = false;

    @Inject
    UserService         mUserService;

    @Override
    protected void initComponent() {
        // Builds the activity component on top of the app component and fills the @Inject fields;
        // the repository calls made from the click handlers depend on this having run.
        DaggerActivityComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initLayout() {
        // Puts the code button into its idle state: clickable, with the plain request label.
        mTvCode.setEnabled(true);
        mTvCode.setText(R.string.require_code);
    }

    @Click(R.id.register_tv_code)
    public void onTvCodeClicked() {
        // The emptiness check reads the cached Editable, so a field never typed into counts as
        // empty; no email-format check is made here.
        String email = mEmailEditable != null ? mEmailEditable.toString() : "";

        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(R.string.email_tip_empty_error, Toast.LENGTH_SHORT);
            return;
        }

        // interval emits 0, 1, 2 … once a second and take(61) stops after 61 ticks. The map turns
        // tick n into 60 − n, so the label counts 60, 59 … 0 (tick 0 gives 60, tick 60 gives 0)
        // and onCompleted then restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(bindUntilDestroy())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Disabling the button for the whole countdown keeps a second tap from
                        // starting another timer and another code request.
                        mTvCode.setEnabled(false);

                        // The code is requested once per countdown, at subscription time, using
                        // the view's current text.
                        sendEmailCode(mEditEmail.getText().toString());
                    }
                })
                .subscribe(new RxSubscriber<Long>() {
                    @Override
                    protected void onNext(Long aLong, int status) {
                        // Fills the rerequire_code format string with the seconds still remaining.
                        mTvCode.setText(String.format(getString(R.string.rerequire_code), aLong));
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after the final 0 tick, making the button clickable again for a new
                        // request.
                        mTvCode.setEnabled(true);
                        mTvCode.setText(R.string.require_code);
                    }
                });
    }

    @Click(R.id.iv_close)
    public void onCloseClicked() {
        finish();
    }

    @Click(R.id.register_iv_email_clean)
    public void onEmailCleanClicked() {
        // Clearing the text triggers afterEditEmailChange, which hides this icon and re-evaluates
        // the submit button.
        mEditEmail.setText("");
    }


    @Click(R.id.register_iv_code_clean)
    public void onCodeCleanClicked() {
        mEditCode.setText("");
    }

    @Click(R.id.register_iv_user_clean)
    public void onUserCleanClicked() {
        mEditUser.setText("");
    }

    @Click(R.id.register_iv_pwd_clean)
    public void onPwdCleanClicked() {
        mEditPwd.setText("");
    }

    @Click(R.id.register_iv_eye)
    public void onPwdEyeClicked() {
        // Flips the mode; the icon and the input type below are both derived from the new value.
        mVisiblePassword = !mVisiblePassword;
        mIvEye.setImageResource(mVisiblePassword ? R.drawable.password_display_icon : R.drawable.password_hide_icon);
        // Both variants keep TYPE_CLASS_TEXT and switch only between the visible and the hidden
        // password variation.
        mEditPwd.setInputType(mVisiblePassword ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor back at the end of the text after the input type change.
        mEditPwd.setSelection(mEditPwd.getText().length());
    }

    @Click(R.id.register_tv_email_login)
    public void onCommitClicked() {
        boolean isOK = true;

        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        // Accepts 6 to 16 characters inclusive: a 5-character password shows the length toast and
        // stops, while a 16-character one passes. The other fields are not rechecked here;
        // afterEditChange only enables the button when they are filled.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.show(R.string.pwd_tip_length_error, Toast.LENGTH_LONG);
            isOK = false;
        }

        if (isOK)
            registerEmail();
    }

    @AfterTextChange(R.id.register_et_email)
    public void afterEditEmailChange(Editable s, TextView tv) {
        // Caches the Editable so that the other handlers can read this field's text without
        // touching the view.
        mEmailEditable = s;
        afterEditChange();
    }

    @AfterTextChange(R.id.register_et_code)
    public void afterEditCodeChange(Editable s, TextView tv) {
        mCodeEditable = s;
        afterEditChange();
    }

    @AfterTextChange(R.id.register_et_user)
    public void afterEditUserChange(Editable s, TextView tv) {
        mUserEditable = s;
        afterEditChange();
    }

    @AfterTextChange(R.id.register_et_pwd)
    public void afterEditPwdChange(Editable s, TextView tv) {
        mPwdEditable = s;
        afterEditChange();
    }


    /**
     * Recomputes everything from all four cached values, so a change to any one field updates
     * every clear icon and the submit button together.
     */
    private void afterEditChange() {
        String email = mEmailEditable != null ? mEmailEditable.toString() : "";
        String code = mCodeEditable != null ? mCodeEditable.toString() : "";
        String user = mUserEditable != null ? mUserEditable.toString() : "";
        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        boolean isEmailEmpty = TextUtils.isEmpty(email);
        boolean isCodeEmpty = TextUtils.isEmpty(code);
        boolean isUserEmpty = TextUtils.isEmpty(user);
        boolean isPwdEmpty = TextUtils.isEmpty(pwd);

        // INVISIBLE rather than GONE keeps each icon's space, so the layout does not shift as the
        // user types.
        mIvEmailClean.setVisibility(isEmailEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvCodeClean.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvUserClean.setVisibility(isUserEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvPwdClean.setVisibility(isPwdEmpty ? View.INVISIBLE : View.VISIBLE);

        // The email must be non-empty and pass StringUtils.isEmail, while code, user name and
        // password only need to be non-empty; the password length is checked at submit time.
        boolean isOK = !isEmailEmpty && StringUtils.isEmail(email);
        isOK = isOK && !isCodeEmpty && !isUserEmpty && !isPwdEmpty;

        mTvEmailLogin.setEnabled(isOK);
    }

    /**
     * Requests a verification email with sendType 1. The sign is assigned last because it is
     * computed from the body's toString, so it reflects the fields set above it.
     */
    private void sendEmailCode(final String email) {
        SendEmailBody sendEmailBody = new SendEmailBody();
        sendEmailBody.access_id = "YOUR_ACCESS_ID";
        sendEmailBody.email = email;
        sendEmailBody.sendType = 1;
        sendEmailBody.platform = DataConstants.Http.PLATFORM_ANDROID;
        sendEmailBody.time = System.currentTimeMillis();
        sendEmailBody.sign = SignUtil.getSign(sendEmailBody.toString());

        // The response is not inspected, and the countdown already started in onTvCodeClicked runs
        // regardless of the outcome.
        mLoginRepository.sendEmail(sendEmailBody)
                .subscribe(new RxSubscriber<Response<String>>() {
                    @Override
                    protected void onNext(Response<String> response, int status) {

                    }
                });
    }

    /**
     * Builds the registration request from the cached field values, using type 3; as in
     * sendEmailCode, the sign is computed after every other field is set.
     */
    private void registerEmail() {
        String email = mEmailEditable != null ? mEmailEditable.toString() : "";
        String code = mCodeEditable != null ? mCodeEditable.toString() : "";
        String user = mUserEditable != null ? mUserEditable.toString() : "";
        String pwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        RegisterBody registerBody = new RegisterBody();
        registerBody.access_id = "YOUR_ACCESS_ID";
        registerBody.email = email;
        registerBody.code = code;
        registerBody.username = user;
        registerBody.password = pwd;
        registerBody.platform = DataConstants.Http.PLATFORM_ANDROID;
        registerBody.time = System.currentTimeMillis();
        registerBody.type = 3;
        registerBody.sign = SignUtil.getSign(registerBody.toString());

        // Bound to the activity's destroy event, with a progress indicator shown while the request
        // runs.
        mLoginRepository.registerEmail(registerBody)
                .compose(this.<Response<RegisterBean>>bindUntilDestroy())
                .subscribe(new UiSubscriber<Response<RegisterBean>>() {
                    @Override
                    protected void onNext(Response<RegisterBean> registerBeanResponse, int status) {
                        // A response without data leaves the screen open, showing no success toast
                        // and posting no event.
                        if (registerBeanResponse.getData() == null)
                            return;

                        Toaster.showNative(R.string.register_toast_success);
                        // The event carries the email returned in the response, not the text the
                        // user typed.
                        EventBus.post(new RegisterEvent(true, registerBeanResponse.getData().email));

                        finish();

                    }

                    @Override
                    protected void onError(LiveException liveException, int index, int errorCount) {

                    }
                }.showProgress(this, false).showProgress(true));
    }


    @Override
    protected void initData() {

    }

}
