/* Stand-in for WebRTC's codec description (Twilio Video's native WebRTC can't run on the JVM). */
package tvi.webrtc;

public class VideoCodecInfo {
    public final String name;

    public VideoCodecInfo(String name) {
        this.name = name;
    }
}
