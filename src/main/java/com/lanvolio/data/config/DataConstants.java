/*
 * Groups the data module's constants into nested interfaces: paging limits, HTTP settings, date
 * patterns, reader modes, preference keys and values, download and chapter-read states, and cache
 * paths. A preference key string names where a value is saved, so changing a key's text leaves
 * values saved under the old text unread. Most members are compile-time constants. The download
 * path is the exception: it is computed from the external storage directory when the Download
 * interface is first initialized.
 */
package com.lanvolio.data.config;

import android.os.Environment;

import java.io.File;

/**
 * Description: data module configuration
 */
public interface DataConstants {
    /**
     * Page numbers start at 1, not 0. A page holds 20 items by default and 1024 at most.
     */
    int FIRST_PAGE = 1;
    int DEFAULT_PAGE_SIZE = 20;
    int MAX_PAGE_SIZE = 1024;

    /**
     * HTTP request config
     */
    interface Http {
        String ACCESS_ID = "YOUR_ACCESS_ID";

        /**
         * These response codes match SUCCESS (1) and FAIL (0) in ResultCode.
         */
        int CODE_SUCCESS = 1;
        int CODE_FAILURE = 0;

        int APP_ID = 1;
        int BOOK_SHELF_FAVORITE = 2;

        /**
         * 签名密钥
         */
        String SIGN_KEY = "YOUR_SIGN_KEY";
        int CARTON_SOURCE = 88;

        /**
         * 缓存文件夹名称
         */
        String HTTP_CACHE_NAME = "http_cache_cartoon";

        /**
         * 平台
         * 1：Ios平台
         * 2：Android平台
         */
        int PLATFORM_IOS = 1;
        int PLATFORM_ANDROID = 2;
    }

    /**
     * 日期格式
     */
    interface Format {
        /**
         * Date-format patterns, where HH is the 24-hour hour and mm the minute.
         */
        String FORMAT_TIME = "HH:mm";           // 几点几分
        String FORMAT_FILE_DATE = "yyyy-MM-dd"; // 年月日
        /**
         * The quoted 'T' is a literal character separating the date part from the time part.
         */
        String FORMAT_BOOK_DATE = "yyyy-MM-dd'T'HH:mm:ss"; // 年月日 时:分:秒
    }

    // reader mode
    interface ReadConfig {
        /**
         * Mirrors Preference.READER_MODE_PAGE and READER_MODE_STREAM, with the same values 0 and
         * 1.
         */
        int READER_MODE_PAGE = 0;
        int READER_MODE_STREAM = 1;
    }

    /**
     * Preference keys config
     */
    interface Preference {

        /**
         * Most members here are key strings naming stored settings. The members declared as int
         * are values to compare against stored data, not keys.
         */
        String OPEN_NUMBERS = "preference_open_numbers";
        String APPRAISE_NEXT_TIME = "preference_appraise_next_time";
        String APPRAISE = "preference_appraise";
        String CONFIG = "preference_config";


        String PREFERENCE_ADS_OPEN_LIMIT_CLICKS = "preference:click";
        /**
         * This int is a status value declared among the ad keys; it is not a key itself.
         */
        int ADS_OPEN_STATUS = 1;

        /**
         * Ad unit IDs, and below them the status and display counts, are each kept per placement:
         * launch, banner and screen.
         */
        String PREFERENCE_ADMOB_ID = "preference:admob_id";
        String PREFERENCE_LAUNCH_ADS_ID = "preference:launch_id";
        String PREFERENCE_BANNER_ADS_ID = "preference:banner_id";
        String PREFERENCE_SCREEN_ADS_ID = "preference:screen_id";

        //广告状态保存
        String PREFERENCE_LAUNCH_ADS_STATUS = "preference:launch_ads_status";
        String PREFERENCE_BANNER_ADS_STATUS = "preference:banner_ads_status";
        String PREFERENCE_SCREEN_ADS_STATUS = "preference:screen_ads_status";

        /**
         * 广告展示次数
         */
        String PREFERENCE_LAUNCH_AD_LAUNCH_NUMBERS = "preference:launch_ads_numbers";
        String PREFERENCE_BANNER_AD_LAUNCH_NUMBERS = "preference:banner_ads_numbers";
        String PREFERENCE_SCREEN_AD_LAUNCH_NUMBERS = "preference:screen_ads_numbers";

