/* Stand-in for another participant of a Twilio Video room (see Video); the local room has none. */
package com.twilio.video;

import java.util.List;

public abstract class RemoteParticipant {
    public interface Listener {
        void onVideoTrackSubscribed(RemoteParticipant remoteParticipant,
                                    RemoteVideoTrackPublication remoteVideoTrackPublication,
                                    RemoteVideoTrack remoteVideoTrack);
    }

    public abstract List<RemoteVideoTrackPublication> getRemoteVideoTracks();

    public abstract void setListener(Listener listener);
}
