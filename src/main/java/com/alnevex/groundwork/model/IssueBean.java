/*
 * Serializable record of one issue, holding strings for type, title, time, image URL and remark
 * and four int codes, with plain accessors that do no checking or conversion.
 */
package com.alnevex.groundwork.model;

import java.io.Serializable;

/**
 * 问题车的记录
 */
public class IssueBean implements Serializable {

    /**
     * type is a String while typeTitle is held apart; neither is derived from the other here.
     */
    private String type;
    /**
     * datetime is kept as raw text; any parsing or formatting is up to callers.
     */
    private String datetime;
    /**
     * The four int fields read 0 when never set, which cannot be told apart from a real 0.
     */
    private int issue_no;
    private int issue_id;
    private String imageUrl;
    private String remark;
    private String typeTitle;
    private int new_parts_type;
    private int new_parts;


    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getIssue_no() {
        return issue_no;
    }

    public void setIssue_no(int issue_no) {
        this.issue_no = issue_no;
    }

    public int getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(int issue_id) {
        this.issue_id = issue_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNew_parts_type() {
        return new_parts_type;
    }

    public void setNew_parts_type(int new_parts_type) {
        this.new_parts_type = new_parts_type;
    }

    public int getNew_parts() {
        return new_parts;
    }

    public void setNew_parts(int new_parts) {
        this.new_parts = new_parts;
    }
}
