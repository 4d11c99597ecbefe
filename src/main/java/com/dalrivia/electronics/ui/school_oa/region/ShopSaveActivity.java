/*
 * Creates or edits a school shop record and posts it to the server. initArguments reads the
 * ShopBean extra and uses its area id to choose the mode: with an area id initView fills the form
 * for editing through fillForm, otherwise the form starts empty for a new shop. The save button
 * runs validateInput, which copies the inputs into fields, and then requestData sends those
 * fields. The address picker and the manager screen return their results to onActivityResult under
 * two request codes. The manager row opens an activation dialog that posts the manager and redraws
 * the form.
 */
package com.dalrivia.electronics.ui.school_oa.region;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.ShopNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.school_oa.bean.ShopBean;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.song.http.framework.ResponseParams;

public class ShopSaveActivity extends BaseActivity {
    /**
     * shopBean is the record being shown, and in create mode it is replaced by the server's reply
     * after a save; manager is read from it by fillForm and is the object the activation dialog
     * sends.
     */
    ShopBean       shopBean;
    ShopMemberBean manager;

    /**
     * These are filled by validateInput just before requestData sends them; schoolId is assigned
     * only in fillForm.
     */
    String schoolId;
    String shopName;
    String tel;
    String place;
    String shopNo;
    String openTime;

    /**
     * Region codes sent with the save, taken from the shop in fillForm or from the address
     * picker's result.
     */
    String province;
    String city;
    String county;
    String town;

    /**
     * Region display names come only from the address picker; they build the address label and, in
     * create mode, full_place.
     */
    String provinceName;
    String cityName;
    String countyName;
    String townName;
    String fullPlace;
    /**
     * Request codes that onActivityResult uses to tell the manager result from the address result.
     */
    private final int REQUEST_CODE_MANAGER = 1;
    private final int REQUEST_CODE_ADDRESS = 2;

