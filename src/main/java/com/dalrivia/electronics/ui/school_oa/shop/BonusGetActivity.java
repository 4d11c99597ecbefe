/*
 * Lets a shop member withdraw bonus money to an Alipay account and lists earlier withdrawal
 * requests. The member passed in the extras supplies the total bonus, the withdrawable amount, the
 * real name and any saved account. Setup starts loading the request list, and if no account is
 * saved the data setup opens the account input at once. The withdraw button runs the local checks,
 * asks for confirmation, posts the withdrawal and then reloads the list. Account edits must look
 * like a mobile number or an e-mail address before they are saved, and only a successful save
 * changes the stored account.
 */
package com.dalrivia.electronics.ui.school_oa.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.BonusApplyBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BounsListNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.PopCommon2;
import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.ui.dphone_oa.shop.adapter.BounsListAdapter;
import com.dalrivia.electronics.ui.school_oa.bean.ShopMemberBean;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class BonusGetActivity extends BaseActivity {
  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.tv_bonus)
  TextView tvBonus;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.statusview)
  StatusView statusview;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.tv_bonus2)
  TextView tvBonus2;

  List<BonusApplyBean> applyList = new ArrayList<>();
  BounsListAdapter adapter;

  ShopMemberBean member;
  String realname;
  /**
   * bonus is the total and withdrawable is the part that can be paid out; canWithdraw compares
   * both as raw cent values, and they are formatted only for display.
   */
  int bonus;
  int withdrawable;
  /**
   * May be empty: initView then leaves the account label unchanged, and initData opens the edit
   * dialog straight away.
   */
  String alipayAccount;

  @Override
  protected Object getContentView() {
    return R.layout.activity_get_money;
  }

  @Override
  protected void initArguments(Bundle savedInstanceState) {
    member = (ShopMemberBean) getExtra(ShopMemberBean.KEY, new ShopMemberBean());
    bonus = member.getBonus();
    withdrawable = member.getBonus2();
    realname = member.getRealname();
    alipayAccount = member.getAlipay_account();
    requestApplyList();
  }

  @Override
  protected void initView() {
    applyMainStatusBar();
    titlebar.setTitle(formatString(R.string.text_wytx));
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    if (!TextUtils.isEmpty(alipayAccount)) {
      // The label reads "account(realname)", for example an e-mail address followed by the name in
      // parentheses.
      tvAccount.setText(String.format("%s(%s)", alipayAccount, realname));
    }
    tvBonus.setText("¥" + StringUtil.formatCents(bonus));
    tvBonus2.setText("¥" + StringUtil.formatCents(withdrawable));
  }

  @Override
  protected void initData() {
    recyclerview.setAdapter(adapter = new BounsListAdapter(this, applyList));
    if (TextUtils.isEmpty(alipayAccount)) {
      // If the user cancels this prompt, the account stays empty and canWithdraw will prompt again
      // on the next withdraw attempt.
      edit();
    }
  }

  @OnClick(R.id.btn_get)
  public void get() {
    if (!canWithdraw()) {
      return;
    }
    // The confirmation quotes the label text set in initView, so it shows the same formatted
    // amount the user already sees; the request is sent only if the user confirms.
    PopCommon2.newInstance("确认提现", String.format("确定提现%s到\n %s \n这个支付宝账户上吗?", tvBonus2.getText().toString(), alipayAccount), "取消", "确定", new PopCommon2.DialogListener() {
      @Override
      public void onResult(boolean isConfirm) {
        if (isConfirm) {
          requestGet();
        }
      }
    }).show(getFragmentManager(), "");
  }

  private void requestGet() {
    ZddHttp.post("/agent/bonus_withdraw")
        .setResponseClass(CommonNetM.class)
        .setCallback(new ZddHttpCallback() {
          @Override
          public void onSuccess(ResponseParams rp) {
            ToastUtil.show("已提交申请,预计2小时内到账");
            // After a successful submit, the list is reloaded so the new request shows up.
            requestApplyList();
          }

          @Override
          public void onError() {
            showLoading();
          }

          @Override
          public void onFinish() {
            dismissProgressDialog();
          }
        });
  }

  @OnClick(R.id.tv_account)
  public void edit() {
    Bundle arg = new Bundle();
    // The title and the hint include the real name, because the account has to be registered under
    // that name.
    arg.putString("title", "设置支付宝收款账户\n(账户实名必须为" + realname + ")");
    arg.putString("ok", "确定");
    arg.putString("hint", "请输入" + realname + "的支付宝账户");
    PopInput.newInstance(arg, new PopInput.DialogListener() {
      @Override
      public void onResult(boolean isConfirm, final String account) {
        if (!isConfirm) {
          return;
        }
        // an Alipay account is either a mobile number or an e-mail address
        if (!StringUtil.isMobile(account) && !StringUtil.isEmail(account)) {
          ToastUtil.show("支付宝账户格式有误");
          return;
        }
        // Only text that matches a mobile number or an e-mail address reaches the server.
        saveAccount(account);
      }
    }).show(getFragmentManager(), "");
  }

  public void saveAccount(final String account) {
    ZddHttp.post("/agent/account_save")
        .addParam("account", account)
        .setResponseClass(CommonNetM.class)
        .setCallback(new ZddHttpCallback() {
          @Override
          public void onSuccess(ResponseParams rp) {
            ToastUtil.show("保存成功");
            // The account is stored only after the server accepts it, so a failed save leaves
            // canWithdraw working with the previous account.
            alipayAccount = account;
            tvAccount.setText(String.format("%s(%s)", alipayAccount, realname));
          }
        });
  }

  // amounts are in cents: 10000 equals 100 yuan
  private boolean canWithdraw() {
    // The checks run in order and stop at the first failure: withdrawable 9999 is refused before
    // the account is checked, and 15000 against a bonus of 12000 is refused as inconsistent.
    if (withdrawable < 10000) {
      ToastUtil.show("可提现金额小于100元");
      return false;
    }
    if (withdrawable > bonus) {
      ToastUtil.show("金额数据有误,请联系管理员");
      return false;
    }
    // The account is checked again here because an account taken from the extras was never
    // validated; if it fails, the edit dialog opens.
    if (!StringUtil.isMobile(alipayAccount) && !StringUtil.isEmail(alipayAccount)) {
      ToastUtil.show("请先设置支付宝收款账户");
      edit();
      return false;
    }
    return true;
  }

  private void requestApplyList() {

    ZddHttp.get("/agent/bonus_withdraw_list")
        .setResponseClass(BounsListNetM.class)
        .setCallback(new ZddHttpCallback() {
          @Override
          public void onSuccess(ResponseParams rp) {
            // The model's data is cast without a type check to the bean list, and setData gives
            // the adapter its new rows.
            List<BonusApplyBean> rsList = (List) ((BounsListNetM) rp.getModel()).getData();
            adapter.setData(rsList);
          }

          @Override
          public void onError() {
            statusview.showLoading();
          }

          @Override
          public void onFinish() {
            // The state comes from the adapter's row count, so an empty request list shows the
            // empty state.
            if (adapter.getItemCount() == 0) {
              statusview.showEmpty();
            } else {
              statusview.showContent();
            }
          }
        });
  }
}
