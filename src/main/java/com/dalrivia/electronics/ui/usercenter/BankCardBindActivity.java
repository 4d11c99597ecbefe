/*
 * Binds a bank card in two steps that share one button. The first press checks the card number and
 * phone, posts them to /bankcard/bind and, on success, switches the form: ll1 hides, ll2 with the
 * code field shows, and the button text changes. The bankcardid from that response is stored and
 * codeSent is set, so the next press goes to verifyCode, which posts the code together with that
 * id to /bankcard/verfy. Success there returns RESULT_OK and closes the screen.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.util.BankCardTW;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class BankCardBindActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ed_bankcard)
    EditText edBankcard;
    @BindView(R.id.ed_tel)
    EditText edTel;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_post)
    TextView tvPost;

    @Override
    protected Object getContentView() {
        return R.layout.activity_bankcard_bind;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_bdyhk));
        edBankcard.addTextChangedListener(new BankCardTW(edBankcard));
        // The code section stays hidden until the bind request succeeds.
        ll2.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * False until the first request succeeds and never reset afterwards, so from then on every
     * press only verifies.
     */
    boolean codeSent;
    String bankcardId;// 绑定接口返回的 bankcardid

    @OnClick(R.id.tv_post)
    public void onPost() {
        if (codeSent) {
            verifyCode();
        } else {
            initHook();
        }
    }

    private void initHook() {

        // Spaces are removed before the check and the request, so an entry shown as "1234 5678" is
        // sent as "12345678".
        String cardno = edBankcard.getText().toString().replaceAll(" ", "");
        if (!StringUtil.isBankCard(cardno)) {
            ToastUtil.show("银行卡号有误");
            return;
        }
        // The phone number is checked as typed; spaces are not removed from it.
        if (!StringUtil.isMobile(edTel.getText().toString())) {
            ToastUtil.show("手机号有误");
            return;
        }

        ZddHttp.post("/bankcard/bind")
                .addParam("cardno", cardno)
                .addParam("tel", edTel.getText())
                .parseAs(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams data) {
                        ToastUtil.show("等待验证码");
                        // This flag, together with bankcardId set below, is what sends the next
                        // onPost to verifyCode.
                        codeSent = true;
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        tvPost.setText("签约绑定");
                        JSONObject dataj = (JSONObject) getData();
                        bankcardId = dataj.getString("bankcardid");
                    }

                    @Override
                    public void onError() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void verifyCode() {
        // Only an empty code is caught here; whether the code is correct is left to the server.
        if (edCode.getText().toString().length() == 0) {
            ToastUtil.show("请输入验证码");
            return;
        }
        ZddHttp.post("/bankcard/verfy")
                .addParam("verify_code", edCode.getText())
                .addParam("bankcardid", bankcardId)
                .parseAs(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams data) {
                        ToastUtil.show("添加成功");
                        // RESULT_OK tells the screen that started this one that a card was added.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
