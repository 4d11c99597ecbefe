/*
 * Form for a shop manager's name, phone, ID card and staff number. It is used to add or replace
 * the manager of a given shop, and to edit an existing manager. initArguments chooses the mode
 * from whether a shop id arrived, and initView fills in and locks fields for editing. A click
 * validates the form into the string fields and the employee bean, then posts to one of two
 * endpoints. On success the activity returns the employee as its result and finishes.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.EmployeeNetM;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class ShopManagerChangeAct extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;
    @BindView(R.id.ed_idcard)
    EditText edIdcard;
    @BindView(R.id.ed_staffid)
    EditText edStaffno;
    @BindView(R.id.tv_get)
    TextView tvGet;
    String idCard;
    String phone;
    String realName;
    String staffNo;
    String shopId;
    boolean isChange;//是否更换店长
    /**
     * Bean passed in for editing, or a blank one. validateInput copies the form into it, and after
     * an add or replace the server's record takes its place before it is returned.
     */
    EmployeeBean employee;
    // true when no shop id was passed, i.e. editing an existing manager
    boolean isNew;
    @Override
    protected Object getContentView() {
        return R.layout.activity_add_shop_manager;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // An absent extra defaults to the empty string, and that empty value is what makes isNew
        // true below.
        shopId = (String) getExtra("shopid", "");

        isChange = (Boolean) getExtra("isChange", false);
        // The fallback to an empty bean lets validateInput and initView call its getters and
        // setters without a null check.
        employee = (EmployeeBean) getExtra(EmployeeBean.KEY,new EmployeeBean());
        isNew = TextUtils.isEmpty(shopId);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        // Edit mode takes priority, so isChange only chooses between the other two titles.
        titlebar.setTitle(isNew?"店长信息":isChange?"更换店长":"添加店长");
        if (isNew){
            tvGet.setText("保存修改");
            // In edit mode the shop id comes from the employee, so the save request still sends
            // one.
            shopId = employee.getShopid();
            edName.setText(employee.getRealname());
            edPhonenum.setText(employee.getTel());
            edIdcard.setText(employee.getIdcard());
            edStaffno.setText(employee.getStaffno());
            // TYPE_NULL stops the keyboard from changing the phone number of an existing manager.
            edPhonenum.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        if (validateInput()){
            requestAdd();
        }
    }

    private void requestAdd() {
        // Edit mode saves the existing salesman by its salesmanid. Otherwise null is passed for
        // salesmanid, and the shop id says where the new manager is activated.
        ZddHttp.post(isNew?"/manager/salesman_save":"/manager/salesman_activate")
                .addParam("shopid",shopId)
                .addParam("salesmanid",isNew?employee.getSalesmanid():null)
                .addParam("realname",realName.trim())
                .addParam("idcard",idCard)
                .addParam("tel",phone)
                .addParam("idcard",idCard)
                .addParam("staffno",staffNo)
                .setResponseModel(EmployeeNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // Only add or replace takes the employee the server returns. In edit mode
                        // the bean already updated by validateInput is returned.
                        if (!isNew){
                            employee = ((EmployeeNetM)params.parserObject()).getData();
                            ToastUtil.showToast((isChange?"更换 ":"添加 ")+" 店长成功");
                        }else {
                            ToastUtil.showToast("修改信息成功");

                        }
                        initHook();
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

    private void initHook() {
        // The parsed response may carry no data, and an empty bean keeps the result extra
        // non-null.
        if (employee==null){
            employee = new EmployeeBean();
        }
        Intent data = new Intent();
        data.putExtra(EmployeeBean.KEY,employee);
        setResult(RESULT_OK,data);
        this.finish();
    }

    /**
     * Copies all four fields into the employee before checking, so the bean holds the typed values
     * even when validation fails. Checks run in the order name, phone, ID card and stop at the
     * first failure with a toast. The staff number is not checked.
     */
    private boolean validateInput() {
        realName = edName.getText().toString();
        phone = edPhonenum.getText().toString();
        idCard = edIdcard.getText().toString();
        staffNo = edStaffno.getText().toString();
        employee.setRealname(realName);
        employee.setTel(phone);
        employee.setIdcard(idCard);
        employee.setStaffno(staffNo);
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast( "请输入名字");
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.showToast( "手机号有误");
        } else if (!StringUtil.isIdCard(idCard)) {
            ToastUtil.showToast( "身份证号有误");
        } else {
            return true;
        }
        return false;
    }


}
