/*
 * Password-reset-by-email screen: the user requests a code, enters the code and a new password,
 * then submits. Text watchers store each field's Editable, and afterEditChange recomputes the
 * clear icons and whether submit is enabled. The click handlers read these cached Editables rather
 * than the views. Requesting a code starts a 60-second countdown that disables the code button and
 * sends the email when subscribed. Submitting checks the password length, then forgetEmail sends a
 * signed ResetPwdBody through the injected repository; on returned data it posts a RegisterEvent
 * and finishes. initComponent injects the dependencies through the Dagger activity component.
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
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.body.ResetPwdBody;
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

@EActivity(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity {

    /**
     * Serves both the send-code request and the reset request.
     */
    @Inject
    CartoonRepository mLoginRepository;
    @Inject
    UserService mUserService;

    @ViewById(R.id.forget_et_email) EditText mEditEmail;
    @ViewById(R.id.forget_et_code) EditText mEditCode;
    @ViewById(R.id.forget_tv_code) TextView mTvCode;
    @ViewById(R.id.forget_et_pwd) EditText mEditPwd;
    @ViewById(R.id.forget_iv_email_clean) ImageView mIvEmailClean;
    @ViewById(R.id.forget_iv_code_clean) ImageView mIvCodeClean;
    @ViewById(R.id.forget_iv_pwd_clean) ImageView mIvPwdClean;
    @ViewById(R.id.forget_tv_email_login) RadiusTextView mTvEmailLogin;
    @ViewById(R.id.forget_iv_eye) ImageView mIvEye;

    /**
     * Starts false, so the password field begins hidden and the first tap on the eye icon shows
     * it.
     */
    private boolean mVisiblePassword = false;
    /**
     * These stay null until the first text change in each field; every reader maps null to ""
     * before testing for emptiness.
     */
    private Editable mEmailEditable;
    private Editable mCodeEditable;
    private Editable mPwdEditable;

    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder().appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        // Puts the code button in its idle state: enabled and showing the request label.
        mTvCode.setEnabled(true);
        mTvCode.setText(R.string.require_code);
    }

    @Click(R.id.forget_tv_code)
    public void onTvCodeClicked() {
        // If the user never typed in the email field, the cached Editable is null, so this path
        // shows the empty-email toast and starts no countdown.
        String strEmail = mEmailEditable != null ? mEmailEditable.toString() : "";
        if (TextUtils.isEmpty(strEmail)) {
            ToastUtils.show(R.string.email_tip_empty_error, Toast.LENGTH_SHORT);
            return;
        }

        // 倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
                .compose(bindUntilDestroy())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(
                            Long second) {
                        return 60 - second;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Runs once on subscription, before the first tick, so the button is disabled
                    // before the request goes out and cannot be tapped again mid-countdown.
                    @Override
                    public void call() {
                        mTvCode.setEnabled(false);
                        // 发送邮箱验证码
                        sendEmailCode(mEditEmail.getText().toString());
                    }
                })
                .subscribe(new RxSubscriber<Long>() {
                    @Override
                    protected void onNext(Long secondsLeft, int id) {
                        mTvCode.setText(String.format(getString(R.string.rerequire_code), secondsLeft));
                    }

                    @Override
                    public void onCompleted() {
                        mTvCode.setEnabled(true);
                        mTvCode.setText(R.string.require_code);
                    }
                });
    }

    @Click(R.id.iv_close)
    public void onCloseClicked() {
        finish();
    }

    @Click(R.id.forget_iv_email_clean)
    public void onEmailCleanClicked() {
        mEditEmail.setText("");
    }

    @Click(R.id.forget_iv_code_clean)
    public void onCodeCleanClicked() {
        mEditCode.setText("");
    }

    @Click(R.id.forget_iv_pwd_clean)
    public void onPwdCleanClicked() {
        mEditPwd.setText("");
    }

    @Click(R.id.forget_iv_eye)
    public void onPwdEyeClicked() {
        mVisiblePassword = !mVisiblePassword;
        mIvEye.setImageResource(mVisiblePassword ? R.drawable.password_display_icon : R.drawable.password_hide_icon);
        // 切换明暗文状态
        mEditPwd.setInputType(mVisiblePassword ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mEditPwd.setSelection(mEditPwd.getText().length());                                 // 避免暗文后光标在头部
    }

    @Click(R.id.forget_tv_email_login)
    public void onCommitClicked() {
        String strPwd = mPwdEditable != null ? mPwdEditable.toString() : "";
        // Valid lengths are 6 to 16 inclusive: 5 characters fails, 6 and 16 pass, 17 fails. The
        // email format and code are not checked again here; that check is left to afterEditChange,
        // which enables the button.
        boolean isPwdOk = !(TextUtils.isEmpty(strPwd) || strPwd.length() < 6 || strPwd.length() > 16);
        if (!isPwdOk) {
            ToastUtils.show(R.string.pwd_tip_length_error, Toast.LENGTH_LONG);
            // 密码格式不对
            return;
        }

        forgetEmail();
    }

    @AfterTextChange(R.id.forget_et_email)
    public void afterEditEmailChange(Editable s, TextView tv) {
        // Each watcher caches its Editable and then recomputes the whole form state from all three
        // caches.
        mEmailEditable = s;
        afterEditChange();
    }

    @AfterTextChange(R.id.forget_et_code)
    public void afterEditCodeChange(Editable s, TextView tv) {
        mCodeEditable = s;
        afterEditChange();
    }

    @AfterTextChange(R.id.forget_et_pwd)
    public void afterEditPwdChange(Editable s, TextView tv) {
        mPwdEditable = s;
        afterEditChange();
    }

    /**
     * Empty fields hide their clear icon with INVISIBLE, which keeps its layout space. Submit is
     * enabled only when the email is non-empty and passes StringUtils.isEmail, and when the code
     * and password are non-empty. Password length is left to onCommitClicked.
     */
    private void afterEditChange() {
        String strEmail = mEmailEditable != null ? mEmailEditable.toString() : "";
        String strCode = mCodeEditable != null ? mCodeEditable.toString() : "";
        String strPwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        boolean isEmailEmpty = TextUtils.isEmpty(strEmail);
        boolean isCodeEmpty = TextUtils.isEmpty(strCode);
        boolean isPwdEmpty = TextUtils.isEmpty(strPwd);

        mIvEmailClean.setVisibility(isEmailEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvCodeClean.setVisibility(isCodeEmpty ? View.INVISIBLE : View.VISIBLE);
        mIvPwdClean.setVisibility(isPwdEmpty ? View.INVISIBLE : View.VISIBLE);

        boolean isEmailOk = !isEmailEmpty && StringUtils.isEmail(strEmail);

        if (isEmailOk && !isCodeEmpty && !isPwdEmpty) {
            mTvEmailLogin.setEnabled(true);
        } else {
            mTvEmailLogin.setEnabled(false);
        }
    }

    /**
     * Builds the send-code request from the email and the current time in milliseconds, then
     * subscribes. The response is not inspected, and this subscription is not bound to the
     * activity's lifetime.
     */
    private void sendEmailCode(final String email) {
        SendEmailBody body = new SendEmailBody();
        body.access_id = "YOUR_ACCESS_ID";
        body.email = email;
        body.sendType = 2;
        body.platform = DataConstants.Http.PLATFORM_ANDROID;
        body.time = System.currentTimeMillis();
        // The signature is computed from body.toString() after every other field is assigned; a
        // field changed after this line would not be covered by sign.
        body.sign = SignUtil.getSign(body.toString());

        mLoginRepository.sendEmail(body)
                .subscribe(new RxSubscriber<Response<String>>() {
                    @Override
                    protected void onNext(Response<String> response, int id) {

                    }
                });
    }

    /**
     * Reads all three cached fields with the same null-to-empty rule as afterEditChange, so the
     * submitted values match what enabled the button.
     */
    private void forgetEmail() {
        final String strEmail = mEmailEditable != null ? mEmailEditable.toString() : "";
        String strCode = mCodeEditable != null ? mCodeEditable.toString() : "";
        String strPwd = mPwdEditable != null ? mPwdEditable.toString() : "";

        final ResetPwdBody body = new ResetPwdBody();
        body.access_id = "YOUR_ACCESS_ID";
        body.email = strEmail;
        body.code = strCode;
        body.password = strPwd;
        body.platform = DataConstants.Http.PLATFORM_ANDROID;
        body.time = System.currentTimeMillis();
        body.type = 3;
        // Signed last, for the same reason as in sendEmailCode: sign must cover every field
        // already set.
        body.sign = SignUtil.getSign(body.toString());

        mLoginRepository.resetPwd(body)
                .compose(this.<Response<String>>bindUntilDestroy())
                .subscribe(new UiSubscriber<Response<String>>() {
                    @Override
                    protected void onNext(Response<String> response, int id) {
                        // Only non-null data counts as success; otherwise nothing happens and the
                        // screen stays open.
                        if (response.getData() != null) {
                            Toaster.showNative(R.string.reset_pwd_tip_success);
                            // 发送提示事件
                            EventBus.post(new RegisterEvent(true, body.email));
                            finish();
                        }
                    }

                    @Override
                    protected void onError(LiveException e, int index, int errorCount) {

                    }
                }.showProgress(this, false).showProgress(true));
    }
}
