/*
 * Checks the shared RecyclerView adapter base through PlaceRecyAdapter. Three places are bound
 * into a RecyclerView in a bare activity. Clicks and long clicks on the laid-out rows must reach
 * the listeners with the row's position and its view.
 */
package com.dalrivia.electronics.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.bean.PlaceBean;
import com.dalrivia.electronics.ui.adapter.PlaceRecyAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Taps on the rows of a shown RecyclerView reach the adapter's listeners with the row's position. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyAdapterTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void clickAndLongClickReachListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PlaceBean> places = new ArrayList<>();
        for (String name : new String[]{"北京市", "上海市", "广东省"}) {
            PlaceBean place = new PlaceBean();
            place.setName(name);
            places.add(place);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PlaceRecyAdapter adapter = new PlaceRecyAdapter(activity, places);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows exist as children only after a layout pass, so the test waits before counting
        // three.
        AppRun.settle(100);
        assertEquals(3, list.getChildCount());

        final List<Object> got = new ArrayList<>();
        // The listeners are set after the rows were bound, so this test passes only if taps reach
        // listeners added later.
        adapter.setOnItemClickListener((position, view) -> {
            got.add(position);
            got.add(view);
        });
        adapter.setOnItemLongClickListener((position, view) -> {
            // Long clicks record the negated position so they stay apart from clicks; row 1 is
            // used because -0 would equal 0.
            got.add(-position);
            return true;
        });
        View row = list.getChildAt(2);
        row.performClick();
        assertEquals(2, got.get(0));
        assertSame(row, got.get(1));
        // performLongClick returns true here because the listener returned true.
        assertTrue(list.getChildAt(1).performLongClick());
        assertEquals(-1, got.get(2));
    }
}
