// Stand-in for QSHttp (org.song.http): a failed request, with the text shown to the user.
package org.song.http.framework;

public class HttpException extends Exception {
    private final String prompt;
    private ResponseParams responseParams;

    HttpException(String prompt, Throwable cause) {
        super(prompt, cause);
        this.prompt = prompt;
    }

    public static HttpException Custom(String prompt) {
        return new HttpException(prompt, null);
    }

    public static HttpException Parser(Exception e) {
        return new HttpException("数据解析失败", e);
    }

    public String getPrompt() {
        return prompt;
    }

    public ResponseParams responseParams() {
        return responseParams;
    }

    public HttpException responseParams(ResponseParams responseParams) {
        this.responseParams = responseParams;
        return this;
    }

    // toast of the prompt
    public void show() {
        HttpManage.toast(prompt);
    }
}
