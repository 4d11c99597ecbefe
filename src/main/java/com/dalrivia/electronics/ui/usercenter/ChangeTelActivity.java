/*
 * Lets a logged-in user move the account to a new phone number. The number and SMS-code fields
 * drive the submit button's look through the text watcher. Tapping "get code" first runs a
 * slide-image captcha: getMsgCode → fetchCaptcha → showCaptcha → onDrag, the popup callback. If
 * the SMS request succeeds, a 60-second TimeCount locks the resend link. clickLogin → requestLogin
 * posts the number and code and writes the new number into the stored user. The countdown's
 * remaining time and last tick time are static, so initData on a new instance subtracts the
 * elapsed wall time and resumes the timer.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.http.model.UserNetM;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopDragImage;
import com.dalrivia.electronics.util.MapSignUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.StateButton;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class ChangeTelActivity extends LoginEventActivity implements TextWatcher, PopDragImage.Listener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_logo)
    View vLogo;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.tv_getmsgcode)
    TextView tvGetmsgcode;
    @BindView(R.id.ed_msgcode)
    EditText edMsgcode;
    @BindView(R.id.btn_login)
    StateButton btnLogin;


    /**
     * The two button looks swapped by updateLoginButton; both must be assigned before it is first
     * called, or it sets a null background.
     */
    Drawable disabledBackground, enabledBackground;


    private PopDragImage dragImagePopup;

    /**
     * Set from the latest fetchCaptcha response and read by showCaptcha and onDrag; captchaY is
     * also sent back as icon_y with the dragged x.
     */
    String imageId, theme;
    int captchaY;


    /**
     * Timer of this instance only; cancelled in onDestroy, while the statics below outlive it.
     */
    private CountDownTimer countDownTimer;
    // Static so that a reopened screen can resume a running countdown
    private static long remainingMillis, lastTickTime;


    @Override
    protected Object getContentView() {
        return R.layout.activity_bind_login;
    }

    @Override
    protected void initHook() {


    }

    @Override
    protected void initArguments(Bundle args) {
        // Reads the layout's own button background before updateLoginButton(false) replaces it,
        // otherwise the enabled look would already be the disabled shape.
        enabledBackground = btnLogin.getBackground();
        disabledBackground = getResources().getDrawable(R.drawable.login_btn_no_shape);
    }

    @Override
    protected void initView() {

        titlebar.setTitle(formatString(R.string.text_cbind));

        applyMainStatusBar();
        // Starts with the disabled look since both fields are empty; afterTextChanged switches it
        // once isInputValid holds.
        updateLoginButton(false);
        vLogo.setVisibility(View.GONE);
        btnLogin.setText("换绑");
    }

    @Override
    protected void initData() {
        edNumber.addTextChangedListener(this);
        edMsgcode.addTextChangedListener(this);


        // Resume example: remainingMillis 42000 at the last tick and the screen reopened 10000 ms
        // later gives 32000, so a 32 s timer starts; after more than 42 s the value drops to zero
        // or below, no timer starts and the link keeps its default state.
        if (remainingMillis > 0) {
            long pass = System.currentTimeMillis() - lastTickTime;
            remainingMillis -= pass;
            if (remainingMillis > 0) {
                countDownTimer = new TimeCount(remainingMillis, 1000);
                countDownTimer.start();
            }
        }
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        // The button is only restyled, never disabled, so the same check guards the tap here.
        if (!isInputValid())
            return;


        requestLogin();
    }

    private void requestLogin() {
        // Sends the new number with the SMS code; errors fall to the callback's default handling.
        ZddHttp.post("/common/account_change_bind").param("tel", edNumber.getText().toString())
                .param("msgcode", edMsgcode.getText().toString())
                .responseType(UserNetM.class).enqueue(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams p) {

                // Updates the cached user's tel from the field and stores the user back, so later
                // reads of the current user see the new number.
                User cu = UserManage.getCurrentUser();
                cu.getUserInfo().setTel(edNumber.getText().toString());
                UserManage.setCurrentUser(cu);

                ToastUtil.show("换绑成功,以后需用该手机号登录");
                setResult(RESULT_OK);
                finish();

                // Clears the static countdown so a later opening of this screen does not resume a
                // stale timer.
                remainingMillis = 0;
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


    @OnClick(R.id.tv_getmsgcode)
    public void getMsgCode() {
        // Only the number format is checked here; the SMS itself is requested later, from onDrag
        // after the captcha.
        if (!StringUtil.isMobile(edNumber.getText().toString())) {
            ToastUtil.show(formatString(R.string.text_err_number));
            return;
        }


        // true makes showCaptcha create and show a new popup; the CAPTCHA_ERROR path passes false
        // to reload the existing one.
        fetchCaptcha(true);
    }


    private void fetchCaptcha(final boolean first) {
        ZddHttp.get("https://captcha.example/slide_image").responseType(MapNetM.class).enqueue(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams p) {
                Map<String, String> map = getData();
                imageId = map.get("imageid");
                theme = map.get("theme");
                captchaY = Integer.parseInt(map.get("y"));
                showCaptcha(first);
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


    private void showCaptcha(boolean first) {
        // Each "$" placeholder is filled in order: bg and ic take theme then imageId, source takes
        // theme only.
        String bg = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/bg/$.png"), theme, imageId),
                ic = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/ic/$.png"), theme, imageId),
                source = StringUtil.fillPlaceholders(ZddImageLoad.resolveUrl("/captcha/$/source.png"), theme);

        String[] uri = new String[]{bg, ic, source};
        // dragImagePopup stays null until a call with first=true, so the reload branch depends on
        // an earlier first fetch.
        if (!first) {
            dragImagePopup.reload(captchaY, uri);
        } else {
            dragImagePopup = PopDragImage.newInstance(captchaY, uri);
            dragImagePopup.setDragListener(this);
            dragImagePopup.show(getSupportFragmentManager(), "PopDragImage");
        }
    }


    @Override
    public void onDrag(float d, final int x) {
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", "login");
        map.put("tel", edNumber.getText().toString());
        map.put("icon_y", captchaY);
        map.put("icon_x", x);
        map.put("imageid", imageId);
        map.put("sign", MapSignUtil.sign(map));


        ZddHttp.post("/common/msgcode2").body(map).responseType(CommonNetM.class).enqueue(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams p) {
                ToastUtil.show("验证码已发送,请注意查收");
                // 60000 ms total with a 1000 ms tick interval.
                countDownTimer = new TimeCount(60000, 1000);
                countDownTimer.start();//开始计时
                dismissCaptcha();
            }

            @Override
            public void onError(HttpException e) {
                // CAPTCHA_RETRY resets the slider for another try on the same image; CAPTCHA_ERROR
                // loads a fresh image into the open popup; any other error is shown and the popup
                // is closed.
                if ("CAPTCHA_RETRY".equals(getErrinfo())) {
                    dragImagePopup.resetImage();
                } else if ("CAPTCHA_ERROR".equals(getErrinfo())) {
                    fetchCaptcha(false);
                    ToastUtil.showWarning("尝试次数过多,请重试");
                } else {
                    e.show();
                    dismissCaptcha();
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


    /**
     * restoreImage runs at once; the popup is dismissed 1500 ms later.
     */
    private void dismissCaptcha() {
        dragImagePopup.restoreImage();
        runDelayed(new Runnable() {
            @Override
            public void run() {
                dragImagePopup.dismiss();
            }
        }, 1500);
    }

    /**
     * Each tick stores the remaining time and the wall time in the statics and shows whole
     * seconds; finishing re-enables the link and zeroes remainingMillis.
     */
    private class TimeCount extends CountDownTimer {
        //构造函数，millisInFuture表示总时长,countDownInterval表示时间间隔
        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            tvGetmsgcode.setText(formatString(R.string.text_cxhq));
            tvGetmsgcode.setClickable(true);
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.colorMain));
            remainingMillis = 0;
        }

        //计时过程显示
        @Override
        public void onTick(long mil) {
            remainingMillis = mil;
            lastTickTime = System.currentTimeMillis();
            tvGetmsgcode.setTextColor(getResources().getColor(R.color.text96));
            tvGetmsgcode.setClickable(false);
            // Integer division truncates, e.g. 59400 ms shows as 59.
            tvGetmsgcode.setText(formatString(R.string.text_timeout, mil / 1000));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching this instance's views; the statics keep the last tick so a new
        // instance can resume.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    private void updateLoginButton(boolean enabled) {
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
        // Both fields register this activity as watcher, so either edit re-evaluates the button
        // look.
        updateLoginButton(isInputValid());
    }


    private boolean isInputValid() {
        // The code needs at least 4 characters, e.g. "123" keeps the disabled look.
        return StringUtil.isMobile(edNumber.getText().toString())
                && edMsgcode.getText().toString().length() >= 4;
    }

    @Override
    protected void onLogin(User user) {
    }
}
