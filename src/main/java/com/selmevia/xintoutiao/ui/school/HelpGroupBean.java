/*
 * Top row of the help list: a named class at level 0 whose expandable items are HelpChildBean
 * questions, typed with ExpandableItemAdapter.TYPE_LEVEL_0.
 */
package com.selmevia.xintoutiao.ui.school;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Level 0 of the help list: a help class, expanding to its questions.
 */
public class HelpGroupBean extends AbstractExpandableItem<HelpChildBean> implements MultiItemEntity {
    private String classId;
    private String name;

    HelpGroupBean(String classId, String name) {
        this.classId = classId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        // Level 0 is the outermost depth, and the level 1 questions sit under it.
        return 0;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }
}
