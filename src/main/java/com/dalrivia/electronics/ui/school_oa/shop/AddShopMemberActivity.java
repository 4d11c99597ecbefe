/*
 * Lets the user add a member to a school or edit a passed one, then posts the form and hands the
 * saved member back. initArguments reads the school id and the member from the intent and chooses
 * edit mode when the member has an agent id; initView fills the form only in edit mode. A tap on
 * tv_get copies the inputs into shopMember and validates them, and only then posts. On success the
 * server's member, or the local copy if none came back, is returned with RESULT_OK.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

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
 * 租东家的添加与修改: edits the passed member when it has an agent id, else adds one to the
 * school; the saved member goes back to the caller with RESULT_OK.
 */
public class AddShopMemberActivity extends BaseActivity {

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
     * Sent with every save; empty when the intent has no schoolid extra.
     */
    String schoolId;
    boolean isEdit;
    ShopMemberBean shopMember;

    @Override
    protected Object getContentView() {
        return R.layout.activity_add_shop_manager;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        schoolId = (String) getExtra("schoolid", "");
        // A fresh ShopMemberBean is the default, so shopMember is never null; a member without an
        // agent id puts the screen in add mode.
        shopMember = (ShopMemberBean) getExtra(ShopMemberBean.KEY, new ShopMemberBean());
        isEdit = !TextUtils.isEmpty(shopMember.getAgentid());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(isEdit ? "修改租东家" : "添加租东家");
        if (isEdit) {
            tvGet.setText("保存修改");
            edName.setText(shopMember.getRealname());
            edPhonenum.setText(shopMember.getTel());
            edIdcard.setText(shopMember.getIdcard());
            // edStaffno holds the nickname, which the save sends as nickname.
            edStaffno.setText(shopMember.getNickname());
            // The phone number is the member's login and stays as loaded.
            edPhonenum.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // Nothing is posted unless validation passes, but the inputs are copied into shopMember
        // even when it fails.
        if (validateInput()) {
            requestSave();
        }
    }

    /**
     * Reads the values that validateInput just copied into shopMember, so it must run after
     * validation.
     */
    private void requestSave() {
        // A null agentid adds a new member; the member's own id updates it.
        ZddHttp.post("/agent/agent_save")
                .addParam("schoolid", schoolId)
                .addParam("agentid", isEdit ? shopMember.getAgentid() : null)
                .addParam("realname", shopMember.getRealname().trim())
                .addParam("idcard", shopMember.getIdcard())
                .addParam("tel", shopMember.getTel())
                .addParam("nickname", shopMember.getNickname())
                .execute(new ZddHttpCallback2<ShopMemberBean>() {
                    @Override
                    public void onSuccess(ShopMemberBean data) {
                        // A null body keeps the local member, so the caller always gets a member
                        // back.
                        if (data != null) shopMember = data;
                        ToastUtil.showMessage(isEdit ? "修改信息成功" : "添加租东家成功");
                        Intent intent = new Intent();
                        intent.putExtra(ShopMemberBean.KEY, shopMember);
                        setResult(RESULT_OK, intent);
                        finish();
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
     * Copies the fields into shopMember first; only the first failing check is shown.
     */
    private boolean validateInput() {
        // Text is copied as typed; realname is trimmed only when posted, so the empty check below
        // sees a spaces-only name as filled.
        shopMember.setRealname(edName.getText().toString());
        shopMember.setTel(edPhonenum.getText().toString());
        shopMember.setIdcard(edIdcard.getText().toString());
        shopMember.setNickname(edStaffno.getText().toString());
        if (TextUtils.isEmpty(shopMember.getRealname())) {
            ToastUtil.showMessage("请输入名字");
        } else if (!StringUtil.isMobile(shopMember.getTel())) {
            ToastUtil.showMessage("手机号有误");
        } else if (!StringUtil.isIdCard(shopMember.getIdcard())) {
            ToastUtil.showMessage("身份证号有误");
        } else {
            return true;
        }
        return false;
    }
}
