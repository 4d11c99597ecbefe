/*
 * A popup activity lets the user pick a payment mode and returns the choice to its caller as an
 * integer "type" extra. initArguments reads the price, guarantee and pick type from the launching
 * intent. initView docks the window to the bottom edge and fills in the amount texts. initData
 * fetches credit info, whose status later decides both the label of the credit row and what a tap
 * on ll_4 does. onViewClicked maps the tapped row to a code, sets RESULT_OK with it, and finishes.
 */
package com.dalrivia.electronics.pop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.http.model.data.PriceData;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.ui.usercenter.CreditCertActivity;
import com.dalrivia.electronics.ui.usercenter.CreditCertInfoActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;

import java.util.List;

import org.song.http.framework.ResponseParams;

public class PopSelectPayModeActivity extends BaseActivity {

  @Override
  protected Object getContentView() {
    return R.layout.pop_select_pay_mode;
  }

  /**
   * Defaults apply when an extra is absent: an empty PriceData, guarantee 1, and pick type 1,
   * which hides ll7.
   */
  @Override protected void initArguments(Bundle savedInstanceState) {
    priceData = getExtra("price_data", new PriceData());
    guarantee = getExtra("guarantee", 1);
    pickType = getExtra("picktype", 1);
  }

  @BindView(R.id.ll_4) View ddView;
  @BindView(R.id.tv_close) ImageView tvClose;
  @BindView(R.id.tv_deposit) TextView tvDeposit;
  @BindView(R.id.tv_zhima) TextView tvZhima;
  @BindView(R.id.tv_huabei) TextView tvHuabei;
  @BindView(R.id.tv_dongdong) TextView tvDongdong;
  @BindView(R.id.tv_dongdong_value) DiyStyleTextView tvDongdongValue;

  @BindView(R.id.ll_wx) LinearLayout ll_wx;
  @BindView(R.id.ll_zfb) LinearLayout ll_zfb;
  @BindView(R.id.ll_7) LinearLayout ll7;
  PriceData priceData;
  int guarantee;

  private int pickType;

  /**
   * ll7 is shown only for pick type 3; 1 and every other value hide it.
   */
  @Override protected void initView() {
    if (pickType == 1) {
      ll7.setVisibility(View.GONE);
    } else if (pickType == 3) {
      ll7.setVisibility(View.VISIBLE);
    } else {
      ll7.setVisibility(View.GONE);
    }
    // Bottom gravity with full width and wrap-content height makes the window sit as a panel along
    // the bottom of the screen.
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    // money is the deposit plus the cost before formatting; for example, a deposit of 5000 and a
    // cost of 1200 pass 6200. Only the huabei row shows this sum, and the other three rows show
    // the deposit alone.
    String deposit = StringUtil.formatCents(priceData.getTotal_deposit());
    String money = StringUtil.formatCents(priceData.getTotal_deposit()+priceData.getTotal_cost());
    // Each row's text from the layout is combined with the amount through fillPlaceholders, so the
    // wording comes from the layout and only the number comes from priceData.
    tvDeposit.setText(
        StringUtil.fillPlaceholders(tvDeposit.getText().toString(), deposit));
    tvZhima.setText(
        StringUtil.fillPlaceholders(tvZhima.getText().toString(), deposit));
    tvHuabei.setText(
        StringUtil.fillPlaceholders(tvHuabei.getText().toString(), money));
    tvDongdong.setText(
        StringUtil.fillPlaceholders(tvDongdong.getText().toString(), deposit));
    // Registers the pattern with the main colour on the value view before initData sets its text.
    tvDongdongValue.addKeyword("[¥0-9]+",getColorValue(R.color.colorMain));

    List<ItemData> itemDatas = ConfigInfoManage.getItems("system_module_config_risk_module_switch");
    if (itemDatas!=null&&itemDatas.size()>0) {
      boolean debug = "close".equals(itemDatas.get(0).getItemid());
    }
  }

  /**
   * Filled by the /credit/info response. Until it arrives all three stay 0, so an early tap on
   * ll_4 treats the user as not assessed.
   */
  int creditValue;
  int creditValue2;
  int creditStatus;

  @Override protected void initData() {
    ZddHttp.get("/credit/info")
        .jsonModel(JSONNetM.class)
        .execute(new ZddHttpCallback() {
          @Override public void onSuccess(ResponseParams responseParams) {
            // fastjson's getIntValue returns 0 for a missing key, so an absent credit_status falls
            // into the else branch.
            JSONObject obj = (JSONObject) getData();
            creditValue = obj.getIntValue("credit_value");
            creditValue2 = obj.getIntValue("credit_value2");
            creditStatus = obj.getIntValue("credit_status");
            // Status 2 shows the remaining amount, creditValue minus creditValue2; for example,
            // 50000 and 20000 pass 30000 to formatCents.
            if (creditStatus==2) {
              tvDongdongValue.setText(
                  formatString(R.string.text_xyed, StringUtil.formatCents(creditValue-creditValue2)));
            }else {
              tvDongdongValue.setTextColor(getColorValue(R.color.colorMain));
              tvDongdongValue.setText("去评估额度");//评估额度
              // In every other status the value view becomes a link. The static flag is set before
              // opening so CreditCertInfoActivity can tell this flow started from the popup.
              tvDongdongValue.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                  CreditCertInfoActivity.launchedFromPop = true;
                  openActivity(CreditCertActivity.class);
                }
              });
            }
          }
        });
  }

  /**
   * The closing screen leaves with menu_out, and the screen revealed underneath gets no entering
   * animation.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.menu_out);
  }

  @OnClick({
      R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_6, R.id.ll_7, R.id.ll_credit, R.id.ll_wx, R.id.ll_zfb,
      R.id.tv_close
  })
  public void onViewClicked(View view) {
    // type stays null for tv_close, so no result is set and the caller receives the default
    // RESULT_CANCELED.
    Integer type = null;
    switch (view.getId()) {
      case R.id.ll_1:
        type = 1;
        break;
      case R.id.ll_2:
        type = 2;
        break;
      case R.id.ll_3:
        // The codes are not sequential: ll_3 yields 4, and no row yields 3.
        type = 4;
        break;
      case R.id.ll_4:
        type = 5;
        // When credit is not yet assessed, the cert screen opens, yet type 5 is still returned and
        // this activity still finishes.
        if (creditStatus!=2) {
          CreditCertInfoActivity.launchedFromPop = true;
          openActivity(CreditCertActivity.class);
        }
        break;
      case R.id.ll_6:
        type = 6;
        break;
      case R.id.ll_7:
        type = 7;
        break;
      case R.id.ll_credit:
        type = 8;//信用担保支付
        break;
      case R.id.ll_wx:
        type = 10;//微信支付
        break;
      case R.id.ll_zfb:
        type = 9;//支付宝支付
        break;
    }
    if (type!=null) {
      Intent data = new Intent();
      data.putExtra("type",type);
      setResult(RESULT_OK,data);
    }
    // Every bound id reaches this line, so any tap closes the popup.
    finish();
  }
}
