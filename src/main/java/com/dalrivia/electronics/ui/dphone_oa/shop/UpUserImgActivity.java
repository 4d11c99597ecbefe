/*
 * Collects one delivery photo for an order and then reports the delivery as finished to the
 * server. The order and a return flag arrive as extras in initArguments. Tapping the upload view
 * opens the picker, and getImageSize compresses the picked file and uploads it through the
 * UploadImageView. The next button posts only once that view reports an image id. Leaving through
 * finish asks for confirmation, while a successful post closes the screen directly and sends a
 * sales-order refresh notice.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseSelectActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class UpUserImgActivity extends BaseSelectActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_upload)
    UploadImageView  ivUpload;

    OrderBean order;
    int pickType;
    int orderStatus;
    boolean isReturn;
    /**
     * Set only when isReturn is true; otherwise it stays null but requestData still passes it as
     * returnid.
     */
    String returnId;//当售后跟单时

    String imageId;

    @Override
    protected void initArguments(Bundle bundle) {
        order = getExtra(OrderBean.KEY, new OrderBean());
        // Integer.parseInt throws NumberFormatException if picktype is not a decimal integer
        // string, which aborts initArguments.
        pickType = Integer.parseInt(order.getPicktype());
        orderStatus = StringUtil.toInt(order.getShop_order_info().getStatus());
        isReturn=getExtra("isReturn",false);
        if(isReturn){
            returnId=getExtra("returnid","");
        }
    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_up_user_img;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onImageReady(String path, Bitmap bitmap) {

    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_shzp));
    }

    @OnClick({R.id.iv_upload, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                showPickDialog(1);
                break;
            case R.id.tv_next:
                // requestData reads imageId, which only checkImageUploaded assigns, so the check
                // must run before each post.
                if (checkImageUploaded())
                    requestData();
                break;
        }
    }

    private void requestData() {
        // The return flag picks the endpoint: returns orders go to the returns delivery route,
        // others to the salesman route; location is always the literal 0,0.
        ZddHttp.post(isReturn?"/shop_returns/delivery_end":"/salesman/delivery_end")
                .addParam("returnid",returnId)
                .addParam("orderid",order.getOrderid())
                .addParam("imgurl",imageId).addParam("location","0,0")
                .addParam("token",order.getToken())
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        ToastUtil.show("发货完成!");
                        // Calling the superclass finish skips this class's confirmation dialog
                        // once the delivery is recorded.
                        UpUserImgActivity.super.finish();
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_SALES_ORDER", 3);
                    }

                    @Override
                    public void onFailure() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }
                });
    }

    private boolean checkImageUploaded() {
        imageId=ivUpload.getImageid();
        if (TextUtils.isEmpty(imageId)) {
            ToastUtil.show("请上传照片");
            return false;
        }
        return true;
    }

    @Override
    protected int[] getImageSize(Uri data) {
        // Shrinks the picked image into shootFile, bounded to 1920 by 1920, then uploads that same
        // file with the order id; checkImageUploaded later reads the resulting id through
        // getImageid.
        BitmapUtil.compress(data, shootFile.getAbsolutePath(), 1920, 1920, scale);
        //上传图片
        String urlUpdate = "http://files.example/order/delivery1";
        ivUpload.uploadImage( this, urlUpdate,shootFile,order.getOrderid());
        return null;
    }

    @Override
    public void finish() {
        // Every exit through finish first asks for confirmation; only the confirm button calls the
        // superclass finish, and the other button just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("操作还有没完成,确定退出吗")
                .setPositiveButton("点错了",null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        UpUserImgActivity.super.finish();
                    }
                }).show();
    }
}
