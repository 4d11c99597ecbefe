/*
 * Logs a user in with a phone number and a six-character SMS code. Asking for a code takes two
 * steps: a captcha challenge is fetched and shown in GEETestActivity, and its result comes back
 * through onActivityResult under request code 100. That result is signed and posted to have the
 * SMS sent, which starts a 60-second resend countdown. Edits to either field restyle the login
 * button, and a successful login stores the user, remembers the number and closes this screen and
 * LoginActivity. The countdown's progress lives in static fields, so a new instance in the same
 * process resumes it.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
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
import com.dalrivia.electronics.http.model.StringNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.ui.geetest.GEETestActivity;
import com.dalrivia.electronics.util.MD5Util;
import com.dalrivia.electronics.util.MapSignUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.view.StateButton;

import java.util.HashMap;
import java.util.Map;

import org.song.http.framework.ResponseParams;

@Deprecated
public class PhoneLogin2Activity extends LoginEventActivity implements TextWatcher {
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
    /**
     * Holds the button's own background, captured in initArguments and restored whenever the input
     * is valid; the other field is the greyed-out replacement.
     */
    Drawable loginBtnBackground;
    Drawable disabledBtnBackground;

    @Override
    protected Object getContentView() {
        return R.layout.activity_phone_login;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initArguments(Bundle args) {
        loginBtnBackground = btnLogin.getBackground();
        disabledBtnBackground = getResources().getDrawable(R.drawable.login_btn_no_shape);
    }

    @Override
    protected void initView() {
        if (setStatusBarLightMode(true)) {
            setStatusBarColor(Color.WHITE, false);
        }
        // Starts in the disabled look; afterTextChanged updates it as the user types.
        setLoginButtonEnabled(false);
        String number = (String) SPManager.get("SPKEY_LOGIN_NUMBER", "");
        if (!TextUtils.isEmpty(number)) {
            edNumber.setText(number);
        }
        // Every 《...》 span in the agreement text becomes a tappable keyword in the main colour,
        // and a tap on any of them opens ProtocolActivity, whichever keyword was hit.
        tvXieyi.setClickableKeyword(formatString(R.string.text_xieyi), "(《.+?》)", getResources().getColor(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
            @Override
            public void onTextClick(String keyword) {
                openActivity(ProtocolActivity.class);
            }
        });
    }

    @Override
    protected void initHook() {

    }

    @Override
    protected void initData() {
        edNumber.addTextChangedListener(this);
        edMsgcode.addTextChangedListener(this);

        // resume a countdown that was still running when the screen was last left
        if (remainingMillis > 0) {
            // lastTickTime is stamped on each tick, so the time away is measured from the last
            // tick rather than from the moment the screen was left. For example, 40000 ms left and
            // 15000 ms away gives 25000, and the new timer shows about 25 seconds.
            long delta = System.currentTimeMillis() - lastTickTime;
            remainingMillis -= delta;
            if (remainingMillis > 0) {
                countDownTimer = new TimeCount(remainingMillis, 1000);
                countDownTimer.start();
            }
        }

        edMsgcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers login, so one press does not submit on both
                // down and up, and the event is consumed.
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
        // setLoginButtonEnabled only swaps the background and does not block clicks, so the same
        // check runs again here before any request is sent.
        if (!isInputValid()) {
            return;
        }
        requestLogin();
    }

    private void requestLogin() {
        ZddHttp.post("/common/login")
                .addParam("username", edNumber.getText().toString())
                .addParam("msgcode", edMsgcode.getText().toString())
                .setModel(UserNetM.class)
                .setCallback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams p) {
                        UserNetM userNetM = (UserNetM) p.getModel();
                        User user = userNetM.getData();
                        login(user);
                        SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                        ToastUtil.showToast(R.string.text_dlcg);
                        setResult(RESULT_OK);
                        finish();
                        // Asks ActivityManager to finish LoginActivity as well, so the user does
                        // not land back on it.
                        ActivityManager.finishActivityByClass(LoginActivity.class);
                        // Clears the shared countdown so a later login screen does not resume the
                        // resend wait.
                        remainingMillis=0;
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of either field, since initData registers this activity as the
        // TextWatcher of both.
        setLoginButtonEnabled(isInputValid());
    }

    private boolean isInputValid() {
        // The input is valid when StringUtil accepts the number as a mobile number and the code is
        // exactly 6 characters, so a 5- or 7-character code fails.
        return StringUtil.isMobile(edNumber.getText().toString()) &&
                edMsgcode.getText().toString().length() == 6;
    }

    @OnClick(R.id.tv_getmsgcode)
    public void getMsgCode() {
        // The number is checked before any network call because it is sent with the captcha
        // request and again in the signed SMS request.
        if (!StringUtil.isMobile(edNumber.getText().toString())) {
            ToastUtil.showToast(formatString(R.string.text_err_number));
            return;
        }
        ZddHttp.get("https://captcha.vendor.example/geetest")
                .addParam("tel", edNumber.getText().toString())
                .setModel(StringNetM.class)
                .setCallback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams p) {
                        // Request code 100 ties this launch to the branch in onActivityResult that
                        // sends the SMS.
                        openActivityForResult(GEETestActivity.class, 100, createBundle("verifyJson", getData().toString()));
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("获取中", 200);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a captcha that did not return RESULT_OK, sends nothing and
        // starts no countdown.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Map<String, Object> map = new HashMap<>();
            map.put("biztype", "login");
            // The number is read from the field again here, so an edit made while the captcha
            // screen was open changes where the code is sent.
            map.put("tel", edNumber.getText().toString());
            map.put("geetest_challenge", data.getStringExtra("geetest_challenge"));
            map.put("geetest_validate", data.getStringExtra("geetest_validate"));
            map.put("geetest_seccode", data.getStringExtra("geetest_seccode"));
            // sign is computed over the five entries already in the map and only then added, so
            // the signature does not cover itself.
            map.put("sign", MapSignUtil.sign(map));
            ZddHttp.post("/common/msgcode2")
                    .setBody(map)
                    .setModel(CommonNetM.class)
                    .setCallback(new ZddHttpCallback() {
                        @Override
                        public void onSuccess(ResponseParams p) {
                            ToastUtil.showToast("验证码已发送,请注意查收");
                            // A fresh 60000 ms timer ticking every 1000 ms; its ticks lock the
                            // resend view and write the remaining time to the static fields.
                            countDownTimer = new TimeCount(60000, 1000);//构造CountDownTimer对象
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
    }

    /**
     * countDownTimer belongs to this instance and is cancelled in onDestroy. remainingMillis and
     * lastTickTime are static, so they outlive the instance and let the next one resume the wait;
     * remainingMillis 0 means no wait is pending.
     */
    private CountDownTimer countDownTimer;
    private static long remainingMillis = 0;
    private static long lastTickTime = 0;


    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            tvGetmsgcode.setText(formatString(R.string.text_cxhq));
            tvGetmsgcode.setClickable(true);
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.colorMain));
            // Zero marks the wait as done, so initData on a new instance does not restart it.
            remainingMillis = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time and the wall-clock time of this tick are recorded together, so
            // initData can work out how much of the wait passed while no screen was showing.
            remainingMillis = millisUntilFinished;
            lastTickTime = System.currentTimeMillis();
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.text96));
            tvGetmsgcode.setClickable(false);//设置不能点击
            // Shows whole seconds, truncated, so 59999 ms displays 59.
            tvGetmsgcode.setText(formatString(R.string.text_timeout, millisUntilFinished / 1000));//设置倒计时时间
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the views of a destroyed screen, while the static
        // fields keep the last tick's values for the next instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setLoginButtonEnabled(boolean enabled) {
        if (enabled) {
            btnLogin.setBackgroundDrawable(loginBtnBackground);
        } else {
            btnLogin.setBackgroundDrawable(disabledBtnBackground);
        }
    }

    private void requestLoginTest() {
        ZddHttp.post("/common/beta_login")
                .addParam("username", edNumber.getText().toString())
                .addParam("password", MD5Util.md5("YOUR_BETA_PASSWORD"))
                .setModel(UserNetM.class)
                .setCallback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams p) {
                        UserNetM userNetM = (UserNetM) p.getModel();
                        User user = userNetM.getData();
                        login(user);
                        SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                        ToastUtil.showToast(R.string.text_dlcg);
                        setResult(RESULT_OK);
                        finish();
                        ActivityManager.finishActivityByClass(LoginActivity.class);
                        remainingMillis=0;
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

    @Override
    protected void onLogin(User userInfo) {

    }
}
