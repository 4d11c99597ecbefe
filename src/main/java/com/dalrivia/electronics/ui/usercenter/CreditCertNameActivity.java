/*
 * Runs a real-name identity check screen. On start it asks for location permission and loads any
 * saved identity record into the name, number and date fields and both card images. Picking a card
 * side compresses the photo, uploads it, then sends the returned image id to an OCR request whose
 * result fills the fields and stores the id as frontImage or backImage. Submit validates the input
 * and posts it with the stored coordinates and address. pendingViewId carries the chosen side
 * through picker, upload and OCR, while the static fields link this screen to the ones that open
 * it.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.ZddH5Activity;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;
import java.util.List;
import java.util.Map;

import lib.zdd.amap.AMapLocationTask;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

public class CreditCertNameActivity extends BaseSelectActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.ed_date)
    EditText edDate;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    /**
     * Values last loaded from the saved record or from OCR; submit sends inputName and
     * inputIdNumber, read from the fields by checkInput, instead.
     */
    private String realName, idCardNumber;
    /**
     * frontImage and backImage hold server image ids, not local paths; checkInput refuses to
     * submit until both are non-empty.
     */
    String frontImage, backImage, inputName, inputIdNumber;
    /**
     * Set only when the saved record has status 1; it blocks picking new images but leaves the
     * submit button working.
     */
    boolean readOnly;
    private final int locationRequestCode = 10;
    private int changeTelRequestCode = 1;
    /**
     * Static, so other screens set navigateToInfo and redirectUrl before opening this one;
     * certified becomes true after an approved record or a successful submit and is never reset
     * here.
     */
    public static boolean navigateToInfo = true, certified;
    public static String redirectUrl;

    @Override
    protected void initData() {
        locationTask = new AMapLocationTask(getApplication());
        // The result arrives in onSucceed or onFailed with this request code, so location updates
        // start only after both permissions are granted.
        askPermissions(locationRequestCode, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_credit_cert_name;
    }

    @Override
    protected void initView() {
        applyMainStatusBar();

        titlebar.setTitle(formatString(R.string.text_smrz));

        tvTel.setText(UserManage.getCurrentUser().getUserInfo().getTel());
        // TYPE_NULL keeps the keyboard away until the saved record or front-side OCR makes a field
        // editable; the date field never becomes editable in this class.
        edName.setInputType(InputType.TYPE_NULL);
        edNumber.setInputType(InputType.TYPE_NULL);
        edDate.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Runs once per creation; the response fills the form asynchronously and can overwrite
        // values the user has already typed.
        requestData();
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        super.onSucceed(requestCode, grantPermissions);

        if (requestCode == locationRequestCode) {
            locationTask.requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    Log.e("---", location.toStr());
                    // Only a fix with error code 0 and non-zero coordinates is kept, stored as
                    // "longitude,latitude", e.g. 120.1 and 30.2 give "120.1,30.2"; updates are
                    // cancelled after the first such fix, and until one arrives location and
                    // address stay null.
                    if (location.getErrorCode() == 0) {
                        if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                            CreditCertNameActivity.this.location = location.getLongitude() + "," + location.getLatitude();
                            address = location.getAddress();
                            locationTask.cancelLocation();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        super.onSucceed(requestCode, deniedPermissions);

        // Submit sends the location, so the screen closes when location permission is denied.
        if (requestCode == locationRequestCode) {
            ToastUtil.show("请开启定位!");
            finish();
        }
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_post, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
            case R.id.iv_back:
                if (readOnly) {
                    return;
                }
                // Remembers which side was tapped; getImageSize later passes it to the upload,
                // which passes it to OCR to decide front or back.
                pendingViewId = view.getId();
                showPickDialog(0);
                break;
            case R.id.tv_post:
                if (checkInput()) {
                    requestPost();
                }
                break;
            case R.id.tv_change:
                // The new phone number is read back in onActivityResult when this request returns
                // RESULT_OK.
                openActivityForResult(ChangeTelActivity.class, changeTelRequestCode);
                break;
        }
    }

    private void requestData() {
        ZddHttp.get("/user/life_info").model(CerNameNetM.class).callback(new ZddHttpCallback() {
            CerNameBean bean;

            @Override
            public void onSuccess(ResponseParams responseParams) {
                bean = ((CerNameNetM) responseParams.getResult()).getData();

                // A record without a real name counts as no record, so the fields stay empty and
                // non-editable.
                if (bean != null && bean.getRealname() != null) {
                    realName = bean.getRealname();
                    idCardNumber = bean.getIdcard_no();

                    frontImage = bean.getIdcard_front();
                    backImage = bean.getIdcard_back();

                    edName.setText(realName);
                    edNumber.setText(idCardNumber);
                    edDate.setText(bean.getIdcard_date());
                    // Stored ids are turned into full image URLs by URL.imageUrl before loading,
                    // so the server copies of both sides are shown.
                    ZddImageLoad.getInstance().loadImage(getUrl(frontImage = bean.getIdcard_front()), new CerNameTempActivity.MyListener(ivFront));
                    ZddImageLoad.getInstance().loadImage(getUrl(backImage = bean.getIdcard_back()), new CerNameTempActivity.MyListener(ivBack));

                    // Status 1 makes the screen read-only; any other status unlocks name and
                    // number for editing.
                    if (bean.getStatus() == 1) {//审核通过,只读显示
                        readOnly = true;
                        certified = true;
                    } else {//允许编辑
                        edName.setInputType(InputType.TYPE_CLASS_TEXT);
                        edNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            }
        });
    }

    private void requestPost() {
        // Sends the validated name and upper-cased number, both image ids, and the stored location
        // and address.
        ZddHttp.post("/user/life_save2")
                .param("realname", inputName)
                .param("idcard_no", inputIdNumber)
                .param("idcard_front", frontImage)
                .param("idcard_back", backImage)
                .param("location", location)
                .param("address", address)
                .model(CommonNetM.class)
                .callback(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // The result is set before finish so the caller receives RESULT_OK;
                        // navigateToInfo defaults to true, so the info screen opens unless a
                        // caller cleared the flag and set an http redirect.
                        setResult(RESULT_OK);
                        certified = true;
                        finish();
                        ToastUtil.show("提交实名成功");

                        if (navigateToInfo) {
                            openActivity(CreditCertInfoActivity.class);
                        } else if (redirectUrl != null && redirectUrl.startsWith("http")) {
                            openActivity(ZddH5Activity.class, createBundle("url", redirectUrl));
                        }
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("提交中...");
                    }

                    @Override
                    public void onFailed(HttpException e) {
                        // Only when the error body parses as CommonNetM are known errinfo codes
                        // mapped to fixed messages; e.g. "204" shows its message and returns,
                        // while unknown codes or an empty result fall through to the default
                        // e.show().
                        if (e.responseParams().getResult() != null) {
                            String errinfo = ((CommonNetM) e.responseParams().getResult()).getErrinfo();
                            String msg = "";

                            if ("02".equals(errinfo)) {
                                msg = "您的身份证与手机号实名不是同一个身份";
                            }
                            if ("202".equals(errinfo)) {
                                msg = "无法验证,手机号是否实名?";
                            }
                            if ("204".equals(errinfo)) {
                                msg = "姓名和手机实名身份不一致";
                            }
                            if ("205".equals(errinfo)) {
                                msg = "身份证号码和手机实名身份不一致";
                            }
                            if ("206".equals(errinfo)) {
                                msg = "电话号码错误";
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(msg);
                                return;
                            }
                        }
                        e.show();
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
        // Re-reads the phone number from the current user, since the change screen may have
        // updated it.
        if (resultCode == RESULT_OK && requestCode == changeTelRequestCode) {
            tvTel.setText(UserManage.getCurrentUser().getUserInfo().getTel());
        }
    }

    String location, address;

    /**
     * -1 means no side has been picked yet.
     */
    int pendingViewId = -1;//正在等待上传的图片id

    /**
     * Left empty because the upload is started from getImageSize instead.
     */
    @Override
    protected void onImageReady(String imagePath, Bitmap bitmap) {

    }

    @Override
    protected int[] getImageSize(Uri uri) {
        // Compresses the picked image into shootFile, bounded to 1440 pixels per side, using
        // shootFile and scale from the base class, then uploads it for the pending side.
        BitmapUtil.compressImage(uri, shootFile.getAbsolutePath(), 1440, 1440, scale);
        uploadIdCard(shootFile, pendingViewId);
        return null;
    }

    private void uploadIdCard(final File file, final int pendingViewId) {
        // Multipart upload of the compressed file, authenticated with the peer id and the current
        // session id.
        ZddHttp.postMultipart("https://upload.app.example/user/idcard")
                .setParams(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid())
                .upload("image/jpeg", "iamge", "img.jpg", file)
                .model(UploadNetM.class)
                .callback(new ProgressCallback() {

                    @Override
                    public void onProgress(long progress, long speed, String unit) {
                        // The dialog text is rebuilt on each tick; e.g. progress 512 and speed
                        // 1024 give 512*100/1024 = 50%.
                        showProgressDialog("上传中..." + progress * 100 / speed + "%");
                        Log.e("上传中...", progress * 100 / speed + "%");
                    }

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        UploadNetM resultData = ((UploadNetM) responseParams.getResult());

                        // On success the new image id, the local path and the side go to OCR; a
                        // reported failure is wrapped in a custom exception and sent through
                        // onFailed, which shows it and hides the dialog.
                        if (resultData.isSuccess()) {
                            UploadData data = resultData.getData();
                            String imageId = data.getImageid();
                            recognizeIdCard(file.getAbsolutePath(), imageId, pendingViewId);//开启识别
                        } else {
                            onFailed(HttpException.Custom(resultData.getFormatErrInfo(responseParams.getRequest().getBody())));
                        }
                    }

                    @Override
                    public void onFailed(HttpException e) {
                        e.show();
                        dismissProgressDialog();
                    }
                });
    }

    //识别图像
    private void recognizeIdCard(final String imagePath, String imageId, int viewId) {
        // The id goes into the OCR parameter for the tapped side and the other parameter stays
        // null, which is how ocrIdCard later tells the sides apart.
        if (viewId == R.id.iv_front) {
            ocrIdCard(imagePath, imageId, null, viewId);
        } else if (viewId == R.id.iv_back) {
            ocrIdCard(imagePath, null, imageId, viewId);
        }
    }

    private void ocrIdCard(final String imagePath, final String front, final String back, final int viewId) {
        ZddHttp.post("/common/ocr_idcard")
                .param("idcard_front", front)
                .param("idcard_back", back)
                .model(MapNetM.class)
                .callback(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        Map<String, String> map = ((Map<String, String>) getData());

                        // A non-null front id marks a front-side result read from the keys "name"
                        // and "num"; the id is stored only here, after OCR succeeds, so a failed
                        // OCR keeps the earlier id.
                        if (front != null) {//识别成功,保存图片id
                            frontImage = front;
                            realName = map.get("name");
                            idCardNumber = map.get("num");
                            edName.setText(realName);
                            edNumber.setText(idCardNumber);
                            // Only the name is unlocked here; the number stays as the saved record
                            // left it.
                            edName.setInputType(InputType.TYPE_CLASS_TEXT);

                            // An empty name is reported first; the number is checked only when a
                            // name was found.
                            if (TextUtils.isEmpty(realName)) {//识别失败,提示
                                ToastUtil.show("姓名识别失败");
                            } else if (TextUtils.isEmpty(idCardNumber)) {
                                ToastUtil.show("号码识别失败");
                            }
                        } else {
                            backImage = back;
                            String startDate = map.get("start_date");
                            String endDate = map.get("end_date");
                            // Joins the two dates with a dash, e.g. "20200101" and "20300101" give
                            // "20200101-20300101"; a missing key shows as "null".
                            edDate.setText(String.format("%s-%s", startDate, endDate));
                        }
                        // Shows the local file, not the server copy, once OCR has accepted the
                        // upload.
                        showImage(imagePath, viewId);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    //正反面显示
    private void showImage(String imagePath, int viewId) {
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inJustDecodeBounds = false;
        // A sample size of 2 decodes at half the width and height, a quarter of the pixels, to
        // save memory.
        int sin = 2;//缩小
        factoryOptions.inSampleSize = sin;

        ImageView imageView = ((ImageView) findViewById(viewId));
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, factoryOptions));
        // Clears the placeholder background so only the decoded card shows, fitted inside the
        // view.
        imageView.setBackgroundResource(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private boolean checkInput() {
        inputName = edName.getText().toString();
        // Upper-casing happens before validation and submission, so a lowercase letter typed in
        // the number is both checked and sent in upper case.
        inputIdNumber = edNumber.getText().toString().toUpperCase();

        // Checks run in order front, back, name, number; the first failure shows a toast and the
        // method returns false.
        if (TextUtils.isEmpty(frontImage)) {
            ToastUtil.show("请上传身份证正面");
        } else if (TextUtils.isEmpty(backImage)) {
            ToastUtil.show("请上传身份证反面");
        } else if (inputName.length() == 0) {
            ToastUtil.show("请输入姓名");
        } else if (!StringUtil.isIdCard(inputIdNumber)) {
            ToastUtil.show("身份证号码有误");
        } else {
            return true;
        }
        return false;
    }

    AMapLocationTask locationTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the caller-set statics so the next launch goes to the info screen by default;
        // certified is kept.
        navigateToInfo = true;
        redirectUrl = null;
    }

    private String getUrl(String url) {
        return URL.imageUrl(url);
    }
}
