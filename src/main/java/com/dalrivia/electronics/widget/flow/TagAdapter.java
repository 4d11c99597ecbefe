/*
 * Wraps a list for TagFlowLayout. Each setAdapter call asks getCount once, then getView and
 * setSelected for every position. A null list counts as empty; getItem reads the list directly.
 */
package com.dalrivia.electronics.widget.flow;

import android.view.View;

import java.util.List;

/**
 * Gives TagFlowLayout one view per item and the items selected at the start.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * @return true to show the item selected when the views are made
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
