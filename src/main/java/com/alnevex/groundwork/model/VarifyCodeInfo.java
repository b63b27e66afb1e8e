/*
 * Wraps the verify-code reply: the common fields plus a data object whose single field holds the
 * code. data is null when the reply has none, so check getData() before using it.
 */
package com.alnevex.groundwork.model;

/**
 * sendVerifyCode reply.
 */
public class VarifyCodeInfo extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String verifyCode;

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }
}
