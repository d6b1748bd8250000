package com.selmevia.xintoutiao.ui.school;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Leaf of the help list: the HTML answer of a question.
 */
public class HelpChildChildBean implements MultiItemEntity {
    private String content;
    private String id;

    HelpChildChildBean(String content, String id) {
        this.content = content;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_PERSON;
    }
}
