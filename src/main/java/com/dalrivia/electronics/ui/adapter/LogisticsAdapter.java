/*
 * Shows logistics steps as a vertical timeline, one row per Logistics entry from item_logistics.
 * bindData formats each entry's time according to displayMode and makes phone-number-like runs in
 * the status text clickable so they can be dialed. It also styles the dot and the connecting lines
 * by position, so the first and last rows close off the timeline.
 */
package com.dalrivia.electronics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.Logistics;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.widget.pagecontrol.DotView;

import java.util.List;

public class LogisticsAdapter extends BaseRecyAdapter<Logistics> {
    /**
     * Defaults to 0, which parses times with seconds and shows a clock time. Mode 1 expects
     * date-only strings and leaves the time blank. bindData reads it at each bind, so a change
     * shows only on rows bound after it.
     */
    private int displayMode;

    public LogisticsAdapter(Context context, List<Logistics> list) {
        super(context, list);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_logistics, parent, false));
    }

    class Holder extends ViewHolder<Logistics> {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.dotview)
        DotView dotview;
        @BindView(R.id.tv_info)
        DiyStyleTextView tvInfo;
        @BindView(R.id.v_line1)
        View vLine1;
        @BindView(R.id.v_line2)
        View vLine2;

        public Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, Logistics logistics) {

            //判断时间 区分是兼容哪种时间格式
            if (displayMode == 1) {
                long time = TimeUtil.parseTime(logistics.getTime(), "yyyy-MM-dd");
                tvDate.setText(TimeUtil.formatTime(time, "MM-dd"));
                tvTime.setText("");
            } else {
                long time = TimeUtil.parseTime(logistics.getTime(), "yyyy-MM-dd HH:mm:ss");
                tvDate.setText(TimeUtil.formatTime(time, "MM-dd"));
                tvTime.setText((TimeUtil.formatTime(time, "HH:mm")));
            }

            //电话可以拨打号码
            tvInfo.setUnderlined(true);
            // Each run of 5 to 13 digits or hyphens, for example a 12-character run of digits with
            // one hyphen, becomes an underlined link that dials the tapped text.
            tvInfo.setClickableKeyword(logistics.getStatus(), "[0-9\\-]{5,13}",
                    getColorValue(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
                        @Override
                        public void onTextClick(String s) {
                            PhoneUtil.dialNumber(Holder.this.context, s);
                        }
                    });

            // Every bind first resets colors, dot, lines and text size, because rows are recycled
            // and the branches below change only the first and last rows.
            tvTime.setTextColor(getColorValue(position == 0 ? R.color.colorMain : R.color.text96));
            tvInfo.setTextColor(getColorValue(position == 0 ? R.color.colorMain : R.color.text96));
            tvDate.setTextColor(getColorValue(position == 0 ? R.color.colorMain : R.color.text96));
            dotview.setColors(0xFF969696, 0);
            vLine1.setVisibility(View.VISIBLE);
            vLine2.setVisibility(View.VISIBLE);
            tvDate.setTextSize(12);

            // The last-row check comes first, so with a single entry position 0 counts as last.
            // Its lower line is hidden, but its date stays at size 12 and its upper line stays
            // visible.
            if (position == getItemCount() - 1) {
                dotview.setColors(0xFF029CF5, 0);
                vLine2.setVisibility(View.INVISIBLE);
            } else if (position == 0) {
                tvDate.setTextSize(14);
                dotview.setColors(0xFFF53159, 0);
                vLine1.setVisibility(View.INVISIBLE);
            }
        }
    }

}
