/*
 * Touches a SideBar at chosen heights and checks which letters the listener hears and that the
 * letter view shows the current letter while the finger is down and is hidden after it lifts. A
 * touch still inside the same cell is not reported again.
 */
package com.dalrivia.electronics.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrivia.electronics.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private static void touch(SideBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event is delivered at x 10 and the given y; only the y picks the cell.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void touchedLetterIsReportedAndShownWhileDown() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        final List<String> letters = new ArrayList<>();
        bar.setTextView(dialog);
        bar.setOnTouchingLetterChangedListener(letters::add);
        // 27 cells of 10: A..Z then #
        bar.layout(0, 0, 20, 270);
        touch(bar, MotionEvent.ACTION_DOWN, 5);
        // Still in cell 0 (A), so the listener hears nothing new.
        touch(bar, MotionEvent.ACTION_MOVE, 8);
        // 165 / 10 gives cell 16, which is Q.
        touch(bar, MotionEvent.ACTION_MOVE, 165);
        // 265 / 10 gives cell 26, the last one, which is #.
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        assertEquals("[A, Q, #]", letters.toString());
        assertEquals("#", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        touch(bar, MotionEvent.ACTION_UP, 265);
        // Lifting the finger hides the letter view.
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
