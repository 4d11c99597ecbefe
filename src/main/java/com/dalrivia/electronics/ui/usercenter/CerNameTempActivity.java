/*
 * Runs a real-name verification form: it loads the user's saved record from /user/life_info, fills
 * the fields and image slots from it, and submits the edited values to /user/life_save. For each
 * photo, a tap on its slot records the slot id and opens the base class's picker. getImageSize
 * then scales the chosen picture into shootFile and uploads it. The returned image id goes through
 * onImageUploaded; for card sides it is first passed to an OCR request, whose front result sets
 * the name and number that validateForm later requires the typed values to match. A successful
 * save opens a follow-up screen chosen by certType and sets allowExit, so finish closes without
 * asking.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

/**
 * 身份验证
 * 
 * @deprecated
 */
@Deprecated
public class CerNameTempActivity extends BaseSelectActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_post)
    TextView tvPost;

    @BindView(R.id.ed_type)
    TextView edType;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    EditText edPlace;
    @BindView(R.id.ed_name_link)
    EditText edNameLink;
    @BindView(R.id.ed_number_link)
    EditText edNumberLink;
    /**
     * Hidden at the start of every validateForm run and shown again only when the typed name or
     * number differs from the reference values, so a stale error never lingers.
     */
    @BindView(R.id.tv_front_error)
    TextView tvFrontError;

    /**
     * 0 means no identity type chosen yet and blocks submission; the type dialog sets it to 1 or
     * 2, and fillForm copies the server's value.
     */
    int certType = 0;
    /**
     * The three image strings hold ids from the server (from life_info or from an upload
     * response); they are sent unchanged in life_save and validateForm only checks that they are
     * non-empty.
     */
    String realName, idNumber, idcardFront, idcardBack, faceImageUrl;
    CerNameBean cerNameBean = new CerNameBean();
    /**
     * A dialog index maps to certType as index + 1, so "学生" is 1 and "已工作" is 2.
     */
    final String[] typeNames = new String[] { "学生", "已工作" };
    private int addressRequestCode = 2;

    @Override
    protected Object getContentView() {
        return R.layout.activity_cer_nametemp;
    }

    /**
     * True when the loaded record has a non-empty real name; it locks the name and number fields
     * and blocks replacing either card side.
     */
    boolean verified;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Only starts the load; fillForm runs later, in the request's success callback.
        requestData();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_smrz));

    }

    /**
     * The two card-side cases have no break, so once the verified check passes they fall through
     * to the face case and share its pick logic.
     */
    @OnClick({ R.id.iv_back, R.id.iv_front, R.id.iv_face, R.id.ll_pop_select, R.id.tv_post })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_front:
                // Only the card sides are locked after verification; the face photo can still be
                // replaced, because the iv_face case is reached without this check.
                if (verified) {
                    ToastUtil.showToast("已通过实名,不能修改");
                    return;
                }
            case R.id.iv_face:
                // The tapped view id is kept in a field because the picker result comes back later
                // through getImageSize, which needs to know which slot to fill.
                pendingImageId = view.getId();
                showPickDialog(0);
                break;

            case R.id.ll_pop_select:
                openActivityForResult(PopSelectAddressActivity.class, addressRequestCode);
                break;

            case R.id.tv_post:
                // validateForm also copies the view texts into the member strings that requestPost
                // sends, so it must run first.
                if (validateForm()) {
                    requestPost();
                }
                break;
        }
    }

    @OnClick(R.id.ed_type)
    public void onViewClicked() {
        new AlertDialog.Builder(this).setItems(typeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edType.setText(typeNames[which]);
                // which is 0-based, so tapping the second entry sets certType to 2.
                certType = which + 1;
            }
        }).show();
    }

    private void requestData() {
        ZddHttp.get("/user/life_info").responseType(CerNameNetM.class).execute(new ZddHttpCallback() {

            @Override
            public void onSuccess(ResponseParams responseParams) {
                CerNameBean cerNameTempBean = ((CerNameNetM) responseParams.getModel()).getData();
                // The response data may be null; fillForm then returns at once and the form stays
                // empty.
                CerNameTempActivity.this.cerNameBean = cerNameTempBean;
                fillForm();
            }
        });
    }

    /**
     * Reference values for validateForm's match check: seeded from the saved record in fillForm
     * and replaced by the OCR result of a newly uploaded front side.
     */
    private String originName, originIdNumber;

    private void fillForm() {
        if (cerNameBean == null)
            return;
        certType = cerNameBean.getType();
        edName.setText(realName = cerNameBean.getRealname());
        edNumber.setText(idNumber = cerNameBean.getIdcard_no());
        originName = realName;
        originIdNumber = idNumber;
        this.verified = !TextUtils.isEmpty(realName);

        // The four address parts are fields shared with onActivityResult and requestPost, so the
        // last source to write them (the record or the picker) is what gets submitted.
        province = cerNameBean.getProvince();
        city = cerNameBean.getCity();
        county = cerNameBean.getCounty();
        town = cerNameBean.getTown();
        showAddress(edAddress);

        edPlace.setText(place = cerNameBean.getPlace());

        edNameLink.setText(cerNameBean.getLinkman());
        edNumberLink.setText(cerNameBean.getLinktel());

        // Only values 1 and 2 set text; 0 or below shows the hint, and any value above 2 leaves
        // the label unchanged.
        if (this.certType <= 0) {
            edType.setText("");
            edType.setHint("请选择");
        } else {
            if (this.certType <= 2) {
                edType.setText(typeNames[this.certType - 1]);
            }
        }

        // The assignment inside the argument stores the raw server value before URL.imageUrl
        // resolves it, so a later save sends the raw id, not the display URL.
        ZddImageLoad.getInstance()
            .loadImage(resolveImageUrl(this.idcardFront = cerNameBean.getIdcard_front()), new MyListener(ivFront));
        ZddImageLoad.getInstance()
            .loadImage(resolveImageUrl(this.idcardBack = cerNameBean.getIdcard_back()), new MyListener(ivBack));
        ZddImageLoad.getInstance()
            .loadImage(resolveImageUrl(this.faceImageUrl = cerNameBean.getFaceimg()), new MyListener(ivFace));
        if (this.verified) {
            // TYPE_NULL stops the keyboard from editing a name and number that are already
            // verified; the grey colour marks them as read-only.
            edName.setInputType(InputType.TYPE_NULL);
            edNumber.setInputType(InputType.TYPE_NULL);
            edName.setTextColor(0xff969696);
            edNumber.setTextColor(0xff969696);

            tvPost.setText("保存修改");
        }
    }

    /**
     * linkman and linktel are set only by validateForm; place is also seeded from the record in
     * fillForm.
     */
    String linkman, linktel, place;

    /**
     * All parameters come from member fields, not from the views, so what is sent is whatever
     * validateForm, fillForm, the address picker and the upload callbacks last stored.
     */
    private void requestPost() {
        ZddHttp.post("/user/life_save")
            .param("realname", realName)
            .param("idcard_no", idNumber)
            .param("idcard_front", idcardFront)
            .param("idcard_back", idcardBack)
            .param("faceimg", faceImageUrl)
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
                    // certType 1 leads to the student screen; any other value leads to the work
                    // screen.
                    openActivity(certType == 1 ? CerStudentInfoActivity.class : CerWorkInfoActivity.class);
                    // Set after the next screen opens, so a later finish on this screen closes it
                    // without the confirmation dialog.
                    allowExit = true;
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

    String province, city, county, town;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is read only when the request code and RESULT_OK both match; otherwise
        // the address is left as it was.
        if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            showAddress(edAddress);

        }
    }

    /**
     * Packs the four address fields into an AddressBean and lets AddressDictManage render the
     * text; used both after loading and after picking.
     */
    private void showAddress(TextView view) {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvince(province);
        addressBean.setCity(city);
        addressBean.setCounty(county);
        addressBean.setTown(town);
        AddressDictManage.showAddressText(view, addressBean);
    }

    @Override
    protected void onImageReady(String path, Bitmap bitmap) {

    }

    @Override
    protected int[] getImageSize(Uri uri) {
        // Writes a scaled copy of the picked image to the base class's shootFile, using 1440 by
        // 1440 bounds and the base scale, then uploads it for the slot recorded in pendingImageId.
        BitmapUtil.saveScaled(uri, shootFile.getAbsolutePath(), 1440, 1440, scale);
        uploadIdCard(shootFile, pendingImageId);
        return null;
    }

    private void uploadIdCard(final File file, int id) {
        // A multipart upload that carries the peer id and the current user's session id, with the
        // JPEG under the part name "iamge".
        ZddHttp.postMultipart("https://upload.example/user/idcard")
            .addIds(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid())
            .attachFile("image/jpeg", "iamge", "img.jpg", file)
            .responseType(UploadNetM.class)
            .execute(new ProgressCallback() {

                @Override
                public void onResponse(ResponseParams responseParams) {
                    UploadNetM cmFullUploadNM = (UploadNetM) responseParams.getModel();
                    // A response the server marks as failed is turned into a custom HttpException
                    // and sent through onFailed, which shows it and closes the progress dialog.
                    if (cmFullUploadNM.isSuccess()) {
                        UploadData uploadData = cmFullUploadNM.getData();
                        onImageUploaded(file.getAbsolutePath(), uploadData.getImageid(), id);
                    } else {
                        onFailed(
                            HttpException.Custom(cmFullUploadNM.getFormatErrInfo(responseParams.getRequest().getUrl())));
                    }

                }

                @Override
                public void onFailed(HttpException exception) {
                    exception.show();
                    CerNameTempActivity.this.dismissProgressDialog();
                }

                @Override
                public void onProgress(long loaded, long total, String label) {
                    // Integer percent, for example 512 of 2048 bytes gives 25; the dialog text is
                    // refreshed on each progress call.
                    long progress = loaded * 100 / total;
                    showProgressDialog("上传中..." + progress + "%");
                    Log.e("上传中...", progress + "%");
                }

            });
    }

    private void onImageUploaded(String path, String imageUrl, int id) {
        // The face image is stored and shown at once and the dialog closed; card sides keep the
        // dialog open through OCR, whose onFinish closes it.
        if (id == R.id.iv_face) {
            dismissProgressDialog();
            faceImageUrl = imageUrl;
            showImage(path, id);
        } else if (id == R.id.iv_front) {
            // Which of front or back is null tells recognizeIdCard which side it is handling.
            recognizeIdCard(path, imageUrl, null, id);
        } else if (id == R.id.iv_back) {
            recognizeIdCard(path, null, imageUrl, id);
        }
    }

    private void recognizeIdCard(String path, String front, String back, final int id) {
        ZddHttp.post("/common/ocr_idcard").param("idcard_front", front).param("idcard_back", back).responseType(
            CommonNetM.class).execute(new ZddHttpCallback() {
                @Override
                public void onSuccess(ResponseParams responseParams) {
                    try {
                        JSONObject d =
                            JSON.parseObject(((CommonNetM) responseParams.getModel()).getData());
                        if (front != null) {
                            // OCR name and number from the front side become the values that the
                            // typed fields must match on submit.
                            originName = d.getString("name");
                            originIdNumber = d.getString("num");
                            idcardFront = front;
                        } else {
                            d.getString("end_date");
                            // The back side's end_date is parsed as yyyyMMdd; if that moment has
                            // passed, the method returns before idcardBack is set or the image is
                            // shown, so the back still counts as missing.
                            long endTime = TimeUtil.parseDate(d.getString("end_date"), "yyyyMMdd");
                            if (System.currentTimeMillis() >= endTime) {
                                ToastUtil.showToast("身份证已过期");
                                return;
                            }
                            idcardBack = back;
                        }

                        // The preview changes only after OCR has accepted the side, so a rejected
                        // card leaves the old image in place.
                        showImage(path, id);

                    } catch (Exception e) {
                        // Any error here, such as a missing field or an end_date that does not
                        // parse, is reported as one parse failure.
                        onFailure(HttpException.Custom("解析失败"));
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
        option.inJustDecodeBounds = false;
        // inSampleSize 2 decodes at half width and half height, a quarter of the pixels, which is
        // enough for a 200dp-high preview.
        option.inSampleSize = 2;
        // id is the view id recorded when the slot was tapped, so the same ImageView is found
        // again.
        ImageView imageView = (ImageView) findViewById(id);
        imageView.getLayoutParams().height = PixelUtil.dpToPx(200.0F);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, option));
        imageView.setBackgroundResource(0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private String resolveImageUrl(String imageUrl) {
        return URL.imageUrl(imageUrl);
    }

    /**
     * Static, so it holds no reference to the activity; only a completed load does anything, and
     * it applies the same styling as showImage.
     */
    static class MyListener implements ImageLoadingListener {
        ImageView imageView;

        MyListener(ImageView imageView) {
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

    /**
     * Stays -1 until a photo slot is tapped.
     */
    int pendingImageId = -1;

    private boolean validateForm() {
        tvFrontError.setVisibility(View.GONE);
        realName = edName.getText().toString();
        idNumber = edNumber.getText().toString();
        place = edPlace.getText().toString();
        linkman = edNameLink.getText().toString();
        linktel = edNumberLink.getText().toString();

        // Checks run in order: the first one that fails shows its toast and the method returns
        // false; true only when every field, all three images and the match against the reference
        // name and number pass.
        if (realName.length() == 0) {
            ToastUtil.showToast("请输入姓名");
        } else if (!StringUtil.isIdCard(idNumber)) {
            ToastUtil.showToast("身份证号码有误");
        } else if (certType == 0) {
            ToastUtil.showToast("请选择身份");
        } else if (edAddress.length() == 0) {
            ToastUtil.showToast("请选择地址");
        } else if (place.length() == 0) {
            ToastUtil.showToast("请输入详细地址");
        } else if (linkman.length() == 0) {
            ToastUtil.showToast("请输入紧急联系人");
        } else if (linktel.length() == 0) {
            ToastUtil.showToast("请输入紧急联系人电话");
        } else if (TextUtils.isEmpty(idcardFront)) {
            ToastUtil.showToast("请上传身份证正面");
        } else if (TextUtils.isEmpty(idcardBack)) {
            ToastUtil.showToast("请上传身份证反面");
        } else if (TextUtils.isEmpty(faceImageUrl)) {
            ToastUtil.showToast("请上传手持身份证照");
        } else if (!TextUtils.equals(realName, originName)) {
            ToastUtil.showToast("身份证姓名与填写的不符合");
            tvFrontError.setVisibility(View.VISIBLE);
        } else if (!TextUtils.equals(idNumber, originIdNumber)) {
            ToastUtil.showToast("身份证号码与填写的不符合");
            tvFrontError.setVisibility(View.VISIBLE);
        } else {
            return true;
        }
        return false;

    }

    public boolean allowExit;

    @Override
    public void finish() {
        // Without allowExit the dialog asks first: "点错了" only closes the dialog, while "确定" calls
        // super.finish directly so this override does not prompt again.
        if (allowExit) {
            super.finish();
        } else {
            new AlertDialog.Builder(this).setMessage("操作还有没完成,确定退出吗")
                .setPositiveButton("点错了", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CerNameTempActivity.super.finish();
                    }
                })
                .show();
        }
    }
}
