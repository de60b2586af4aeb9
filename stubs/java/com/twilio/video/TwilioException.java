/* Stand-in for Twilio Video's error type (see Video). */
package com.twilio.video;

public class TwilioException extends Exception {
    public TwilioException(String message) {
        super(message);
    }
}
