/*
 * A bottom popup that displays itself as soon as it is constructed and shares one media object to
 * one of five targets through the auth-share library. The constructor inflates the board, wires
 * every button to onClick and adjusts the media URL. onClick either dismisses the board or calls
 * share(). share() starts the library flow and closes the board on success, error or cancel.
 */
package com.dalrivia.electronics.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.ToastUtil;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.media.AbsMedia;
import lib.zdd.authshare.sdk.AuthResultInfo;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * Holds the API object from the most recent share() call.
     */
    private AuthShareAPI shareApi;

    private Activity activity;

    public CustomShareBoard(Activity activity, AbsMedia md) {
        super(activity);
        // Assigned before setupView because setupView shows the popup right away, and
        // showWithTitle reads the activity's window and resources.
        this.activity = activity;
        this.media = md;

        setupView(activity);
        String url = md.getUrl();
        if (!url.contains("shop.example")) {
            url = url.replaceFirst("https", "http");
        }
        md.setUrl(url);

    }

    private AbsMedia media;

    private void setupView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.umeng_share_custom_board, null);

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#76000000")));

        // Shows the board during construction, so creating the object is enough to display it.
        showDefault();

        int[] ids = {R.id.wechat, R.id.wechat_circle,
                R.id.qq, R.id.sina, R.id.qzone};
        // Every target button, the cancel button and the outside area share this class as
        // listener, and onClick tells them apart by id.
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.btn_cancle_share).setOnClickListener(this);
        view.findViewById(R.id.outside_view).setOnClickListener(this);
    }

    public void showDefault() {
        showWithTitle("分享至");
    }

    public void showWithTitle(String title) {
        ((TextView) getContentView().findViewById(R.id.tv_title)).setText(title);

        Rect r = new Rect();
        /**
         * 获取view可视范围
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // The y offset is the screen height minus the bottom of the visible frame, for example
        // 1920 − 1800 = 120 px. With bottom gravity this lifts the board above the area below the
        // visible frame.
        int height2 = activity.getResources().getDisplayMetrics().heightPixels;

        showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, height2 - r.bottom);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle_share:
                dismiss();
                break;
            case R.id.outside_view:
                dismiss();
                break;
            case R.id.wechat:
                share(AUTH_SHARE_TYPE.WEIXIN);
                break;
            case R.id.wechat_circle:
                // Differs from the plain wechat branch only by calling setScene(1) on the shared
                // media before sharing; qzone relates to qq in the same way.
                media.setScene(1);
                share(AUTH_SHARE_TYPE.WEIXIN);
                break;
            case R.id.qq:
                share(AUTH_SHARE_TYPE.QQ);
                break;
            case R.id.qzone:
                media.setScene(1);
                share(AUTH_SHARE_TYPE.QQ);
                break;
            case R.id.sina:
                share(AUTH_SHARE_TYPE.SINA);
                break;
        }

    }


    /**
     * The parameter names the target platform and shadows the field, so this.media is the content
     * being shared.
     */
    private void share(AUTH_SHARE_TYPE media) {
        shareApi = AuthShareAPI.create(activity, media)
                .authorizeMedia(this.media, new AuthShareListener() {
                    @Override
                    public void onStart(AUTH_SHARE_TYPE shareType) {
                    }

                    // Every outcome except start closes the board, and onError also shows the
                    // library's message as a toast.
                    @Override
                    public void onSuccess(AUTH_SHARE_TYPE platform, AuthResultInfo resultInfo) {
                        //授权成功（分享成功）
                        dismiss();
                    }

                    @Override
                    public void onError(AUTH_SHARE_TYPE platform, String errorMsg) {
                        // 错误信息
                        ToastUtil.show(errorMsg);
                        dismiss();
                    }

                    @Override
                    public void onCancel(AUTH_SHARE_TYPE platform) {
                        //用户取消了授权
                        dismiss();
                    }
                });
    }

}
