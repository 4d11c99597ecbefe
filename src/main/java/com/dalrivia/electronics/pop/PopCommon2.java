/*
 * Shows a dialog with a title, a message and up to two buttons, and reports whether OK or cancel
 * was pressed through DialogListener. Both newInstance overloads end in the Bundle one, which sets
 * the arguments and keeps the listener in a field. onCreateDialog then inflates the layout, binds
 * the views, fills them from the arguments and sizes the window to 85% of the screen width. Unlike
 * PopCommon, the cancel button is hidden by default.
 */
package com.dalrivia.electronics.pop;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;

public class PopCommon2 extends DialogFragment {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    private DialogListener dialogListener;
    @BindView(R.id.tv_msg)
    DiyStyleTextView tvMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static DialogFragment newInstance(String title, String msg, String cancel, String ok, DialogListener dialogListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("cancel", cancel);
        bundle.putString("ok", ok);
        return newInstance(bundle, dialogListener);
    }

    /**
     * Takes a prepared Bundle; the keys read are title, msg, cancel and ok, and missing ones fall
     * back to the defaults in populateViews.
     */
    public static DialogFragment newInstance(Bundle bundle, DialogListener dialogListener) {
        PopCommon2 instance = new PopCommon2();
        instance.setArguments(bundle);
        instance.setDialogListener(dialogListener);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pop_common2, null);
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
        tvMsg.setText(arguments.getString("msg", ""));
        // The empty default means a null or absent cancel text hides the button, leaving a single
        // OK button that spans the row.
        btnCancel.setText(arguments.getString("cancel", ""));
        btnOk.setText(arguments.getString("ok", "确定"));
        if (btnCancel.getText().length() == 0) {
            btnCancel.setVisibility(View.GONE);
            btnOk.getLayoutParams().width = ActionBar.LayoutParams.MATCH_PARENT;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // The dialog is dismissed first, then the listener gets true for OK and false for cancel;
        // with no listener the click only closes the dialog.
        dismiss();
        if (dialogListener != null) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    dialogListener.onResult(false);
                    break;
                case R.id.btn_ok:
                    dialogListener.onResult(true);
                    break;
            }
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }



    public interface DialogListener {
        void onResult(boolean isOK);
    }
}
