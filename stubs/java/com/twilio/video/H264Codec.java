/* Stand-in for Twilio Video's H.264 codec choice (see Video). */
package com.twilio.video;

public class H264Codec extends VideoCodec {
}
