/*
 * Download status and error codes, held as fields of a nested interface, so each one is implicitly
 * public, static and final. Plain states are 0 to 8, the error kinds are 41 to 44, and the two
 * bulk actions use negative codes.
 */
package com.brinevik.component.download.Utils;

public class DownloadConstant {

    public interface DownloadType {
        /**
         * 状态变化
         */
        public static int STATUS_AUTH_SUCCESS = 7;
        public static int DELETE = 0;
        public static int WAIT = 1;
        public static int DOWNLOADING = 2;
        public static int PAUSE = 3;
        public static int ERROR = 4;
        public static int COMPLETE = 5;
        //没有授权
        public static int AUTH_FAIL = 6;
        //下载失败，先进行授权，然后下载
        public static int FAIL = 8;

        public static int ERROR_FILE_SIZE = 41;
        public static int ERROR_DOWNLOAD = 42;
        public static int ERROR_REDIRECT = 43;
        public static int ERROR_UNZIP_FAIL = 44;

        /**
         * 删除所有
         */
        public static int DELETE_ALL = -100;

        /**
         * 暂停所有
         */
        public static int PAUSE_ALL = -101;

        public static int PAUSE_ALL_CHARGE = 102;

    }
}
