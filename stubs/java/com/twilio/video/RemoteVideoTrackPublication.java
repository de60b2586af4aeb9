/* Stand-in for a remote participant's published video (see Video). */
package com.twilio.video;

public abstract class RemoteVideoTrackPublication {
    public abstract RemoteVideoTrack getRemoteVideoTrack();
}
