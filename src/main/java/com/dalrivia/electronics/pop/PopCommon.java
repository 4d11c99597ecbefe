/*
 * Shows a confirm dialog with a title, a cancel button, an OK button and a back icon, and reports
 * the user's choice as a boolean through DialogListener. newInstance stores the texts in the
 * fragment arguments and keeps the listener in a field. onCreateDialog inflates the layout, binds
 * the views, fills them from those arguments and sizes the window. Cancel and OK both dismiss
 * before calling the listener, while the back icon only dismisses.
 */
package com.dalrivia.electronics.pop;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.PixelUtil;

public class PopCommon extends DialogFragment {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Held only in a field, not in the arguments, so an instance can exist without one; the click
     * handler checks for null before using it.
     */
    private DialogListener dialogListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static PopCommon newInstance(String title, String cancel, String ok, DialogListener dialogListener) {
        PopCommon instance = new PopCommon();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cancel", cancel);
        bundle.putString("ok", ok);
        instance.setArguments(bundle);
        instance.setDialogListener(dialogListener);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.pop_common, null);
        ButterKnife.bind(this, view);
        populateViews();
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Width is 85% of the screen width in integer math, e.g. 1080 px gives 1080 * 85 / 100 =
        // 918; height wraps the content.
        dialog.getWindow().getAttributes().width = PixelUtil.getScreenWidth() * 85 / 100;
        dialog.getWindow().getAttributes().height = ActionBar.LayoutParams.WRAP_CONTENT;
        return dialog;
    }

    private void populateViews() {
        Bundle arguments = getArguments();
        tvTitle.setText(arguments.getString("title"));
        // The built-in default label applies when the cancel text is null; an explicit empty
        // string instead hides the button below.
        btnCancel.setText(arguments.getString("cancel", "取消"));
        btnOk.setText(arguments.getString("ok", "确定"));
        if (btnCancel.getText().length() == 0) {
            btnCancel.setVisibility(View.GONE);
            // With cancel gone, OK is stretched to fill the whole row.
            btnOk.getLayoutParams().width = ActionBar.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Closes the dialog without notifying the listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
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
