/*
 * Stand-in for Twilio Video's renderer view (its native WebRTC can't run on the JVM): a plain view
 * that a video track can be attached to; it draws nothing.
 */
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View implements tvi.webrtc.VideoSink {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
    }
}
