// Stand-in for Moxie (com.moxie.client, third-party data import): the app's callback for an import.
package com.moxie.client.manager;

import com.moxie.client.exception.MoxieException;

public abstract class MoxieCallBack {

    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData data);

    public void onError(MoxieContext moxieContext, MoxieException e) {
    }
}