    /**
     * True when the shop already has an area id, which is edit mode; it locks the address and
     * reuses the stored full_place.
     */
    boolean hasAreaId;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    ContainsEmojiEditText edPlace;
    @BindView(R.id.ed_shopno)
    EditText       edShopno;
    @BindView(R.id.tv_stime)
    TextView       tvStime;
    @BindView(R.id.tv_etime)
    TextView       tvEtime;
    @BindView(R.id.tv_get)
    TextView       tvGet;
    @BindView(R.id.tv_phonenum)
    TextView       tvPhonenum;
    @BindView(R.id.tv_name)
    TextView       tvName;
    @BindView(R.id.tv_status)
    TextView       tvStatus;
    @BindView(R.id.tv_ordernum)
    TextView       tvOrdernum;
    @BindView(R.id.rl_manager_info)
    RelativeLayout rlManagerInfo;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.ll_manager_change)
    LinearLayout llManagerChange;
    @BindView(R.id.ll_shop_manager)
    LinearLayout llShopManager;
    @BindView(R.id.ll_pop_select)
    LinearLayout llPopSelect;

    @Override
    protected Object getContentView() {
        return R.layout.activity_save_shop;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        shopBean = (ShopBean) getExtra("ShopBean", new ShopBean());
        // A shop with a non-empty area id puts the screen in edit mode; otherwise it is a create
        // form.
        hasAreaId = !TextUtils.isEmpty(shopBean.getAreaid());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        if (hasAreaId) {
            llShopManager.setVisibility(View.VISIBLE);
            // Edit mode shows the manager section, switches the title and button text, and loads
            // the existing values.
            edPlace.setInputType(InputType.TYPE_NULL); //TYPE_NULL 屏蔽图形键盘
            tvGet.setText("保存修改");
            titlebar.setTitle("校园店铺信息");
            fillForm(shopBean);
        } else {
            // Create mode hides the manager section because there is no saved shop to attach a
            // manager to yet.
            titlebar.setTitle(getString(R.string.text_xzdp));
            tvGet.setText(getString(R.string.text_xzdp));
            llShopManager.setVisibility(View.GONE);
        }
    }


    /**
     * Copies the shop into the views and into the fields that a later save or manager request
     * reads; a null shop is treated as blank.
     */
    private void fillForm(ShopBean shopBean) {
        if (shopBean == null) shopBean = new ShopBean();
        schoolId = shopBean.getSchoolid();
        edName.setText(shopBean.getName());
        edPhonenum.setText(shopBean.getTel());
        edPlace.setText(shopBean.getPlace());
        edShopno.setText(shopBean.getShop_no());
        // Opening hours are stored as "start-end", e.g. "08:00-22:00" gives "08:00" and "22:00"; a
        // value without '-' fills only the start label.
        String[] strings = shopBean.getOpentime().split("-");
        tvStime.setText(strings[0]);
        if (strings.length > 1) {
            tvEtime.setText(strings[1]);
        }
        shopNo = shopBean.getShop_no();
        province = shopBean.getProvince();
        city = shopBean.getCity();
        county = shopBean.getCounty();
        town = shopBean.getTown();
        AddressDictManage.showAddress(edAddress, province, city, county, town);

        manager = shopBean.getManager_info();
        if (manager != null) {
            rlManagerInfo.setVisibility(View.VISIBLE);
            tvManager.setText("更换管培生");
            tvName.setText(manager.getRealname());
            tvPhonenum.setText(manager.getTel());
            // Status 0, 1 and 2 map to inactive, active and stopped labels; any other value leaves
            // the status text as it was.
            int status = StringUtil.toInt(manager.getStatus());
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
            // Any status other than active makes the row clickable, so the user can open the
            // activation dialog.
            if (status != 1) {
                rlManagerInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActivateDialog();
                    }
                });
            }
            tvOrdernum.setText("身份证号:" + manager.getIdcard());
        } else {
            tvManager.setText("添加管培生");
            rlManagerInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Sends the fields collected by validateInput to the save endpoint; in both modes a success
     * sets RESULT_OK and closes the screen.
     */
    private void requestData() {
        // full_place is sent as a JSON array of two strings: the space-joined region names and the
        // detail place, e.g. ["A B C D","Room 3"]; in edit mode neither can change.
        fullPlace = hasAreaId ? shopBean.getFull_place()
                : JSON.toJSONString(Arrays.asList(provinceName + " " + cityName + " " + countyName + " " + townName, place));
        ZddHttp.post("/partner/school_agent_save")
                .responseType(ShopNetM.class)
                .addParam("schoolid", schoolId)
                .addParam("name", shopName)
                .addParam("tel", tel)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("county", county)
                .addParam("town", town)
                .addParam("place", place)
                .addParam("full_place", fullPlace)
                .addParam("opentime", openTime)
                .addParam("shopno", shopNo)
                .callback(new ZddHttpCallback2<ShopBean>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ShopBean newShopBean) {
                        // In create mode the returned shop replaces the blank one and the manager
                        // screen opens with its school id before this screen finishes.
                        if (!hasAreaId) {
                            shopBean = newShopBean;
                            fillForm(shopBean);//刷新 方便添加
                            onManagerd();
                        }

                        // RESULT_OK tells the calling screen that data changed.
                        setResult(Activity.RESULT_OK);
                        finish();
                        ToastUtil.show("操作成功");
                    }
                });
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // The request is only sent when every check in validateInput passes.
        if (validateInput()) {
            requestData();
        }
    }

    @OnClick(R.id.ll_pop_select)
    public void onAddress() {
        // Once the shop has an area id its address is fixed.
        if (hasAreaId) {
            //有区域id，不能修改了
            ToastUtil.show("地址不能修改");
            return;
        }
        // The picker starts from the current province and city codes.
        openActivityForResult(PopSelectAddressActivity.class, REQUEST_CODE_ADDRESS, createBundle("province", province, "city", city));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result stores codes and names; the label joins the four names with spaces,
        // the same string requestData puts into full_place.
        if (requestCode == REQUEST_CODE_ADDRESS & resultCode == Activity.RESULT_OK) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            provinceName = data.getStringExtra("province_name");
            cityName = data.getStringExtra("city_name");
            countyName = data.getStringExtra("county_name");
            townName = data.getStringExtra("town_name");

            edAddress.setText(provinceName + " " + cityName + " " + countyName + " " + townName);
        }
        // The returned manager replaces the shop's manager and the form is redrawn; RESULT_OK is
        // set here so the caller refreshes even if the user leaves without saving.
        if (requestCode == REQUEST_CODE_MANAGER & resultCode == Activity.RESULT_OK) {
            ShopMemberBean manager = (ShopMemberBean) data.getSerializableExtra(ShopMemberBean.KEY);
            shopBean.setManager_info(manager);
            fillForm(shopBean);
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Copies every input into its field before checking, so requestData sends exactly what was
     * checked. Checks run in order: name not empty, phone passes StringUtil.isDigits, address
     * label not empty, detail place not empty. The first failure shows a toast and returns false.
     * Shop number and hours are not checked; labels "08:00" and "22:00" give openTime
     * "08:00-22:00".
     */
    private boolean validateInput() {
        shopName = edName.getText().toString();
        tel = edPhonenum.getText().toString();
        place = edPlace.getText().toString();
        shopNo = edShopno.getText().toString();
        openTime = tvStime.getText() + "-" + tvEtime.getText();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtil.show("请填写店名");
        } else if (!StringUtil.isDigits(tel)) {
            ToastUtil.show("请填写电话号码");
        } else if (edAddress.getText().toString().length() == 0) {
            ToastUtil.show("请选择店铺地址");
        } else if (TextUtils.isEmpty(place)) {
            ToastUtil.show("请填写详细地址");
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_etime, R.id.ll_stime})
    public void onViewClicked(View view) {
        // Each row opens the picker for its own label.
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
        // A label like "09:30" splits into hour 9 and minute 30 to preselect the picker; any other
        // text leaves the current time.
        String[] split = textView.getText().toString().split(":");
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        if (split.length == 2) {//设置时间
            // Only hour and minute matter, since the type flags below (year, month, day, hour,
            // minute, second) show just the hour and minute columns.
            selectedDate.set(0, 0, 0,
                    StringUtil.toInt(split[0]),
                    StringUtil.toInt(split[1]));
        }

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The choice is written back as "HH:mm", the form fillForm and validateInput read.
                textView.setText(TimeUtil.format(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("选择时间")
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(Color.WHITE)
                .setSubCalSize(16)
                .setDate(selectedDate)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setRangDate(null, null)
                .build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    @OnClick(R.id.iv_edit)
    public void dianzhangEdit() {
        // The edit icon opens the manager screen in mode 2 with the current manager.
        openActivityForResult(ShopManagerChangeAct.class, REQUEST_CODE_MANAGER, createBundle("mode", 2, ShopMemberBean.KEY, shopBean.getManager_info()));
    }

    @OnClick(R.id.ll_manager_change)
    public void onManagerd() {
        // Mode 1 when the shop already has a manager, mode 0 otherwise; requestData also calls
        // this right after creating a shop.
        openActivityForResult(ShopManagerChangeAct.class, REQUEST_CODE_MANAGER,
                createBundle("schoolid", schoolId, "mode", shopBean.getManager_info() != null ? 1 : 0));
    }

    private void showActivateDialog() {
        // A one-item dialog in which any selection activates the manager shown in the form.
        ListDialogFragment listDialogFragment = ListDialogFragment.newInstance("店长管理", "激活");
        listDialogFragment.show(getSupportFragmentManager(), "ListDialogFragment");
        listDialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int position) {
                activateManager(manager);
            }
        });
    }

    private void activateManager(final ShopMemberBean manager) {
        // Posts the manager as the request body; on success its status is set to "1" locally and
        // the form is redrawn so the row shows it as active.
        ZddHttp.post("/partner/old_agent_activate")
                .body(manager)
                .responseType(CommonNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        manager.setStatus("1");
                        fillForm(shopBean);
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
