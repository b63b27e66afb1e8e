package com.alnevex.groundwork.model;

/**
 * 检查结果提交的回复
 */
public class CheckSubmitResopnse extends BaseModel {

}
