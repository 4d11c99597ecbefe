/*
 * Screen for adding a staff member or editing an existing one, posting the form to the salesman
 * subordinate-save endpoint. The mode is chosen by whether the passed EmployeeBean already has a
 * salesman id. initArguments decides the mode and initView fills the form when editing. Both the
 * tv_get click and Enter on the ID-card field run onViewClicked. checkInput copies the four fields
 * into instance state and validates them, and only then does requestAdd post them. On success
 * initHook hands the server's bean back to the caller with RESULT_OK and closes the screen.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

public class AddEmployeeActivity extends BaseActivity {
    @Override
    protected Object getContentView() {
        return R.layout.activity_add_employee;
    }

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


    /**
     * Snapshots of the form, refreshed on each checkInput call and read by requestAdd. salesmanId
     * is assigned only in edit mode, so in add mode it stays null when sent.
     */
    String realname;
    String phone;
    String idcard;
    String staffno;
    String salesmanId;
    boolean isEdit;
    // 传过来的 已知属性

    EmployeeBean employee;

    @Override
    protected void initArguments(Bundle bundle) {
        // With an empty bean as the default, a missing extra leaves salesmanid empty and so
        // selects add mode.
        employee = getExtra(EmployeeBean.KEY, new EmployeeBean());
        isEdit = !TextUtils.isEmpty(employee.getSalesmanid());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_tjdy));
        // In edit mode the title set just above is replaced and the form is pre-filled from the
        // bean.
        if (isEdit) {
            titlebar.setTitle("修改店员");
            tvGet.setText("保存修改");
            salesmanId = employee.getSalesmanid();
            edName.setText(employee.getRealname());
            edPhonenum.setText(employee.getTel());
            edIdcard.setText(employee.getIdcard());
            edStaffno.setText(employee.getStaffno());
            edPhonenum.setInputType(InputType.TYPE_NULL);// 编辑手机号不让修改
        }
    }

    @Override
    protected void initData() {
        edIdcard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // One Enter press delivers both ACTION_DOWN and ACTION_UP, so acting only on down
                // submits once. Returning true consumes the key so the field does not handle it as
                // well.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    onViewClicked();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_get})
    public void onViewClicked() {
        // requestAdd reads the fields that checkInput has just refreshed, so the check must run
        // first.
        if (checkInput()) {
            requestAdd();
        }
    }

    private void requestAdd() {
        ZddHttp
                .post("/salesman/subordinate_save")
                .addParam("salesmanid", salesmanId)
                .addParam("realname", realname.trim())
                .addParam("idcard", idcard)
                .addParam("tel", phone)
                .addParam("staffno", staffno)
                .setResponseClass(EmployeeNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        EmployeeNetM m = (EmployeeNetM) params.getModel();
                        // The server's copy replaces the local bean; if getData returns null,
                        // initHook substitutes an empty bean.
                        employee = m.getData();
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


    /**
     * 把保存后的店员信息返回给上一页并关闭
     */
    private void initHook() {
        // Makes the result extra always carry a bean, even when the response had no data.
        if (employee == null)
            employee = new EmployeeBean();


        Intent intent = new Intent();
        intent.putExtra(EmployeeBean.KEY, employee);
        setResult(RESULT_OK, intent);
        finish();

    }

    private boolean checkInput() {
        realname = edName.getText().toString();
        phone = edPhonenum.getText().toString();
        idcard = edIdcard.getText().toString();
        staffno = edStaffno.getText().toString();
        // The bean is updated before validation, so it holds the typed values even when a check
        // fails and nothing is sent.
        employee.setRealname(realname);
        employee.setTel(phone);
        employee.setIdcard(idcard);
        employee.setStaffno(staffno);
        // Checks run in the order name, phone, ID card and stop at the first failure with a toast.
        // Staff number is not checked, so an empty one is accepted.
        if (TextUtils.isEmpty(realname)) {
            ToastUtil.showToast("请输入名字");
            return false;
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.showToast("手机号有误");
            return false;
        } else if (!StringUtil.isIdCard(idcard)) {
            ToastUtil.showToast("身份证号有误");
            return false;
        }

        return true;
    }

}
