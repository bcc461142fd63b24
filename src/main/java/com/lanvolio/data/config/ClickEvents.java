/*
 * Maps reader tap zones to configurable actions, separately for page mode and stream mode. Each
 * mode has a pair of methods per gesture: one returns the zones' preference keys, and the other
 * reads the stored action code for each key in the same order. Index i of both arrays therefore
 * refers to the same zone. Nothing is cached, so every call reads preferences again and reflects
 * the latest settings.
 */
package com.lanvolio.data.config;

import com.lanvolio.data.utils.PrefUtils;

public class ClickEvents {

    /**
     * Action codes stored as preference values. EVENT_NULL (0) means the zone does nothing and is
     * the default for almost every zone.
     */
    public static final int EVENT_NULL = 0;
    public static final int EVENT_PREV_PAGE = 1;
    public static final int EVENT_NEXT_PAGE = 2;
    public static final int EVENT_SAVE_PICTURE = 3;
    public static final int EVENT_LOAD_PREV = 4;
    public static final int EVENT_LOAD_NEXT = 5;
    public static final int EVENT_EXIT_READER = 6;
    public static final int EVENT_TO_FIRST = 7;
    public static final int EVENT_TO_LAST = 8;
    public static final int EVENT_SWITCH_SCREEN = 9;
    public static final int EVENT_SWITCH_MODE = 10;
    public static final int EVENT_SWITCH_CONTROL = 11;
    public static final int EVENT_RELOAD_IMAGE = 12;


    /**
     * Seven click zones in a fixed order: left, top, middle, bottom, right, up, down.
     * getPageClickEventChoice reads them in this same order, so reordering one array without the
     * other pairs keys with the wrong actions.
     */
    public static String[] getPageClickEvents() {
        return new String[]{DataConstants.Preference.PREF_READER_PAGE_CLICK_LEFT,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_TOP,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_MIDDLE,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_BOTTOM,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_RIGHT,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_UP,
                DataConstants.Preference.PREF_READER_PAGE_CLICK_DOWN
        };
    }

    /**
     * Long-press covers only the first five click zones, without up and down, so both long-press
     * arrays have length 5.
     */
    public static String[] getPageLongClickEvents() {
        return new String[]{DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_LEFT,
                DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_TOP,
                DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_MIDDLE,
                DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_BOTTOM,
                DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_RIGHT
        };
    }

    /**
     * With nothing stored, this returns {0, 0, 11, 0, 0, 0, 0}. Only the middle zone defaults to
     * EVENT_SWITCH_CONTROL; every other zone defaults to EVENT_NULL.
     */
    public static int[] getPageClickEventChoice() {
        return new int[]{ PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_LEFT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_TOP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_MIDDLE, EVENT_SWITCH_CONTROL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_BOTTOM, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_RIGHT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_UP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_CLICK_DOWN, EVENT_NULL),
        };
    }

    /**
     * Every long-press zone defaults to EVENT_NULL, so with nothing stored all five entries are 0.
     */
    public static int[] getPageLongClickEventChoice() {
        return new int[]{ PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_LEFT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_TOP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_MIDDLE, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_BOTTOM, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_LONG_CLICK_RIGHT, EVENT_NULL),
        };
    }



    /**
     * Stream-mode counterpart of getPageClickEvents, in the same seven-zone order. It uses
     * separate keys, so each mode keeps its own mapping.
     */
    public static String[] getStreamClickEvents() {
        return new String[]{DataConstants.Preference.PREF_READER_STREAM_CLICK_LEFT,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_TOP,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_MIDDLE,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_BOTTOM,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_RIGHT,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_UP,
                DataConstants.Preference.PREF_READER_STREAM_CLICK_DOWN
        };
    }

    /**
     * The same five long-press zones and order as page mode, under stream-mode keys.
     */
    public static String[] getStreamLongClickEvents() {
        return new String[]{DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_LEFT,
                DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_TOP,
                DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_MIDDLE,
                DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_BOTTOM,
                DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_RIGHT
        };
    }

    /**
     * Defaults match page mode: the middle zone falls back to EVENT_SWITCH_CONTROL (11) and the
     * rest to EVENT_NULL, in the order of getStreamClickEvents.
     */
    public static int[] getStreamClickEventChoice() {
        return new int[]{ PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_LEFT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_TOP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_MIDDLE, EVENT_SWITCH_CONTROL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_BOTTOM, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_RIGHT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_UP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_CLICK_DOWN, EVENT_NULL),
        };
    }

    /**
     * All five entries default to EVENT_NULL when unset, in the order of getStreamLongClickEvents.
     */
    public static int[] getStreamLongClickEventChoice() {
        return new int[]{ PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_LEFT, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_TOP, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_MIDDLE, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_BOTTOM, EVENT_NULL),
                PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_LONG_CLICK_RIGHT, EVENT_NULL),
        };
    }
}
