/*
 * Collects a card holder's name, ID card number and bank card number for one order and submits
 * them as a credit card pre-authorization. A tap on tv_get first runs validateInput, which reads
 * the three fields into cardHolder, idCardNo and cardNo and checks them. Only when that passes
 * does requestAdd post those values with the order id. On success the screen closes, an
 * order-refresh notice goes out and PayStatusActivity opens with KEY_STATUS 10.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.BankCardTW;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class PayAuthPosActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_idcard)
    EditText edIdcard;
    @BindView(R.id.ed_bankcard)
    EditText edBankcard;
    @BindView(R.id.tv_get)
    TextView tvGet;

    /**
     * Taken from the OrderBean extra in initArguments and sent as the orderid parameter.
     */
    String orderId;
    OrderBean orderBean;
    String cardNo, idCardNo, cardHolder;
    /**
     * Sent as card_type; nothing in this screen changes it from 1.
     */
    int cardType = 1;

    @Override
    protected Object getContentView() {
        return R.layout.activity_pay_auth_pos;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        orderBean = (OrderBean) getExtra(OrderBean.KEY, new OrderBean());
        orderId = orderBean.getOrderid();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_tjyhk));
        // setRawInputType changes only the keyboard type, so digits are not enforced and
        // StringUtil.isIdCard in validateInput makes the final check.
        edIdcard.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void initData() {

        // validateInput removes every space from this field's text before checking, so any spacing
        // in the shown number never reaches the server.
        edBankcard.addTextChangedListener(new BankCardTW(edBankcard));
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        if (!validateInput())
            return;
        requestAdd();
    }


    private void requestAdd() {
        // Posts the values captured by the last successful validateInput call. The loading dialog
        // shows in onStart and is dismissed in onFinish, so it closes on success and on failure
        // alike.
        ZddHttp.post("/order/creditcard_preauth_apply")
                .addParam("orderid", orderId)
                .addParam("card_holder", cardHolder)
                .addParam("idcard_no", idCardNo)
                .addParam("cardno", cardNo)
                .addParam("card_type", cardType)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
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

    /**
     * finish only marks the activity to close, so the notice and the new activity still go out
     * after it.
     */
    private void initHook() {
        finish();
        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
        openActivity(PayStatusActivity.class, createBundle(
                OrderBean.KEY, orderBean,
                "KEY_STATUS", 10));
    }

    /**
     * Assigns all three fields first, then returns false at the first failing check, in the order
     * name, ID card, bank card, with one toast for that field. For example, an empty name together
     * with a bad card number reports only the name.
     */
    private boolean validateInput() {
        cardHolder = edName.getText().toString();
        cardNo = edBankcard.getText().toString().replaceAll(" ", "");
        idCardNo = edIdcard.getText().toString();

        if (TextUtils.isEmpty(cardHolder)) {
            ToastUtil.showToast("请输入名字");
            return false;
        } else if (!StringUtil.isIdCard(idCardNo)) {
            ToastUtil.showToast("身份证号有误");
            return false;
        } else if (!StringUtil.isBankCard(cardNo)) {
            ToastUtil.showToast("银行卡号有误");
            return false;
        }
        return true;
    }


}
