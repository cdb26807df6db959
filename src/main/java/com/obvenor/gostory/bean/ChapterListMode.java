/*
 * Wraps a list of Chapter entities in one public field, null until assigned.
 */
package com.obvenor.gostory.bean;

import com.obvenor.gostory.db.entity.Chapter;

import java.util.List;

public class ChapterListMode {
    public List<Chapter> list;
}
