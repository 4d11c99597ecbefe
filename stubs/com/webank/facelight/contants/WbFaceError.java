// Stand-in for WeBank face verification (com.webank.facelight): an error of a verification; the
// stand-in's verifications succeed, so it gives none.
package com.webank.facelight.contants;

public class WbFaceError {

    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