        /**
         * 跳转商店评论
         */
        String PREFERENCE_TO_STORE_LAUNCH_NUMBERS = "preference:to_store_numbers";

        String PREFERENCE_SCROLL_NOTICE = "preference:scroll_notice";
        String PREFERENCE_SETTING_ENABLE_WATCH = "preference:setting_watch";
        String PREFERENCE_SETTING_ENABLE_DOWNLOAD = "preference:setting_download";
        String PREFERENCE_DETAIL_REGEX = "preference:detail_regex";
        String PREFERENCE_IMAGE_REGEX = "preference:image_regex";
        String PREFERENCE_SHOW_SCROLL_NOTICE = "preference:show_scroll_notice";

        /**
         * 是否开启应用商店评论
         */
        String PREFERENCE_STORE_COMMENT_STATUS = "preference:evaluateStatus";

        /**
         * 是否已点击过评级信息
         */
        String PREFERENCE_STORE_COMMENT_CLICKS = "preference:evaluateOpenCount";

        /**
         * 评论信息
         */
        String PREFERENCE_STORE_COMMENT_CONTENT = "preference:comment";

        /**
         * 是否在应用商店评论
         */
        String PREFERENCE_STORE_COMMENT_SUCCESS = "preference:store_success";


        String LOGIN_FACEBOOK_NAME = "login_facebook_name";
        String LOGIN_FACEBOOK_AVATAR = "login_facebook_avatar";

        String FIRST_SHOW_SELECT_SOURCE = "preference_first_show_select_source";

        /**
         * 选择动漫源
         */
        String SELECT_SOURCE_ID = "select_source_id";

        /**
         * 阅读设置
         */
        String READ_FONT_SIZE_INDEX = "read_font_size_index";

        /**
         * Some key strings do not mirror their constant names. PREF_READER_KEEP_BRIGHT is stored
         * as pref_reader_keep_on, and PREF_READER_HIDE_INFO as pref_reader_hide, so search by the
         * string value when tracing saved data.
         */
        String PREF_READER_PAGING = "pref_reader_paging";
        String PREF_READER_KEEP_BRIGHT = "pref_reader_keep_on";
        String PREF_READER_HIDE_NAV = "pref_reader_hide_nav";
        String PREF_READER_HIDE_INFO = "pref_reader_hide";
        String PREF_READER_DISABLE_POPUP = "pref_reader_disable_popup";
        String PREF_READER_PAGE_WHITE_EDGE = "pref_reader_white_edge";

        String PREF_READER_PAGE_TRIGGER = "pref_reader_page_trigger";
        String PREF_READER_PAGE_TURN = "pref_reader_page_turn";
        String PREF_READER_PAGE_LOAD_PREV = "pref_reader_page_load_prev";
        String PREF_READER_PAGE_LOAD_NEXT = "pref_reader_page_load_next";

        /**
         * 分页模式点击事件的设置
         */
        String PREF_READER_MODE = "pref_reader_mode";
        String PREF_READER_PAGE_ORIENTATION = "pref_reader_page_orientation";
        /**
         * ClickEvents lists these seven click keys, and the five long-click keys below, in zone
         * order and pairs each one with its stored action code.
         */
        String PREF_READER_PAGE_CLICK_LEFT = "pref_reader_page_click_left";
        String PREF_READER_PAGE_CLICK_TOP = "pref_reader_page_click_top";
        String PREF_READER_PAGE_CLICK_MIDDLE = "pref_reader_page_click_middle";
        String PREF_READER_PAGE_CLICK_BOTTOM = "pref_reader_page_click_bottom";
        String PREF_READER_PAGE_CLICK_RIGHT = "pref_reader_page_click_right";
        String PREF_READER_PAGE_CLICK_UP = "pref_reader_page_click_up";
        String PREF_READER_PAGE_CLICK_DOWN = "pref_reader_page_click_down";

        String PREF_READER_PAGE_LONG_CLICK_LEFT = "pref_reader_page_long_click_left";
        String PREF_READER_PAGE_LONG_CLICK_TOP = "pref_reader_page_long_click_top";
        String PREF_READER_PAGE_LONG_CLICK_MIDDLE = "pref_reader_page_long_click_middle";
        String PREF_READER_PAGE_LONG_CLICK_BOTTOM = "pref_reader_page_long_click_bottom";
        String PREF_READER_PAGE_LONG_CLICK_RIGHT = "pref_reader_page_long_click_right";

