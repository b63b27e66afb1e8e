package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;
import com.google.gson.JsonElement;

/**
 * Reply whose data may be an object or a text; getData().toString() gives it back as JSON.
 */
public class UpDownResponse extends BaseModel {

    private JsonElement data;

    public Object getData() {
        return data != null && data.isJsonPrimitive() ? data.getAsString() : data;
    }
}
