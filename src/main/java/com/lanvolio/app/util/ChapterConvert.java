package com.lanvolio.app.util;

import com.lanvolio.data.http.bean.DetailBean;
import com.mobius.icartoon.model.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's chapter list into reader chapters: title, and the chapter id as the path.
 */
public class ChapterConvert {

    public static ArrayList<Chapter> convert(List<DetailBean.ChaptersBean> chapters) {
        ArrayList<Chapter> list = new ArrayList<>();
        if (chapters != null) {
            for (DetailBean.ChaptersBean bean : chapters) {
                list.add(new Chapter(bean.title, String.valueOf(bean.chid)));
            }
        }
        return list;
    }
}
