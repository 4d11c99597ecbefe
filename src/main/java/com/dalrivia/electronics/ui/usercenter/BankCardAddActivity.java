/*
 * Takes a bank card number and submits it to /bankcard/bind in a single step. onPost, which the
 * generated binding connects to the post button, checks the number with StringUtil.isBankCard and
 * posts only when the check passes. On success it shows a toast and closes the screen.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class BankCardAddActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ed_bankcard)
    EditText edBankcard;

    @Override
    protected Object getContentView() {
        return R.layout.activity_bankcard_add;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("添加银行卡");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_post)
    public void onPost() {
        // The check uses the text exactly as typed, spaces included; if it fails, the method
        // returns before any request is made.
        if (!StringUtil.isBankCard(edBankcard.getText().toString())) {
            ToastUtil.show("银行卡号有误");
            return;
        }

        // The card number goes out as the field's current text, read again at this point.
        ZddHttp.post("/bankcard/bind")
                .addParam("cardno", edBankcard.getText())
                .parseAs(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams data) {
                        JSONObject dataj = (JSONObject) getData();
                        ToastUtil.show("添加成功");
                        // The screen closes without setResult, so the caller gets Android's
                        // default RESULT_CANCELED.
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
