/*
 * Shows another user's profile from a QR payload and lets the current user set that person as
 * referrer. initArguments starts the /user/invite_info request, and its success fills in the name
 * and avatar. The button offers to add a referrer when the current user has no inviter and
 * otherwise reads close. A click either finishes or posts /user/invite and finishes when that
 * succeeds.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.CircleImageView;

import java.util.Map;

import org.song.http.framework.ResponseParams;

/**
 * 朋友详情
 */
public class FriendInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_face)
    CircleImageView ivFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    QrcodeBean qrcodeBean;

    @Override
    protected Object getContentView() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        qrcodeBean = getExtra(QrcodeBean.KEY, new QrcodeBean());
        // The request starts before initView; bindFriendInfo writes to the bound views when the
        // response arrives.
        requestData();
    }

    @Override
    protected void initView() {
        // Full width with content-wrapping height, so the window sizes to its content instead of
        // filling the screen.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats both null and "" as having no referrer yet.
        if (TextUtils.isEmpty(UserManage.getCurrentUser().getUserInfo().getInvite_userid())) {
            btnOk.setText("添加为我的推荐人");
        } else {
            btnOk.setText("关闭");
        }
    }

    private void requestData() {
        ZddHttp.get("/user/invite_info").addParam("invite_userid", qrcodeBean.getUserid()).responseType(MapNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                MapNetM mapNetM = responseParams.getModel();
                Map<String, String> map = mapNetM.getData();
                bindFriendInfo(map);
            }
        });
    }


    private Map<String, String> friendInfo;

    private void bindFriendInfo(Map<String, String> map) {
        this.friendInfo = map;
        // The key is chosen first: "tel" when nickname is null, else "nickname", so an empty
        // nickname still wins over the phone.
        tvName.setText(map.get(map.get("nickname") == null ? "tel" : "nickname"));
        ZddImageLoad.getInstance().displayImage(map.get("avatar"), ivFace, ImageLoaderManager.userIconOptions());
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The inviter check is repeated at click time rather than reusing the label chosen in
        // initData.
        if (!TextUtils.isEmpty(UserManage.getCurrentUser().getUserInfo().getInvite_userid())) {
            finish();
        } else {
            ZddHttp.post("/user/invite").addParam("invite_userid", qrcodeBean.getUserid()).responseType(MapNetM.class).execute(new ZddHttpCallback() {
                @Override
                public void onSuccess(ResponseParams responseParams) {
                    ToastUtil.showToast("添加成功");
                    finish();
                }
            });
        }

    }
}
