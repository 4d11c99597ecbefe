/*
 * Shows a sales order reached through a scanned QR code and drives its next step. initArguments
 * reads the QrcodeBean and posts its order id and token to order_check. A successful reply fills
 * order, status and repaymentType, and initHook renders the order and labels the action button by
 * status. Tapping the button opens the express info form for biztype 2. Otherwise it asks for
 * confirmation; for biztype 3 or 4 it then reloads the order, continues to the commodity info
 * screen or opens the order detail, depending on status.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.OrderNetM;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.ui.order.OrderDetailActivity;
import com.dalrivia.electronics.ui.warehouse.ExpFillInfoAct;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class OrderQrcodeDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_xdfs)
    TextView tvXdfs;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_get)
    TextView tvGet;

    OrderBean order;
    QrcodeBean qrcode;
    /**
     * Parsed from shop_order_info's status; it chooses the button label in initHook and the path
     * taken in showConfirmDialog.
     */
    int status;
    @Override
    protected Object getContentView() {
        return R.layout.activity_order_qrcode_deatail;
    }
    int repaymentType;
    @Override
    protected void initArguments(Bundle bundle) {
        // A new QrcodeBean is passed as the default for a missing extra, and the order_check
        // request is sent right after.
        qrcode = getExtra(QrcodeBean.KEY, new QrcodeBean());
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_ddxq));
        // initHook sets tvGet in every branch, so this label only stands until a successful
        // response has been rendered.
        if(2 ==qrcode.getBiztype()){
            tvGet.setText("确定订单");
        }
    }

    @Override
    protected void initData() {

    }


    private void requestData() {
        ZddHttp.post("/salesman/order_check")
                .addParam("orderid", qrcode.getOrderid())
                .addParam("token", qrcode.getToken())
                .setResponseClass(OrderNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(ResponseParams params) {
                // The scanned token is copied onto the order, so the order handed to later screens
                // carries it.
                order = ((OrderNetM) params.getModel()).getData();
                if (order != null) {
                    order.setToken(qrcode.getToken());
                    status = StringUtil.toInt(order.getShop_order_info().getStatus());
                    repaymentType = StringUtil.toInt(order.getRepayment());
                    initHook();
                    // Status 1 sends a notice under KEY_NOTICE_REFRESH_SALES_ORDER to whatever
                    // listens for that key.
                    if(status==1){
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER",1);
                    }
                }
            }

            @Override
            public void onError(HttpException e) {
                // A SALESMAN_ERROR reply gets its own toast, and any other error is shown by the
                // exception itself; either way the screen closes, since no order was loaded.
                OrderNetM m = (OrderNetM) e.responseParams().getModel();
                if(m !=null&&"SALESMAN_ERROR".equals(m.getErrinfo())){
                    ToastUtil.showToast("你不是该订单操作者");
                }else {
                    e.show();
                }
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void initHook() {
        tvOrderNum.setText(formatString(R.string.text_ddbh, order.getOrderid()));
        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());
        tvShr.setText(String.format("%s(%s)", order.getUser_info().getNickname(), order.getUser_info().getTel()));
        tvXdfs.setText(ConfigDictManage.lookupDict("picktype", order.getPicktype()));
        tvXdsj.setText(order.getYmdhms0());
        // Statuses 0 and 9 have fixed labels. Of the rest, status 1 or any negative value gets the
        // last label, while 2 through 8 or anything above 9 gets the third.
        if (status == 0) {
            tvGet.setText("确认到店");
        } else if (status == 9) {
            tvGet.setText("订单已完成,点击查看");
        } else {
            if (status >= 2) {
                tvGet.setText("下一步");
            } else {
                tvGet.setText("立即出货");
            }
        }


    }


    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // biztype 2 skips the dialog and passes the loaded order to ExpFillInfoAct.
        if(qrcode.getBiztype()==2){
            openActivity(ExpFillInfoAct.class,createBundle(OrderBean.KEY,order));
        }else {
            showConfirmDialog();
        }

    }

    private void showConfirmDialog() {
        PopCommon.newInstance("是否确定手机款门店已收取", "未收取", "已收取", new PopCommon.DialogListener() {
            @Override
            public void onResult(boolean b) {
                if (b) {
                    int biztype = qrcode.getBiztype();
                    // Only biztype 3 or 4 acts on a confirmed answer; any other type, or a
                    // declined answer, leaves the screen as it is.
                    boolean isShow = biztype==3|biztype==4;
                    if (isShow) {
                        // Status 0 re-runs order_check, which refreshes status and the labels. Any
                        // status other than 9 continues to FillCommodityInfoActivity, and 9 opens
                        // OrderDetailActivity; both paths close this screen first.
                        if (status == 0) {
                            requestData();
                        } else if (status != 9) {
                            finish();
                            openActivity(FillCommodityInfoActivity.class, createBundle(OrderBean.KEY, order));
                        } else {
                            finish();
                            openActivity(OrderDetailActivity.class, createBundle(OrderBean.KEY, order));
                        }
                    }
                }
            }
        }).show(getFragmentManager(), "");
    }
}
