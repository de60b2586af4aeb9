/*
 * Stand-in for Twilio Video's entry point. The real SDK needs native WebRTC built for Android and
 * Twilio's cloud, neither of which exists on this host: connecting makes a local room, reported
 * connected to the listener on the main thread, with no one else in it.
 */
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Video {
    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        Room room = new Room(options.roomName, listener);
        new Handler(Looper.getMainLooper()).post(room::connected);
        return room;
    }
}
