/*
 * Holds one issue as read from a reply: id and status, time and remark, its source code and source
 * name, its type and title, and its image entries.
 */
package com.alnevex.groundwork.model;

import java.util.List;

/**
 * 问题详情
 */
public class IssueDetailBean {

    private int issue_id;
    private String status;
    private String datetime;
    private String remark;
    private int source;
    private String sourceName;
    private String type;
    private String typeTitle;
    /**
     * Null when the reply has no image list, so check before iterating.
     */
    private List<ImageListBean> imageList;

    public int getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(int issue_id) {
        this.issue_id = issue_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getRemark() {
        return remark;
    }

    public int getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    /**
     * Wraps each image so the list matches a JSON array of objects that each have an image field.
     */
    public static class ImageListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
