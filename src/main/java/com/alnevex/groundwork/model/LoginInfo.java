package com.alnevex.groundwork.model;

/**
 * Login reply; data is the session token.
 */
public class LoginInfo extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
