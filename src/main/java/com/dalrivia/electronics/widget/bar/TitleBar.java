/*
 * Builds a title bar by inflating a layout with a back arrow, a title and a right-hand container,
 * then adding it to this FrameLayout. The back arrow finishes the hosting Activity, found by
 * unwrapping the context. setStyleColor tints the texts and derives the arrow's pressed color from
 * the same value. Right-side actions are either the fixed text and icon pair or extra views
 * appended to the container, with icons sized against a bar height read from a dimension resource.
 */
package com.dalrivia.electronics.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrivia.electronics.R;

public class TitleBar extends FrameLayout {

    private ViewGroup titleView; // 标题栏根布局
    private ViewGroup topBar; // 顶部栏，用以设置背景色
    private LinearLayout rightContainer; // 放右边内容的容器
    private View backButtonContainer; // 包含返回按钮
    private BackView backView; // 返回按钮
    private ImageView rightIcon; // 图标(右边)
    private TextView rightText; // 文字(右边)
    private TextView titleText; // 中间标题
    /**
     * Read in the constructor to turn dp values into pixels.
     */
    private float density;
    /**
     * Bar height in pixels; caps icon size and sets each icon's vertical padding.
     */
    private int barHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getContext().getResources().getDisplayMetrics().density;
        barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.title_bar);

        initView();
    }

    private void initView() {
        titleView = (ViewGroup) View.inflate(getContext(), R.layout.title_view, null);
        topBar = (ViewGroup) titleView.findViewById(R.id.rl_top);
        rightContainer = (LinearLayout) titleView.findViewById(R.id.ll_right);

        backButtonContainer = titleView.findViewById(R.id.fl_title_back);
        backView = (BackView) titleView.findViewById(R.id.iv_title_back);
        rightIcon = (ImageView) titleView.findViewById(R.id.iv_title_right);
        rightText = (TextView) titleView.findViewById(R.id.tv_title_right);
        titleText = (TextView) titleView.findViewById(R.id.tv_title_title);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                // Does nothing when no Activity is reachable from the context.
                if (activity != null) activity.finish();
            }
        });

        addView(titleView);
    }

    public void setBgColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setStyleColor(int color) {
        titleText.setTextColor(color);
        rightText.setTextColor(color);

        final int normalAlpha = 0x56000000; // 减去后alpha为0xaa
        final int noAlpha = 0x00ffffff;
        // Clears the alpha byte and subtracts 0x56 from it in int arithmetic, which wraps to 0xaa:
        // 0xffffffff becomes 0x00ffffff, then 0xaaffffff, a translucent white for the pressed
        // arrow.
        int alphaColor = (noAlpha & color) - normalAlpha;
        backView.setColors(color, alphaColor);
    }

    public void setTitle(String str) {
        titleText.setText(str);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitleByLeft(String str) {
        titleText.setText(str);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Left alignment with 34dp of left padding, 68px at density 2.
        titleText.setPadding((int) (density * 34), 0, 0, 0);
    }

    public void setRightAction(OnClickListener listener, String text, int imgId1) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);

        // Ids of 0 or below hide the icon, while the text is made visible even when empty.
        rightIcon.setVisibility(imgId1 <= 0 ? GONE : VISIBLE);
        if (imgId1 > 0) {
            rightIcon.setImageResource(imgId1);
        }

        // A null listener leaves any earlier container listener in place.
        if (listener != null) {
            rightContainer.setOnClickListener(listener);
        }
    }

    public void addRightIcon(int imgId1, int imgSizeDP, OnClickListener listener) {
        int paddingDP = 4;

        final int padding = (int) (paddingDP * density);
        int size = (int) (imgSizeDP * density);
        // Example with barHeight 96px at density 2: a 24dp request gives size 48, padding 8,
        // vertical padding 24 on each side and a 64px-wide slot. A request above the bar height is
        // clamped, so the vertical padding never goes negative.
        if (size > barHeight) size = barHeight;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imgId1);
        imageView.setClickable(true);
        imageView.setPadding(padding, (barHeight - size) / 2, padding, (barHeight - size) / 2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The tag is the child count before adding, which is the index this view takes, since
        // addRightView appends at the end.
        imageView.setTag(rightContainer.getChildCount());

        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(size + padding * 2, barHeight);
        imageView.setLayoutParams(imgLp);

        addRightView(imageView, listener);
    }

    public void addRightView(View view, OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        rightContainer.addView(view);
    }

    public Activity findActivity(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An Activity embedded in a parent returns the parent, so the back arrow finishes the
            // host.
            if (activity.getParent() != null) {
                return activity.getParent();
            }
            return activity;
        } else if (context instanceof ContextWrapper) {
            // Unwraps wrappers recursively. A context that is neither kind ends the search with
            // null.
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

}
