// Stand-in for Moxie (com.moxie.client, third-party data import): the parameters of an import; only
// the task type is kept, for the answer MoxieSDK gives.
package com.moxie.client.model;

public class MxParam {

    private String taskType;

    public void setUserId(String userId) {
    }

    public void setApiKey(String apiKey) {
    }

    public void setQuitLoginDone(String quitLoginDone) {
    }

    public void setLoadingViewText(String loadingViewText) {
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setPhone(String phone) {
    }

    public void setName(String name) {
    }

    public void setIdcard(String idcard) {
    }
}
