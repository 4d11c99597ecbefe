// Stand-in for Moxie (com.moxie.client, third-party data import): the state of an import.
package com.moxie.client.manager;

public class MoxieCallBackData {

    private final int code;
    private final String taskType;
    private final String message;
    private final boolean loginDone;

    MoxieCallBackData(int code, String taskType, String message, boolean loginDone) {
        this.code = code;
        this.taskType = taskType;
        this.message = message;
        this.loginDone = loginDone;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoginDone() {
        return loginDone;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType=" + taskType + ", message=" + message
                + ", loginDone=" + loginDone + "}";
    }
}
