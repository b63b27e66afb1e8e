package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

/**
 * Reply with only state and message.
 */
public class BaseResponse extends BaseModel {

}
