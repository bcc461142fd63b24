/*
 * Pull-to-refresh header that maps the header callbacks onto three step views, each backed by its
 * own frame animation, plus a status line and a tip banner. onPull, onRelease, onRefreshing and
 * onComlete all route through changeHeaderByState, which shows at most one step view, starts its
 * animation and stops the other two. onPull also hands the pull fraction to the first step view,
 * and showTip animates the banner in on its own. The child views are only looked up in init
 * outside edit mode, so the callbacks depend on that setup having run.
 */
package com.lanvolio.component.uikit.widgets.materialRefreshLayout.refreshHeadView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvolio.component.R;
import com.lanvolio.component.uikit.widgets.materialRefreshLayout.MaterialHeadListener;
import com.lanvolio.component.uikit.widgets.materialRefreshLayout.MaterialRefreshLayout;

public class RefreshHeadView extends FrameLayout implements MaterialHeadListener {
    /**
     * Header states passed to changeHeaderByState; DONE shows no step view and hides the tip
     * banner.
     */
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    private static final int DONE = 0;
    private ViewGroup headerView;
    private RefreshFirstStepView mFirstView;
    private RefreshSecondStepView mSecondView;
    private RefreshThirdStepView mThirdView;
    /**
     * Frame animations taken from each step view's background in init, then started and stopped by
     * changeHeaderByState.
     */
    private AnimationDrawable firstAnim;
    private AnimationDrawable secondAnim;
    private AnimationDrawable thirdAnim;
    private ViewGroup mTipLayout;
    private TextView mTipTv;
    private Context mContext;
    /**
     * Status line whose text is set for each state and cleared to empty on DONE.
     */
    private TextView pull_to_refresh_txt;

    public RefreshHeadView(Context context) {
        this(context, null);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.init(attrs, defStyleAttr);
    }

    /**
     * In edit mode nothing is inflated, and every view and animation field stays null.
     */
    protected void init(AttributeSet attrs, int defStyleAttr) {
        if (!this.isInEditMode()) {
            // setWillNotDraw(false) lets this FrameLayout run its own drawing, which ViewGroups
            // skip by default; with clipping to padding off, children may draw into the padding.
            this.setClipToPadding(false);
            this.setWillNotDraw(false);
            // The layout is inflated without attaching so that it can be added below with
            // MATCH_PARENT params in both directions.
            this.headerView = (ViewGroup) LayoutInflater.from(this.mContext).inflate( R.layout.refresh_head_view, this, false);
            this.pull_to_refresh_txt = headerView.findViewById(R.id.tv_pull_to_refresh);
            this.mFirstView = (RefreshFirstStepView) this.headerView.findViewById(R.id.first_view);
            // The background is set before reading it back, and the cast to AnimationDrawable
            // throws ClassCastException unless the resource is a frame animation.
            this.mFirstView.setBackgroundResource(R.drawable.refresh_first_anim);
            this.firstAnim = (AnimationDrawable) this.mFirstView.getBackground();
            this.mSecondView = (RefreshSecondStepView) this.headerView.findViewById(R.id.second_view);
            this.mSecondView.setBackgroundResource(R.drawable.refresh_second_anim);
            this.secondAnim = (AnimationDrawable) this.mSecondView.getBackground();
            this.mThirdView = (RefreshThirdStepView) this.headerView.findViewById(R.id.third_view);
            this.mThirdView.setBackgroundResource(R.drawable.refresh_third_anim);
            this.thirdAnim = (AnimationDrawable) this.mThirdView.getBackground();
            this.mTipLayout = (ViewGroup) this.headerView.findViewById(R.id.tip_layout);
            this.mTipTv = (TextView) this.headerView.findViewById(R.id.top_tip_tv);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(this.headerView, params);
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isInEditMode()) {
            ;
        }
    }

    /**
     * No work is done when a pull begins; the first state change comes with onPull.
     */
    public void onBegin(MaterialRefreshLayout layout) {
    }

