/*
 * Shows the progress of an in-store return or exchange for one order item, identified by the seqid
 * extra, and lets the user confirm the final step. The after-sales record is fetched once with a
 * loading dialog, and while the screen is resumed refreshTask fetches it again on handler2. Each
 * response goes through initHook, which sets the return or exchange wording and calls updateStep
 * to redraw the texts and progress markers. At status 1 a token is requested once and turned into
 * a QR code on a background executor, then handed back to the UI through handler2. Tapping tvGet
 * reports receipt to the server and moves the screen to status 9 locally.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.AfterSalesNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ExecutorManager;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.ZXingEncode;

public class AfterSalesShopStatusActivity extends BaseActivity {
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
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.fl_btn)
    FrameLayout flBtn;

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

    @BindView(R.id.tv_pro1)
    TextView tvPro1;
    @BindView(R.id.tv_pro2)
    TextView tvPro2;
    @BindView(R.id.tv_pro3)
    TextView tvPro3;

    /**
     * order and seqid come from the launch extras; qrcodeContent doubles as the "already built"
     * guard, qrcodeBitmap is written on a worker thread and read in handleMessage, and type comes
     * from the fetched record, with 1 meaning the return wording.
     */
    OrderBean order;
    String seqid;
    String qrcodeContent;
    Bitmap qrcodeBitmap;
    int type;
    // Polls the after-sales status while the screen is visible
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Passing false keeps the loading dialog hidden for background refreshes.
            loadAfterSalesInfo(false);
            // Re-posting itself makes a one-second loop that runs until onPause removes it.
            handler2.postDelayed(refreshTask, 1000);
        }
    };
    /**
     * Created on the main thread, so its messages and posted runnables run there; handleMessage
     * ignores the message content and just shows the latest qrcodeBitmap.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            iv_qrcode.setImageBitmap(qrcodeBitmap);
        }
    };

    @Override
    protected Object getContentView() {
        return R.layout.activity_after_sales_shop_status;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Missing extras fall back to an empty OrderBean and an empty seqid.
        order = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
        seqid = (String) getExtra("seqid", "");
        // The first load shows the loading dialog, unlike the polling loads.
        loadAfterSalesInfo(true);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_sqjd));
        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());
        // Status 1 is drawn until the first response arrives; at step 1 updateStep does not read
        // afterSales.
        updateStep(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first poll waits three seconds, then refreshTask repeats every second.
        handler2.postDelayed(refreshTask, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the screen is not in the foreground.
        handler2.removeCallbacks(refreshTask);
    }

    /**
     * prcFlag chooses whether the loading dialog is shown and dismissed around this request.
     */
    private void loadAfterSalesInfo(final boolean prcFlag) {
        ZddHttp.get("/order/returns_apply_info")
                .addParam("seqid", seqid)
                .setResponseType(AfterSalesNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        afterSales = ((AfterSalesNetM) params.parserObject()).getData();
                        initHook();
                    }

                    @Override
                    public void onStart() {
                        if (prcFlag)
                            showLoading();
                    }

                    @Override
                    public void onFinish() {
                        if (prcFlag)
                            dismissProgressDialog();
                    }

                    @Override
                    public boolean isDestroyed() {
                        return destroyed;
                    }
                });
    }


    AfterSalesBean afterSales;

    /**
     * Applies a fetched record: status is parsed from a string, type 1 selects the return wording
     * and any other type the exchange wording, and status 1 triggers the QR code request.
     */
    private void initHook() {
        int status = StringUtil.toInt(afterSales.getStatus());
        type = afterSales.getType();
        titlebar.setTitle(type == 1 ? "退货进度" : "换货进度");
        tvPro2.setText(type == 1 ? "退货中" : "换货中");
        updateStep(status);
        if (status == 1) requestQrcode();
    }

    private void requestQrcode() {
        // A non-null qrcodeContent means the code was already built, so later polls at status 1
        // skip the request.
        if (qrcodeContent != null) return;
        ZddHttp.post("/order/returns_qrcode_token")
                .addParam("orderid", order.getOrderid())
                .addParam("seqid", seqid)
                .setResponseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        try {
                            // Only the data object of the response is kept, serialized back to
                            // JSON text; parse failures, including a missing data object, go to
                            // onError, which does nothing.
                            String data = JSON.parseObject(params.string()).getJSONObject("data").toJSONString();
                            createQrcode(data);
                        } catch (Exception e) {
                            onError(HttpException.Custom("处理二维码出错"));
                        }
                    }

                    @Override
                    public void onError(HttpException e) {
                    }
                });
    }

    private void createQrcode(final String data) {
        // Encoding and bitmap generation run off the main thread; the bitmap is stored in
        // qrcodeBitmap and the empty message makes handler2 set it on the main thread.
        ExecutorManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The QR content is the JSON text Base64-encoded without line breaks, and
                    // assigning it here is what makes requestQrcode return early later; exceptions
                    // are only printed.
                    qrcodeContent = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
                    qrcodeBitmap = ZXingEncode.from(qrcodeContent).createBitmap();
                    handler2.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // Reports that the user received the goods or the refund for this seqid, using the order
        // id from the fetched record, so afterSales must already be loaded.
        ZddHttp.post("/order/returns_received")
                .addParam("seqid", seqid)
                .addParam("orderid", afterSales.getOrderid())
                .setResponseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // Status 9 is set locally so initHook redraws the finished state at once;
                        // the notice is sent under that key for any listener to refresh.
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

    /**
     * Indexed by status minus one, so statuses 1 to 7 map to these entries; updateStep also maps 9
     * and above to the last one.
     */
    final String[] statusTexts = new String[]{
            "售后申请二维码(到店退换时使用)",
            "审核通过",
            "审核不通过",
            "等待店家处理...",
            "售后申请已处理",
            "申请不通过",
            "售后已结束",};

    // Shows the texts and progress markers for the given status; statuses from 9 on use the last text
    private void updateStep(int step) {
        // Example: step 4 gives flag 3 and the waiting text; step 9 gives flag 6, the last text;
        // step 0 or 8 falls outside the array and returns without changing any view.
        int flag = step - 1;
        if (step >= 9) flag = statusTexts.length - 1;
        if (flag >= 0 & flag < statusTexts.length) {
            tvTypeTitle.setText(statusTexts[flag]);
        } else return;
        // Reason, QR code and button are hidden first, then only the ones for this step are shown
        // again.
        tvReason.setVisibility(View.GONE);
        iv_qrcode.setVisibility(View.GONE);
        flBtn.setVisibility(View.GONE);
        if (step == 1) iv_qrcode.setVisibility(View.VISIBLE);
        if (step == 3 | step == 6) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(afterSales.getNopass_reason());
        }
        // Step 5 also shows the confirm button, while step 9 keeps it hidden and only shows the
        // message; type 2 gets the goods-shipped wording, other types the refund wording.
        if (step == 5 | step == 9) {
            if (step == 5) flBtn.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
            if (type == 2) {
                tvGet.setText("确认收货");
                tvReason.setText("店家已发货");
            } else {
                tvGet.setText("确认收到退款");
                tvReason.setText("金额已退还至付款账户");
            }
        }
        // Cases fall through, so a later step also selects every earlier marker: 9 selects all
        // three points and both lines, 4 to 6 select points 1 and 2 and the first line, and 1 to 3
        // only point 1. Markers are only set here, never cleared.
        switch (step) {
            case 9:
                vPro3.setSelected(true);
                tvPro3.setSelected(true);
                vLine2.setSelected(true);
            case 6:
                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
            case 4:
            case 5:

                vPro2.setSelected(true);
                tvPro2.setSelected(true);
                vLine1.setSelected(true);
            case 1:
            case 2:
            case 3:
                vPro1.setSelected(true);
                tvPro1.setSelected(true);

        }
    }
}
