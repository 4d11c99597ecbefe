/*
 * Shows the result of a payment passed in through the intent extras and, after a successful
 * pre-authorization that still has a cash amount due, offers a way to pay it. initArguments reads
 * the order, status code and message. initView then sets the icon and text from them, and initData
 * decides whether to open the payment dialog. Picking an option in that dialog posts to
 * /order/cash_pay. The response is passed to startPay, which hands it to the pay library and shows
 * a toast with the outcome.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.util.BuildCodeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.Map;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.ResponseParams;

public class PayStatusActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_paystatus)
    ImageView ivPaystatus;
    @BindView(R.id.tv_paystatus)
    TextView tvPaystatus;
    @BindView(R.id.btn_stroll)
    TextView btnStroll;
    @BindView(R.id.btn_look)
    TextView btnLook;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;

    /**
     * Falls back to an empty OrderBean when no order extra is supplied, so later getters are
     * called on a real object.
     */
    private OrderBean order;
    /**
     * Status code from the extras, defaulting to 0. Only -1 and 1 change the layout; any other
     * value leaves the layout's default icon and text.
     */
    private int  payStatus;
    private String payMessage;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        payStatus = getExtra("KEY_STATUS", 0);
        payMessage = getExtra("KEY_MSG", "");
    }


    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_zfjg));
        // On failure the server message is appended after a space, so "支付失败" plus "timeout" reads
        // "支付失败 timeout".
        if(payStatus == -1) {
            tvPaystatus.setText("支付失败");
            ivPaystatus.setImageResource(R.mipmap.icon_zhifushibai);
            if(!TextUtils.isEmpty(payMessage))
            tvPaystatus.append(" "+payMessage);
        }
        if(payStatus == 1) {
            tvPaystatus.setText("预授权成功");
            // On success a non-empty message replaces the default text rather than being appended.
            if(!TextUtils.isEmpty(payMessage))
                tvPaystatus.setText(payMessage);
            ivPaystatus.setImageResource(R.mipmap.ico_pay_ok);
        }
    }

    @Override
    protected void initData() {
        // The dialog opens only when both conditions hold: status 1 with a cash value of 0 shows
        // no dialog, and status 1 with 500 shows it.
        boolean bool =  payStatus == 1;
        bool &= order.getCash_value()>0;
        if(bool)
            initHook();
    }

    @OnClick({R.id.btn_stroll, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_stroll:
                finish();
                break;
            case R.id.btn_look: {
                // The same order object is passed to the detail screen; this screen then finishes,
                // so Back does not return here.
                openActivity(OrderDetailActivity.class, createBundle(OrderBean.KEY, order));
                finish();
            }
            break;
        }
    }


    private void initHook() {
        // The dialog receives the order's cash value divided by 100.
        final ListDialogFragment listDialogFragment = BuildCodeUtil.createPayDialog(order.getCash_value()/100);
        listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
        listDialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(final int position) {
                // The selected list position plus one is sent as cash_type, so position 0 sends 1
                // and position 1 sends 2.
                ZddHttp.post("/order/cash_pay")
                        .addParam("orderid", order.getOrderid())
                        .addParam("cash_type", position + 1)
                        .responseType(MapNetM.class)
                        .execute(new ZddHttpCallback() {
                            @Override
                            public void onSuccess(ResponseParams p) {
                                MapNetM m = (MapNetM) p.getModel();
                                Map<String, String> map = (Map) m.getData();
                                // Position 0 passes only the "sign" entry of the response data to
                                // Alipay, while position 1 serializes the whole map to JSON for
                                // WeChat. Only these two positions lead to startPay.
                                if (position == 0) {
                                    PayStatusActivity.this.startPay(map.get("sign"), PAY_TYPE.ALIPAY);
                                }
                                if (position == 1) {
                                    PayStatusActivity.this.startPay(JSON.toJSONString(map), PAY_TYPE.WEIXIN);
                                }
                            }
                        });
            }
        });
    }


    /**
     * Holds the object returned by the latest pay() call, which is replaced on each payment
     * attempt.
     */
    private PayAPI payApi;

    private void startPay(String m, PAY_TYPE pay_type) {
        // Both payment types carry their payload in an AliOrderInfo through payParam; pay_type
        // alone tells PayAPI which channel to use.
        AliOrderInfo orderInfo = new AliOrderInfo();
        orderInfo.payParam = m;
        payApi = PayAPI.create(this, pay_type).pay(orderInfo, new PayCallback() {

            @Override
            public void onSuccess(PAY_TYPE pay_type, String s) {
                ToastUtil.showToast("支付成功");
            }

            @Override
            public void onFailure(PAY_TYPE pay_type, String s) {
                // On failure, the string reported by the pay library is shown as is.
                ToastUtil.showToast(s);
            }

            @Override
            public void onCancel(PAY_TYPE pay_type) {
                ToastUtil.showToast("用户取消");
            }
        });
    }
}
