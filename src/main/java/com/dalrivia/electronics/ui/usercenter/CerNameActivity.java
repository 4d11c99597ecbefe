package com.dalrivia.electronics.ui.usercenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

/**
 * 实名信息 from the profile: ID card photos (read by OCR), address and an emergency contact picked
 * from the phone book. CerNameTempActivity is the older form of this screen.
 */
public class CerNameActivity extends BaseSelectActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_front_error)
    TextView tvFrontError;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    EditText edPlace;
    @BindView(R.id.tv_post)
    TextView tvPost;

    private final int addressRequestCode = 2, contactsRequestCode = 3;
    boolean verified;
    int pendingImageId = -1;
    String realName, idNumber, originName, originIdNumber, idcardFront, idcardBack;
    String province, city, county, town, place, linkman, linktel;

    @Override
    protected Object getContentView() {
        return R.layout.activity_cer_name;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_smrz));
        tvTel.setText(UserManage.getCurrentUser().getUserInfo().getTel());
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_post, R.id.ll_pop_select, R.id.ll_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
            case R.id.iv_back:
                if (verified) {
                    ToastUtil.showToast("已通过实名,不能修改");
                    return;
                }
                pendingImageId = view.getId();
                showPickDialog(0);
                break;
            case R.id.ll_pop_select:
                openActivityForResult(PopSelectAddressActivity.class, addressRequestCode);
                break;
            case R.id.ll_link:
                askPermissions(contactsRequestCode, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.tv_post:
                if (validateForm()) {
                    requestPost();
                }
                break;
        }
    }

    private void requestData() {
        ZddHttp.get("/user/life_info").responseType(CerNameNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                fillForm(((CerNameNetM) responseParams.MWMWWMWMWWWWWWWM()).getData());
            }
        });
    }

    private void fillForm(CerNameBean bean) {
        if (bean == null)
            return;
        edName.setText(originName = realName = bean.getRealname());
        edNumber.setText(originIdNumber = idNumber = bean.getIdcard_no());
        // A name on file means the user is verified: name, number and the card photos are locked.
        verified = !TextUtils.isEmpty(realName);
        province = bean.getProvince();
        city = bean.getCity();
        county = bean.getCounty();
        town = bean.getTown();
        showAddress();
        edPlace.setText(place = bean.getPlace());
        linkman = bean.getLinkman();
        linktel = bean.getLinktel();
        showLink();
        ZddImageLoad.getInstance().loadImage(URL.imageUrl(idcardFront = bean.getIdcard_front()), new MyListener(ivFront));
        ZddImageLoad.getInstance().loadImage(URL.imageUrl(idcardBack = bean.getIdcard_back()), new MyListener(ivBack));
        if (verified) {
            edName.setInputType(InputType.TYPE_NULL);
            edNumber.setInputType(InputType.TYPE_NULL);
            tvPost.setText("保存修改");
        }
    }

    private void requestPost() {
        ZddHttp.post("/user/life_save")
                .param("realname", realName)
                .param("idcard_no", idNumber)
                .param("idcard_front", idcardFront)
                .param("idcard_back", idcardBack)
                .param("linkman", linkman)
                .param("linktel", linktel)
                .param("province", province)
                .param("city", city)
                .param("county", county)
                .param("town", town)
                .param("place", place)
                .responseType(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        ToastUtil.showToast("保存成功");
                        setResult(RESULT_OK);
                        finish();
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
        if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            showAddress();
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        super.onSucceed(requestCode, grantedPermissions);
        if (requestCode == contactsRequestCode) {
            pickContact();
        }
    }

    // The emergency contact is chosen from the phone book, one row per name and number.
    private void pickContact() {
        final List<Map<String, String>> contacts = PhoneUtil.readContacts(this);
        if (contacts.isEmpty()) {
            ToastUtil.showToast("通讯录没有联系人");
            return;
        }
        String[] items = new String[contacts.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = contacts.get(i).get("name") + " " + contacts.get(i).get("tel");
        }
        ListDialogFragment dialog = ListDialogFragment.newInstance("紧急联系人", items);
        dialog.show(getSupportFragmentManager(), "ListDialogFragment");
        dialog.setListener(new ListDialogFragment.MyListDialogListener() {
            @Override
            public void onItemSelected(int which) {
                linkman = contacts.get(which).get("name");
                linktel = contacts.get(which).get("tel");
                showLink();
            }
        });
    }

    private void showLink() {
        tvLink.setText(TextUtils.isEmpty(linkman) ? "" : linkman + " " + linktel);
    }

    private void showAddress() {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvince(province);
        addressBean.setCity(city);
        addressBean.setCounty(county);
        addressBean.setTown(town);
        AddressDictManage.showAddressText(edAddress, addressBean);
    }

    @Override
    protected void onImageReady(String path, Bitmap bitmap) {
    }

    @Override
    protected int[] getImageSize(Uri uri) {
        // Scales the picked image into shootFile and uploads it for the side that was tapped.
        BitmapUtil.saveScaled(uri, shootFile.getAbsolutePath(), 1440, 1440, scale);
        uploadIdCard(shootFile, pendingImageId);
        return null;
    }

    private void uploadIdCard(final File file, final int id) {
        ZddHttp.postMultipart("https://upload.example/user/idcard")
                .addIds(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid())
                .attachFile("image/jpeg", "iamge", "img.jpg", file)
                .responseType(UploadNetM.class)
                .execute(new ProgressCallback() {
                    @Override
                    public void a_(ResponseParams responseParams) {
                        UploadNetM netM = (UploadNetM) responseParams.MWMWWMWMWWWWWWWM();
                        if (netM.isSuccess()) {
                            String imageId = netM.getData().getImageid();
                            recognizeIdCard(file.getAbsolutePath(), id == R.id.iv_front ? imageId : null,
                                    id == R.id.iv_back ? imageId : null, id);
                        } else {
                            WWMMWWWWMWMMWMMW(HttpException.Custom(netM.getFormatErrInfo(responseParams.MWMWMMMMWMMWMWMM().WWMMWWWWMWMMWMMW())));
                        }
                    }

                    @Override
                    public void WWMMWWWWMWMMWMMW(HttpException exception) {
                        exception.show();
                        dismissProgressDialog();
                    }

                    @Override
                    public void WWMMWWWWMWMMWMMW(long loaded, long total, String label) {
                        showProgressDialog("上传中..." + loaded * 100 / total + "%");
                    }
                });
    }

    // The front gives the name and number the form must match; the back gives the expiry date.
    private void recognizeIdCard(final String path, final String front, final String back, final int id) {
        ZddHttp.post("/common/ocr_idcard").param("idcard_front", front).param("idcard_back", back)
                .responseType(CommonNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                try {
                    JSONObject d = JSON.parseObject(((CommonNetM) responseParams.MWMWWMWMWWWWWWWM()).getData());
                    if (front != null) {
                        originName = d.getString("name");
                        originIdNumber = d.getString("num");
                        idcardFront = front;
                    } else {
                        if (System.currentTimeMillis() >= TimeUtil.parseDate(d.getString("end_date"), "yyyyMMdd")) {
                            ToastUtil.showToast("身份证已过期");
                            return;
                        }
                        idcardBack = back;
                    }
                    showImage(path, id);
                } catch (Exception e) {
                    WWMMWWWWMWMMWMMW(HttpException.Custom("解析失败"));
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void showImage(String path, int id) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 2;
        ImageView imageView = (ImageView) findViewById(id);
        imageView.getLayoutParams().height = PixelUtil.dpToPx(200.0F);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, option));
        imageView.setBackgroundResource(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // Checks run in order and only the first failure is shown.
    private boolean validateForm() {
        tvFrontError.setVisibility(View.GONE);
        realName = edName.getText().toString();
        idNumber = edNumber.getText().toString();
        place = edPlace.getText().toString();
        if (realName.length() == 0) {
            ToastUtil.showToast("请输入姓名");
        } else if (!StringUtil.isIdCard(idNumber)) {
            ToastUtil.showToast("身份证号码有误");
        } else if (edAddress.length() == 0) {
            ToastUtil.showToast("请选择地址");
        } else if (place.length() == 0) {
            ToastUtil.showToast("请输入详细地址");
        } else if (TextUtils.isEmpty(linkman)) {
            ToastUtil.showToast("请选择紧急联系人");
        } else if (TextUtils.isEmpty(idcardFront)) {
            ToastUtil.showToast("请上传身份证正面");
        } else if (TextUtils.isEmpty(idcardBack)) {
            ToastUtil.showToast("请上传身份证反面");
        } else if (!TextUtils.equals(realName, originName) || !TextUtils.equals(idNumber, originIdNumber)) {
            ToastUtil.showToast("身份证信息与填写的不符合");
            tvFrontError.setVisibility(View.VISIBLE);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Shows a loaded ID card image in its view; also used by CreditCertNameActivity.
     */
    public static class MyListener implements ImageLoadingListener {
        ImageView imageView;

        public MyListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            imageView.setImageBitmap(loadedImage);
            imageView.setBackgroundResource(0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
}
