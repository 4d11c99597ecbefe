/*
 * Stand-in for CaptureActivity (org.song.lib.qrcode), the camera scanner: the camera is a
 * device, so the scanned text is typed here and returned as the scanner returns it, under
 * "KEY_QRCODE_TEXT" with RESULT_OK. With the extra "isOneCode" true only a one-dimensional
 * barcode is read, so only printable ASCII text is accepted.
 */
package org.song.lib.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    private static final String KEY_QRCODE_TEXT = "KEY_QRCODE_TEXT";

    private boolean isOneCode;
    private TextView tvTips;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOneCode = getIntent().getBooleanExtra("isOneCode", false);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTips = new TextView(this);
        tvTips.setText(isOneCode ? "输入条形码内容" : "输入二维码内容");
        root.addView(tvTips);
        etCode = new EditText(this);
        etCode.setSingleLine(isOneCode);
        root.addView(etCode);
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanned(etCode.getText().toString());
            }
        });
        root.addView(btnOk);
        setContentView(root);
    }

    private void onScanned(String text) {
        // like the scanner, nothing is returned until a code is read
        if (text.isEmpty())
            return;
        if (isOneCode && !text.matches("[\\x20-\\x7E]+")) {
            tvTips.setText("不是条形码内容");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_QRCODE_TEXT, text));
        finish();
    }
}
