/* Stand-in for a remote participant's video track (see Video). */
package com.twilio.video;

import tvi.webrtc.VideoSink;

public abstract class RemoteVideoTrack {
    public abstract void addSink(VideoSink videoSink);

    public abstract void removeSink(VideoSink videoSink);
}
