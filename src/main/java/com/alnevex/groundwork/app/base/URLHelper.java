/*
 * Static endpoint constants built by joining a base URL, path segments and an extension.
 */
package com.alnevex.groundwork.app.base;

import com.alnevex.groundwork.MyApplication;

public class URLHelper {
    public static final String appVersion = "?appVersion=android3.0.3";

    /**
     * Read once at class load from a system property, falling back to the default.
     */
    public static String BASE_URL = System.getProperty("groundwork.baseUrl", "https://api.example//");
    /**
     * Copied when the class loads, so reassigning BASE_URL later does not change it.
     */
    public static final String INSTANT_BASE_URL = BASE_URL;
    /**
     * Chosen once by MyApplication.isTest when the class loads.
     */
    public static final String IMAGE_URL = MyApplication.isTest?"http://203.0.113.25:7070/upload/pic":"http://files.example/upload/pic/";

    public static final String URL_EXTENSION = ".ashx";
    public static final String URL_APP = "app/";

    public static final String URL_OFFICIAL = URL_APP + "official/";

    /**
     * Relative path "app/official/getAppConfig.ashx", left for the client's base URL to resolve.
     */
    public static final String URL_GET_APP_CONFIG = URL_OFFICIAL + "getAppConfig" + URL_EXTENSION;

    public static final String URL_GET_VEHICLE_LIST = INSTANT_BASE_URL + "/yw/app/car_manage"+ URL_EXTENSION;

}
