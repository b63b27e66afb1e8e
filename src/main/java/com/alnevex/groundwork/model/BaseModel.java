/*
 * Base of the reply classes: the default Gson converter fills these four fields from the reply
 * JSON, and subclasses add their data beside them.
 */
package com.alnevex.groundwork.model;

/**
 * Common reply fields: state, success, message and code.
 */
public class BaseModel {

    /**
     * state and success are separate flags; a flag absent from the reply stays false, and an
     * absent code stays 0.
     */
    private boolean state;
    private boolean success;
    private String message;
    private int code;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
