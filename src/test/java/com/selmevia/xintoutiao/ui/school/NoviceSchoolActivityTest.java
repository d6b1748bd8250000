package com.selmevia.xintoutiao.ui.school;

import android.support.v7.widget.RecyclerView;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.article.ArticleListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The novice school: the school entries as folded groups that open to their HTML, and its button.
 */
public class NoviceSchoolActivityTest extends AppTestCase {

    @Test
    public void entriesOpenToTheirTextAndTheButtonOpensTheArticles() {
        login("10002");
        NoviceSchoolActivity activity = start(NoviceSchoolActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor("school entries", () -> list.getChildCount() == 3);
        assertEquals("如何赚金币\n金币怎么换钱\n收徒奖励说明\n", texts(list));

        list.getChildAt(1).performClick();
        waitFor("entry opened", () -> list.getChildCount() == 4);
        // the opened entry shows its HTML as text, under its title
        assertEquals("如何赚金币\n金币怎么换钱\n1000金币可兑换1元微信红包。\n收徒奖励说明\n", texts(list).replaceAll("\n+", "\n"));
        list.getChildAt(1).performClick();
        waitFor("entry folded", () -> list.getChildCount() == 3);

        activity.findViewById(R.id.tv_start_rw).performClick();
        assertEquals(1, follow(nextStarted(), ArticleListActivity.class).getIntent().getIntExtra("type", 0));
    }
}
