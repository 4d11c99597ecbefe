/*
 * Shows an image captcha fetched from a remote service and passes the typed code to the hosting
 * activity. onCreateDialog inflates and binds the layout, and setupViews watches the text field
 * and starts the first captcha request. Once the text, with spaces removed, reaches four
 * characters, submitCode hides the keyboard, dismisses the dialog and hands the text to the
 * activity if it implements CallBack. Tapping the image asks for a new captcha, and show opens the
 * keyboard shortly after the dialog appears.
 */
package com.dalrivia.electronics.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.ImgCodeNetM;
import com.dalrivia.electronics.util.KeyboardUtil;
import com.dalrivia.electronics.util.PixelUtil;

import org.song.http.framework.ResponseParams;

public class PopMsgCode extends DialogFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_imgcode)
    ImageView ivImgcode;

    /**
     * Set in netResult and cleared in onComplete; while it is true, requestImgcode returns without
     * sending another request.
     */
    private boolean loading;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pop_msgcode, null);
        ButterKnife.bind(this, view);

        setupViews();

        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        // The dialog takes 85 percent of the screen width, so a 1080 px screen gives 1080 * 85 /
        // 100 = 918 px, and its height follows the content.
        int pw = PixelUtil.getScreenWidth() * 85 / 100;
        dialog.getWindow().getAttributes().width = pw;
        dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return dialog;
    }

    private void setupViews() {
        etCode.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before counting, so "12 3" counts 3 and waits, while "1 234"
                // counts 4 and submits at once.
                if (etCode.getText().toString().replace(" ", "").length() >= 4) {
                    submitCode();
                }
            }
        });
        requestImgcode();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        // show only commits a fragment transaction, so the keyboard request is posted 100 ms
        // later, after the dialog and etCode have had time to appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(getActivity(), etCode);
            }
        }, 100);
    }

    private void submitCode() {
        KeyboardUtil.hideKeyboard(getActivity());
        dismiss();
        // If the activity does not implement CallBack, the entered code is dropped without notice.
        if (getActivity() instanceof CallBack)
            ((CallBack) getActivity()).onCodeEntered(etCode.getText().toString());
    }

    @OnClick({R.id.iv_back, R.id.iv_imgcode})
    public void onViewClicked(View view) {
        // Both bound views share this handler, which tells them apart by id: back closes the
        // dialog and the image loads a fresh captcha.
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_imgcode:
                requestImgcode();
                break;
        }
    }

    //请求图形验证码
    private void requestImgcode() {
        if (loading)
            return;

        ZddHttp.get("https://captcha.app.example/simple")
                .setModelClass(ImgCodeNetM.class).setCallback(new ZddHttpCallback() {

            @Override
            public void onSuccess(ResponseParams responseParams) {
                ImgCodeNetM response = (ImgCodeNetM) responseParams.getData();
                // The captcha bitmap is stretched to fill the view, while the loading icon set in
                // netResult is centred inside it.
                ivImgcode.setScaleType(ImageView.ScaleType.FIT_XY);
                ivImgcode.setImageBitmap(response.getBitmap());
            }

            @Override
            public void netResult() {
                ivImgcode.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivImgcode.setImageResource(R.mipmap.ico_loading);
                loading = true;
            }

            @Override
            public void onComplete() {
                loading = false;
            }
        });
    }



    /**
     * Implemented by the host activity to receive the code after the dialog closes.
     */
    public interface CallBack {
        void onCodeEntered(String code);
    }
}
