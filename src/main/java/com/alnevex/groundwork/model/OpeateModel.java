package com.alnevex.groundwork.model;

/**
 * 还车结算的回复
 */
public class OpeateModel extends BaseModel {

}
