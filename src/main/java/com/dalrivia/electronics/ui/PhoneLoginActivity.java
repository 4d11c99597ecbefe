/*
 * Runs phone-number login with an SMS code. "Get code" first checks the number, then opens the
 * PopMsgCode image-code dialog, whose onCodeEntered callback posts a signed request to
 * /common/msgcode. On success a 60-second TimeCount locks the get-code label. A TextWatcher on
 * both fields switches the login button's look, and a click or Enter on the code field posts
 * /common/login. On success the user is stored, the number is remembered and this screen and
 * LoginActivity close. The countdown lives in static fields, so reopening the screen resumes the
 * time that is left.
 */
package com.dalrivia.electronics.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.LoginEventActivity;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.pop.PopMsgCode;
import com.dalrivia.electronics.util.MD5Util;
import com.dalrivia.electronics.util.MapSignUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.view.StateButton;

import java.util.HashMap;
import java.util.Map;

import org.song.http.framework.ResponseParams;

/**
 * 手机登录界面
 */
@Deprecated
public class PhoneLoginActivity extends LoginEventActivity implements TextWatcher, PopMsgCode.CallBack{
    /**
     * Milliseconds left on the SMS countdown as of the last tick. It is static so it outlives this
     * activity instance, and it is reset to 0 when the timer finishes or a login succeeds.
     */
    private static long countdownRemaining4;
    /**
     * Wall-clock time of the last tick, from System.currentTimeMillis. With countdownRemaining4 it
     * tells initData how long no screen was counting.
     */
    private static long countdownStart4;
    /**
     * Held so that onDestroy can cancel it, which stops ticks from touching the views of a
     * destroyed activity.
     */
    private CountDownTimer countDownTimer;
    /**
     * The button's background from the layout and the grey shape for invalid input.
     * setLoginButtonEnabled only swaps these, so the button stays clickable either way.
     */
    Drawable enabledBackground, disabledBackground;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.tv_getmsgcode)
    TextView tvGetmsgcode;
    @BindView(R.id.ed_msgcode)
    EditText edMsgcode;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.tv_xieyi)
    DiyStyleTextView tvXieyi;

    @Override
    protected Object getContentView() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // This must be read before initView calls setLoginButtonEnabled(false). Otherwise
        // enabledBackground would capture the grey shape, and the button could never show its
        // enabled look again.
        enabledBackground = btnLogin.getBackground();
        disabledBackground = getResources().getDrawable(R.drawable.login_btn_no_shape);
    }

    @Override
    protected void initView() {
        if (setStatusBarLightMode(true)) {
            setStatusBarColor(Color.WHITE, false);
        }
        // Start in the disabled look; afterTextChanged re-evaluates it on every edit.
        setLoginButtonEnabled(false);
        // Prefill with the number saved after the last successful login; the default is "" when
        // nothing is saved.
        String lastAccount =(String) SPManager.get("SPKEY_LOGIN_NUMBER","");
        if(!TextUtils.isEmpty(lastAccount)){
            edNumber.setText(lastAccount);
        }
        // The non-greedy pattern matches each 《…》 title on its own, so two titles in one string
        // don't merge into one match. Tapping a match opens ProtocolActivity.
        tvXieyi.setClickableKeyword(formatString(R.string.text_xieyi), "(《.+?》)", getResources()
                .getColor(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
            @Override
            public void onTextClick(String keyword) {
                openActivity(ProtocolActivity.class);
            }
        });
    }

    @Override
    protected void onLogin(User user) {
    }

    @Override
    protected void initHook() {

    }

    @Override
    protected void initData() {
        edNumber.addTextChangedListener(this);
        edMsgcode.addTextChangedListener(this);
        // Resume an unfinished countdown. Example: 42000 ms were left at the last tick and the
        // user returns 15000 ms later, so a 27000 ms timer starts. If the user returns after 50000
        // ms the value goes negative, no timer starts and the label stays clickable.
        if (countdownRemaining4 > 0) {//判断上次离开界面是否仍有倒计时未结束
            long diff = System.currentTimeMillis() - countdownStart4;//计算离开页面的时间和现在的时间差
            countdownRemaining4 -= diff;//计算  时间差 -_-！
            if (countdownRemaining4 > 0) {
                countDownTimer = new TimeCount(countdownRemaining4, 1000);
                countDownTimer.start();
            }
        }
        // Enter on the code field submits like the button. Checking ACTION_UP fires once per press
        // instead of on both down and up, and returning true consumes the key.
        edMsgcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    clickLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // The button is never really disabled, only restyled, so validity must be checked again
        // here.
        if (!isInputValid()) {
            return;
        }
        requestLogin();

    }

    /**
     * 登录
     */
    private void requestLogin() {
        ZddHttp.post("/common/login")
                .addParam("username", edNumber.getText().toString())
                .addParam("msgcode", edMsgcode.getText().toString())
                .setResultClass(UserNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        User user = ((UserNetM) params.getModel()).getData();
                        // The user from the response goes to LoginEventActivity's login before
                        // anything else happens.
                        login(user);
                        // This saved number is what initView prefills next time.
                        SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                        ToastUtil.showToast(R.string.text_dlcg);
                        setResult(RESULT_OK);
                        PhoneLoginActivity.this.finish();
                        // Also closes LoginActivity, so the user leaves both login screens
                        // together.
                        ActivityManager.finishActivityByClass(LoginActivity.class);
                        // Clear the countdown so the next visit starts with a clickable get-code
                        // label.
                        countdownRemaining4=0;
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("登录中");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(R.id.tv_getmsgcode)
    public void getMsgCode() {
        // An invalid number stops here, so the image-code dialog and /common/msgcode are never
        // reached.
        if (!StringUtil.isMobile(edNumber.getText().toString())) {
            ToastUtil.showToast(formatString(R.string.text_err_number));
            return;
        }

        //弹出图形验证码dialog
        new PopMsgCode().show(getFragmentManager(), "PopMsgCode");
    }

    /**
     * 图形验证码输入完毕的call
     */
    @Override
    public void onCodeEntered(String imgCode) {
        //提交手机验证码
        submitMsgCode(imgCode);
    }

    /**
     * 提交手机验证码
     */
    public void submitMsgCode(String imgCode){
        // The sign is computed while the map holds only biztype, tel and checkcode, and is put in
        // last, so the signature never covers itself.
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", "login");
        map.put("tel", edNumber.getText().toString());
        map.put("checkcode", imgCode);
        map.put("sign", MapSignUtil.sign(map));

        ZddHttp.post("/common/msgcode")
                .setBody(map)
                .setResultClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        showOkToast();
                        // The countdown starts only after the server accepts, so a failed request
                        // leaves the label clickable. 60000 ms with a 1000 ms interval gives about
                        // 60 ticks.
                        countDownTimer = new TimeCount(60000, 1000);//参数依次为总时长,和计时的时间间隔
                        countDownTimer.start();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("获取中");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer stops here; the static fields keep the last remaining value for initData
        // to resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 倒计时计时器
     */
    private class TimeCount extends CountDownTimer {
        /**
         * TimeCount is a non-static inner class so its callbacks can reach tvGetmsgcode and the
         * resources of this activity.
         */
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label text, colour and clickability, and zeroes the shared remaining
            // time so initData won't resume.
            tvGetmsgcode.setText(formatString(R.string.text_cxhq));
            tvGetmsgcode.setClickable(true);
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.colorMain));
            countdownRemaining4 = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Both statics are updated on every tick, so leaving at any moment can be resumed. The
            // label shows whole seconds, for example 59999 / 1000 = 59.
            countdownRemaining4 = millisUntilFinished;
            countdownStart4 = System.currentTimeMillis();
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.text96));
            tvGetmsgcode.setClickable(false);
            tvGetmsgcode.setText(formatString(R.string.text_timeout, millisUntilFinished / 1000));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    private void setLoginButtonEnabled(boolean enabled) {
        // This changes only the drawable; it does not call setEnabled.
        btnLogin.setBackgroundDrawable(enabled ? enabledBackground : disabledBackground);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields register this watcher, so an edit in either one re-evaluates the button
        // look.
        setLoginButtonEnabled(isInputValid());
    }

    /**
     * Valid means StringUtil.isMobile accepts the number and the code is exactly 6 characters; a
     * 5- or 7-character code gives false.
     */
    private boolean isInputValid() {
        return StringUtil.isMobile(edNumber.getText().toString())
                && edMsgcode.getText().toString().length() == 6;
    }

    /**
     * 登录
     */
    private void requestLoginTest() {
        ZddHttp.post("/common/beta_login")
                .addParam("username", edNumber.getText().toString())
                .addParam("password",  MD5Util.md5("123456"))
                .setResultClass(UserNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        User user = ((UserNetM) params.getModel()).getData();
                        login(user);
                        SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                        ToastUtil.showToast(R.string.text_dlcg);
                        setResult(RESULT_OK);
                        PhoneLoginActivity.this.finish();
                        ActivityManager.finishActivityByClass(LoginActivity.class);
                        countdownRemaining4=0;
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("登录中");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }


}
