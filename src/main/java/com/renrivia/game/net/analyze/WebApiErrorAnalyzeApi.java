/*
 * Reports a failed web API call. doAction builds a WebApiErrorAnalyzeBean from the failed request
 * body, the URL and headers of the API's request, and the exception's message and stack trace. It
 * then sends the bean through the analytics base.
 */
package com.renrivia.game.net.analyze;

import com.renrivia.game.bean.BaseRequest;
import com.renrivia.game.bean.WebApiErrorAnalyzeBean;

import org.net.Api.BaseApi;

public class WebApiErrorAnalyzeApi extends BaseAnalyzeApi {


    /**
     * Shadows the RequestAnalyze in BaseAnalyzeApi with the failed call's body, which is why the
     * report body is reached through super.request.
     */
    BaseRequest request;
    BaseApi api;
    Throwable e;

    public WebApiErrorAnalyzeApi(BaseApi baseApi, BaseRequest request, Throwable e) {
        super();
        this.api = baseApi;
        this.request = request;
        this.e = e;
    }


    @Override
    public void doAction() {
        WebApiErrorAnalyzeBean bean = new WebApiErrorAnalyzeBean();
        bean.setRequest(request);
        boolean isReport = true;
        // Each null check leaves the matching bean field unset, so a partial report is still
        // built.
        if (api != null && api.getRequest() != null) {
            if (api.getRequest().url() != null) {
                bean.setUrl(api.getRequest().url().toString());
                // failures of the report endpoint itself are not reported
                if (bean.getUrl().contains("https://report.service.example/")) {
                    isReport = false;
                }
            }
            if (api.getRequest().headers() != null) {
                bean.setHeaders(api.getRequest().headers().toString());
            }
        }
        if (e != null) {
            bean.setStackTrace(e.getStackTrace());
            bean.setMessage(e.getMessage());
        }
        super.request.setAndroidData(bean);
        if (isReport) {
            super.doAction();
        }
    }
}
