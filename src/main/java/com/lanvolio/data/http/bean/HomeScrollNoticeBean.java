/*
 * Holds a single text value in its public content field.
 */
package com.lanvolio.data.http.bean;

public class HomeScrollNoticeBean {
    public String content;
}
