/*
 * Holds the reply of a cloud-game service request: a success flag, a numeric code and a message,
 * plus a nested responseData with the apply id, client and service ids and the stream endpoint
 * (IP, port and token). Each field is public and also has a getter and setter. toString joins both
 * levels into one brace-delimited string.
 */
package com.dorvavik.beans;

import java.io.Serializable;

/**
 * 云游戏服务model
 */
public class BusinessResponse implements Serializable {

    /**
     * Starts false, so a reply counts as failed until success is set explicitly.
     */
    public boolean success = false;
    public int code;
    public String message;
    /**
     * Created up front, so getData returns a usable object unless setData(null) was called.
     */
    public responseData data = new responseData();

    public int getCode() {
        return code;
    }

    public responseData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(responseData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Checks data for null, so a cleared payload prints as "null" instead of throwing.
        return "{success:" + success + " code:" + code + " message:" + message  + " data:" + ((data != null) ? data.toString() : null)  + "}";
    }

    /**
     * Being a non-static inner class, each instance holds a reference to its enclosing
     * BusinessResponse and can only be created through one, so serializing it also serializes that
     * outer object.
     */
    public class responseData implements Serializable {
        public long applyId;
        public String clientAppId;
        public String clientId;
        public String serviceId;
        public String streamIp;
        public int    streamPort;
        public String streamToken;

        public long getApplyId() {
            return applyId;
        }

        public String getClientAppId() {
            return clientAppId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getStreamIp() {
            return streamIp;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public String getStreamToken() {
            return streamToken;
        }

        public void setApplyId(long applyId) {
            this.applyId = applyId;
        }

        public void setClientAppId(String clientAppId) {
            this.clientAppId = clientAppId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setStreamIp(String streamIp) {
            this.streamIp = streamIp;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public void setStreamToken(String streamToken) {
            this.streamToken = streamToken;
        }

        @Override
        public String toString() {
            // Leaves out clientAppId and clientId, so these two never appear in the printed form.
            return "{applyId:" + applyId + " streamToken:" + streamToken + " streamIp" + streamIp + " streamPort:" + streamPort + " serviceId:" + serviceId +"}";
        }
    }


}
