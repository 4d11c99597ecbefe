/*
 * Shows the logged-in user's account page and lets the user bind or unbind WeChat and Alipay
 * logins, open related account screens, show a personal QR code, or log out. A cached User from
 * UserManage is displayed first, then a request to /user/info replaces its UserInfo and redraws
 * the page. Each bindable row is drawn by setItemState from whether the matching UserInfo field is
 * empty, and a click on that row reads the same field to choose between binding and an unbind
 * dialog. Bind and unbind replies update only the in-memory UserInfo and the row, so the next
 * click takes the other branch.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.bean.UserInfo;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.SignNetM;
import com.dalrivia.electronics.http.model.UserInfoNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.pop.PopQrCode;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.CircleImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import lib.zdd.authshare.AUTH_SHARE_TYPE;
import lib.zdd.authshare.AuthShareAPI;
import lib.zdd.authshare.AuthShareListener;
import lib.zdd.authshare.sdk.AuthResultInfo;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class UserInfoActivity extends BaseSelectActivity {
    /**
     * Holds the most recently created AuthShareAPI, replaced each time a WeChat or Alipay
     * authorization starts.
     */
    AuthShareAPI authShareApi;
    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.iv_face) CircleImageView ivFace;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phonenum) TextView tvPhonenum;
    @BindView(R.id.ll_userinfo1) LinearLayout llUserinfo1;
    @BindView(R.id.ll_userinfo2) LinearLayout llUserinfo2;
    @BindView(R.id.ll_userinfo3) LinearLayout llUserinfo3;
    @BindView(R.id.ll_userinfo4) LinearLayout llUserinfo4;
    @BindView(R.id.tv_zfbdk) TextView tvZfbdk;
    @BindView(R.id.ll_userinfo5) LinearLayout llUserinfo5;
    @BindView(R.id.ll_userinfo6) LinearLayout llUserinfo6;
    @BindView(R.id.tv_logout) TextView tvLogout;


    @Override protected Object getContentView() {
        return R.layout.activity_user_info;
    }

    /**
     * Shared by all handlers; its UserInfo is both the source of each row's bound state and where
     * bind and unbind results are written.
     */
    User user;
    /**
     * The cached user is read here so initData can render at once, while requestData starts the
     * server refresh in parallel.
     */
    @Override protected void initArguments(Bundle savedInstanceState) {
        user = UserManage.getCurrentUser();
        requestData();
    }

    @Override protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_zhxx));
    }

    @Override protected void initData() {
        showUserInfo(user.getUserInfo());
    }

    private void requestData() {
        ZddHttp.get("/user/info")
               .responseType(UserInfoNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override public void onSuccess(ResponseParams responseParams) {
                       // Re-reads the current user and saves it back after replacing its UserInfo,
                       // so both this screen and UserManage hold the fresh data.
                       user = UserManage.getCurrentUser();
                       user.setUserInfo(((UserInfoNetM) responseParams.getModel()).getData());
                       UserManage.setCurrentUser(user);
                       showUserInfo(user.getUserInfo());
                   }
               });
    }

    /**
     * An empty phone or oauthuid field means not bound; for example a null getOauthuid1() makes
     * llUserinfo4 show the unbound text and its third child. llUserinfo6 is always drawn as
     * unbound.
     */
    private void showUserInfo(UserInfo userInfo) {
        setItemState(llUserinfo3, TextUtils.isEmpty(userInfo.getTel()));
        setItemState(llUserinfo4, TextUtils.isEmpty(userInfo.getOauthuid1()));
        setItemState(llUserinfo5, TextUtils.isEmpty(userInfo.getOauthuid2()));
        setItemState(llUserinfo6, true);
        ZddImageLoad.getInstance().displayImage(userInfo.getAvatar(), ivFace, ImageLoaderManager.userIconOptions());
        tvName.setText(userInfo.getNicknameF());
        tvPhonenum.setText(userInfo.getTel());
    }

    @OnClick({ R.id.ll_userinfo1, R.id.ll_userinfo2, R.id.ll_userinfo3, R.id.ll_userinfo4, R.id.ll_userinfo5,
               R.id.ll_userinfo6, R.id.ll_userinfo7, R.id.ll_userinfo8, R.id.ll_userinfo9, R.id.ll_qrcode,
               R.id.tv_logout })
    public void onViewClicked(View view) {
        // Clicks on ll_userinfo1, ll_userinfo2 and ll_userinfo3 match no case and do nothing.
        switch (view.getId()) {
            case R.id.ll_userinfo4:
                // Reads the live in-memory field rather than the row text, so after bindWeixin
                // stores the auth code the next click goes to the unbind dialog.
                if (TextUtils.isEmpty(user.getUserInfo().getOauthuid1()))
                    authWeixin();
                else
                    showUnbindWeixinDialog();
                break;
            case R.id.ll_userinfo5:
                if (TextUtils.isEmpty(user.getUserInfo().getOauthuid2()))
                    requestAlipaySign();
                else
                    showUnbindAlipayDialog();
                break;
            case R.id.ll_userinfo6:
                ToastUtil.showToast("需在下单时绑定");
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.ll_qrcode:
                QrcodeBean bean = new QrcodeBean();
                // The bean is serialized with fastjson, and that JSON string is the QR payload; it
                // carries the fixed biztype value and the current user's id.
                bean.setBiztype(6);
                bean.setUserid(UserManage.getCurrentUser().getUserInfo().getUserid());
                PopQrCode.newQrInstance(JSON.toJSONString(bean), null).show(getFragmentManager(), "PopQrCode");
                break;
            case R.id.ll_userinfo8:
                openActivity(BankCardListActivity.class);
                break;
            case R.id.ll_userinfo7:
                // Started with request code 1; no result handling for it appears in this class.
                openActivityForResult(CerNameTempActivity.class, 1);
                break;
            case R.id.ll_userinfo9:
                openActivity(CreditCertActivity.class);
                break;
        }
    }

    /**
     * Alipay authorization needs a server-signed string first. The progress dialog opened in
     * onStart stays up through a successful sign reply and the SDK authorization, and is dismissed
     * by this onError, by the authorization's error or cancel callbacks, or by bindAlipay's
     * onFinish.
     */
    private void requestAlipaySign() {
        ZddHttp.get("/common/alipay_sign")
               .responseType(SignNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override public void onSuccess(ResponseParams responseParams) {
                       authAlipay(((SignNetM) responseParams.getModel()).getData().getSign());
                   }

                   @Override public void onError(HttpException e) {
                       e.show();
                       dismissProgressDialog();
                   }

                   @Override public void onStart() {
                       showProgressDialog("授权中");
                   }
               });
    }

    private void authAlipay(String signInfo) {
        authShareApi = AuthShareAPI.create(this, AUTH_SHARE_TYPE.ALIPAY).authorize(new AuthShareListener() {
            // Left empty because requestAlipaySign already opened the progress dialog.
            @Override public void onStart(AUTH_SHARE_TYPE auth_share_type) {
            }

            @Override public void onSuccess(AUTH_SHARE_TYPE auth_share_type, AuthResultInfo authResultInfo) {
                // The auth code from the SDK is sent to the server, which does the binding.
                bindAlipay(authResultInfo.getAuthcode());
            }

            @Override public void onError(AUTH_SHARE_TYPE auth_share_type, String s) {
                ToastUtil.showToast(s);
                dismissProgressDialog();
            }

            @Override public void onCancel(AUTH_SHARE_TYPE auth_share_type) {
                ToastUtil.showToast("授权中止");
                dismissProgressDialog();
            }
        }, signInfo);
    }

    /**
     * Posts the auth code as "code". onFinish dismisses the dialog whether the call succeeds or
     * fails, and only success marks the row bound.
     */
    private void bindAlipay(String authcode) {
        ZddHttp.post("/common/alipay_bind")
               .param("code", authcode)
               .responseType(CommonNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override public void onStart() {
                       showProgressDialog("绑定中");
                   }

                   @Override public void onSuccess(ResponseParams responseParams) {
                       // Storing the auth code only makes the field non-empty; it is the local
                       // marker that Alipay is bound, and it is not saved to UserManage.
                       user.getUserInfo().setOauthuid2(authcode);
                       setItemState(llUserinfo5, false);
                   }

                   @Override public void onFinish() {
                       dismissProgressDialog();
                   }
               });
    }

    private void showUnbindAlipayDialog() {
        PopCommon.newInstance("确定解绑支付宝吗", "取消", "解绑", new PopCommon.DialogListener() {
            @Override public void onResult(boolean yes) {
                if (yes) {
                    ZddHttp.post("/common/alipay_unbind")
                           .responseType(CommonNetM.class)
                           .execute(new ZddHttpCallback() {
                               @Override public void onSuccess(ResponseParams responseParams) {
                                   ToastUtil.showToast("已解绑支付宝");
                                   // Setting null makes TextUtils.isEmpty true again, so the next
                                   // click on the row starts authorization.
                                   user.getUserInfo().setOauthuid2(null);
                                   setItemState(llUserinfo5, true);
                               }
                           });
                }
            }
        }).show(getFragmentManager(), "PopCommon");
    }

    /**
     * Unlike Alipay, WeChat needs no server sign, so the progress dialog opens in the SDK's
     * onStart.
     */
    private void authWeixin() {
        authShareApi = AuthShareAPI.create(this, AUTH_SHARE_TYPE.WEIXIN).authorize(new AuthShareListener() {
            @Override public void onStart(AUTH_SHARE_TYPE auth_share_type) {
                showProgressDialog("授权中");
            }

            @Override public void onSuccess(AUTH_SHARE_TYPE auth_share_type, AuthResultInfo authResultInfo) {
                bindWeixin(authResultInfo.getAuthcode());
            }

            @Override public void onError(AUTH_SHARE_TYPE auth_share_type, String s) {
                ToastUtil.showToast(s);
                dismissProgressDialog();
            }

            @Override public void onCancel(AUTH_SHARE_TYPE auth_share_type) {
                ToastUtil.showToast("授权中止");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Mirrors bindAlipay but posts to the WeChat endpoint and writes oauthuid1.
     */
    private void bindWeixin(String authcode) {
        ZddHttp.post("/common/weixin_bind")
               .param("code", authcode)
               .responseType(CommonNetM.class)
               .execute(new ZddHttpCallback() {
                   @Override public void onStart() {
                       showProgressDialog("绑定中");
                   }

                   @Override public void onSuccess(ResponseParams responseParams) {
                       user.getUserInfo().setOauthuid1(authcode);
                       setItemState(llUserinfo4, false);
                   }

                   @Override public void onFinish() {
                       dismissProgressDialog();
                   }
               });
    }

    /**
     * Mirrors showUnbindAlipayDialog; declining or a failed request leaves the row and the field
     * unchanged.
     */
    private void showUnbindWeixinDialog() {
        PopCommon.newInstance("确定解绑微信吗", "取消", "解绑", new PopCommon.DialogListener() {
            @Override public void onResult(boolean yes) {
                if (yes) {
                    ZddHttp.post("/common/weixin_unbind")
                           .responseType(CommonNetM.class)
                           .execute(new ZddHttpCallback() {
                               @Override public void onSuccess(ResponseParams responseParams) {
                                   ToastUtil.showToast("已解绑微信");
                                   user.getUserInfo().setOauthuid1(null);
                                   setItemState(llUserinfo4, true);
                               }
                           });
                }
            }
        }).show(getFragmentManager(), "PopCommon");
    }

    private void setItemState(LinearLayout iteminclude, boolean todo) {
        iteminclude.getChildAt(2).setVisibility(todo ? View.VISIBLE : View.GONE);
        final TextView descTv = (TextView) iteminclude.getChildAt(1);
        descTv.setText(getString(todo ? R.string.text_wbd : R.string.text_ybd));
        descTv.setTextColor(todo ? getResources().getColor(R.color.text96) : getResources().getColor(R.color.text32));
    }

    private void showLogoutDialog() {
        PopCommon.newInstance("确定退出登录吗", "取消", "确定", new PopCommon.DialogListener() {
            @Override public void onResult(boolean yes) {
                if (yes)
                    logout2();
            }
        }).show(getFragmentManager(), "");
    }

    /**
     * The logout request is sent without a callback, so its result is ignored and the local logout
     * proceeds at once. The session header is read when the request is built, before logout()
     * runs, and is null when no user is logged in.
     */
    private void logout2() {
        ZddHttp.post("/common/logout")
               .header("X-ZDD-SESSIONID", UserManage.isLoggedIn() ? UserManage.getCurrentUser().getSessionid() : null)
               .execute();
        ToastUtil.showToast(R.string.text_tcdl);
        logout();
        finish();
    }

    /**
     * Called with the chosen or cropped image and shows it in the avatar view at once.
     */
    @Override protected void onImageReady(String imgUrl, Bitmap bitmap) {
        ivFace.setImageBitmap(bitmap);
    }

    @Override protected void onLogin(User user) {
    }

    @Override protected void initHook() {
        // Deletes the JPush alias with sequence number 0 and then closes this screen.
        JPushInterface.deleteAlias(this, 0);
        finish();
    }

    @Override protected int[] getImageSize(Uri uri) {
        // Asks for the selected image at 192 by 192 pixels.
        return new int[] { 192, 192 };
    }
}
