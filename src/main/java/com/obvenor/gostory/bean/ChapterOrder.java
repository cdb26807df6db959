/*
 * Serializable chapter order result: login and order flags, chapters, order info, the index
 * chapter and a preload count that is 3 unless overwritten.
 */
package com.obvenor.gostory.bean;

import com.lib.recharge.bean.OrderInfo;
import com.obvenor.gostory.db.entity.Chapter;

import java.io.Serializable;
import java.util.List;

public class ChapterOrder implements Serializable {

    public boolean needLogin;
    public boolean needOrder;
    public List<Chapter> list;
    public OrderInfo orderInfo;
    public Chapter indexChapter;
    public int preloadCount = 3; // 预加载的章节数

    private static final long serialVersionUID = 6696603518322869994L;

}
