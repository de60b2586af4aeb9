/* Stand-in for Twilio Video's VP8 codec choice (see Video). */
package com.twilio.video;

public class Vp8Codec extends VideoCodec {
}
