/*
 * Shows the signed-in agent's profile (role label, name, shop name and bonus) and opens the
 * agent's sub-screens and promotional QR codes. Each onResume fetches the profile from
 * "/agent/info" into shopMember, and initHook redraws the labels from it; initView draws once
 * first from an empty bean. Tapping the QR row chains a type dialog, then a discount picker, then
 * showQrCode, which builds one of three payloads and shows it in PopQrCode. Role type "1" marks a
 * manager and reveals the manager-only section.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.ui.school_oa.pop.PopQrCode;
import com.dalrivia.electronics.util.StringUtil;

import java.util.Arrays;

import org.song.http.QSHttp;
import org.song.http.framework.HttpException;
import org.song.http.framework.Utils;

/**
 * 管培生 / 租东家 首页
 */
public class ShopHomeActivity extends BaseActivity {
    @BindView(R.id.ll_btn_content)
    LinearLayout llContent;
    @BindView(R.id.ll_manager_view)
    LinearLayout llManagerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.view_bar)
    View viewBar;

    /**
     * Starts as an empty bean so initHook can run in initView before any response arrives; each
     * successful fetch replaces it.
     */
    ShopMemberBean shopMember = new ShopMemberBean();
    /**
     * Recomputed by every initHook call from shopMember's type, where "1" means manager.
     */
    boolean isManager;
    /**
     * Row order matters: a row's index becomes the type passed to showDiscountPicker and
     * showQrCode (0, 1, 2 select its branches), and the same index picks the QR popup title.
     */
    final String[] qrTypes = new String[]{"APP优惠二维码", "支付宝推广二维码", "微信推广二维码"};


    @Override
    protected Object getContentView() {
        return R.layout.activity_member_home;
    }

    @Override
    protected void initView() {
        if (isStatusBarLight()) viewBar.setVisibility(View.VISIBLE);
        // First render uses the empty bean; real values appear once requestData succeeds.
        initHook();
    }

    @Override
    protected void initArguments(Bundle bundle) { }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so values changed on a child screen, such as the bonus, show
        // up on return.
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/agent/info").execute(new ZddHttpCallback2<ShopMemberBean>() {
            @Override
            public void onSuccess(ShopMemberBean shopDataBean) {
                shopMember = shopDataBean;
                initHook();
            }

            @Override
            public void onError(HttpException httpException) {
                // A failed fetch shows the error and closes the screen rather than leaving blank
                // labels.
                httpException.show();
                finish();
            }

            @Override
            public void onStart() {
                showLoading(200);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public boolean isDestroyed() {
                // Reports the activity's destroyed flag to the HTTP callback.
                return destroyed;
            }
        });
    }

    private void initHook() {
        // Replaces a null bean with an empty one so the getters below have an object to read.
        if (shopMember == null) shopMember = new ShopMemberBean();
        isManager = "1".equals(shopMember.getType());
        // With a nickname the label reads role-realname (nickname); without one, just
        // role-realname.
        if (!TextUtils.isEmpty(shopMember.getNickname())) {
            tvName.setText(String.format("%s-%s (%s)",
                    isManager ? "管培生" : "租东家", shopMember.getRealname(), shopMember.getNickname()));
        } else {
            tvName.setText(String.format("%s-%s",
                    isManager ? "管培生" : "租东家", shopMember.getRealname()));
        }
        tvShop.setText("店名:" + shopMember.getSchool_info().getName());
        tvMoney.setText(StringUtil.formatCents(shopMember.getBonus()));

        // The manager-only section is hidden entirely for non-managers.
        llManagerView.setVisibility(isManager ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_shop, R.id.ll_wddd, R.id.ll_wytx, R.id.ll_dygl,
            R.id.ll_yjdd, R.id.ll_qrcode, R.id.iv_qrcode})
    public void onViewClicked(View view) {
        // Drops a tap that follows another within the 500 interval passed here.
        if (isRepeatClick(500)) return;
        switch (view.getId()) {
            // The shop name is a click target but deliberately does nothing.
            case R.id.tv_shop:
                break;
            case R.id.ll_wddd:
                // Reads the type straight from shopMember rather than using the isManager field.
                openActivity(SalesOrderActivity.class, createBundle("isManager", "1".equals(shopMember.getType())));
                break;
            case R.id.ll_wytx:
                openActivity(BonusGetActivity.class, createBundle(ShopMemberBean.KEY, shopMember));
                break;
            case R.id.ll_dygl:
                openActivity(ShopMemberListActivity.class, createBundle("ShopBean", shopMember.getSchool_info()));
                break;
            case R.id.ll_yjdd:
                openActivity(BonusActivity.class, createBundle("ShopBean", shopMember.getSchool_info()));
                break;
            case R.id.ll_qrcode:
                // The tapped row of qrTypes is the code's type.
                QrTypeListener qrTypeListener = new QrTypeListener();
                // Must be assigned before the dialog is shown, because onClick calls through this
                // field.
                qrTypeListener.activity = this;
                new AlertDialog.Builder(this).setItems(qrTypes, qrTypeListener).show();
                break;
            case R.id.iv_qrcode:
                // Registration link tagged with come_from "agent_" plus the agent id and no
                // discount parameter.
                String url = QSHttp.get("https://m.campusrent.example/Register")
                        .param("come_from", "agent_" + shopMember.getAgentid())
                        .buildRequest().getFullUrl();
                PopQrCode.newInstance(url, String.format("易租-H5二维码\n【%s专属推广】", shopMember.getRealname()))
                        .show(getFragmentManager(), "PopQrCode");
                break;
        }
    }

    //选择优惠折扣
    final void showDiscountPicker(final int type) {
        // Eleven choices; the option at index i displays i × 0.5%.
        final String[] options1 = new String[]{"0", "0.5%", "1.0%", "1.5%", "2.0%", "2.5%", "3.0%", "3.5%", "4.0%", "4.5%", "5.0%"};

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Here options1 is the selected index (it shadows the label array), passed on as
                // which.
                showQrCode(options1, type);
            }
        })
                .setTitleText("选择商品优惠比例")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(Color.WHITE)
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .build();

        // A single column; the second and third levels are null.
        pvOptions.setPicker(Arrays.asList(options1), null, null);
        pvOptions.show();
    }

    private void showQrCode(int which, int type) {
        // Stays empty if type is outside 0 to 2.
        String url = "";
        if (type == 0) {//app优惠
            QrcodeBean qrcodeBean = new QrcodeBean();
            qrcodeBean.setBiztype(10);
            qrcodeBean.setAgentid(shopMember.getAgentid());
            qrcodeBean.setRealname(shopMember.getRealname());
            qrcodeBean.setTel(shopMember.getTel());
            // Stored as which × 5: index 3, shown as "1.5%", gives 15.
            qrcodeBean.setAgent_discount_ratio(which * 5);
            // The bean is serialized to JSON, then Base64-encoded with NO_WRAP so the QR text has
            // no line breaks.
            url = Base64.encodeToString(JSON.toJSONString(qrcodeBean).getBytes(), Base64.NO_WRAP);
        } else if (type == 1) {//支付宝优惠
            String agentId = shopMember.getAgentid();
            // The inner query is URL-encoded so that its "&" and "=" remain part of one query
            // value: agent "7" at index 2 encodes "come_from=agent_7&agent_discount_ratio=10".
            String shareUrl = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID" +
                    "&page=%2fpages%2findex%2findex" +
                    "&query=" + Utils.urlEncode("come_from=agent_" + agentId + "&agent_discount_ratio=" + (which * 5));
            url = shareUrl;
        } else if (type == 2) {//微信优惠
            url = QSHttp.get("https://wxmp.campusrent.example/index")
                    .param("come_from", "agent_" + shopMember.getAgentid())
                    .param("agent_discount_ratio", Integer.valueOf(which * 5))
                    .buildRequest()
                    .getFullUrl();
        }
        // type comes only from a qrTypes row through QrTypeListener in the shown calls, so this
        // index stays in range.
        PopQrCode.newInstance(url, String.format("易租-%s\n【%s专属推广】", qrTypes[type], shopMember.getRealname()))
                .show(getFragmentManager(), "PopQrCode");
    }

    /**
     * Static nested listener that reaches the activity only through its activity field.
     */
    static class QrTypeListener implements DialogInterface.OnClickListener {
        ShopHomeActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The tapped row index is forwarded as the QR type.
            activity.showDiscountPicker(which);
        }
    }
}
