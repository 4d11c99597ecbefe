/*
 * Form screen for a shop with two modes, chosen by whether a company id was passed: with one it
 * creates a shop, without one it edits the ShopBean passed in and shows that shop's manager.
 * fillShopInfo copies a shop into the views and into the request fields, validateInput copies the
 * views back into those fields, and requestData posts them all to shop_save. Address and manager
 * changes come back through onActivityResult under their own request codes. An inactive manager
 * can be activated from a dialog, which posts the manager and redraws the shop on success.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.ShopBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.ShopNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.Calendar;
import java.util.Date;

import org.song.http.framework.ResponseParams;

/**
 * 新增或编辑店铺
 */
public class ShopSaveActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_shopno)
    EditText edShopno;
    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.rl_manager_info)
    RelativeLayout rlManagerInfo;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_stime)
    TextView tvStime;
    @BindView(R.id.tv_etime)
    TextView tvEtime;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_shop_manager)
    LinearLayout llShopManager;
    @BindView(R.id.ll_manager_change)
    LinearLayout llManagerChange;
    @BindView(R.id.ll_pop_select)
    LinearLayout llPopSelect;

    String companyId;  //公司id，外部进入
    boolean isNew;    //未传入公司id时为true，此时编辑已有店铺


    @BindView(R.id.ed_place)
    ContainsEmojiEditText edPlace;
    @BindView(R.id.ed_address)
    TextView edAddress;

    /**
     * Request values: validateInput refreshes name, tel, shopNo, place and openTime from the
     * views, while the address parts, shopId and companyId come from fillShopInfo or the address
     * picker.
     */
    String name;
    String tel;
    String shopNo;
    String province, city, county, town;
    String place;
    String openTime;
    String shopId;

    /**
     * In edit mode shop is the ShopBean from the intent; in create mode it stays null until
     * shop_save returns the new shop.
     */
    ShopBean shop;
    EmployeeBean managerInfo;

    /**
     * Distinct request codes let onActivityResult tell the address picker's result from the
     * manager screen's.
     */
    private final int managerRequestCode = 1;
    private final int addressRequestCode = 2;

    @Override
    protected Object getContentView() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        companyId = (String) getExtra("companyid", "");

        isNew = TextUtils.isEmpty(companyId);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();

        if (isNew) {
            llShopManager.setVisibility(View.VISIBLE);
            // TYPE_NULL gives the detail-address field no input type, so the soft keyboard does
            // not open for it in edit mode.
            edPlace.setInputType(InputType.TYPE_NULL);
            shop = (ShopBean) getExtra("ShopBean", new ShopBean());
            tvGet.setText("保存修改");
            titlebar.setTitle("店铺信息");

            fillShopInfo(shop);
        } else {
            titlebar.setTitle(getString(R.string.text_xzdp));
            tvGet.setText(getString(R.string.text_xzdp));
            llShopManager.setVisibility(View.GONE);
        }
    }

    private void fillShopInfo(ShopBean shopBean) {
        if (shopBean == null) {
            shopBean = new ShopBean();
        }
        // In edit mode companyId is empty until here; the shop's own id replaces it and is what
        // requestData sends.
        companyId = shopBean.getCompanyid();
        shopId = shopBean.getShopid();
        edName.setText(shopBean.getName());
        edPhonenum.setText(shopBean.getTel());
        edPlace.setText(shopBean.getPlace());
        edShopno.setText(shopBean.getShop_no());

        // Opening hours are stored as start-end, e.g. "09:00-18:00" splits into "09:00" and
        // "18:00"; with no '-' only the start label is set and the end label keeps its previous
        // text.
        String[] times = shopBean.getOpentime().split("-");
        tvStime.setText(times[0]);
        if (times.length > 1) {
            tvEtime.setText(times[1]);
        }

        shopNo = shopBean.getShop_no();
        province = shopBean.getProvince();
        city = shopBean.getCity();
        county = shopBean.getCounty();
        town = shopBean.getTown();
        // The address is kept both as the four region parts sent on save and as text in edAddress,
        // which validateInput checks.
        AddressDictManage.showAddress(edAddress, province, city, county, town);


        final EmployeeBean managerInfo = shopBean.getManager_info();
        // Kept in the field for the activation dialog, which has no other reference to the
        // manager.
        this.managerInfo = managerInfo;
        if (managerInfo != null) {
            rlManagerInfo.setVisibility(View.VISIBLE);
            tvManager.setText("更换店长");
            tvName.setText(managerInfo.getRealname());
            tvPhonenum.setText(managerInfo.getTel());
            // Status codes: 0 and 2 get a tap-to-activate label, 1 shows activated, and any other
            // value leaves the previous label in place.
            int status = StringUtil.toInt(managerInfo.getStatus());

            if (status == 0) {
                tvStatus.setTextColor(getResources().getColor(R.color.text96));
                tvStatus.setText("未激活(点击激活)");
            }
            if (status == 1) {
                tvStatus.setTextColor(Color.parseColor("#67ae36"));
                tvStatus.setText("已激活");
            }
            if (status == 2) {
                tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                tvStatus.setText("已停用(点击激活)");
            }

            // Only a manager that is not active gets a click handler that opens the activation
            // dialog.
            if (status != 1) {//点击激活
                rlManagerInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showManagerDialog();
                    }
                });
            }

            tvOrdernum.setText("身份证号:" + managerInfo.getIdcard());
        } else {
            tvManager.setText("添加店长");
            rlManagerInfo.setVisibility(View.GONE);

        }
    }

    private void requestData() {
        // Posts every form field to shop_save. In this class only fillShopInfo assigns shopId, so
        // it is still null in create mode, where companyid names the owner.
        ZddHttp.post("/manager/shop_save").setResponseType(ShopNetM.class)
                .addParam("companyid", companyId)
                .addParam("name", name)
                .addParam("tel", tel)
                .addParam("shopno", shopNo)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("county", county)
                .addParam("town", town)
                .addParam("place", place)
                .addParam("opentime", openTime)
                .addParam("shopid", shopId)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // In create mode the returned shop is shown and the manager screen is
                        // opened before this screen closes with RESULT_OK.
                        if (!isNew) {
                            shop = ((ShopNetM) params.getModel()).getData();
                            fillShopInfo(shop);
                            onManagerd();
                        }

                        setResult(RESULT_OK);
                        finish();
                        ToastUtil.showToast("操作成功");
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

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // Nothing is sent unless every check in validateInput passes.
        if (validateInput()) {
            requestData();
        }
    }

    @OnClick(R.id.ll_pop_select)
    public void onAddress() {
        // Region choice is locked in edit mode; only the create form opens the picker, seeded with
        // the current province and city.
        if (isNew) {
            ToastUtil.showToast("地址不能修改");
            return;
        }

        openActivityForResult(PopSelectAddressActivity.class,
                addressRequestCode,
                createBundle("province", province, "city", city));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //地址选择
        if (requestCode == addressRequestCode & resultCode == RESULT_OK) {

            // The picker returns the four region parts as string extras; they replace the stored
            // ones and are rendered into edAddress.
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");

            AddressBean addressBean = new AddressBean();
            addressBean.setProvince(province);
            addressBean.setCity(city);
            addressBean.setCounty(county);
            addressBean.setTown(town);
            AddressDictManage.showAddressText(edAddress, addressBean);


        }


        if (requestCode == managerRequestCode & resultCode == RESULT_OK) {
            // The chosen manager is put into shop and redrawn. RESULT_OK is set at once, so the
            // caller sees the change even if this form is left without saving.
            EmployeeBean bean = (EmployeeBean) data.getSerializableExtra(EmployeeBean.KEY);
            shop.setManager_info(bean);
            fillShopInfo(shop);
            setResult(RESULT_OK);
        }


    }

    private boolean validateInput() {
        // Copies the form back into the request fields before checking, so requestData sends what
        // the views show when save is tapped.
        name = edName.getText().toString();
        tel = edPhonenum.getText().toString();
        place = edPlace.getText().toString();

        shopNo = edShopno.getText().toString();
        // This string always contains '-', so the time check below reads the two fields. Unset times
        // give just "-".
        openTime = tvStime.getText() + "-" + tvEtime.getText();


        // Checks run in order and only the first failure is toasted; e.g. an empty name with a bad
        // phone number reports only the name.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写店名");
        } else if (!StringUtil.isDigits(tel)) {
            ToastUtil.showToast("请填写电话号码");
        } else if (TextUtils.isEmpty(shopNo)) {
            ToastUtil.showToast("请填写店铺编号");
        } else if (edAddress.getText().toString().length() == 0) {
            ToastUtil.showToast("请选择店铺地址");
        } else if (TextUtils.isEmpty(place)) {
            ToastUtil.showToast("请填写详细地址");
        } else if (TextUtils.isEmpty(tvStime.getText()) || TextUtils.isEmpty(tvEtime.getText())) {
            ToastUtil.showToast("请选择营业时间");
        } else {
            return true;
        }


        return false;
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.ll_stime, R.id.ll_etime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_stime:
                showTimePicker(tvStime);
                break;
            case R.id.ll_etime:
                showTimePicker(tvEtime);
                break;
        }
    }

    private void showTimePicker(final TextView textView) {
        String time = textView.getText().toString();
        // Seeds the wheel from the label: "09:30" splits into hour 9 and minute 30, while an empty
        // or odd label leaves the calendar at the current time.
        String[] times = time.split(":");
        Calendar calendar = Calendar.getInstance();
        if (times.length == 2) {
            // Year, month and day are set to zero because the picker shows only hour and minute.
            calendar.set(0, 0, 0, StringUtil.toInt(times[0]), StringUtil.toInt(times[1]));
        }

        TimePickerView pvTime = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调时间
                        // The chosen time is written back as HH:mm, the same form that the split
                        // above and validateInput expect.
                        textView.setText(TimeUtil.format(date, "HH:mm"));
                    }
                }).setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("选择时间")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(Color.WHITE)
                .setSubCalSize(16)
                .setDate(calendar)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setRangDate(null, null)
                .build();

        pvTime.setDate(calendar);// 弹出前重新设置当前选中的时间
        pvTime.show();
    }

    @OnClick(R.id.iv_edit)
    public void dianzhangEdit() {
        // Opens the manager screen with the current manager; this reads shop, so it relies on a
        // shop having been loaded.
        openActivityForResult(ShopManagerChangeAct.class,
                managerRequestCode,
                createBundle(
                        EmployeeBean.KEY, shop.getManager_info()));
    }

    @OnClick(R.id.ll_manager_change)
    public void onManagerd() {
        // isChange tells the manager screen whether the shop already has a manager to replace, and
        // shopid names the shop to attach one to.
        openActivityForResult(ShopManagerChangeAct.class,
                managerRequestCode,
                createBundle("shopid", shopId,
                        "isChange", shop.getManager_info() != null));
    }


    /**
     * 显示店长未激活对话框
     */
    private void showManagerDialog() {
        // The dialog offers one action; picking it activates the manager kept in managerInfo by
        // the last fillShopInfo.
        ListDialogFragment dialogFragment = ListDialogFragment.newInstance("店长管理", "激活");
        dialogFragment.show(getSupportFragmentManager(), ListDialogFragment.class.getSimpleName());
        dialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int pos) {
                activateSalesman(managerInfo);
            }
        });
    }

    /**
     * 激活业务员
     */
    private void activateSalesman(final EmployeeBean bean) {
        ZddHttp.post("/manager/old_salesman_activate")
                .setBody(bean)
                .setResponseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {

                        // The status changes only locally, with no reload; the redraw from shop
                        // reflects it when shop's manager is this same object.
                        bean.setStatus("1");
                        fillShopInfo(shop);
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
}
