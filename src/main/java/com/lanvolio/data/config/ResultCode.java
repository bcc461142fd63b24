package com.lanvolio.data.config;

/**
 * Http返回结果码配置
 */

public interface ResultCode {
    /** 请求失败 */
    int FAIL = 0;

    /** 请求成功 */
    int SUCCESS = 1;

    /** 参数错误 */
    int PARAMS_ERROR = 5;

    /** Token错误 */
    int TOKEN_ERROR = 6;

    /** 请求来源非法 */
    int REQ_ILLEGAL = 8;

    /** 引导用户登录 */
    int REQ_LOGIN = 7;

    /**服务器内部错误*/
    int SERVER_ERROR = 9;

    /** 未知异常 */
    int EXCEPTION = -999;

    /**取消*/
    int CANCELED = -1;

    /**
     * 通讯失败
     */
    int COMM_ERR = 100;

    /** 无连接*/
    int NO_CONNECTION = 101;

    /**链接超时*/
    int CONNECT_TIME_OUT = 102;

    /**链接失败*/
    int CONNECT_FAIL = 103;

    /**IO失败*/
    int IO_ERR = 104;
}
