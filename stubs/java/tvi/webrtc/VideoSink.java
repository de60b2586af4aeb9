/* Stand-in for WebRTC's frame consumer (Twilio Video's native WebRTC can't run on the JVM). */
package tvi.webrtc;

public interface VideoSink {
}
