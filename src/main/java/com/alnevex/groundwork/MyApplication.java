/*
 * Keeps process-wide static state that several screens share (the session token, outlet data, the
 * clock-in outlet and the last location). At process start it sets up crash reporting and gives
 * the image picker its Glide loader.
 */
package com.alnevex.groundwork;

import android.app.Application;

import com.alnevex.groundwork.config.Config;
import com.alnevex.groundwork.model.NetArea;
import com.alnevex.groundwork.model.NetInfo;
import com.alnevex.groundwork.utils.GlideImageLoader;
import com.amap.api.location.AMapLocation;
import com.lzy.imagepicker.ImagePicker;
import com.tencent.bugly.Bugly;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Set by login and cleared by log out, as AccountJobsTest checks.
     */
    public static String token;
    public static boolean isTest = false;
    public static String outletsStr;
    public static List<NetArea> netAreaList;
    public static List<NetInfo> currentNetInfo;
    public static NetInfo clockNetInfo;
    public static AMapLocation aMapLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        Bugly.init(getApplicationContext(), Config.BugLyAPPID, false);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
