/*
 * Shows a dialog with a title, a spinner of choices and one or two buttons, and reports the chosen
 * spinner position to a DialogListener. onCreateDialog inflates the layout, binds views, then
 * setupViews fills them from the fragment arguments. The arguments must be set before the dialog
 * is created: "title", optional "cancel" and "ok" labels, and the "input_type" string array for
 * the spinner. Either button dismisses the dialog first and then calls the listener, if one was
 * set.
 */
package com.dalrivia.electronics.ui.school_oa.pop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.util.PixelUtil;

public class PopInputRate extends DialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.spinner)
    Spinner spinner;

    public PopInputRate() {
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.pop_input_rate, null);
        ButterKnife.bind(this, contentView);
        setupViews();

        Dialog mDialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);
        // The width is 85% of the screen width with integer division; a 1080 px screen gives 918
        // px. The height wraps the content.
        mDialog.getWindow().getAttributes().width = (PixelUtil.getScreenWidth() * 85) / 100;
        mDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        return mDialog;
    }

    private void setupViews() {

        Bundle arguments = getArguments();
        tvTitle.setText(arguments.getString("title"));
        btnCancel.setText(arguments.getString("cancel", ""));
        btnOk.setText(arguments.getString("ok", "确定"));
        // An empty or missing "cancel" label hides the cancel button and stretches OK to the full
        // width, giving a single-button dialog.
        if (btnCancel.getText().length() == 0) {
            btnCancel.setVisibility(View.GONE);
            btnOk.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }


        // The spinner's choices come from the "input_type" argument; the position reported to the
        // listener indexes into this array.
        String[] an = arguments.getStringArray("input_type");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, an);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  // 二级下拉列表
        spinner.setAdapter(adapter);  // 绑定数据到控件中


    }


    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs. Cancel reports rate 0, and OK reports
        // the spinner's selected index; both pass false for hint.
        dismiss();
        if (listener != null) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    listener.onRateSelected(false, 0);
                    break;
                case R.id.btn_ok:
                    listener.onRateSelected(false, spinner.getSelectedItemPosition());
                    break;
            }
        }
    }

    /**
     * Set through setDialogListener; when it is unset, clicks only dismiss the dialog.
     */
    private DialogListener listener;

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onRateSelected(boolean hint, int rate);
    }

}
