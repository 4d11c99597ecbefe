/*
 * Screen that binds a phone number to an account, using the token passed in the extras. Getting an
 * SMS code takes two network steps. First it requests slider-captcha data, and showDragImage
 * builds the three image URLs and shows or reloads the PopDragImage dialog. Then onDrag posts the
 * drag result with a signed parameter map; on success a 60-second TimeCount locks the get-code
 * button. The login button's background follows isInputValid as text changes. Login posts the
 * number, SMS code and token, then stores the user and number and closes this screen and
 * LoginActivity. The countdown state is held in static fields, so it outlives a single instance.
 */
package com.dalrivia.electronics.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopDragImage;
import com.dalrivia.electronics.util.MapSignUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.view.StateButton;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 绑定账号页面
 */
public class BindLoginActivity extends LoginEventActivity implements TextWatcher, PopDragImage.Listener {

    @BindView(R.id.titlebar)
    TitleBar           titlebar;
    @BindView(R.id.ed_number)
    EditText           edNumber;
    @BindView(R.id.ed_msgcode)
    EditText           edMsgcode;
    @BindView(R.id.tv_getmsgcode)
    TextView           tvGetmsgcode;
    @BindView(R.id.btn_login)
    StateButton        btnLogin;
    @BindView(R.id.tv_xieyi)
    DiyStyleTextView   tvXieyi;
    /**
     * Saved so setLoginEnabled can switch between the button's own background and the disabled
     * shape without reloading either.
     */
    Drawable enabledBackground;
    Drawable disabledBackground;

    private CountDownTimer   countDownTimer;
    private PopDragImage     dragImagePop;
    /**
     * lastTickTime and remainingMillis are static so a newly opened instance can resume a
     * countdown started by an earlier one.
     */
    private static long      lastTickTime;
    private static long      remainingMillis;

    private String token;

