/*
 * Adapts a list of items plus trailing footer views to a RecyclerView, leaving row creation and
 * binding to subclasses. RecyclerView first asks getItemViewType for each position, which sends
 * item positions to getViewType and footer positions to a reserved range of types.
 * onCreateViewHolder then either wraps the footer view or calls the subclass factory and wires the
 * holder back to the adapter, and onBindViewHolder calls bindData for item rows only. The nested
 * ViewHolder forwards row clicks to the adapter's click listener, while the adapter wires long
 * clicks itself. Every data or footer change calls notifyDataSetChanged, so the whole list
 * rebinds.
 */
package com.dalrivia.electronics.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView twin of BaseListAdapter: holds the items, makes holders through
 * onCreateViewHolder(parent, inflater, viewType) and binds each with bindData. Footer views follow
 * the items.
 */
public abstract class BaseRecyAdapter<T> extends RecyclerView.Adapter<BaseRecyAdapter.ViewHolder> {
    // Footer view types run up from here, clear of the subclasses' own types.
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    protected LayoutInflater inflater;
    /**
     * Subclasses read and write this list directly, and such changes reach the screen only after a
     * notify call.
     */
    protected List<T> data;
    /**
     * Footer i is shown at position data.size() + i and has view type TYPE_FOOTER + i.
     */
    private List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyAdapter(Context context, List<T> data) {
        // Kept and changed in place, as BaseListAdapter does, so a caller's list stays the same.
        this.data = data == null ? new ArrayList<T>() : data;
        // A null context (CommDetailAdapter) takes its inflater from the parent when rows are made.
        inflater = context == null ? null : LayoutInflater.from(context);
    }

    /**
     * Always called with a non-null inflater; the returned holder gets its adapter and long-click
     * listener set afterwards, so the subclass need not wire them.
     */
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType);

    /**
     * Only asked for item positions; results must stay outside TYPE_FOOTER to TYPE_FOOTER +
     * footers.size() - 1, or the row would be taken for a footer.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With 3 items and 2 footers, positions 3 and 4 get types MIN_VALUE and MIN_VALUE + 1;
        // both are below MIN_VALUE + 2, and subtracting TYPE_FOOTER gives footer index 0 or 1.
        if (viewType < TYPE_FOOTER + footers.size()) {
            // The footer's holder gets no adapter, so its onClick calls nothing; bindData is empty
            // because a footer carries no item.
            return new ViewHolder<T>(footers.get(viewType - TYPE_FOOTER)) {
                @Override
                public void bindData(int position, T item) {
                }
            };
        }
        final ViewHolder holder = onCreateViewHolder(parent, inflater != null ? inflater : LayoutInflater.from(parent.getContext()), viewType);
        // Without this the holder's onClick would have no adapter through which to reach the click
        // listener.
        holder.adapter = this;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no listener is set leaves the long press unconsumed;
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending,
                // and getItem turns that into null.
                return onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer positions are skipped, so footer views are shown as given and never rebound.
        if (position < data.size()) holder.bindData(position, getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? getViewType(position) : TYPE_FOOTER + position - data.size();
    }

    /**
     * Items and footers.
     */
    @Override
    public int getItemCount() {
        return data.size() + footers.size();
    }

    // No item at the position gives null (PopSelectConfigActivity.initHook relies on it).
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * The same list instance is left as it is, since clearing it first would empty the source of
     * the copy; null empties the items.
     */
    public void setData(List<T> data) {
        if (data == null) {
            this.data.clear();
        } else if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Passing the adapter's own list adds nothing rather than doubling its items; the refresh
        // happens either way.
        if (data != null && this.data != data) this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes the first element equal to item; if there is none, the list is unchanged but the
        // views still refresh.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        // The new footer goes after any footers already added, so its view type is TYPE_FOOTER
        // plus its index in this list.
        footers.add(view);
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, View view);
    }

    /**
     * Binds its views with ButterKnife; a click on the row (or a call to onClick) goes to the
     * adapter's OnItemClickListener.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected Context context;
        private BaseRecyAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // This runs inside the super constructor, so a subclass field initializer on a bound
            // field would run afterwards and overwrite what bind set.
            ButterKnife.bind(this, itemView);
            // The holder itself is the row's click listener, so a subclass that sets another
            // listener on itemView replaces this forwarding.
            itemView.setOnClickListener(this);
        }

        public abstract void bindData(int position, T item);

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.onItemClickListener != null) {
                adapter.onItemClickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        public int getColorValue(int id) {
            // Resolved through the row's own context, while formatString reads its string from
            // AppContext's resources before handing it and args to StringUtil.fillPlaceholders.
            return context.getResources().getColor(id);
        }

        public String formatString(int id, Object... args) {
            return StringUtil.fillPlaceholders(AppContext.getInstance().getResources().getString(id), args);
        }
    }
}
