/*
 * Lets a user ask for a return or exchange on one order. initArguments reads the OrderBean extra
 * and uses the order date to decide whether the window has closed. initView fills the product
 * header and preselects type 2. Tapping a photo slot opens the picker inherited from
 * BaseSelectActivity, and the result comes back through getImageSize, which compresses the image
 * into shootFile and uploads it from the slot recorded in selectedViewId. Posting runs
 * validateForm, which also collects reason and the uploaded image ids, and only when it passes
 * does requestData send them to /order/returns_apply.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.order.MyOrdersActivity;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class AfterSalesApplyActivity extends BaseSelectActivity {

    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_tag)
    ImageView tvTag;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ed_ex)
    EditText edEx;
    @BindView(R.id.iv_face)
    UploadImageView ivFace;
    @BindView(R.id.iv_report)
    UploadImageView ivReport;
    @BindView(R.id.tv_group_info)
    TextView tvGroupInfo;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindViews({R.id.iv_damage1, R.id.iv_damage2, R.id.iv_damage3})
    List<UploadImageView> uploadImageViews;

    /**
     * Read from the intent extras; an empty OrderBean is used when the extra is absent.
     */
    OrderBean order;
    /**
     * 1 selects typeNames[0] and hides the report row; 2 selects typeNames[1] and requires a
     * report photo. The value is sent as the "type" parameter.
     */
    int type;
    /**
     * Both are filled by validateForm just before requestData. imageList is a JSON array of image
     * ids and is only reassigned when at least one image id exists.
     */
    String reason, imageList;
    /**
     * True when the order date is 8 or more days old; it locks the type at 2 and disables the type
     * picker.
     */
    boolean isExpired;
    /**
     * Id of the photo slot tapped last. getImageSize looks the view up by this id, so it must be
     * set before the picker returns.
     */
    int selectedViewId;
    /**
     * Indexed by type - 1.
     */
    final String[] typeNames = new String[]{"退货", "换货"};

    @Override
    protected Object getContentView() {
        return R.layout.activity_after_sales_apply;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        // Computed here so initView can read it.
        isExpired = !isWithinPeriod();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_sqthh));

        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());
        // Defaults to type 2, so the report row is visible from the start.
        onSourceChosen(2);

        // An expired order keeps type 2, hides the tag, and ll_type taps return early, so the type
        // cannot change.
        if (isExpired) {
            onSourceChosen(2);
            tvTag.setVisibility(View.INVISIBLE);
            tvType.setText(typeNames[1]);
        }
        for (UploadImageView uploadImageView : uploadImageViews) {
            uploadImageView.setOkScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    @Override
    protected void initData() {
    }


    @OnClick({R.id.iv_face, R.id.ll_type, R.id.tv_post, R.id.iv_report, R.id.iv_damage1, R.id.iv_damage2, R.id.iv_damage3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_damage1:
            case R.id.iv_damage2:
            case R.id.iv_damage3:
            case R.id.iv_face:
            case R.id.iv_report:
                selectedViewId = view.getId();
                showPickDialog(0);
                break;
            // The dialog's index is 0-based, so which + 1 maps item 0 to type 1 and item 1 to type
            // 2.
            case R.id.ll_type:
                if (isExpired) {
                    return;
                }
                new AlertDialog.Builder(AfterSalesApplyActivity.this).setItems(typeNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onSourceChosen(which + 1);
                            }
                        }).show();
                break;
            case R.id.tv_post:
                // validateForm shows a toast for the first problem it finds, and nothing is sent
                // unless it returns true.
                if (validateForm()) {
                    requestData();
                }
                break;
        }
    }

    /**
     * Keeps type, its label, the report row and the photo hint in step. Only 1 or 2 are valid,
     * because any other value indexes outside typeNames.
     */
    private void onSourceChosen(int i) {
        type = i;
        tvType.setText(typeNames[type - 1]);
        if (type == 1) {
            llReport.setVisibility(View.GONE);
            tvGroupInfo.setText("2.请上传商品未开封照片(1~3张)");
        } else {
            llReport.setVisibility(View.VISIBLE);
            tvGroupInfo.setText("3.请上传商品照片(1~3张)");
        }
    }

    private void requestData() {

        ZddHttp.post("/order/returns_apply")
                .addParam("orderid", order.getOrderid())
                .addParam("type", type)
                .addParam("reason", reason)
                .addParam("image_list", imageList)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // On success this screen and any open MyOrdersActivity close, the
                        // after-sales list opens, and a refresh notice is broadcast.
                        finish();
                        ActivityManager.finishActivityByClass(MyOrdersActivity.class);
                        ToastUtil.showToast("已提交申请,可在售后维修查看");
                        openActivity(AfterSalesActivity.class);
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_AFTER_ORDER", "");
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // An empty prompt falls back to a fixed message. The screen closes on
                        // every failure, and the after-sales list opens only when the response
                        // model's errinfo is "APPLYING".
                        String msg = e.getPrompt();
                        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "已提交过申请" : msg);
                        finish();
                        if (e.responseParams().getModel() != null
                                && "APPLYING".equals(((CommonNetM) e.responseParams().getModel()).getErrinfo())) {
                            openActivity(AfterSalesActivity.class);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading indicator spans the request and is dismissed in onFinish.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Gathers ids from the face slot, the report slot and the damage slots, in that order. It then
     * checks, in order, the type, the reason, the face photo, the report photo (for type 2 only)
     * and the total count.
     */
    private boolean validateForm() {
        reason = edEx.getText().toString();
        List<String> list = new ArrayList<>();
        if (ivFace.getImageid() != null) {
            list.add(ivFace.getImageid());
        }
        if (ivReport.getImageid() != null) {
            list.add(ivReport.getImageid());
        }
        for (UploadImageView uploadImageView : uploadImageViews) {
            if (uploadImageView.getImageid() != null) {
                list.add(uploadImageView.getImageid());
            }
        }
        if (list.size() > 0) {
            imageList = JSON.toJSONString(list);
        }
        if (type == 0) {
            ToastUtil.showToast("请选择类型");
        } else if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast("请填写原因");
        } else if (ivFace.getImageid() == null) {
            ToastUtil.showToast("请上手持商品照片");
        } else if (type == 2 && ivReport.getImageid() == null) {
            ToastUtil.showToast("请上传售后检测报告单");
        } else if ((type == 1 && list.size() < 2) | (type == 2 && list.size() < 3)) {
            ToastUtil.showToast("请上传商品照片");
        } else {
            return true;
        }
        return false;
    }


    /**
     * Left empty because the upload starts in getImageSize.
     */
    @Override
    protected void onImageReady(String imagePath, Bitmap bitmap) {
    }

    /**
     * Compresses the picked image to fit 1440×1440 using the base class's scale, writing it into
     * shootFile. It then uploads that file from the slot in selectedViewId, tagged with the order
     * id. The returned array is empty.
     */
    @Override
    protected int[] getImageSize(Uri uriFromFile) {
        BitmapUtil.compressImage(uriFromFile, shootFile.getAbsolutePath(), 1440, 1440, scale);
        final UploadImageView uploadView = (UploadImageView) findViewById(selectedViewId);
        uploadView.uploadImage(AfterSalesApplyActivity.this, "https://upload.mall.example/order/returns", shootFile, order.getOrderid());
        // A new listener is set on every pick, so only the latest one reacts.
        uploadView.setListenner(new UploadImageView.Listenner() {
            @Override
            public void onUploadFinished(boolean success) {
                if (success) {
                    showNextSlot(uploadView);
                }
            }
        });
        return new int[0];
    }

    /**
     * Reveals the damage slot that follows the one just uploaded. The face and report slots are
     * skipped.
     */
    private void showNextSlot(UploadImageView uploadView) {
        if (uploadView == ivFace | uploadView == ivReport) {
            return;
        }
        // indexOfChild gives -1 when the view is not a direct child, and then nothing changes. For
        // example, a slot at index 0 in a 3-child group reveals index 1, while the last slot
        // reveals nothing.
        int i = llGroup.indexOfChild(uploadView);
        if (i >= 0 && i < llGroup.getChildCount() - 1) {
            View child = llGroup.getChildAt(i + 1);
            child.setVisibility(View.VISIBLE);
        }
    }

    // the order date must lie less than 8 days back
    private boolean isWithinPeriod() {
        long orderTime = TimeUtil.parseDate(order.getYmd3(), "yyyy-MM-dd");
        // The cast to long comes before the multiplication, giving 691,200,000 ms.
        return System.currentTimeMillis() - orderTime < (long) 8 * 24 * 60 * 60 * 1000;
    }

}
