/* Stand-in for Twilio Video's camera source (see Video): it keeps which camera is chosen. */
package com.twilio.video;

import android.content.Context;

public class Camera2Capturer {
    private String cameraId;

    public Camera2Capturer(Context context, String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void switchCamera(String cameraId) {
        this.cameraId = cameraId;
    }
}
