/*
 * Shows a title bar with a back button and fills two text views from one signed request.
 * initComponent injects the repository through the activity component, and initLayout sets the
 * title text and back action. initData builds the parameters, signs them and subscribes.
 * bindUntilDestroy ties the request to the activity's lifetime.
 */
package com.lanvolio.app.ui.activity;

import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerActivityComponent;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.http.bean.AboutUs;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.repo.CartoonRepository;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * About screen: the title and text that the server's "info" returns.
 */
@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @Inject
    CartoonRepository mCommonRepository;

    @Override
    protected void initComponent() {
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        getTitleView().setTitleText(R.string.about_us_title);
        getTitleView().setupBackNavIcon(v -> finish());
    }

    @Override
    protected void initData() {
        // A TreeMap iterates its keys in sorted order, so SignUtil sees the parameters in one
        // fixed order.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
        // The sign is computed over the three entries above and only then added, so it is not part
        // of its own input.
        params.put("sign", SignUtil.getSign(params));
        mCommonRepository.aboutUs(params)
                .compose(this.<Response<AboutUs>>bindUntilDestroy())
                .subscribe(new UiSubscriber<Response<AboutUs>>() {
                    @Override
                    protected void onNext(Response<AboutUs> response, int code) {
                        // A response without success or data leaves both views as the layout set
                        // them.
                        if (response.isSuccessAndHasData()) {
                            tvTitle.setText(response.getData().title);
                            tvContent.setText(response.getData().content);
                        }
                    }
                }.showProgress(this, false).showProgress(true));
    }
}
