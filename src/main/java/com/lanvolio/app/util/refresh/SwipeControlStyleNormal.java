/*
 * Supplies the pull-to-refresh header view and redraws it as the swipe status changes. Pull
 * distance sets the image level, loading runs a posted Runnable that cycles the levels, and
 * completion lets that cycle run to its end. Header text is rewritten only when the status differs
 * from the one stored in lastStatus on the previous call. No footer is provided: its view is null
 * and its height is 0.
 */
package com.lanvolio.app.util.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app_base.R;

public class SwipeControlStyleNormal implements SwipeControl {
    private View headView;
    private View overView;
    private ImageView statusLoad;
    private TextView textInfo;
    private LoadingAnimation mLoadingAnimation;
    private Context mContext;
    private boolean statusChanged;
    private SwipeStatus lastStatus;

    SwipeControlStyleNormal(Context context, ViewGroup viewGroup) {
        mContext = context;
        headView = LayoutInflater.from(mContext).inflate(R.layout.base_refresh_head, viewGroup, false);
        overView = headView.findViewById(R.id.refresh_overscroll);
        statusLoad = (ImageView) headView.findViewById(R.id.refresh_image);
        textInfo = (TextView) headView.findViewById(R.id.refresh_text);
    }

    @Override
    public View getSwipeHead() {
        return headView;
    }

    @Override
    public int getOverScrollHei() {
        return overView.getHeight();
    }

    @Override
    public void onSwipeStatus(SwipeStatus swipeStatus, int scrollY, int headHei) {
        // The image level is updated on every call, but this flag limits text updates to status
        // transitions.
        statusChanged = swipeStatus != lastStatus;
        switch (swipeStatus) {
            case SWIPE_HEAD_OVER://释放刷新
                statusLoad.setImageLevel(getLevel(scrollY, headHei));
                if (statusChanged) {
                    textInfo.setText("釋放刷新");
                }
                break;
            case SWIPE_HEAD_TOAST://下拉刷新
                statusLoad.setImageLevel(getLevel(scrollY, headHei));
                if (statusChanged) {
                    textInfo.setText("下拉刷新");
                }
                break;
            case SWIPE_HEAD_LOADING://加载中
                startLoadingAnimation();
                if (statusChanged) {
                    textInfo.setText("加載中…");
                }
                break;
            case SWIPE_HEAD_COMPLETE_OK://刷新成功
                oneshotLoadingAnimation();
                if (statusChanged) {
                    textInfo.setText("刷新完成");
                }
                break;
            case SWIPE_HEAD_COMPLETE_ERROR://刷新失败
                oneshotLoadingAnimation();
                if (statusChanged) {
                    textInfo.setText("刷新失敗");
                }
                break;
        }
        lastStatus = swipeStatus;
    }

    @Override
    public int getFootHeight() {
        return 0;
    }

    @Override
    public View getSwipeFoot() {
        return null;
    }

    @Override
    public void layoutFoot(int l, int t, int r, int b) {

    }

    /**
     * 获取动画级别
     */
    private int getLevel(int scrollY, int headHei) {
        // Worked example: scrollY 170 and headHei 200 give (170-120)/200*40 = 10, so level 10. Any
        // scrollY below 120 clamps to 0, and large pulls clamp to 16.
        int offset = 120;// 由于头部折叠后内容有留一段空间没有动画内容 所以这里减去这段留空 更协调些
        float f = scrollY - offset;
        return (int) (Math.max(0, Math.min(16, f / headHei * 40)));
    }

    /**
     * 开始加载动画
     */
    private void startLoadingAnimation() {
        // Removing the earlier runnable first keeps only one animation posted. The new one starts
        // from the drawable's current level, so the cycle continues from where pulling left it.
        stopLoadingAnimation();
        mLoadingAnimation = new LoadingAnimation(statusLoad.getDrawable().getLevel(), false);
        statusLoad.postOnAnimation(mLoadingAnimation);
    }

    /**
     * 执行一次加载动画
     */
    private void oneshotLoadingAnimation() {
        if (mLoadingAnimation != null) {
            // This only marks the running animation, which keeps cycling until its level reaches
            // 10 and then stops reposting; if no animation is running, nothing happens.
            mLoadingAnimation.oneshot = true;
        }
    }

    /**
     * 停止加载动画
     */
    private void stopLoadingAnimation() {
        statusLoad.removeCallbacks(mLoadingAnimation);
        mLoadingAnimation = null;
    }

    private class LoadingAnimation implements Runnable {
        public LoadingAnimation(int startLevel, boolean oneshot) {
            this.level = startLevel;
            this.oneshot = oneshot;
        }

        int level;
        boolean oneshot;

        @Override
        public void run() {
            // The post-increment and modulo 11 give levels 0 to 10 repeating; for example,
            // starting at 14 shows 3, then 4.
            int targetLevel = level++ % 11;
            statusLoad.setImageLevel(targetLevel);
            // A replaced or stopped runnable still draws this one frame before it returns.
            if (mLoadingAnimation != this) {//跟之前的动画目标不同 停止
                return;
            }
            final boolean nextFrame = !oneshot || targetLevel != 10;// 执行一次 游标到10 结束
            if (nextFrame) {// 在11级之内循环
                // Reposts itself every 20 ms until it ends in oneshot mode.
                statusLoad.postOnAnimationDelayed(this, 20);
            }
        }
    }
}
