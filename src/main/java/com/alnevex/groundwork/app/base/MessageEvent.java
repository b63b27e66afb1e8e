package com.alnevex.groundwork.app.base;

/**
 * Event carrying a message string and an integer kind code, with constants for location and
 * geo-status changes.
 */
public class MessageEvent {

    public final String message;
    public int what = -1;

    public static final int LOCATION_CHANGE = 0X01;
    public static final int GEO_STATUS_CHANGE = 0X02;

    public MessageEvent(String message, int what) {
        super();
        this.message = message;
        this.what = what;
    }

}
