/*
 * Checks that ContainsEmojiEditText rejects an appended chunk that holds an emoji: the field goes
 * back to its text before that append, and a toast says emoji aren't supported.
 */
package com.dalrivia.electronics.view;

import static org.junit.Assert.assertEquals;

import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContainsEmojiEditTextTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    // the address field of the shop forms
    @Test
    public void typedEmojiIsRefusedWithAHint() {
        ContainsEmojiEditText edit = new ContainsEmojiEditText(RuntimeEnvironment.getApplication(), null);
        edit.getText().append("科技园1号");
        // The chunk is a Han character plus a surrogate pair, and the whole chunk is removed, not
        // just the pair.
        edit.getText().append("好\uD83D\uDE00");
        // The revert and the toast are checked only after the main looper has run what was posted
        // to it.
        ShadowLooper.idleMainLooper();
        assertEquals("科技园1号", edit.getText().toString());
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
    }
}