    @Override
    protected Object getContentView() {
        return R.layout.activity_bind_login;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // An empty string is used when no token extra is present; it is still sent as the token
        // parameter on login.
        token = getExtra("token", "");

        enabledBackground = btnLogin.getBackground();
        disabledBackground = getResources().getDrawable(R.drawable.login_btn_no_shape);
    }

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_bind));
        applyMainStatusBar();
        setLoginEnabled(false);
        // Pre-fills the number saved by the last successful bind, which requestLogin stores under
        // the same key.
        String number = (String) SPManager.get("SPKEY_LOGIN_NUMBER", "");
        if (!TextUtils.isEmpty(number)) {
            edNumber.setText(number);
        }
        tvXieyi.setClickableKeyword(formatString(R.string.text_xieyi), "(《.+?》)", getResources().getColor(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
            @Override
            public void onTextClick(String keyword) {
                openActivity(ProtocolActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        edNumber.addTextChangedListener(this);
        edMsgcode.addTextChangedListener(this);

        //初始化验证码的剩余时间
        if (remainingMillis > 0) {
            long passedTime = System.currentTimeMillis() - lastTickTime;
            remainingMillis -= passedTime;
            if (remainingMillis > 0) {
                countDownTimer = new TimeCount(remainingMillis, 1000);
                countDownTimer.start();
            }
        }
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    public void clickLogin() {
        //数据校验
        if (!isInputValid()) {
            // The button stays tappable when the input is invalid; only its background changes, so
            // validation is repeated here.
            return;
        }
        requestLogin();
    }

    private void requestLogin() {
        ZddHttp.post("/common/account_bind")
               .addParam("username", edNumber.getText().toString())
               .addParam("msgcode", edMsgcode.getText().toString())
               .addParam("token", token)
               .setResultClass(UserNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override
                   public void onStart() {
                       showProgressDialog("登录中");
                   }

                   @Override
                   public void onSuccess(ResponseParams params) {
                       // The response is cast to UserNetM because setResultClass above asked for
                       // that class.
                       User user = ((UserNetM) params.getResponseData()).getData();
                       login(user);
                       SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                       ToastUtil.showToast(R.string.text_dlcg);
                       setResult(RESULT_OK);
                       finish();
                       // Closes LoginActivity too, so the user does not return to the login screen
                       // after binding.
                       ActivityManager.finishActivityByClass(LoginActivity.class);
                       // Clears the shared countdown so the next instance does not resume it after
                       // a completed login.
                       remainingMillis = 0;
                   }

                   @Override
                   public void onFinish() {
                       dismissProgressDialog();
                   }
               });
    }

    @OnClick(R.id.tv_getmsgcode)
    public void getMsgCode() {
        String number = edNumber.getText().toString();
        // The number is checked before any captcha request, so no network call is made for an
        // invalid number.
        if (!StringUtil.isMobile(number)) {
            ToastUtil.showToast(formatString(R.string.text_err_number));
            return;
        }
        //1：请求图形验证码
        requestCaptcha(true);
    }

    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button becomes clickable again, gets its main colour
            // back and shows the retry text. The shared remainingMillis is zeroed so no later
            // instance resumes it.
            tvGetmsgcode.setText(formatString(R.string.text_cxhq));
            tvGetmsgcode.setClickable(true);
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.colorMain));
            remainingMillis = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick records the remaining time and the wall-clock time, which initData uses to
            // resume the countdown. The label uses whole seconds via integer division, so 59999 ms
            // shows 59.
            remainingMillis = millisUntilFinished;
            lastTickTime = System.currentTimeMillis();
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.text96));
            tvGetmsgcode.setClickable(false);
            tvGetmsgcode.setText(formatString(R.string.text_timeout, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer is cancelled; the static fields keep the last tick so the next instance
        // can continue the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Captcha state from requestCaptcha. imageId and captchaY are sent back in onDrag, and
     * captchaTheme picks the image paths.
     */
    String imageId;
    String captchaTheme;
    int captchaY;

    /**
     * 1.请求短信验证码的前置验证:图形拼图验证码
     */
    private void requestCaptcha(final boolean firstReq) {
        //1：请求图形验证码
        ZddHttp.get("https://captcha.app.example/slide_image")
               .setResultClass(MapNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override
                   public void onStart() {
                       // The second argument to showProgressDialog is passed through unchanged;
                       // this step uses 200 and the send step below uses 500.
                       showProgressDialog("验证中", 200);
                   }

                   @Override
                   public void onSuccess(ResponseParams params) {
                       Map map = (Map) getData();
                       imageId = (String) map.get("imageid");
                       captchaTheme = (String) map.get("theme");
                       // The "y" value arrives as a string, so it is parsed here. A missing or
                       // non-numeric value makes parseInt throw inside this callback.
                       captchaY = Integer.parseInt((String) map.get("y"));
                       showDragImage(firstReq);
                   }

                   @Override
                   public void onError(HttpException e) {
                       e.show();
                   }

                   @Override
                   public void onFinish() {
                       dismissProgressDialog();
                   }
               });
    }

    private void showDragImage(boolean firstReq) {
        String[] images = new String[3];
        //背景图,阴影图
        images[0] = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/bg/$.png"), captchaTheme, imageId);
        images[1] = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/ic/$.png"), captchaTheme, imageId);
        images[2] = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/source.png"), captchaTheme);
        // firstReq false means the dialog already exists (a retry after CAPTCHA_ERROR), so the
        // existing dialog is reloaded with new data instead of being created again.
        if (!firstReq) {
            dragImagePop.reload(captchaY, images);
            return;
        }
        dragImagePop = PopDragImage.newInstance(captchaY, images);
        dragImagePop.setDragListener(this);
        dragImagePop.show(getSupportFragmentManager(), "PopDragImage");
    }

    /**
     * 2:图形验证码确认,发送短信
     */
    @Override
    public void onDrag(float degree, int x) {
        Map<String, Object> params = new HashMap<>();
        params.put("biztype", "login");
        params.put("tel", edNumber.getText().toString());
        params.put("icon_y", captchaY);
        params.put("icon_x", x);
        params.put("imageid", imageId);
        // MapSignUtil.sign runs on the map before "sign" is put into it, so the signature covers
        // only the five fields above.
        params.put("sign", MapSignUtil.sign(params));

        ZddHttp.post("/common/msgcode2")
               .setBody(params)
               .setResultClass(CommonNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override
                   public void onStart() {
                       showProgressDialog("验证中", 500);
                   }

                   @Override
                   public void onSuccess(ResponseParams params) {
                       ToastUtil.showToast("验证码已发送,请注意查收");
                       // A successful send starts the 60000 ms lock with 1000 ms ticks and closes
                       // the captcha dialog.
                       countDownTimer = new TimeCount(60000, 1000);
                       countDownTimer.start();
                       refreshDragImage();
                   }

                   @Override
                   public void onError(HttpException e) {
                       // The server's error info picks the recovery. CAPTCHA_RETRY resets the
                       // slider on the same image. CAPTCHA_ERROR fetches a new captcha into the
                       // open dialog. Any other error is shown and the dialog is closed.
                       if ("CAPTCHA_RETRY".equals(getErrinfo())) {
                           dragImagePop.resetImage();
                       } else if ("CAPTCHA_ERROR".equals(getErrinfo())) {
                           requestCaptcha(false);
                           ToastUtil.showWarning("尝试次数过多,请重试");
                       } else {
                           e.show();
                           refreshDragImage();
                       }
                   }

                   @Override
                   public void onFinish() {
                       dismissProgressDialog();
                   }
               });
    }

    private void refreshDragImage() {
        // restoreImage runs first and the dialog is dismissed 1500 ms later, so the restored image
        // stays visible briefly before the dialog closes.
        dragImagePop.restoreImage();
        runDelayed(new Runnable() {
            @Override
            public void run() {
                dragImagePop.dismiss();
            }
        }, 1500);
    }

    private void setLoginEnabled(boolean enabled) {
        btnLogin.setBackgroundDrawable(enabled ? enabledBackground : disabledBackground);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for both edit fields, so the button background updates whenever either the number
        // or the code changes.
        setLoginEnabled(isInputValid());
    }

    private boolean isInputValid() {
        // Valid means a mobile number accepted by StringUtil.isMobile and a code of at least 4
        // characters, e.g. "1234" passes and "123" does not.
        return StringUtil.isMobile(edNumber.getText().toString()) && edMsgcode.getText().toString().length() >= 4;
    }

    @Override
    protected void onLogin(User user) {

    }

    @Override
    protected void initHook() {
    }
}
