/*
 * Collects the base credit info: identity type, region, street address and an emergency contact.
 * initData loads what is on file and fills the form. Tapping the type opens a two-item dialog, the
 * address row opens the region picker whose result comes back through onActivityResult, and the
 * post button validates and then saves. A successful save sets the shared static flags, sends the
 * credit notice and finishes with RESULT_OK. The region parts and certType live in fields, so the
 * load, the picker and the save all read the same values.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

/**
 * 基本信息: the credit step after the real name: identity, address and emergency contact.
 */
public class CreditCertInfoActivity extends BaseActivity {
    /**
     * Shared flags: infoCompleted and authorized2 say the base info is on file (set from the
     * order price and user info, and here on save); launchedFromPop marks a credit flow started
     * from the pay mode popup; onlineCreditCard marks an order paid by online credit card.
     */
    public static boolean infoCompleted, authorized2, launchedFromPop, onlineCreditCard;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_type)
    TextView edType;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    EditText edPlace;
    @BindView(R.id.ed_name_link)
    EditText edNameLink;
    @BindView(R.id.ed_number_link)
    EditText edNumberLink;

    /**
     * Stored as index + 1 of typeNames, so 0 means not chosen.
     */
    int certType;
    /**
     * The order fixes the codes sent as type: index 0 is code 1 and index 1 is code 2.
     */
    final String[] typeNames = new String[]{"学生", "已工作"};
    /**
     * Matched in onActivityResult to tell the region picker's result apart from others.
     */
    private final int addressRequestCode = 2;
    /**
     * place, linkman and linktel are refreshed from the inputs only in validateForm, so
     * requestPost must run after it; the region parts come from the load or the picker.
     */
    String province, city, county, town, place, linkman, linktel;

    @Override
    protected Object getContentView() {
        return R.layout.activity_credit_cert_info;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("基本信息");
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // A missing data body returns early, leaving the form empty and certType at 0, so a type
        // must then be picked before saving.
        ZddHttp.get("/user/life_info").setResponseClass(CerNameNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                CerNameBean bean = ((CerNameNetM) responseParams.getModel()).getData();
                if (bean == null)
                    return;
                certType = bean.getType();
                // The bounds check keeps an unknown code off the screen: a type of 2 shows
                // typeNames[1], while a 3 shows nothing yet stays in certType and is posted as it
                // is.
                if (certType > 0 && certType <= typeNames.length)
                    edType.setText(typeNames[certType - 1]);
                province = bean.getProvince();
                city = bean.getCity();
                county = bean.getCounty();
                town = bean.getTown();
                // The region parts are shown through showAddress; the street address and the
                // contact go straight into their inputs and are read back on save.
                showAddress();
                edPlace.setText(bean.getPlace());
                edNameLink.setText(bean.getLinkman());
                edNumberLink.setText(bean.getLinktel());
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

    @OnClick({R.id.ed_type, R.id.ll_pop_select, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_type:
                // Picking the first item stores certType 1; which is shifted by one so that 0 can
                // keep meaning not chosen.
                new AlertDialog.Builder(this).setItems(typeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edType.setText(typeNames[which]);
                        certType = which + 1;
                    }
                }).show();
                break;
            case R.id.ll_pop_select:
                // The result is handled in onActivityResult under addressRequestCode.
                openActivityForResult(PopSelectAddressActivity.class, addressRequestCode);
                break;
            case R.id.tv_post:
                if (validateForm())
                    requestPost();
                break;
        }
    }

    private void requestPost() {
        ZddHttp.post("/user/base_save")
                .addParam("type", certType)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("county", county)
                .addParam("town", town)
                .addParam("place", place)
                .addParam("linkman", linkman)
                .addParam("linktel", linktel)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // Both flags are static, so other screens in the same process see the
                        // saved state at once.
                        infoCompleted = true;
                        authorized2 = true;
                        // The credit hub and the order screens re-read their state on this notice.
                        NoticeManager.sendEmptyNotice("KEY_NOTICE_CREDIT_RESULT");
                        ToastUtil.show("基本信息已保存");
                        // The caller gets RESULT_OK with no data; it must re-read its state itself
                        // or rely on the notice.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("提交中...");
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
        // A cancelled pick or another request code leaves the stored region untouched.
        if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            showAddress();
        }
    }

    /**
     * Builds an AddressBean from the four region fields and lets AddressDictManage write the
     * display text, which validateForm later checks for emptiness.
     */
    private void showAddress() {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvince(province);
        addressBean.setCity(city);
        addressBean.setCounty(county);
        addressBean.setTown(town);
        AddressDictManage.showAddressText(edAddress, addressBean);
    }

    // Checks run in order and only the first failure is shown.
    private boolean validateForm() {
        place = edPlace.getText().toString();
        linkman = edNameLink.getText().toString();
        linktel = edNumberLink.getText().toString();
        // The address check reads the displayed text, not the region fields, so it passes only
        // once something has been written into edAddress.
        if (certType == 0) {
            ToastUtil.show("请选择身份");
        } else if (edAddress.length() == 0) {
            ToastUtil.show("请选择地址");
        } else if (place.length() == 0) {
            ToastUtil.show("请输入详细地址");
        } else if (linkman.length() == 0) {
            ToastUtil.show("请输入紧急联系人");
        } else if (!StringUtil.isMobile(linktel)) {
            ToastUtil.show("紧急联系人电话有误");
        } else {
            return true;
        }
        return false;
    }
}
