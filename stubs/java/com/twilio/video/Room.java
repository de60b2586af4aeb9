/* Stand-in for a Twilio Video room (see Video): local only, so it never has remote participants. */
package com.twilio.video;

import java.util.Collections;
import java.util.List;

public class Room {
    /**
     * This stub lacks the RECONNECTING state of Twilio Video's Room.State, and nothing in it calls
     * onReconnecting.
     */
    public enum State { CONNECTING, CONNECTED, DISCONNECTED }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }

    private final String name;
    private final Listener listener;
    private State state = State.CONNECTING;

    Room(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    void connected() {
        if (state == State.CONNECTING) {
            state = State.CONNECTED;
            listener.onConnected(this);
        }
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.emptyList();
    }

    public void disconnect() {
        if (state != State.DISCONNECTED) {
            state = State.DISCONNECTED;
            listener.onDisconnected(this, null);
        }
    }
}
