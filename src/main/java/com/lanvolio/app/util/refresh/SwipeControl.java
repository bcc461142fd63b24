package com.lanvolio.app.util.refresh;

import android.view.View;

/**
 * Control视图接口（下拉 下滑 自行实现）
 */
public interface SwipeControl {

    enum SwipeModel {
        SWIPE_BOTH,//刷新/加载
        SWIPE_ONLY_REFRESH,//仅刷新
        SWIPE_ONLY_LOADINN,//仅加载
        SWIPE_NONE// 无效
    }

    enum SwipeStatus {
        SWIPE_HEAD_OVER,//释放刷新
        SWIPE_HEAD_TOAST,//下拉刷新
        SWIPE_HEAD_LOADING,//加载中
        SWIPE_HEAD_COMPLETE_OK,//刷新成功
        SWIPE_HEAD_COMPLETE_ERROR,//刷新失败
        SWIPE_FOOT_LOADING,//底部加载中
        SWIPE_FOOT_COMPLETE_OK,//底部加载完成
        SWIPE_FOOT_COMPLETE_ERROR,//底部加载失败
    }

    View getSwipeHead();

    /**
     * scrollY and headHei drive the head drawing. An implementation may receive the same status
     * several times in a row.
     */
    void onSwipeStatus(SwipeStatus swipeStatus, int scrollY, int headHei);

    int getOverScrollHei();//执行头部释放刷新到视图结束已view滚动的距离

    /**
     * SwipeControlStyleNormal returns null here and 0 for the height, so it provides no footer.
     */
    View getSwipeFoot();//在布局中无效的情况下 返回可用的布局

    int getFootHeight();//在布局中无效的情况下 返回用可用的布局高度

    void layoutFoot(int left, int top, int right, int bottom);
}
