/*
 * Backs an Android list view with a list of items and one view holder per row view. The adapter
 * keeps the list given to its constructor, and setItems and clear change that same list in place
 * before notifying the view. Subclasses supply createViewHolder. Each holder binds itself with
 * ButterKnife and stores itself as a keyed tag on its row, and getView reads that tag back when a
 * row is recycled.
 */
package com.dalrivia.electronics.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseListAdapter<M> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<M> items;

    public BaseListAdapter(Context context, List<M> items) {
        // A null list is refused here because every other method uses items without a check.
        if (items == null) throw new RuntimeException("List<M> is null");
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = createViewHolder(inflater, parent);
        } else {
            // A recycled row carries the holder that its constructor tagged it with under the same
            // key, so no inflation happens and the view returned below is that same recycled view.
            holder = (ViewHolder) convertView.getTag(233666666);
        }
        holder.setPosition(position);
        holder.bindData(position, getItem(position));
        return holder.getItemView();
    }

    /**
     * Null empties the list. Passing the list already held skips the copy, since clearing it first
     * would also empty the source. Any other list is copied in.
     */
    public void setItems(List<M> items) {
        if (items == null) {
            this.items.clear();
        } else if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    abstract public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    abstract public static class ViewHolder<V> {
        protected View itemView;
        protected int position;
        protected Context context;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            itemView.setTag(233666666, this);
        }

        public View getItemView() {
            return itemView;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        abstract public void bindData(int position, V data);
    }
}
