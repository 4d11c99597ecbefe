/*
 * Draws grouped section headers over a RecyclerView. The callback maps each adapter position to a
 * group name. getItemOffsets reserves header space above the first item of each group and divider
 * space below items. onDrawOver paints a background band and the group name for each visible
 * group, keeping the top header pinned until the next group's first item pushes it up. Sizes are
 * given in dp and converted to pixels with the screen density.
 */
package com.dalrivia.electronics.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

public class TitlelDecoration extends RecyclerView.ItemDecoration {

    //根据index 获取GroupName 的字符串
    private DecorationCallback callback;
    //标题栏高度
    private int titleHeight = 26;//titleHeight * DisplayMetrics.density
    //分割线的高度
    private int dividerHeight = 10;
    //背景颜色
    private int backgroundColor = 0xFFF2F4F6;
    //字体大小
    private int textSize = 14;//text * DisplayMetrics.density
    //字体颜色
    private int textColor = 0xFF000000;
    //画笔
    private Paint bgPaint;
    private TextPaint textPaint;

    /**
     * Read once in the constructor; it must be set before setTitleHeight and setDividerHeight,
     * which multiply by it.
     */
    private final float density;

    public TitlelDecoration(Context context, DecorationCallback callback) {
        Resources resources = context.getResources();
        this.callback = callback;
        density = resources.getDisplayMetrics().density;

        //画笔
        bgPaint = new Paint();
        bgPaint.setColor(backgroundColor);

        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize * density);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // These calls convert the dp defaults to pixels; later calls also expect dp values.
        setTitleHeight(titleHeight);
        setDividerHeight(dividerHeight);

    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = (int) (titleHeight * density);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = (int) (dividerHeight * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        String preName = callback.getGroupName(pos);
        // The last item compares with itself, so it always gets the bottom divider. For groups A,
        // A, B: position 0 gets a header and a divider, position 1 gets neither because B follows
        // it, and position 2 gets a header and a divider.
        String nextName = (pos + 1 < count) ? callback.getGroupName(pos + 1) : preName;
        if (isFirstInGroup(pos))
            outRect.top = titleHeight;
        if (TextUtils.equals(preName, nextName))
            outRect.bottom = dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        int itemCount = parent.getAdapter().getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupName = "";
        String groupName;
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            int viewPos = parent.getChildAdapterPosition(view);
            // The callback must return non-null names for visible positions, because
            // groupName.length() is read below.
            groupName = callback.getGroupName(viewPos);
            if (!TextUtils.equals(groupName, preGroupName)) {
                //第一个顶点
                float top = Math.max(titleHeight, view.getTop());
                if (viewPos + 1 < itemCount) {
                    //判断下一个view是否新组，并且他的顶点会超过上一个
                    float nextViewY = view.getBottom();
                    // If this view's bottom is above the pinned header's bottom and the next item
                    // starts a new group, the header moves up with that bottom. With titleHeight
                    // 78 px, view top -40 and bottom 50, top becomes 50 and the band spans -28 to
                    // 50.
                    if (nextViewY < top && isFirstInGroup(viewPos + 1)) {
                        top = nextViewY;
                    }

                }
                c.drawRect(left, top - titleHeight, right, top, bgPaint);

                //测量文字范围，使其居中
                Rect bounds = new Rect();
                textPaint.getTextBounds(groupName, 0, groupName.length(), bounds);
                //空白区域居中
                float baseY = top - (titleHeight - bounds.height()) / 2;
                c.drawText(groupName, density * 8, baseY, textPaint);

            }
            preGroupName = groupName;
        }
    }

    /**
     * Position 0 always starts a group; any other position starts one where its name differs from
     * the previous position's.
     */
    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String prevGroupName = callback.getGroupName(pos - 1);
            String groupName = callback.getGroupName(pos);
            return !TextUtils.equals(prevGroupName, groupName);
        }
    }

    public interface DecorationCallback {
        String getGroupName(int position);
    }
}
