/*
 * Stand-in for QSRefreshLayout (org.song.refreshlayout): a pull-to-refresh / pull-up load-more
 * container around one child (usually a RecyclerView). A refresh starts from code or from the
 * pull gesture and tells the listener (isHead, 3); the caller ends it with refreshComplete().
 */
package org.song.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class QSRefreshLayout extends FrameLayout {

    // the status the listener gets when a refresh or load-more starts
    private static final int STATUS_REFRESHING = 3;

    /**
     * The app implements this under two names; the layout calls the first, which passes on to the
     * second, so whichever one a class overrides is called once.
     */
    public interface RefreshListener {
        default void onRefresh(boolean isHead, int status) {
            onRefreshNotice(isHead, status);
        }

        default void onRefreshNotice(boolean isHead, int status) {
        }
    }

    /** The one-method form of RefreshListener, so a lambda can be passed. */
    public interface SimpleRefreshListener extends RefreshListener {
        @Override
        void onRefresh(boolean isHead, int status);
    }

    private RefreshListener listener;
    private boolean loadMoreEnable = true;
    private boolean busy;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final int triggerDistance;

    public QSRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshListener(SimpleRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh (isHead true) or a load-more (false) unless one is already running. */
    public void startRefresh(boolean isHead) {
        if (busy)
            return;
        busy = true;
        if (listener != null)
            listener.onRefresh(isHead, STATUS_REFRESHING);
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        busy = false;
        View child = getChildAt(0);
        if (child != null)
            child.setTranslationY(0);
    }

    public void finishLoading() {
        refreshComplete();
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        setLoadMoreEnable(enable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        // a touch the child left alone is watched here for a pull
        if (!dragging)
            return checkDrag(ev) || (child != null && isEnabled() && !busy);
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                child.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance)
                    startRefresh(offset > 0);
                break;
        }
        return true;
    }

    private boolean checkDrag(MotionEvent ev) {
        View child = getChildAt(0);
        if (!isEnabled() || busy || child == null)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // pull down at the top, or pull up at the bottom when load-more is on
                if (dy > touchSlop && !child.canScrollVertically(-1))
                    dragging = true;
                else if (dy < -touchSlop && loadMoreEnable && !child.canScrollVertically(1))
                    dragging = true;
                break;
        }
        return dragging;
    }
}
