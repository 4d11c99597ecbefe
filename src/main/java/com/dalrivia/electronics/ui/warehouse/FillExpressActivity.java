/*
 * Screen for entering the courier tracking number of a warehouse order, either a normal shipment
 * or a return. initArguments reads the order, return flag, check code and courier list; initView
 * and initData fill the screen from them. The next button validates the number, then posts it to
 * one of two endpoints chosen by the return flag. The number can be typed or scanned: a camera
 * permission request leads to a scan screen whose result returns in onActivityResult. Leaving goes
 * through a confirmation dialog, except after a successful post.
 */
package com.dalrivia.electronics.ui.warehouse;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.SPManager;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.List;

import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.CaptureActivity;

public class FillExpressActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tv_checkcode)
    TextView tvCheckcode;


    @BindView(R.id.ed_expnum)
    EditText edExpnum;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;

    @BindView(R.id.ll_checkcode)
    View llCheckCode;

    @Override
    protected Object getContentView() {
        return R.layout.activity_fill_express;
    }

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_call)
    TextView tvCall;

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.spinner)
    Spinner spinner;

    OrderBean order;
    String returnId;
    boolean isReturn;
    String checkCode;
    AddressBean address;
    List<ItemData> expressTypes;

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing order falls back to an empty OrderBean, so later getOrderid calls do not meet
        // a null order.
        order = getExtra(OrderBean.KEY, new OrderBean());
        isReturn = getExtra("isReturn", false);
        // returnId is read only for returns; otherwise it stays null and is still passed to the
        // request.
        if (isReturn)
            returnId = getExtra("returnid", "");
        // An intent extra wins; otherwise the check code saved under the order id is used, and
        // that saved entry is removed after a successful post.
        checkCode = getExtra("checkcode", SPManager.get(order.getOrderid(), ""));
        address = order.getAddressF();

        expressTypes = ConfigInfoManage.getItems("express_type");
        // The fallback keeps the list non-empty, so the spinner has an item selected for
        // requestData to index.
        if (expressTypes.isEmpty()) {//配置为空时用本地默认值
            expressTypes.add(new ItemData("SFEXPRESS", "顺丰"));
            expressTypes.add(new ItemData("JD", "京东"));
        }
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_txkddh));

        // Returns have no check code, so its row is hidden.
        if (isReturn)
            llCheckCode.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        tvCheckcode.setText(checkCode);

        // With no address, the name, phone and address views keep their layout text.
        if (address != null) {
            AddressDictManage.showAddressText(tvAddress, address); //给地址赋值,使地址显示相应的结构
            tvAddress.append(" " + address.getPlace());
            tvPhonenum.setText(address.getTel());
            tvName.setText(address.getRealname());
        }

        // Names are copied in list order, so spinner position i is expressTypes item i;
        // requestData relies on this to send the matching itemid.
        String[] strAr = new String[expressTypes.size()];
        for (int i = 0; i < expressTypes.size(); i++)
            strAr[i] = expressTypes.get(i).getName();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, strAr);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        if (initHook())
            requestData();
    }

    private void requestData() {
        // Example: isReturn true posts to /store_returns/express_add with the return id, false
        // posts to /store/express_add.
        ZddHttp.post(isReturn ? "/store_returns/express_add" : "/store/express_add")
                .get("returnid", returnId)
                .get("orderid", order.getOrderid())
                .get("expressid", edExpnum.getText().toString())
                .get("express_type", expressTypes.get(spinner.getSelectedItemPosition()).getItemid())
                .resultType(CommonNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams rp) {
                // super.finish skips this class's confirmation dialog, since the work is done.
                FillExpressActivity.super.finish();
                // Tells listeners of this key to reload warehouse orders, then drops the saved
                // check code for this order.
                NoticeManager.sendNotice("KEY_NOTICE_REFRESH_WARE_ORDER", 2);
                SPManager.remove2(order.getOrderid());
                ToastUtil.show("发货完成!");
            }

            @Override
            public void onFailure() {
                showLoading();
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        });
    }

    private boolean initHook() {
        // Only length is checked: "1234567" (7 characters) is rejected and "12345678" passes;
        // letters and spaces count too.
        if (edExpnum.getText().toString().length() < 8) {
            ToastUtil.show("请输入至少8位");
            return false;
        }
        return true;
    }

    @OnClick(R.id.iv_qrcode)
    public void onQrClick() {
        // The scanner opens only after the camera permission is granted, in onSucceed.
        askPermissions(requestCode, new String[]{Manifest.permission.CAMERA});//校验权限
    }

    /**
     * One code serves both the permission request and the scan result, so onSucceed and
     * onActivityResult match on the same value.
     */
    private int requestCode = 1;

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the typed number untouched.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) { //二维码结果
            edExpnum.setText(data.getStringExtra("KEY_QRCODE_TEXT"));
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);
        if (requestCode == this.requestCode) {//二维码权限
            openActivityForResult(CaptureActivity.class, this.requestCode, createBundle("isOneCode", true));
        }
    }

    // 防止跳回
    @Override
    public void finish() {
        // Any finish call on this activity only shows this dialog; the positive button just closes
        // it, and only the negative button ends the activity.
        new AlertDialog.Builder(this)
                .setMessage("操作还有没完成,确定退出吗")
                .setPositiveButton("点错了", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FillExpressActivity.super.finish();
                    }
                }).show();
    }
}
