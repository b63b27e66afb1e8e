/*
 * The common reply fields plus the user's name and mobile in data, which is null when absent.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.alnevex.groundwork.model.UserInfo;

/**
 * 用户信息的回复
 */
public class PersonalInfoResponse extends BaseModel {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
