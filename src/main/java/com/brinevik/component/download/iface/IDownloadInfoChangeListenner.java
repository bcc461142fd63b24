package com.brinevik.component.download.iface;

import java.util.HashMap;

public interface IDownloadInfoChangeListenner {
    /**
     * 进度信息变化回调
     *
     * @param appId    APP id
     * @param progress 完成百分比
     */
    void onProgressChange(String appId, int progress);

    /**
     * 下载状态回调
     *
     * @param appId   APP id
     * @param status  下载状态信息
     * @param errCode 下载错误码（状态为ERROR时有效）区分各种错误回调的情况:文件大小有误(正常不会发生)、下载异常、下载重定向、zip解压失败;
     */
    void onStatusChange(String appId, int status, HashMap<Integer, Long> errCode);


}
