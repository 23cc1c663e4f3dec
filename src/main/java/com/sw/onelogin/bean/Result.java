/*
 * Carries one call's outcome to a listener as a mutable holder: the code is set at construction
 * and the four string fields are filled in later by their setters.
 */
package com.sw.onelogin.bean;

/**
 * What the SDK hands to a listener: the outcome code and, for a successful token request, the
 * scene code of the configuration plus the token, process id and auth code of the answer.
 */
public class Result {

    /**
     * Refers to one of the shared Code constants, so its message can change after this Result is
     * built if setMsg is called on that constant again.
     */
    private Code code;
    private String sceneCode;
    private String token;
    private String processId;
    private String authCode;

    public Result(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Leaves out token and authCode.
     */
    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", sceneCode='" + sceneCode + '\'' +
                ", processId='" + processId + '\'' +
                '}';
    }
}
