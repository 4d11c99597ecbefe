/*
 * Form screen that adds, replaces or edits a school's management trainee (管培生), chosen by the mode
 * extra. In edit mode the fields are prefilled from the passed ShopMemberBean and the phone field
 * takes no keyboard input. Tapping the button runs validateInput and then requestAdd. On success,
 * initHook returns the member bean to the caller as a RESULT_OK result and finishes.
 */
package com.dalrivia.electronics.ui.school_oa.region;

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
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback2;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * 管培生的添加、更换与信息修改(根据mode显示标题和按钮文字)
 */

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

    /**
     * 0, the default when the extra is missing, adds; 1 replaces; 2 edits an existing member.
     */
    private int mode;
    /**
     * Form values, read by validateInput just before a request is sent.
     */
    String realName;
    String phone;
    String schoolId;
    String idCard;
    String nickname;

    /**
     * Starts as the passed bean or a new empty one, and validateInput writes the form into it. On
     * add or replace, the server's reply takes its place.
     */
    ShopMemberBean shopMember;

    @Override
    protected Object getContentView() {
        return R.layout.activity_add_shop_manager;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        mode = (Integer) getExtra("mode", Integer.valueOf(0));
        // Used for add and replace; edit mode takes the school ID from shopMember instead.
        schoolId = (String) getExtra("schoolid", "");
        shopMember = (ShopMemberBean) getExtra(ShopMemberBean.KEY, new ShopMemberBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(mode == 2 ? "管培生信息" : mode == 1 ? "更换管培生" : "添加管培生");
        if (mode == 2) {
            tvGet.setText("保存修改");
            schoolId = shopMember.getSchoolid();
            edName.setText(shopMember.getRealname());
            edPhonenum.setText(shopMember.getTel());
            edIdcard.setText(shopMember.getIdcard());
            edStaffno.setText(shopMember.getNickname());
            schoolId = shopMember.getSchoolid();
            // TYPE_NULL stops the keyboard from editing the phone number of an existing member.
            edPhonenum.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        if (validateInput()) {
            requestAdd();
        }
    }


    private void requestAdd() {
        // Edit mode posts to agent_save with the member's agentid, while add and replace post to
        // agent_activate with agentid set to null.
        ZddHttp.post(mode == 2 ? "/partner/agent_save" : "/partner/agent_activate")
                .param("schoolid", schoolId)
                .param("agentid", mode == 2 ? shopMember.getAgentid() : null)
                .param("realname", realName.trim())
                .param("idcard", idCard)
                .param("tel", phone)
                .param("idcard", idCard)
                .param("nickname", nickname)
                .execute(new ZddHttpCallback2<ShopMemberBean>() {
                    @Override
                    public void onSuccess(ShopMemberBean shopMemberBean) {
                        // In edit mode the local shopMember, already updated by validateInput, is
                        // returned as is; otherwise the server's bean replaces it.
                        if (mode != 2) {
                            shopMember = shopMemberBean;
                            ToastUtil.showMessage((mode == 1 ? "更换 " : "添加 ") + " 管培生成功");
                        } else {
                            ToastUtil.showMessage("修改信息成功");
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
        // Guards against a null server reply, so the caller always receives a bean under
        // ShopMemberBean.KEY.
        if (shopMember == null) {
            shopMember = new ShopMemberBean();
        }
        Intent intent = new Intent();
        intent.putExtra(ShopMemberBean.KEY, shopMember);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean validateInput() {
        realName = edName.getText().toString();
        phone = edPhonenum.getText().toString();
        idCard = edIdcard.getText().toString();
        nickname = edStaffno.getText().toString();
        // The bean is updated before any check runs, so rejected input is still written into
        // shopMember.
        shopMember.setRealname(realName);
        shopMember.setTel(phone);
        shopMember.setIdcard(idCard);
        shopMember.setNickname(nickname);
        // The checks run in order and stop at the first failure, each with its own toast. It
        // returns true only when name, phone and ID card all pass; nickname is not checked.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showMessage("请输入名字");
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.showMessage("手机号有误");
        } else if (!StringUtil.isIdCard(idCard)) {
            ToastUtil.showMessage("身份证号有误");
        } else {
            return true;
        }
        return false;
    }
}