    /**
     * Runs for each pull movement; each call sets the pull text again and passes fraction to the
     * first step view.
     */
    public void onPull(MaterialRefreshLayout layout, float fraction) {
        this.changeHeaderByState(PULL_TO_REFRESH);
        this.mFirstView.setCurrentProgress(fraction);
    }

    /**
     * fraction is not used here; only the state switches.
     */
    public void onRelease(MaterialRefreshLayout layout, float fraction) {
        this.changeHeaderByState(RELEASE_TO_REFRESH);
    }

    public void onRefreshing(MaterialRefreshLayout layout) {
        this.changeHeaderByState(REFRESHING);
    }

    /**
     * Touches views, so it must run on the main thread. Shows the banner and sets its text, then
     * starts two 200 ms animators together: the banner stretches horizontally from 0.8 and fades
     * in from alpha 0.6, and the text scales from 0.5 to full size on both axes.
     */
    @MainThread
    public void showTip(String tip) {
        PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.8F, 1.0F});
        PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat("alpha", new float[]{0.6F, 1.0F});
        ObjectAnimator tipAnimator = ObjectAnimator.ofPropertyValuesHolder(this.mTipLayout, new PropertyValuesHolder[]{firstHolder, secondHolder});
        // Reassigning the holder variables leaves tipAnimator as it is, since it already took the
        // earlier holders.
        firstHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.5F, 1.0F});
        secondHolder = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.5F, 1.0F});
        ObjectAnimator scaleXY = ObjectAnimator.ofPropertyValuesHolder(this.mTipTv, new PropertyValuesHolder[]{firstHolder, secondHolder});
        this.mTipLayout.setVisibility(VISIBLE);
        this.mTipTv.setText(tip);
        tipAnimator.setDuration(200L);
        tipAnimator.start();
        scaleXY.setDuration(200L);
        scaleXY.start();
    }

    /**
     * Returns the header to its idle look, with no step view visible and the tip hidden.
     */
    public void onComlete(MaterialRefreshLayout layout) {
        this.changeHeaderByState(DONE);
    }

    /**
     * Any value other than the four states leaves the header unchanged.
     */
    private void changeHeaderByState(int state) {
        switch (state) {
            case DONE:
                pull_to_refresh_txt.setText("");
                // Only DONE hides the tip banner, so a tip shown by showTip stays up through the
                // other states until completion.
                this.mTipLayout.setVisibility(GONE);
                // The first view is made INVISIBLE and so keeps its layout space, whereas the
                // other two are GONE and take none.
                this.mFirstView.setVisibility(INVISIBLE);
                this.firstAnim.stop();
                this.mSecondView.setVisibility(GONE);
                this.secondAnim.stop();
                this.mThirdView.setVisibility(GONE);
                this.thirdAnim.stop();
                break;
            case PULL_TO_REFRESH:
                pull_to_refresh_txt.setText(mContext.getResources().getString( R.string.refresh_pull_down));
                this.mFirstView.setVisibility(VISIBLE);
                this.firstAnim.start();
                this.mSecondView.setVisibility(GONE);
                this.secondAnim.stop();
                this.mThirdView.setVisibility(GONE);
                this.thirdAnim.stop();
                break;
            case RELEASE_TO_REFRESH:
                pull_to_refresh_txt.setText(mContext.getResources().getString( R.string.refresh_tip_refresh));
                this.mFirstView.setVisibility(GONE);
                this.firstAnim.stop();
                this.mSecondView.setVisibility(VISIBLE);
                this.secondAnim.start();
                this.mThirdView.setVisibility(GONE);
                this.thirdAnim.stop();
                break;
            case REFRESHING:
                pull_to_refresh_txt.setText(mContext.getResources().getString( R.string.refresh_refreshing));
                this.mFirstView.setVisibility(GONE);
                this.firstAnim.stop();
                // Showing the third view before hiding the second has no visible effect on its
                // own, since both changes apply before the next draw.
                this.mThirdView.setVisibility(VISIBLE);
                this.mSecondView.setVisibility(GONE);
                this.secondAnim.stop();
                this.thirdAnim.start();
        }
    }
}
