// Stand-in for the FingerprintIdentify library (not served here): answers as on a device without a fingerprint sensor.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    public FingerprintIdentify(Context context) {
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        // No sensor: identification cannot start, and the device is not locked.
        listener.onFailed(false);
    }

    public void cancelIdentify() {
    }

    public void resumeIdentify() {
    }
}
