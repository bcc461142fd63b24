package com.lanvolio.app.ui.base;

/**
 * 当前状态
 */
public enum ViewState {
    /**
     * Initial state; no layer belongs to it in showState.
     */
    REST,//休息
    LOADING,//加载中
    REFRESH,//刷新中
    COMPLETED,//加载成功
    ERROR,//加载错误
    EMPTY//无数据
}
