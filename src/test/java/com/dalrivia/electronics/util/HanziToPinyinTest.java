/*
 * Checks that the pinyin HanziToPinyin makes sorts SearchBean schools in the same letter order
 * that SideBar lists, with names that don't start with a Han character or a Latin letter put last
 * under '#'.
 */
package com.dalrivia.electronics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.SearchBean;
import com.dalrivia.electronics.widget.SideBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Schools as the school picker sorts them: by pinyin, in the order of the side bar's letters. */
@RunWith(RobolectricTestRunner.class)
public class HanziToPinyinTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void schoolsSortByPinyinInSideBarOrder() {
        // Syllables are joined in lowercase with no spaces between them.
        assertEquals("beijingdaxue", HanziToPinyin.toPinyin("北京大学"));
        List<SearchBean> beans = new ArrayList<>();
        for (String name : new String[]{"清华大学", "123职业学院", "北京理工大学", "安徽大学", "北京大学", "Zhejiang University"}) {
            SearchBean bean = new SearchBean();
            bean.setName(name);
            bean.setPinyin(HanziToPinyin.toPinyin(name));
            beans.add(bean);
        }
        // SearchBean's own ordering is used; the name starting with digits gets '#' as its first
        // char and sorts after Z.
        Collections.sort(beans);
        StringBuilder order = new StringBuilder();
        int last = -1;
        for (SearchBean bean : beans) {
            order.append(bean.getFirstChar());
            // The bean's position in SideBar.LETTERS must never go down, so '#' has to sit after Z
            // in that array.
            int letter = Arrays.asList(SideBar.LETTERS).indexOf(String.valueOf(bean.getFirstChar()));
            assertTrue(letter >= last);
            last = letter;
        }
        assertEquals("ABBQZ#", order.toString());
        // Of the two B schools, "beijingdaxue" sorts before "beijingligongdaxue", so the shorter
        // name lands at index 1.
        assertEquals("北京大学", beans.get(1).getName());
    }
}
