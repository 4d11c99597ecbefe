/*
 * Shows a dialog with a title, a text field and up to two buttons, and returns the outcome and the
 * entered text through DialogListener. Both newInstance overloads end in the Bundle one, which
 * sets the arguments and keeps the listener in a field. onCreateDialog inflates and binds the
 * layout, fills it from the arguments and sizes the window to 85% of the screen width. Once the
 * field is filled, it asks for the soft keyboard after a short delay.
 */
package com.dalrivia.electronics.pop;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.KeyboardUtil;
import com.dalrivia.electronics.util.PixelUtil;

public class PopInput extends DialogFragment {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private DialogListener dialogListener;
    @BindView(R.id.ed_text)
    EditText edText;

    public static PopInput newInstance(String title, String cancel, String ok, int inputType, DialogListener dialogListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cancel", cancel);
        bundle.putString("ok", ok);
        bundle.putInt("input_type", inputType);
        return newInstance(bundle, dialogListener);
    }

    /**
     * The Bundle may also carry a hint key, which the other overload never sets; absent keys fall
     * back to the defaults in populateViews.
     */
    public static PopInput newInstance(Bundle bundle, DialogListener dialogListener) {
        PopInput instance = new PopInput();
        instance.setArguments(bundle);
        instance.setDialogListener(dialogListener);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pop_input, null);
        ButterKnife.bind(this, view);
        populateViews();
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().width = PixelUtil.getScreenWidth() * 85 / 100;
        dialog.getWindow().getAttributes().height = ActionBar.LayoutParams.WRAP_CONTENT;
        return dialog;
    }

    private void populateViews() {
        Bundle arguments = getArguments();
        tvTitle.setText(arguments.getString("title"));
        btnCancel.setText(arguments.getString("cancel", ""));
        btnOk.setText(arguments.getString("ok", "确定"));
        // TYPE_CLASS_TEXT is used only when the Bundle has no input_type entry; the other overload
        // always supplies one.
        edText.setInputType(arguments.getInt("input_type", InputType.TYPE_CLASS_TEXT));
        edText.setHint(arguments.getString("hint", ""));
        // As in PopCommon2, a null or empty cancel text hides that button and widens OK to fill
        // the row.
        if (btnCancel.getText().length() == 0) {
            btnCancel.setVisibility(View.GONE);
            btnOk.getLayoutParams().width = ActionBar.LayoutParams.MATCH_PARENT;
        }
        // The keyboard request is posted on the field's queue to run 100 ms later, not straight
        // away while the dialog is still being built.
        edText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(getActivity(), edText);
            }
        }, 100);//延迟显示软键盘
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs; cancel always reports an empty string,
        // while OK reports the field's current text.
        dismiss();
        if (dialogListener != null) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    dialogListener.onResult(false, "");
                    break;
                case R.id.btn_ok:
                    dialogListener.onResult(true, edText.getText().toString());
                    break;
            }
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void onResult(boolean isOK, String text);
    }
}
