package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

/**
 * 电桩问题提交的回复
 */
public class ElectricPlieCheckResponse extends BaseModel {

}
