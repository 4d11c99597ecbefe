package com.dalrivia.electronics.ui;

import android.text.TextUtils;

import com.dalrivia.electronics.pop.PopInput;
import com.dalrivia.electronics.util.ClipUtil;

/**
 * Opens the entered URL in the in-app browser, falling back to the clipboard when the input is
 * empty.
 */
class MeFragment$6 implements PopInput.DialogListener {
    MeFragment fragment;

    @Override
    public void onResult(boolean confirm, String value) {
        if (TextUtils.isEmpty(value)) {
            value = ClipUtil.getClipData() == null ? "" : ClipUtil.getClipData().toString();
        }
        if (!value.startsWith("http")) {
            value = "http://" + value;
        }
        fragment.openActivity(ZddH5Activity.class, fragment.createBundle("url", value));
    }

}
