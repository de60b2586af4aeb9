/*
 * Stand-in for Twilio Video's camera track (see Video): inert, it keeps its on/off state and the
 * views it is shown in, which receive no frames.
 */
package com.twilio.video;

import android.content.Context;
import tvi.webrtc.VideoSink;

public class LocalVideoTrack {
    private boolean enabled;

    private LocalVideoTrack(boolean enabled) {
        this.enabled = enabled;
    }

    public static LocalVideoTrack create(Context context, boolean enabled, Camera2Capturer capturer) {
        return new LocalVideoTrack(enabled);
    }

    public void addSink(VideoSink videoSink) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public void release() {
        enabled = false;
    }
}
