package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

/**
 * 修改密码的回复
 */
public class ModifyPassResponse extends BaseModel {

}
