/*
 * Measures and lays out a TagFlowLayout holding four tags of fixed size, then checks the total
 * height and each tag's top-left corner. Tags fill a line from left to right and wrap to a new
 * line when the next one would pass the inner width, and each line is as tall as its tallest tag.
 */
package com.dalrivia.electronics.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.dalrivia.electronics.AppRun;
import com.dalrivia.electronics.widget.flow.FlowLayout;
import com.dalrivia.electronics.widget.flow.TagAdapter;
import com.dalrivia.electronics.widget.flow.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Tags go left to right and wrap when the next one does not fit the width. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void tagsWrapOntoLines() {
        TagFlowLayout flow = new TagFlowLayout(RuntimeEnvironment.getApplication(), null);
        // Padding of 4 on the left and right and 2 on the top and bottom, so the inner width is
        // 108 - 8 = 100.
        flow.setPadding(4, 2, 4, 2);
        // tags of {width, height}
        flow.setAdapter(new TagAdapter<int[]>(Arrays.asList(new int[]{50, 20}, new int[]{50, 30}, new int[]{30, 20}, new int[]{80, 20})) {
            @Override
            public View getView(FlowLayout parent, int position, int[] size) {
                View tag = new View(parent.getContext());
                tag.setLayoutParams(new ViewGroup.LayoutParams(size[0], size[1]));
                return tag;
            }
        });
        // 100 wide inside the padding: the first two fill a line, the last one no longer fits beside the third
        flow.measure(View.MeasureSpec.makeMeasureSpec(108, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is needed before getLeft and getTop return positions.
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
        // lines as tall as their tallest tag
        assertEquals(2 + 30 + 20 + 20 + 2, flow.getMeasuredHeight());
        // Second line top: 2 + 30 = 32; third line top: 32 + 20 = 52.
        int[][] corners = {{4, 2}, {54, 2}, {4, 32}, {4, 52}};
        for (int i = 0; i < corners.length; i++) {
            View tag = flow.getChildAt(i);
            assertEquals("tag " + i, corners[i][0], tag.getLeft());
            assertEquals("tag " + i, corners[i][1], tag.getTop());
        }
        // The layout's children wrap the adapter's views, so the tag itself is the wrapper's first
        // child and keeps its width of 80.
        assertEquals(80, ((ViewGroup) flow.getChildAt(3)).getChildAt(0).getWidth());
    }
}
