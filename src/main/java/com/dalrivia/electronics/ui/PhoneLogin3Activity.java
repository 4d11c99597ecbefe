/*
 * Runs a phone-number login screen that uses an SMS code, with a slide-puzzle captcha before the
 * code is sent. Tapping the get-code view checks the number, then fetches captcha data and shows a
 * PopDragImage. The user's drag is sent as a signed request for the SMS code; on success, a
 * 60-second countdown locks the get-code view. Every edit of either field re-checks the input and
 * switches the login button's background, and a valid login finishes this screen and
 * LoginActivity. The countdown's remaining time lives in static fields, so a later instance of
 * this screen can resume it.
 */
package com.dalrivia.electronics.ui;

import android.Manifest;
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

import com.yanzhenjie.permission.AndPermission;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.LoginEventActivity;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.AppDirectoryManage;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopDragImage;
import com.dalrivia.electronics.util.MD5Util;
import com.dalrivia.electronics.util.MapSignUtil;
import com.dalrivia.electronics.util.MobileInfoUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.view.StateButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class PhoneLogin3Activity extends LoginEventActivity implements TextWatcher, PopDragImage.Listener {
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
     * Read in initData and sent with every login request.
     */
    private String imei;
    private CountDownTimer timer;

    /**
     * Swapped onto the login button by updateLoginButton; this one is the background the layout
     * gave it.
     */
    Drawable normalBackground;
    Drawable disabledBackground;
    /**
     * Records which input field was tapped last; it is true only after a tap on the code field,
     * and it allows automatic login.
     */
    private boolean msgCodeFocused;

    /**
     * These three fields are filled from the captcha response; captchaY goes to the dialog and is
     * sent back unchanged as icon_y.
     */
    String captchaImageId;
    String captchaTheme;
    int captchaY;
    /**
     * Created on the first captcha fetch and reused when new images are loaded; onDrag, its error
     * branch and dismissCaptchaDialog all expect it to be non-null.
     */
    private PopDragImage captchaDialog;

    @Override
    protected void initHook() {
    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initArguments(Bundle argsBundle) {
        // Keeps the layout's own button background so updateLoginButton can restore it when input
        // becomes valid.
        normalBackground = btnLogin.getBackground();
        disabledBackground = getResources().getDrawable(R.drawable.login_btn_no_shape);
    }

    @Override
    protected void initView() {
        if (setStatusBarLightMode(true)) {
            setStatusBarColor(Color.WHITE, false);
        }

        // The button starts disabled; msgCodeFocused is still false here, so this call cannot
        // trigger a login.
        updateLoginButton(false);

        // Prefills the number saved after the last successful login.
        String number = (String) SPManager.get("SPKEY_LOGIN_NUMBER", "");
        if (!TextUtils.isEmpty(number)) {
            edNumber.setText(number);
        }

        // The pattern is non-greedy, so each 《…》 title in the agreement text becomes a separate
        // clickable span, and any of them opens ProtocolActivity.
        tvXieyi.setClickableKeyword(formatString(R.string.text_xieyi), "(《.+?》)",
                getResources().getColor(R.color.colorMain2), new DiyStyleTextView.DiyTextClick() {
                    @Override
                    public void onTextClick(String text) {
                        openActivity(ProtocolActivity.class);
                    }
                });
    }

    @Override
    protected void onLogin(User user) {
    }

    @Override
    protected void initData() {
        // Request code 10001 is the value checked in onSucceed and onFailed.
        askPermissions(10001, Manifest.permission.READ_PHONE_STATE);
        imei = MobileInfoUtil.getImei(this);

        edNumber.addTextChangedListener(this);
        edMsgcode.addTextChangedListener(this);

        //恢复倒计时状态
        if (countdownRemaining > 0) {
            long curTime = System.currentTimeMillis();
            long passTime = curTime - lastTickTime;
            countdownRemaining -= passTime;
            if (countdownRemaining > 0) {
                timer = new TimeCount(countdownRemaining, 1000);
                timer.start();
            }
        }

        edMsgcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The check reacts only to ACTION_UP, so one press of Enter submits once rather
                // than on both down and up; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    clickLogin();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * These are static so they outlive this activity instance: onTick writes them, initData reads
     * them, and they are zeroed when the countdown finishes or login succeeds.
     */
    private static long lastTickTime;
    private static long countdownRemaining;

    /**
     * Shows the seconds left on the get-code view each second and keeps it unclickable until
     * onFinish.
     */
    private class TimeCount extends CountDownTimer {
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetmsgcode.setText(formatString(R.string.text_cxhq));
            tvGetmsgcode.setClickable(true);
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.colorMain));
            // Zeroed so that a later instance does not try to resume a finished countdown.
            countdownRemaining = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //记录当前的状态
            countdownRemaining = millisUntilFinished;
            lastTickTime = System.currentTimeMillis();

            tvGetmsgcode.setTextColor(getResources().getColor(R.color.text96));
            tvGetmsgcode.setClickable(false);
            // Integer division shows whole seconds; for example, 59400 ms displays as 59.
            tvGetmsgcode.setText(formatString(R.string.text_timeout, millisUntilFinished / 1000));
        }
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // The Enter key and automatic-login paths call this directly whatever the button shows, so
        // the input is checked again here.
        if(!isInputValid()){
            return;
        }

        requestLogin();
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (requestCode == 10001) {
            AppDirectoryManage.createDirectories();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // For permanently denied permissions, shows the settings dialog with request code 404
        // before the request-specific toast.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 404).show();
        }
        if (requestCode == 10001) {
            ToastUtil.showToast("没有读写权限, 程序将不能正常运行!");
        }
    }

    private void requestLogin() {
        // Sends the number, the code, imei and the platform name; the response is parsed as
        // UserNetM, whose data holds the logged-in User.
        ZddHttp.post("/common/login")
                .param("username", edNumber.getText().toString())
                .param("msgcode", edMsgcode.getText().toString())
                .param("imei", imei)
                .param("sys", "Android")
                .responseType(UserNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        User user = ((UserNetM) responseParams.getModel()).getData();
                        PhoneLogin3Activity.this.login(user);

                        // The number is saved only after a successful login, so the prefill in
                        // initView always holds a number that worked.
                        SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                        ToastUtil.showToast(R.string.text_dlcg);
                        setResult(RESULT_OK);
                        finish();
                        // Also closes LoginActivity, so both login screens leave the stack
                        // together.
                        ActivityManager.finishActivityByClass(LoginActivity.class);
                        // Clears the countdown so that the next opening of this screen starts
                        // fresh.
                        countdownRemaining = 0;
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
        // Taps within 1000 ms of the previous one are ignored.
        if (isRepeatClick(1000)) {
            return;
        }

        if (StringUtil.isMobile(edNumber.getText().toString())) {
            requestCaptcha(true);
        } else {
            ToastUtil.showToast(formatString(R.string.text_err_number));
        }
    }

    /**
     * When showDialog is true, a new dialog is created and shown; when false, new images are
     * loaded into the dialog already open.
     */
    private void requestCaptcha(final boolean showDialog) {
        ZddHttp.get("https://captcha.vendor-app.example/slide_image")
                .responseType(MapNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        Map<String, String> data = (Map<String, String>) getData();
                        captchaImageId = data.get("imageid");
                        captchaTheme = data.get("theme");
                        captchaY = Integer.parseInt(data.get("y"));

                        showCaptchaDialog(showDialog);
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("验证中", 200);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showCaptchaDialog(boolean showDialog) {
        // Three image URLs are built: background and icon from the theme and image id, and the
        // source image from the theme alone.
        String[] images = {
                StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/bg/$.png"),
                        captchaTheme, captchaImageId),
                StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/ic/$.png"),
                        captchaTheme, captchaImageId),
                StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/source.png"),
                        captchaTheme)
        };
        if (!showDialog) {//重新加载图片
            captchaDialog.reload(captchaY, images);
        } else {
            captchaDialog = PopDragImage.newInstance(captchaY, images);
            captchaDialog.setDragListener(this);
            captchaDialog.show(getSupportFragmentManager(), "PopDragImage");
        }
    }

    @Override
    public void onDrag(float process, int iconX) {
        // sign is computed over the five entries above and added last, so it is not part of its
        // own input.
        Map<String, Object> params = new HashMap<>();
        params.put("biztype", "login");
        params.put("tel", edNumber.getText().toString());
        params.put("icon_y", captchaY);
        // icon_x is the position where the user dropped the piece; icon_y is the value the captcha
        // response supplied.
        params.put("icon_x", iconX);
        params.put("imageid", captchaImageId);
        params.put("sign", MapSignUtil.sign(params));

        ZddHttp.post("/common/msgcode2").setParams(params)
                .responseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        ToastUtil.showToast("验证码已发送,请注意查收");
                        // A 60 s countdown ticking every 1000 ms, which drives TimeCount.onTick.
                        timer = new TimeCount(60000, 1000);
                        timer.start();

                        dismissCaptchaDialog();
                    }

                    @Override
                    public void onError(HttpException e) {
                        // CAPTCHA_RETRY resets the piece on the same image, and CAPTCHA_ERROR
                        // loads a fresh captcha into the open dialog. Any other error is shown and
                        // closes the dialog.
                        if ("CAPTCHA_RETRY".equals(getErrinfo())) {
                            captchaDialog.resetImage();
                        } else if ("CAPTCHA_ERROR".equals(getErrinfo())) {
                            requestCaptcha(false);
                            ToastUtil.showErrorToast("尝试次数过多,请重试");
                        } else {
                            e.show();
                            dismissCaptchaDialog();
                        }
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("验证中", 500);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    private void dismissCaptchaDialog() {
        // The piece is restored first and the dialog closes 1500 ms later, so the result stays
        // visible briefly.
        captchaDialog.restoreImage();
        //延迟让关闭窗口
        runDelayed(new Runnable() {
            @Override
            public void run() {
                captchaDialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no tick touches this instance's views after destroy; the
        // static remaining time stays, so a new instance can resume from it.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of either field, since this activity watches both.
        updateLoginButton(isInputValid());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.ed_number, R.id.ed_msgcode})
    public void onViewClicked(View v) {
        // Called by the click bindings of both fields; it tells them apart by view id.
        msgCodeFocused = v.getId() == R.id.ed_msgcode;
    }

    private void updateLoginButton(boolean enable) {
        btnLogin.setBackgroundDrawable(enable ? normalBackground : disabledBackground);
        // Automatic submit: if the code field was tapped last and the input becomes valid, login
        // starts without a button press. For example, typing the sixth digit after a valid number
        // triggers clickLogin.
        if (msgCodeFocused && enable) {
            clickLogin();
        }
    }

    private boolean isInputValid() {
        // Valid means the number passes isMobile and the code is exactly six characters long.
        return StringUtil.isMobile(edNumber.getText().toString())
                && edMsgcode.getText().toString().length() == 6;
    }

    private void requestLoginTest() {
        ZddHttp.post("/common/beta_login").
                param("username", edNumber.getText().toString()).
                param("password", MD5Util.md5("<BETA_LOGIN_PASSWORD>")).
                responseType(UserNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                User user = ((UserNetM) responseParams.getModel()).getData();
                PhoneLogin3Activity.this.login(user);

                SPManager.put("SPKEY_LOGIN_NUMBER", edNumber.getText().toString());
                ToastUtil.showToast(R.string.text_dlcg);
                setResult(RESULT_OK);
                finish();
                ActivityManager.finishActivityByClass(LoginActivity.class);
                countdownRemaining = 0;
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
