/*
 * Opens HelpQuestionActivity and checks its flat adapter of groups, questions and answers, which
 * starts fully open with 9 items. Tapping a group or a question removes or restores its children,
 * and each count after a tap follows from the one before. row() scrolls a position into view and
 * waits for its holder before the tap.
 */
package com.selmevia.xintoutiao.ui.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Help: the three-level list from help.json, all open at first; a group or question folds and unfolds.
 */
public class HelpQuestionActivityTest extends AppTestCase {

    @Test
    public void listsHelpOpenAndFoldsByTap() {
        HelpQuestionActivity help = start(HelpQuestionActivity.class, null);
        RecyclerView list = help.findViewById(R.id.rv);
        waitFor("help", () -> list.getAdapter() != null && list.getChildCount() > 0);

        // 3 groups, 3 questions, 3 answers
        assertEquals(9, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("提现问题\n如何提现？\n在“我的”页面点“如何提现”"));
        assertTrue(shown, shown.contains("提现多久到账？\n审核通过后一个工作日内以微信红包发放。"));

        // Folding the first group removes its 2 questions and 2 answers, taking the count from 9
        // to 5.
        row(list, 0).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        // now: 提现问题, 收徒问题, 怎样邀请徒弟？, answer, 账号问题
        row(list, 2).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        // Reopening the first group restores its 2 questions and their 2 answers, taking the count
        // from 4 to 8. 怎样邀请徒弟？ now sits at position 6.
        row(list, 0).performClick();
        assertEquals(8, list.getAdapter().getItemCount());
        // Reopening 怎样邀请徒弟？ restores its answer, bringing the count back to 9.
        row(list, 6).performClick();
        assertEquals(9, list.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only for rows that are laid out, so the list must scroll first.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