        /**
         * 条漫模式点击事件的设置
         */
        String PREF_READER_STREAM_INTERVAL = "pref_reader_stream_interval";
        /**
         * Stream mode repeats the page-mode key layout under pref_reader_stream_ names, so the two
         * modes store independent settings.
         */
        String PREF_READER_STREAM_ORIENTATION = "pref_reader_stream_orientation";
        String PREF_READER_STREAM_TURN = "pref_reader_stream_turn";

        String PREF_READER_STREAM_CLICK_LEFT = "pref_reader_stream_click_left";
        String PREF_READER_STREAM_CLICK_TOP = "pref_reader_stream_click_top";
        String PREF_READER_STREAM_CLICK_MIDDLE = "pref_reader_stream_click_middle";
        String PREF_READER_STREAM_CLICK_BOTTOM = "pref_reader_stream_click_bottom";
        String PREF_READER_STREAM_CLICK_RIGHT = "pref_reader_stream_click_right";
        String PREF_READER_STREAM_CLICK_UP = "pref_reader_stream_click_up";
        String PREF_READER_STREAM_CLICK_DOWN = "pref_reader_stream_click_down";

        String PREF_READER_STREAM_LONG_CLICK_LEFT = "pref_reader_stream_long_click_left";
        String PREF_READER_STREAM_LONG_CLICK_TOP = "pref_reader_stream_long_click_top";
        String PREF_READER_STREAM_LONG_CLICK_MIDDLE = "pref_reader_stream_long_click_middle";
        String PREF_READER_STREAM_LONG_CLICK_BOTTOM = "pref_reader_stream_long_click_bottom";
        String PREF_READER_STREAM_LONG_CLICK_RIGHT = "pref_reader_stream_long_click_right";

        String PREF_READER_STREAM_LOAD_PREV = "pref_reader_stream_load_prev";
        String PREF_READER_STREAM_LOAD_NEXT = "pref_reader_stream_load_next";

        /**
         * 阅读模式
         */
        int READER_MODE_PAGE = 0;
        /**
         * Same values as ReadConfig: 0 for page mode and 1 for stream mode.
         */
        int READER_MODE_STREAM = 1;

        /**
         * 阅读的方向
         */
        int READER_ORIENTATION_PORTRAIT = 0;
        int READER_ORIENTATION_LANDSCAPE = 1;

        /**
         * 翻页模式
         */
        int READER_TURN_LTR = 0;
        /**
         * Three distinct turn-direction codes, 0 through 2.
         */
        int READER_TURN_RTL = 1;
        int READER_TURN_ATB = 2;


    }

    /**
     * Downloading state
     */
    interface DownloadState {
        /**
         * Six distinct download states, coded 0 through 5. STATE_FINISH is 0, so an int field left
         * at its default value reads as finished.
         */
        @interface Val {
        }

        // When managing downloads, thread state
        int
                STATE_FINISH = 0x0,
                STATE_PAUSE = 0x1,
                STATE_PARSE = 0x2,
                STATE_DOING = 0x3,
                STATE_WAIT = 0x4,
                STATE_ERROR = 0x5;
    }

    /**
     * Reading the chapter state
     */
    @interface ChapterReadStatus {
    }

    interface ChapterReadStatuses {
        /**
         * UNREAD is 0, so an int left at its default means unread. CURRENT_READ (2) marks the
         * chapter being read now.
         */
        int
                UNREAD = 0x0,           // Unread
                READED = 0x1,           // Already read
                CURRENT_READ = 0x2;         // Current read id
    }

    /**
     * A folder name only, not a full path.
     */
    interface BookCache {
        /**
         * 缓存文件夹名称
         */
        String CACHE_PATH = "PandaNovel";
    }

    /**
     * BOOK_CACHE_PATH ends with a separator, so a file name can be appended directly. It is
     * computed once, when this interface is initialized, and keeps that value for the rest of the
     * process.
     */
    interface Download {
        /**
         * 下载的章节目录（外部存储cache路径）
         */
        String BOOK_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "book_cache" + File.separator;
    }
}
