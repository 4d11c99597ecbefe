/*
 * Puts a status panel over a FrameLayout's own children, switching between the normal content and
 * loading, error, empty or text-only states. The panel is inflated once and added as a child. Its
 * indicator views are kept in a list, so each show method hides them all and reveals only what
 * that state needs. Showing any state makes the panel visible and the other children invisible;
 * showContent reverses this. The error state's retry button calls a no-argument method by name on
 * a given object through reflection.
 */
package com.dalrivia.electronics.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrivia.electronics.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StatusView extends FrameLayout {

    private View contentView; // 内容View
    private ImageView statusImage; // 状态角标图片
    private View loadingView; // 等待加载
    private ProgressBar downloadProgress; // 下载进度
    private TextView statusText; // 状态文字
    private View reloadButton; // 点击加载按钮
    private View[] hiddenWhenLoading; // 加载未完成时，需要藏匿的View
    /**
     * showOnly sets every view in this list to GONE before revealing the ones for the new state,
     * so a view added here joins that reset.
     */
    protected List<View> managedViews = new ArrayList<>();
    private final int errorIconRes = R.mipmap.icon_wangluochuwenti;
    /**
     * Maximum of the download bar; showLoading resets its progress to 0 of this.
     */
    private int maxProgress = 1080;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.status_view, null);

        statusImage = (ImageView) contentView.findViewById(R.id.iv_status);
        loadingView = contentView.findViewById(R.id.pb_loading);
        reloadButton = contentView.findViewById(R.id.btn_reload);
        downloadProgress = (ProgressBar) contentView.findViewById(R.id.pb_downloading);
        statusText = (TextView) contentView.findViewById(R.id.tv_status);

        downloadProgress.setMax(maxProgress);

        managedViews.add(statusImage);
        managedViews.add(loadingView);
        managedViews.add(reloadButton);
        managedViews.add(statusText);
        managedViews.add(downloadProgress);

        addView(contentView);

        // Starts in the content state: panel gone, other children visible.
        showContent();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showContent() {
        setContentVisible(false);
    }

    public void showLoading(String tip) {
        setContentVisible(true);

        showOnly(loadingView, downloadProgress, statusText);

        downloadProgress.setProgress(0);
        statusText.setText(tip);
    }

    public void showErrorWithRetry(String message, final Object target, final String methodName) {
        setContentVisible(true);

        showOnly(reloadButton, statusImage, statusText);

        statusText.setText(message);

        statusImage.setImageResource(errorIconRes);

        // Each call replaces the listener, so the button retries whatever the latest error named.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null && methodName != null) {
                    try {
                        // getDeclaredMethod finds only a no-parameter method declared on the
                        // target's own class, not an inherited one. setAccessible lets a private
                        // method run. Any lookup or invocation failure is only printed.
                        Method m = target.getClass().getDeclaredMethod(methodName);
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void showEmpty() {
        showEmptyIcon(0);
    }

    public void showTextOnly(String message) {
        setContentVisible(true);

        showOnly(statusText);

        statusText.setText(message);
    }

    public void showEmptyIcon(int emptyIconRes) {
        showEmptyMessage("暂无数据", emptyIconRes);
    }

    public void showEmptyMessage(String message, int emptyIconRes) {
        setContentVisible(true);

        // For a resource id of 0 or less a null is passed and skipped, so only the text shows and
        // the image keeps its old resource.
        showOnly(statusText, emptyIconRes > 0 ? statusImage : null);

        statusText.setText(message);
        if (emptyIconRes > 0) {
            statusImage.setImageResource(emptyIconRes);
        }
    }

    /**
     * Nulls are ignored in both loops, so callers can pass optional views.
     */
    protected void showOnly(View... views) {
        for (View view : managedViews) {
            if (view != null) view.setVisibility(GONE);
        }

        for (View v : views) {
            if (v != null) v.setVisibility(VISIBLE);
        }
    }

    /**
     * 可设置contentView的可见性
     *
     * @param visible true则显示contentView，false则不显示contentView
     */
    private void setContentVisible(boolean visible) {
        setOtherViewsVisible(visible);
        contentView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置contentView外的其它View的可见性
     *
     * @param visible true则其它视图不可见，否则其它视图可见
     */
    public void setOtherViewsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView) {
                // INVISIBLE rather than GONE keeps the hidden children's space, so the layout does
                // not shift when content returns.
                child.setVisibility(visible ? INVISIBLE : VISIBLE);
            }
        }
        if (hiddenWhenLoading != null) {
            for (View view : hiddenWhenLoading) {
                view.setVisibility(visible ? INVISIBLE : VISIBLE);
            }
        }
    }
}
