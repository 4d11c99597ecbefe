/*
 * setAdapter rebuilds every child. It wraps each adapter view in a TagView, a FrameLayout that
 * holds a checked flag and adds state_checked to its drawable state. A click on a holder goes
 * through toggle, which enforces maxSelectCount by counting checked children, and then the
 * listener is told the holder and its position. Every child here is a TagView, and the casts in
 * toggle depend on that.
 */
package com.dalrivia.electronics.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * FlowLayout of the adapter's tags. A tap toggles a tag's selection (shown to its view as
 * state_checked); with a max select count of 1 a tap moves the selection, above 1 taps beyond the
 * count are refused, -1 means no limit.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView holder = new TagView(getContext());
            // the tag's own views follow the holder's checked state
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's layout params move to the holder, converted to margin params, because the
            // holder is the child this layout measures. A tag without params leaves the holder to
            // addView's default wrap-content params.
            if (tagView.getLayoutParams() != null) holder.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            holder.addView(tagView);
            // The starting selection comes only from the adapter and is not checked against
            // maxSelectCount.
            holder.setChecked(adapter.setSelected(i, adapter.getItem(i)));
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(holder);
                    // The listener is called after toggle, so isChecked on the view already shows
                    // the result, including a tap that was refused.
                    if (onTagClickListener != null)
                        onTagClickListener.onTagClick(holder, position, TagFlowLayout.this);
                }
            });
            addView(holder);
        }
    }

    private void toggle(TagView tag) {
        if (tag.isChecked()) {
            tag.setChecked(false);
            return;
        }
        int checked = 0;
        // Example: with a limit of 3 and three tags checked, a fourth tap returns without any
        // change. With a limit of 1, every tag is unchecked and then only the tapped one is
        // checked.
        for (int i = 0; i < getChildCount(); i++) if (((TagView) getChildAt(i)).isChecked()) checked++;
        if (maxSelectCount == 1) {
            for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(false);
        } else if (maxSelectCount > 0 && checked >= maxSelectCount) {
            return;
        }
        tag.setChecked(true);
    }

    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                // refreshDrawableState redraws the holder and any children that duplicate its
                // state, using the new checked state.
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(states, CHECKED);
            return states;
        }
    }
}
