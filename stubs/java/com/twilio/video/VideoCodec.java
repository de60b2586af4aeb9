/* Stand-in for Twilio Video's codec choice (see Video). */
package com.twilio.video;

public abstract class VideoCodec {
}
