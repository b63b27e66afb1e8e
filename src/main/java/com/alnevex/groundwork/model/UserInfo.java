/*
 * The user's real name and mobile number as read from a reply; it is Serializable, so it can be
 * put into an Intent or Bundle.
 */
package com.alnevex.groundwork.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    private String su_real_name;
    private String su_mobile;

    public String getSu_real_name() {
        return su_real_name;
    }

    public void setSu_real_name(String su_real_name) {
        this.su_real_name = su_real_name;
    }

    public String getSu_mobile() {
        return su_mobile;
    }

    public void setSu_mobile(String su_mobile) {
        this.su_mobile = su_mobile;
    }
}
