/*
 * Shows the progress of one after-sales request for an order. The product header comes from the
 * order passed in the extras, and the request itself is fetched by seqid from
 * /order/returns_apply_info. When the reply arrives, initHook reads its numeric status and type
 * and hands the status to showStep. showStep picks a label, shows or hides the express-number
 * field, store address, reason text and action button, and lights the four-stage progress bar. The
 * action button posts the return express number at status 2 or a receipt confirmation at status 5,
 * and on success the status is moved locally to 4 or 9 and the screen is redrawn through initHook,
 * so afterSales is the state that every later step reads.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.AfterSalesNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class AfterSalesExpStatusActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.ed_expnum)
    EditText edExpnum;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.v_pro1)
    View vPro1;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.v_pro2)
    View vPro2;
    @BindView(R.id.v_line2)
    View vLine2;
    @BindView(R.id.v_pro3)
    View vPro3;
    @BindView(R.id.v_line3)
    View vLine3;
    @BindView(R.id.v_pro4)
    View vPro4;
    @BindView(R.id.tv_pro1)
    TextView tvPro1;
    @BindView(R.id.tv_pro2)
    TextView tvPro2;
    @BindView(R.id.tv_pro3)
    TextView tvPro3;
    @BindView(R.id.tv_pro4)
    TextView tvPro4;

    /**
     * Taken from the extras with an empty OrderBean as fallback; initView reads its product and
     * price info for the header.
     */
    OrderBean order;
    /**
     * Identifies the after-sales request in every call made here; defaults to an empty string when
     * the extra is absent.
     */
    String seqId;
    /**
     * Null until the first reply arrives; showStep for steps 2, 3, 5, 6 and 9 and onViewClicked
     * all read it.
     */
    AfterSalesBean afterSales;
    /**
     * Indexed by status minus one, so status 1 uses index 0; status 9 and above use the last
     * entry, index 6.
     */
    final String[] statusLabels = new String[]{"售后申请正在审核中...", "填写快递单号", "审核不通过", "等待售后收货处理...", "售后申请已处理", "申请不通过", "售后已结束"};
    int guaranteeType; // 1 退货退款, 2 换货

    @Override
    protected Object getContentView() {
        return R.layout.activity_after_sales_status;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        seqId = getExtra("seqid", "");

        // Sent only after seqId is read, because seqId is the request's only parameter.
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        // Placeholder title; initHook replaces it once the request type is known.
        titlebar.setTitle(formatString(R.string.text_sqjd));

        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());

        // Step 1 reads nothing from afterSales, which may still be null here, and only sets the
        // first label and the first stage.
        showStep(1);
    }

    private void requestData() {

        ZddHttp.get("/order/returns_apply_info")
                .addParam("seqid", seqId)
                .setResponseClass(AfterSalesNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The cast holds because setResponseClass asked for AfterSalesNetM.
                        afterSales = ((AfterSalesNetM) params.getModel()).getData();
                        initHook();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void initHook() {
        int status = StringUtil.toInt(afterSales.getStatus());
        guaranteeType = afterSales.getType();

        // Type 1 gives the return title and label; any other type gives the exchange wording.
        titlebar.setTitle(guaranteeType == 1 ? "退货进度" : "换货进度");
        tvPro2.setText(guaranteeType == 1 ? "待退货" : "待换货");
        showStep(status);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // Status is read again on each click, so after a local advance the button acts on the new
        // value.
        int status = StringUtil.toInt(afterSales.getStatus());
        // Only statuses 2 and 5 start a call, and showStep makes the button visible only for those
        // two steps.
        if (status == 2) {
            // Fewer than 8 characters, for example a 7-digit number, gets a toast and no request;
            // the content itself is not checked.
            if (edExpnum.getText().toString().length() < 8) {
                ToastUtil.showToast("填写正确的快递单号");
                return;
            }
            ZddHttp.post("/order/returns_apply_express")
                    .addParam("seqid", seqId)
                    .addParam("orderid", afterSales.getOrderid())
                    .addParam("expressid", edExpnum.getText().toString())
                    .setResponseClass(CommonNetM.class)
                    .execute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams params) {
                            // Advanced locally without refetching: showStep(4) shows the label at
                            // index 3 and lights stages 1 to 3.
                            afterSales.setStatus("4");
                            initHook();

                            ToastUtil.showToast("发货成功");
                            NoticeManager.sendNotice("KEY_NOTICE_REFRESH_AFTER_ORDER", "");
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }
                    });

        }
        // The status was read before either request started, so at most one of the two branches
        // runs per click.
        if (status == 5) { //确认收到退款 OR 换货
            ZddHttp.post("/order/returns_received")
                    .addParam("seqid", seqId)
                    .addParam("orderid", afterSales.getOrderid())
                    .setResponseClass(CommonNetM.class)
                    .execute(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams params) {
                            // Status 9 maps to the last label; its reason text stays visible, but
                            // the button is hidden because only step 5 shows it.
                            afterSales.setStatus("9");
                            initHook();

                            ToastUtil.showToast("操作成功");
                            NoticeManager.sendNotice("KEY_NOTICE_REFRESH_AFTER_ORDER", "");
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * Redraws the screen for one status value and can be called again for a later status.
     */
    private void showStep(int step) {
        // status 9 及以上都显示最后一项
        int sIndex = step - 1;
        // For example, step 12 gives index 6, the same label as step 9.
        if (step >= 9) {
            sIndex = statusLabels.length - 1;
        }

        // Step 0 or below, or step 8 (index 7), returns here and leaves the views as the last call
        // left them.
        if (sIndex < 0 | sIndex >= statusLabels.length) {
            return;
        }

        tvTypeTitle.setText(statusLabels[sIndex]);
        // Every optional view is hidden first, so the blocks below only need to show what their
        // step uses.
        tvGet.setVisibility(View.GONE);
        tvReason.setVisibility(View.GONE);
        edExpnum.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        if (step == 2) { //填写快递单号
            tvGet.setVisibility(View.VISIBLE);
            edExpnum.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);

            // When no store address is present, the address layout is still shown with its earlier
            // text.
            AddressBean addressBean = afterSales.getStore_addressF();
            if (addressBean != null) {
                AddressDictManage.showAddressText(tvAddress, addressBean);
                // Appended after the region text that showAddressText writes.
                tvAddress.append(" " + addressBean.getPlace());
                tvPhonenum.setText(addressBean.getKeeperTel());
                tvName.setText(addressBean.getRealname());
            }
        }

        if (step == 3 | step == 6) { //审核不通过
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("原因: " + afterSales.getNopass_reason());
            if (step == 6) {
                // Step 6 also shows the number of the parcel sent back.
                tvReason.append("\n\n退回单号: " + afterSales.getExpressid2());
            }
        }

        if (step == 5 | step == 9) { //售后已处理或已结束
            tvReason.setVisibility(View.VISIBLE);

            if (step == 5){
                tvGet.setVisibility(View.VISIBLE);
            }

            // An exchange (type 2) shows the return parcel number; any other type shows the refund
            // message.
            if (guaranteeType == 2) {
                tvGet.setText("确认收货");
                tvReason.setText("快递单号: " + afterSales.getExpressid2());
            } else {
                tvGet.setText("确认收到退款");
                tvReason.setText("金额已退还至付款账户");
            }
        }


        // Stages are lit cumulatively and selection is only ever set to true, so redrawing after
        // an advance keeps the earlier stages lit.
        switch (step) {
            case 1:
                break;
            case 2:
            case 3:
                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
                break;
            case 4:
            case 5:
                vPro3.setSelected(true);
                tvPro3.setSelected(true);
                vLine2.setSelected(true);

                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
                break;
            case 6:
            case 9:
                vPro4.setSelected(true);
                tvPro4.setSelected(true);
                vLine3.setSelected(true);

                vPro3.setSelected(true);
                tvPro3.setSelected(true);
                vLine2.setSelected(true);

                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
                break;
            // Step 7 lands here and returns before stage 1 is lit, so only the label and the
            // visibility changes apply.
            default:
                return;
        }

        // Every step that passes the switch lights the first stage.
        vPro1.setSelected(true);
        tvPro1.setSelected(true);
    }
}
