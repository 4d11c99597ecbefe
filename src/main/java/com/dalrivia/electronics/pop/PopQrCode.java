/*
 * Shows a QR code in a dialog, either fetched for an order or built from text passed in. The
 * factory methods store the order id or the QR text in the arguments, and onCreateDialog reads
 * them, binds the views and calls initContent. For type 0 that posts the order id to the server
 * and encodes the returned data object, and for type 1 it encodes the passed text at once.
 * Encoding runs on a background executor, which stores the bitmap in qrBitmap and signals
 * uiHandler to show it and hide the progress bar. Failures show a message and close the dialog.
 */
package com.dalrivia.electronics.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ExecutorManager;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.lib.qrcode.ZXingEncode;

public class PopQrCode extends DialogFragment {

    @BindView(R.id.iv_qrcode)
    ImageView ivImgcode;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.tv_code)
    TextView tv_code;

    private int type;//0:获取二维码 1:传入二维码 2:传入二维码,不进行base64加密

    private String orderId;
    private String qrCodeText;
    private Bitmap qrBitmap;
    private String base64Qr;
    private int insureType;
    private int cost;
    private int storeType;

    /**
     * No type is put here, so onCreateDialog reads the default 0 and the QR code is fetched from
     * the server for this order id.
     */
    public static DialogFragment newOrderInstance(String orderid){
        Bundle b=new Bundle();
        b.putString("orderid",orderid);
        PopQrCode qrcode=new PopQrCode();
        qrcode.setArguments(b);
        return qrcode;
    }

    public static DialogFragment newQrInstance(String qrcodeText, String tipsText){
        Bundle b=new Bundle();
        b.putString("qrcode",qrcodeText);
        b.putString("tips",tipsText);
        b.putInt("type",1);
        PopQrCode qrcode=new PopQrCode();
        qrcode.setArguments(b);
        return qrcode;
    }

    /**
     * Same as newQrInstance, but also stores cost, which onCreateDialog reads into the cost field.
     */
    public static DialogFragment newQrInstanceWithCost(String qrcodeText, String tipsText, int cost){
        Bundle b=new Bundle();
        b.putString("qrcode",qrcodeText);
        b.putString("tips",tipsText);
        b.putInt("type",1);
        b.putInt("cost",cost);
        PopQrCode qrcode=new PopQrCode();
        qrcode.setArguments(b);
        return qrcode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        type=getArguments().getInt("type", 0);

        // None of the factory methods here put these two keys, so getInt yields 0 for both.
        insureType=getArguments().getInt("insure_type");
        storeType=getArguments().getInt("stroe_type");
        orderId=getArguments().getString("orderid");
        qrCodeText=getArguments().getString("qrcode");
        cost=getArguments().getInt("cost");

        View view = View.inflate(getActivity(), R.layout.pop_qrcode, null);
        ButterKnife.bind(this, view);

        initContent();

        int width = PixelUtil.getScreenWidth() * 85 / 100;
        // Type 1 may show a tips line under the code, so 24 dp are added to the height; with a 918
        // px width at a density of 3 that gives 918 + 72 = 990 px, and otherwise the dialog is
        // square.
        int height = width + (type==1?PixelUtil.dpToPx(24):0);

        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        dialog.getWindow().getAttributes().width = width;
        dialog.getWindow().getAttributes().height = height;
        return dialog;
    }

    private void initContent(){
        if(type==0)
            requestImgcode();
        if(type==1){
            generateQrCode(qrCodeText);
            // The tips text is shown only when it was passed; otherwise tv_code keeps the
            // visibility set in the layout.
            if(getArguments().getString("tips")!=null && getArguments().getString("tips")!=null){
                tv_code.setVisibility(View.VISIBLE);
                tv_code.setTextSize(18);
                tv_code.setText(getArguments().getString("tips"));
            }
        }
    }
    private void requestImgcode() {
        ZddHttp.post("/order/qrcode_token").addParam("orderid", orderId).setModelClass(CommonNetM.class).setCallback(new ZddHttpCallback() {

            @Override
            public void onSuccess(ResponseParams responseParams) {
                try {
                    // The data member of the response JSON is turned back into a JSON string, and
                    // that string is what gets encoded; a missing data member throws and falls
                    // into the catch.
                    String token = JSON.parseObject(responseParams.getResponseText())
                            .getJSONObject("data").toJSONString();
                    generateQrCode(token);
                } catch (Exception e) {
                    // A parsing failure is routed to this callback's own onError, so it shows a
                    // message and dismisses just like a network error.
                    onError(HttpException.Custom("处理二维码出错"));
                }
            }

            @Override
            public void onError(HttpException exception) {
                exception.show();
                dismiss();
            }
        });
    }
    /**
     * A Handler made without a Looper is tied to the thread that constructs the fragment, so
     * handleMessage touches the views there and not on the executor thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ivImgcode.setImageBitmap(qrBitmap);
            pbLoading.setVisibility(View.GONE);
        }
    };
    private void generateQrCode(final String token) {
        ExecutorManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(type==2){
                        // Type 2 encodes the text as it is; every other type Base64-encodes its
                        // bytes first, and NO_WRAP keeps the result on one line with no newline
                        // characters.
                        qrBitmap = org.song.lib.qrcode.ZXingEncode.encode(token).toBitmap();
                    }else{
                        base64Qr = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                        qrBitmap = org.song.lib.qrcode.ZXingEncode.encode(base64Qr).toBitmap();
                    }
                    // The message carries nothing; handleMessage reads the bitmap from the
                    // qrBitmap field written just above.
                    uiHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("处理二维码出错");
                    dismiss();
                }
            }
        });
    }

}
