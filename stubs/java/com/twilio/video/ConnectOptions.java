/* Stand-in for Twilio Video's connection settings (see Video): it keeps the room name it is given. */
package com.twilio.video;

import java.util.List;

public class ConnectOptions {
    final String roomName;

    private ConnectOptions(Builder builder) {
        roomName = builder.roomName;
    }

    public static class Builder {
        private String roomName;

        /**
         * The access token is dropped here. Twilio Video uses it to authorise the connection.
         */
        public Builder(String accessToken) {
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> audioTracks) {
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            return this;
        }

        public Builder preferVideoCodecs(List<VideoCodec> videoCodecs) {
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
