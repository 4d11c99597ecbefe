/*
 * Shows a dialog that renders the "qrcode" argument as a QR image and optionally shows a "tips"
 * text. onCreateDialog reads the arguments, binds views and calls showTips, which starts encoding
 * on ExecutorManager. When the bitmap is ready, the handler shows it and hides the progress bar. A
 * long press on the content snapshots llContent and opens a share board, then closes the dialog.
 * qrBitmap is the state shared between the worker and the handler.
 */
package com.dalrivia.electronics.ui.school_oa.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.manage.ExecutorManager;
import com.dalrivia.electronics.pop.CustomShareBoard;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.ToastUtil;

import lib.zdd.authshare.media.Image;
import lib.zdd.authshare.media.ImageMedia;

import org.song.lib.qrcode.ZXingEncode;

public class PopQrCode extends DialogFragment {


    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.iv_qrcode)
    ImageView ivImgcode;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private String qrContent;
    private Bitmap qrBitmap;

    /**
     * Use this factory so that the "qrcode" and "tips" arguments read later are present.
     */
    public static DialogFragment newInstance(String qrcode, String tips) {

        PopQrCode popQrCode = new PopQrCode();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", qrcode);
        bundle.putString("tips", tips);
        popQrCode.setArguments(bundle);
        return popQrCode;
    }

    View contentView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The content must be read before showTips starts encoding, since the worker reads
        // qrContent.
        qrContent = getArguments().getString("qrcode");
        contentView = View.inflate(getActivity(), R.layout.pop_qrcode2, null);
        ButterKnife.bind(this, contentView);
        // Long press shares a snapshot of the code area
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = BitmapUtil.fromView(llContent);
                ImageMedia mm = new ImageMedia(new Image(getActivity(), bitmap));
                mm.setTitle("小橙优惠码");
                CustomShareBoard customShareBoard = new CustomShareBoard(getActivity(), mm);
                customShareBoard.showWithTitle("分享二维码至");
                dismiss();

                return false;
            }
        });
        showTips();

        // The dialog width is 85% of the screen and the square image gets that width minus
        // PixelUtil.dpToPx(64). With a 1080 px screen, popW is 918.
        int popW = (PixelUtil.getScreenWidth() * 85) / 100;
        PixelUtil.dpToPx(24.0F);
        ViewGroup.LayoutParams layoutParams = ivImgcode.getLayoutParams();
        layoutParams.height = popW - PixelUtil.dpToPx(64.0F);


        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.getWindow().getAttributes().width = popW;
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        return dialog;
    }

    private void showTips() {
        // Encoding starts before the tips text is set. A null "tips" leaves tv_code with its
        // layout visibility.
        generateQrCode();

        if (getArguments().getString("tips") != null) {
            tv_code.setVisibility(View.VISIBLE);
            tv_code.setText(getArguments().getString("tips"));
        }
    }

    private void generateQrCode() {

        // Encoding runs off the caller's thread. The worker stores the bitmap in qrBitmap and then
        // posts message 0. On failure it shows a toast and dismisses instead, so the progress bar
        // never clears.
        ExecutorManager.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    qrBitmap = ZXingEncode.from(qrContent).encode();
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("处理二维码出错");
                    dismiss();
                }
            }
        });
    }

    /**
     * This handler is built without a Looper argument, so it is tied to the thread that creates
     * the fragment, and handleMessage runs there. It ignores the message content and always shows
     * the current qrBitmap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ivImgcode.setImageBitmap(qrBitmap);
            pbLoading.setVisibility(View.GONE);
        }
    };

}
