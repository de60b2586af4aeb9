/*
 * Stand-in for WebRTC's hardware encoder factory (Twilio Video's native WebRTC can't run on the
 * JVM): this host has no hardware codecs, so it offers none.
 */
package tvi.webrtc;

public class HardwareVideoEncoderFactory {
    public HardwareVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
                                       boolean enableH264HighProfile) {
    }

    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
