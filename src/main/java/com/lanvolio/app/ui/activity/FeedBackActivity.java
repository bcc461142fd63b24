/*
 * Feedback screen where the user types a message; on the button press the text is checked and, if
 * long enough, sent as a signed FeedBackBody through CartoonRepository. On a delivered response a
 * toast is shown and the screen closes. initLayout sets up the title bar and back arrow, and
 * initComponent fills the injected fields from a Dagger component.
 */
package com.lanvolio.app.ui.activity;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.body.FeedBackBody;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import javax.inject.Inject;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 反馈
 */
@EActivity(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity {

    @ViewById(R.id.et_content)
    EditText etContent;

    @Inject
    UserService mUserService;

    @Inject
    CartoonRepository mCartoonRepository;

    @Override
    protected void initComponent() {
        // Builds a component on top of the app component and fills the @Inject fields;
        // mUserService and mCartoonRepository stay null until this has run.
        DaggerActivityComponent.builder().appComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected void initLayout() {
        getTitleView().setTitleText(R.string.feedback_title);
        // The back arrow just finishes the activity without sending anything.
        getTitleView().setupBackNavIcon(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Click(R.id.btn_feed_back)
    public void feedBackClicked() {
        // Empty text shows the empty-input tip, and text under 6 characters shows the limit tip.
        // For example, "hello" (5) is rejected and "hello!" (6) is sent. Spaces count toward the
        // length.
        if (!TextUtils.isEmpty(etContent.getText())) {
            if (etContent.getText().toString().length() >= 6) {
                FeedBackBody body = new FeedBackBody();
                body.access_id = SignUtil.getAccessId();
                body.time = System.currentTimeMillis();
                body.content = etContent.getText().toString();
                body.uid = mUserService.getUserId();
                // The sign is set last, computed from the string form of the body after the access
                // id, time, content and uid are filled in.
                body.sign = SignUtil.getSign(body.toString());
                mCartoonRepository.feedBack(body).subscribe(new UiSubscriber<Response<String>>() {
                    @Override
                    protected void onNext(Response<String> stringResponse, int status) {
                        Toaster.showNative(getString(R.string.feedback_tip_suc));
                        finish();
                    }
                }.showProgress(this, false).showProgress(true));
            } else {
                Snackbar.make(etContent, R.string.feedback_tip_limit, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(etContent, R.string.feedback_tip_null, Snackbar.LENGTH_SHORT).show();
        }
    }

}
