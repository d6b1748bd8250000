/*
 * Holds one help question for a two-level expandable list. It sits at level 1, with
 * HelpChildChildBean answers as its expandable items. Its item type comes from
 * ExpandableItemAdapter, so the adapter can tell it apart from group rows and answer rows.
 */
package com.selmevia.xintoutiao.ui.school;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 1 of the help list: a question, expanding to its answer.
 */
public class HelpChildBean extends AbstractExpandableItem<HelpChildChildBean> implements MultiItemEntity {
    private String classId;
    private String title;

    HelpChildBean(String classId, String title) {
        this.classId = classId;
        this.title = title;
    }

    /**
     * The question title.
     */
    public String getName() {
        return title;
    }

    @Override
    public int getLevel() {
        // The depth must stay one below HelpGroupBean's 0, because it places this question under
        // its class.
        return 1;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
