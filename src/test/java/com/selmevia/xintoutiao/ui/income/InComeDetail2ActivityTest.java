/*
 * Opens InComeDetail2Activity without logging in and expects its whole window's text to be only
 * the heading and the empty-income placeholder.
 */
package com.selmevia.xintoutiao.ui.income;

import com.selmevia.xintoutiao.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InComeDetail2ActivityTest extends AppTestCase {

    @Test
    public void showsItsTitleAndPlaceholder() {
        InComeDetail2Activity activity = start(InComeDetail2Activity.class, null);
        assertEquals("我的收入\n暂无收入明细\n", texts(activity.getWindow().getDecorView()));
    }
}
