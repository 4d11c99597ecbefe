package com.dalrivia.electronics.ui;

import com.dalrivia.electronics.util.ToastUtil;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayCallback;

/**
 * Same handling as the other payment callback: the result text is shown and cancel is ignored.
 */
class MeFragment$8 implements PayCallback {

    @Override
    public void onSuccess(PAY_TYPE type, String data) {
        ToastUtil.show(data);
    }

    @Override
    public void onFailure(PAY_TYPE type, String data) {
        ToastUtil.show(data);
    }

    @Override
    public void onCancel(PAY_TYPE type) {

    }
}
