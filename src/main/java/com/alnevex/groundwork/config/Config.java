/*
 * Exposes one public, non-final static string that any code can reassign.
 */
package com.alnevex.groundwork.config;

public class Config {
    //bugly上的appid
    public static String BugLyAPPID = "YOUR_BUGLY_APP_ID";

}
