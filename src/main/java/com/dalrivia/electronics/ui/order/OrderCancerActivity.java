/*
 * Shows a cancellation screen for the order passed in as an extra, lets the user pick a reason
 * from a fixed list and add free text, then posts the cancellation to "/order/cancel".
 * initArguments reads the order, initView fills the cover, name and price text from it, and
 * initData preselects the first reason. The chosen reason is held as a numeric code in the reason
 * field, which requestCancel sends with the order id and the typed text. On success a refresh
 * notice is broadcast and the screen closes.
 */
package com.dalrivia.electronics.ui.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class OrderCancerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tag)
    ImageView tvTag;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.tv_get_now)
    TextView tvGetNow;

    OrderBean orderBean;
    int repayType;


    /**
     * The order of this array defines the codes that are sent: index 0 gives 1, index 1 gives 2,
     * and the last entry gives 99 (see selectType). Adding an entry shifts this, because the new
     * last entry becomes 99.
     */
    final String[] cancelReasons = {
            "选错商品或配置了",
                "租金太高了",
                "其他原因"
    };

    /**
     * Reason code sent to the server. It is set only through selectType, and initData sets it to 1
     * first.
     */
    int reason;

    @Override
    protected Object getContentView() {
        return R.layout.activity_order_cancer;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Falls back to an empty OrderBean when no extra was passed, so the reads below still have
        // an object to call.
        orderBean = getExtra(OrderBean.KEY, new OrderBean());

        repayType = StringUtil.toInt(orderBean.getRepayment());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_qxdd));

        // Needs both product_info and price_info on the passed order, because they are
        // dereferenced directly.
        ZddImageLoad.getInstance().displayImage(orderBean.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(orderBean.getProduct_info().getName());
        tvOrderDetail.setText(orderBean.getPrice_info().getFormatInfoF());
    }

    @Override
    protected void initData() {
                // Preselecting the first reason means a submit without opening the dialog still
                // sends code 1, and the reason label is never blank.
                selectType(0);
    }

    @OnClick(R.id.ll_type)
    public void onType() {
        // The list dialog passes the index of the tapped row to selectType. Dismissing the dialog
        // without a tap keeps the previous reason.
        new AlertDialog.Builder(this)
                .setItems(cancelReasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectType(which);
                    }
                })
                .show();
    }

    private void selectType(int which) {
        // Worked example with three entries: which 0 gives 1, which 1 gives 2, and which 2 gives
        // 3, which equals the length and so becomes 99.
        reason = which+1;

        // the last entry ("other reason") is sent as code 99
        if (reason == cancelReasons.length) {
            reason = 99;
        }

        // The label is looked up by the raw index, not by the code, so index 2 still shows the
        // last text while 99 is sent.
        tvType.setText(cancelReasons[which]);
    }

    @OnClick(R.id.tv_get_now)
    public void onPost() {
        requestCancel();
    }

    /**
     * Sends orderid, the current reason code and the free text, which may be an empty string. The
     * progress dialog is shown on start and dismissed on finish, whatever the outcome.
     */
    private void requestCancel() {
        int repay = repayType;

        ZddHttp.post("/order/cancel")
                .param("orderid", orderBean.getOrderid())
                .param("reason", reason)
                .param("content", edEx.getText().toString())
                .model(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // Tells screens listening for this key to reload their order lists before
                        // this one closes.
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                        finish();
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
