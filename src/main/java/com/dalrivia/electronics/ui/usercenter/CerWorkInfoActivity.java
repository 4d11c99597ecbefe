/*
 * Lets the user edit their work details. It loads the saved record from /user/worker_info, fills
 * the form, lets the user pick a region through PopSelectAddressActivity, and posts the edited
 * values to /user/worker_save. The String fields mirror the form, and the post sends them.
 * validateInput copies the text fields into them just before posting. The four region fields
 * change only from the server record or the picker result. A successful save finishes this screen
 * and asks ActivityManager to finish CerNameTempActivity.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.CerWorkerBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerWorkerNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

@Deprecated
public class CerWorkInfoActivity extends BaseActivity {
  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.ed_company)
  EditText edCompany;
  @BindView(R.id.ed_position)
  EditText edPosition;
  @BindView(R.id.ed_tel)
  EditText edTel;
  @BindView(R.id.tv_address_title)
  TextView tvAddressTitle;
  @BindView(R.id.ed_address)
  TextView edAddress;
  @BindView(R.id.ed_place)
  EditText edPlace;
  @BindView(R.id.ed_email)
  EditText edEmail;
  @BindView(R.id.ed_qq)
  EditText edQq;
  @BindView(R.id.ed_weibo)
  EditText edWeibo;
  @BindView(R.id.tv_post)
  TextView tvPost;

  /**
   * Last record returned by the server; null until the load succeeds.
   */
  CerWorkerBean worker;
  String company;
  String position;
  String tel;
  String place;
  String email;
  String qq;
  String weibo;


  /**
   * Region parts rendered into edAddress; set only by fillForm and onActivityResult, never read
   * back from the view.
   */
  String province;
  String city;
  String county;
  String town;

  /**
   * Request code that onActivityResult matches to recognise the address picker's reply.
   */
  int addressRequestCode = 1;

  @Override
  protected Object getContentView() {
    return R.layout.activity_cer_work_info;
  }

  @Override
  protected void initData() {

  }

  /**
   * The load starts here rather than in initData, and the arguments themselves are not read.
   */
  @Override
  protected void initArguments(Bundle arguments) {
    requestData();
  }

  @Override
  protected void initView() {
    applyMainStatusBar();
    titlebar.setTitle(formatString(R.string.text_gzxx));
    tvAddressTitle.setText("公司地址");
  }

  private void requestData() {
    ZddHttp.get("/user/worker_info")
        .setResponseClass(CerWorkerNetM.class)
        .execute(new ZddHttpCallback() {
          @Override
          public void onSuccess(ResponseParams responseParams) {
            worker = ((CerWorkerNetM) responseParams.getModel()).getData();
            fillForm();
          }
        });

  }

  /**
   * If the load returned no data, the form stays blank. Each assignment inside setText also stores
   * the value in the matching cached field.
   */
  private void fillForm() {
    if (worker == null) {
      return;
    }
    edCompany.setText(company = worker.getCompany());
    edPosition.setText(position = worker.getPosition());
    edTel.setText(tel = worker.getTel());
    province = worker.getProvince();
    city = worker.getCity();
    county = worker.getCounty();
    town = worker.getTown();
    // The address text is rendered from the four region parts through AddressDictManage, not set
    // directly.
    showAddressPicker(edAddress);
    edPlace.setText(place = worker.getPlace());
    edEmail.setText(email = worker.getEmail());
    edQq.setText(qq = worker.getQq());
    edWeibo.setText(weibo = worker.getWeibo());
  }

  @OnClick(R.id.ed_address)
  public void addressClicked() {
    openActivityForResult(PopSelectAddressActivity.class, addressRequestCode);
  }

  @OnClick(R.id.tv_post)
  public void postClicked() {
    if (validateInput()) {
      requestPost();
    }
  }

  /**
   * Sends the cached fields, not the views' current text, so validateInput must run first; type is
   * always sent as 2. The progress dialog spans onStart to onFinish.
   */
  private void requestPost() {
    ZddHttp.post("/user/worker_save")
        .addParam("company", company)
        .addParam("position", position)
        .addParam("tel", tel)
        .addParam("province", province)
        .addParam("city", city)
        .addParam("county", county)
        .addParam("town", town)
        .addParam("place", place)
        .addParam("email", email)
        .addParam("qq", qq)
        .addParam("weibo", weibo)
        .addParam("type", 2)
        .setResponseClass(CommonNetM.class)
        .execute(new ZddHttpCallback() {
          @Override
          public void onSuccess(ResponseParams responseParams) {
            CerWorkInfoActivity.super.finish();
            ActivityManager.finishActivityByClass(CerNameTempActivity.class);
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
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the previous region unchanged.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == addressRequestCode) {
      province = data.getStringExtra("province");
      city = data.getStringExtra("city");
      county = data.getStringExtra("county");
      town = data.getStringExtra("town");
      showAddressPicker(edAddress);
    }
  }
  private void showAddressPicker(TextView tv) {
    AddressBean addressBean = new AddressBean();
    addressBean.setProvince(province);
    addressBean.setCity(city);
    addressBean.setCounty(county);
    addressBean.setTown(town);
    AddressDictManage.showAddressText(tv, addressBean);
  }

  /**
   * Copies every text field into its cached String. It then checks company, position, telephone,
   * address and detailed place in that order, shows a toast for the first failure and returns
   * false. Email, QQ and Weibo may be empty. The telephone must be six or more digits and nothing
   * else: 12345 and 010-1234567 fail, while 0101234567 passes.
   */
  private boolean validateInput() {
    company = edCompany.getText().toString();
    position = edPosition.getText().toString();
    tel = edTel.getText().toString();
    place = edPlace.getText().toString();
    email = edEmail.getText().toString();
    qq = edQq.getText().toString();
    weibo = edWeibo.getText().toString();

    if (TextUtils.isEmpty(company)) {
      ToastUtil.showToast("请输入公司名字");
    } else if (TextUtils.isEmpty(position)) {
      ToastUtil.showToast("请输入职位");
    } else if (TextUtils.isEmpty(tel) || !tel.matches("\\d{6,}")) {
      ToastUtil.showToast("请输入公司电话");
    } else if (edAddress.length() == 0) {
      ToastUtil.showToast("请选择地址");
    } else if (TextUtils.isEmpty(place)) {
      ToastUtil.showToast("请输入详细地址");
    } else {
      return true;
    }
    return false;
  }
}
