/*
 * Plain public-field holder that pairs a record id with a video id and an integer position.
 */
package com.lanvolio.data.utils;

/**
 * 视频点播记录
 */

public class VideoRecord {

    public String recordId;

    public String videoId;

    public int videoPosition;
}
