/*
 * Collects the details of one failed web API call (address, headers as one string, the request,
 * the message and the stack trace) in plain fields, so the whole report can be filled in and
 * passed around as one value.
 */
package com.renrivia.game.bean;

/**
 * Report of a failed API call.
 */
public class WebApiErrorAnalyzeBean {
    private String url;
    private String headers;
    private BaseRequest request;
    private String message;
    /**
     * The setter keeps the caller's array itself, not a copy, so later changes to that array show
     * up here.
     */
    private StackTraceElement[] stackTrace;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(StackTraceElement[] stackTrace) {
        this.stackTrace = stackTrace;
    }

}
