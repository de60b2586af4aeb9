/* Stand-in for WebRTC's EGL wrapper (Twilio Video's native WebRTC can't run on the JVM). */
package tvi.webrtc;

public interface EglBase {
    interface Context {
    }
}
