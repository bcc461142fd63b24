/*
 * String keys naming separate backend services, plus an HTTP data version and network timeouts;
 * the connect timeout is twice the read and write timeouts (20000 versus 10000).
 */
package com.lanvolio.data.config;

/**
 * Http请求配置
 */

public interface HttpConfig {

    /**
     * Http获取数据的版本号
     */
    int VERSION = 0;


    /**UIP账号中心*/
    String USER_UIP = "user_uip";

    /**UIP账号中心(直播)*/
    String LIVE_UIP = "live_uip";

    /**主播中心(直播)*/
    String LIVE_FRONT = "live_front";

    /**积点中心(用户)*/
    String USER_GROWTH = "user_growth";

    /**圈子中心(用户)*/
    String USER_COMMUNITY = "user_community";

    /**积点交易中心(直播)*/
    String LIVE_TRADE = "live_trade";

    /**个推服务 配置*/
    String GTOPEN = "gt_open";

    /**推送消息中心*/
    String GTPUSH = "gt_push";

    /**
     * This service key has no description, and unlike the other keys its value has no underscore.
     */
    String SV_UIP = "svuip";

    /**直播市场*/
    String LIVE_MARKET = "live_market";


    /**
     * 连接超时
     */
    long CONN_TIME_OUT = 20*1000;

    /**
     * 读取超时
     */
    long READ_TIME_OUT = 10*1000;

    /**
     * 上传超时时间
     */
    long WRITE_TIME_OUT = 10*1000;
}
