/*
 * Lists insurance records in a recycler using the same row layout as the after-sales list.
 * bindData stores the record and its numeric apply status and fills the text and cover.
 * updateButtons then decides which buttons show, and with which labels, from the apply status and
 * the policy status. Clicks read the same stored record: tv_again goes through openInsuranceApply,
 * and tv_cancel opens the status screen only for policy status 1.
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
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceApplyActivity;
import com.dalrivia.electronics.ui.order.aftersale.InsuranceStatusActivity;

import java.util.List;

public class InsurenceAdapter extends BaseRecyAdapter<AfterSalesBean> {

    public InsurenceAdapter(Context context, List<AfterSalesBean> datas) {
        super(context, datas);
     }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        // Reuses item_aftersales, so this holder and its binding expect the same view ids as the
        // after-sales row.
        return new Holder(inflater.inflate(R.layout.item_aftersales, parent, false));
    }

class Holder extends ViewHolder<AfterSalesBean>{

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
     * Apply status of the last bound record, read by updateButtons and openInsuranceApply.
     */
    int status;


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
        // Unlike the after-sales list, the status here is already an int, and the status label
        // comes from getStatusPolicy.
        status = data.getApply_status();
        tvOrderNum.setText(activity.formatString(R.string.text_ddbh,data.getOrderid()));
        ZddImageLoad.getInstance().displayImage(data.getProduct_info().getCover(),ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(data.getProduct_info().getName());
        tvOrderDetail.setText(data.getPrice_info().getFormatInfoF());
        tvOrderStatus.setText(data.getStatusPolicy());
        updateButtons();
    }

    /**
     * 按钮更新
     */
    private void updateButtons() {
        // Both buttons start hidden because recycled holders keep the previous record's
        // visibility, and each branch below shows one or both.
        tvCancel.setVisibility(View.GONE);
        tvAgain.setVisibility(View.GONE);

        // Status 0 or 3 branches on the policy status; 2, 9 and every other value are handled
        // further down.
        boolean  isyjs = (status == 0)|(status == 3);

        if (isyjs){
            // the buttons depend on the policy status
            if (afterSalesBean.getPolicy_status() == 1){
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(formatString(R.string.text_sqwx));
                // Example: status 3 with policy status 1 shows both buttons, text_sqwx and
                // text_ckjg, while status 0 shows only text_sqwx.
                if (status==3){
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(formatString(R.string.text_ckjg));
                }
            }else {
                // Any policy status other than 1 shows only tvCancel with text_ysx.
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(formatString(R.string.text_ysx));
            }

        }else if(status==2){
            tvAgain.setVisibility(View.VISIBLE);
            // Sets the label straight from the resource id, not through formatString.
            tvAgain.setText(R.string.text_cbz);
        }else {
            // Status 9 shows both buttons, text_yjs and text_sqwx, whatever the policy status; any
            // other status, such as 1 or 5, shows only text_ckjd.
            if (status==9){
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(formatString(R.string.text_yjs));
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(formatString(R.string.text_sqwx));
            }else {
                tvAgain.setVisibility(View.VISIBLE);
                tvAgain.setText(formatString(R.string.text_ckjd));
            }


        }
    }
    @OnClick({R.id.tv_again, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                openInsuranceApply();
                break;
            case R.id.tv_cancel:
                // Only policy status 1 opens the status screen; for any other value this click
                // opens nothing.
                if (afterSalesBean.getPolicy_status() == 1){
                    activity.openActivity(InsuranceStatusActivity.class,
                            activity.createBundle(AfterSalesBean.KEY,afterSalesBean));
                }


                break;
            default:
                break;
        }
    }

    /**
     * 进入保险申请
     */
    private void openInsuranceApply() {

        // Example: status 3 with policy status 1 opens the apply screen, and status 2 or 5 opens
        // the status screen whatever the policy status. Status 0, 3 or 9 with any other policy
        // status opens nothing. Each screen receives the record under AfterSalesBean.KEY.
        boolean  issqz = (status == 0)|(status == 3)|(status == 9);

        if (issqz){
            if (afterSalesBean.getPolicy_status() == 1){
                activity.openActivity(InsuranceApplyActivity.class,activity.createBundle(AfterSalesBean.KEY,afterSalesBean));
            }


        }else {
            activity.openActivity(InsuranceStatusActivity.class,activity.createBundle(AfterSalesBean.KEY,afterSalesBean));
        }

    }

    /**
     * Does nothing; both buttons act through onViewClicked instead.
     */
    @Override
    public void onClick(View view) {

    }
}
}
