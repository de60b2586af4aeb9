/*
 * Stand-in for WebRTC's hardware decoder factory (Twilio Video's native WebRTC can't run on the
 * JVM): this host has no hardware codecs, so it offers none.
 */
package tvi.webrtc;

public class HardwareVideoDecoderFactory {
    public HardwareVideoDecoderFactory(EglBase.Context sharedContext) {
    }

    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
