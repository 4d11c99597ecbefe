/*
 * Loads the after-sales record for a scanned code by posting its order id and token to
 * /shop_returns/order_check, then fills the order views from the returned AfterSalesBean. The
 * tv_get button, relabelled for return handling, replaces this screen with ReturnHandleActivity
 * and passes the record along. A failed request finishes the screen.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.AfterSalesNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * Shows the return or exchange found through a scanned return QR code (biztype 5) and leads the
 * shop on to handling it.
 */
public class OrderReturnQrcodeActivity extends BaseActivity {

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

    QrcodeBean qrcode;
    /**
     * Null until a load succeeds with data; onViewClicked checks it, so the button does nothing
     * before then.
     */
    AfterSalesBean afterSales;

    @Override
    protected Object getContentView() {
        return R.layout.activity_order_qrcode_deatail;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A missing extra yields an empty QrcodeBean, so the request still goes out with whatever
        // orderid and token that bean holds.
        qrcode = getExtra(QrcodeBean.KEY, new QrcodeBean());
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("退换货订单");
        tvGet.setText("退换货处理");
    }

    @Override
    protected void initData() {
    }

    private void requestData() {
        // The request starts from initArguments, so loading begins as the screen is created, with
        // the loading indicator shown from onStart until onFinish.
        ZddHttp.post("/shop_returns/order_check")
                .addParam("orderid", qrcode.getOrderid())
                .addParam("token", qrcode.getToken())
                .setResponseClass(AfterSalesNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(ResponseParams params) {
                afterSales = ((AfterSalesNetM) params.getModel()).getData();
                // A success with no data leaves the views blank and the screen open, unlike
                // onError, which closes it.
                if (afterSales != null) {
                    initHook();
                }
            }

            @Override
            public void onError(HttpException e) {
                e.show();
                // Nothing to show without the return.
                finish();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Expects product_info, price_info and user_info to be present, since each is dereferenced
     * without a check.
     */
    private void initHook() {
        tvOrderNum.setText(formatString(R.string.text_ddbh, afterSales.getOrderid()));
        ZddImageLoad.getInstance().displayImage(afterSales.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(afterSales.getProduct_info().getName());
        tvOrderDetail.setText(afterSales.getPrice_info().getFormatInfoF());
        // Shows the buyer as nickname followed by the phone in parentheses: nickname ab and tel
        // 123 give ab(123).
        tvShr.setText(String.format("%s(%s)", afterSales.getUser_info().getNickname(), afterSales.getUser_info().getTel()));
        // Return type 2 is an exchange, as in the shop's return handling.
        tvXdfs.setText(afterSales.getReturn_type() == 2 ? "换货" : "退货");
        tvXdsj.setText(afterSales.getYmdhms0());
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        if (afterSales == null) return;
        // finish runs first so this screen is not left beneath the handling screen, and back from
        // there skips it.
        finish();
        openActivity(ReturnHandleActivity.class, createBundle(OrderBean.KEY, afterSales));
    }
}
