/*
 * Lists after-sales records in a recycler. Each row shows the order number, product cover, name,
 * price text and after-sales status, plus one action button chosen from the numeric status.
 * bindData stores the record and parses its status and pick type into fields, which updateButtons
 * and the click path later read, so a click acts on the record last bound to that row. Either
 * button opens a progress screen, choosing the express or shop variant from the pick type.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesExpStatusActivity;
import com.dalrivia.electronics.ui.order.aftersale.AfterSalesShopStatusActivity;
import com.dalrivia.electronics.util.StringUtil;

import java.util.List;

public class AfterSalesAdapter extends BaseRecyAdapter<AfterSalesBean>{

    public AfterSalesAdapter(Context context, List<AfterSalesBean> datas) {
        super(context, datas);
     }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        // Inflated with attachToRoot false so the recycler, not the inflater, adds the row to the
        // parent; InsurenceAdapter uses the same item layout.
        return new Holder(inflater.inflate(R.layout.item_aftersales, parent, false));
    }

class Holder extends ViewHolder<AfterSalesBean>{

    /**
     * Used for string formatting and for opening screens on click.
     */
    BaseActivity activity;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_again)
    TextView tvAgain;

    /**
     * Parsed after-sales status of the last bound record; 3, 6 and 9 select the tvCancel button,
     * any other value selects tvAgain.
     */
    int status;

    /**
     * Parsed pick type; 1 selects AfterSalesExpStatusActivity on click, any other value the shop
     * screen.
     */
    int pickType;

    AfterSalesBean afterSalesBean;

    public Holder(View itemView) {
        super(itemView);
        // The cast requires the list to live in a BaseActivity; otherwise creating a holder throws
        // ClassCastException.
        activity = (BaseActivity) this.context;
    }
    @Override
    public void bindData(int i, AfterSalesBean data) {
        afterSalesBean = data;
        // Status and pick type arrive as strings and are converted with StringUtil.toInt before
        // any comparison.
        status = StringUtil.toInt(data.getStatus());
        pickType = StringUtil.toInt(data.getPicktype());
        tvOrderNum.setText(activity.formatString(R.string.text_ddbh,data.getOrderid()));
        // Cover and name come from the nested product info, and price text from the nested price
        // info, so both nested objects must be present.
        ZddImageLoad.getInstance().displayImage(data.getProduct_info().getCover(),ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(data.getProduct_info().getName());
        tvOrderDetail.setText(data.getPrice_info().getFormatInfoF());
        tvOrderStatus.setText(data.getStatusAfter());
        updateButtons(status);
    }

    /**
     * 按钮更新
     * @param status
     */
    private void updateButtons(int status) {
        // Both buttons are hidden first because recycled holders keep the visibility set for the
        // previous record, and exactly one is shown below. For example, status 6 shows tvCancel
        // with text_yjs, while status 4 shows tvAgain with text_ckjd.
        tvCancel.setVisibility(View.GONE);
        tvAgain.setVisibility(View.GONE);

        boolean  isyjs = (status == 3)| (status == 6)| (status == 9);

        if (isyjs){
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(context.getResources().getText(R.string.text_yjs));
        }else {
            tvAgain.setVisibility(View.VISIBLE);
            tvAgain.setText(formatString(R.string.text_ckjd));
        }
    }
    @OnClick({R.id.tv_again, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Both button ids lead to the same onClick, so which button was tapped does not change the
        // destination.
        switch (view.getId()) {
            case R.id.tv_again:
            case R.id.tv_cancel://进度
                onClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // Example: a record with picktype "1" opens the express status screen, and "2" opens the
        // shop screen. The bundle carries the whole record under OrderBean.KEY and its seqid
        // separately under "seqid".
        Class cls = pickType == 1 ? AfterSalesExpStatusActivity.class : AfterSalesShopStatusActivity.class;
        activity.openActivity(
                cls,
                activity.createBundle(OrderBean.KEY,afterSalesBean,"seqid",afterSalesBean.getSeqid())
        );
    }
}
}
