/*
 * The common reply fields plus a list of strings; the list is null when the reply has no value.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

import java.util.List;

/**
 * 上传图片的回复; value holds the URLs.
 */
public class ImageResponse extends BaseModel {

    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
