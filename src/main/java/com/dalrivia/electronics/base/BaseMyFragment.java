/*
 * Wraps a layout as a view controller rather than an Android Fragment: it inflates the layout and
 * attaches it to the container, binds views with ButterKnife, and leaves showData to subclasses.
 */
package com.dalrivia.electronics.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrivia.electronics.util.StringUtil;

public abstract class BaseMyFragment<T> {
    protected Context context;
    protected View rootView;


    public BaseMyFragment(Context context, int layoutId, ViewGroup container) {
        this(LayoutInflater.from(context).inflate(layoutId, container, true));
    }

    public BaseMyFragment(View view) {
        this.context = view.getContext();
        this.rootView = view;
        ButterKnife.bind(this, view);
    }

    /**
     * Reads the string resource and fills its placeholders with args through StringUtil.
     */
    public String getString2(int resId, Object... args) {
        return StringUtil.fillPlaceholders(context.getResources().getString(resId), args);
    }

    protected abstract void showData(T data);

    public View getRootView() {
        return rootView;
    }
}
