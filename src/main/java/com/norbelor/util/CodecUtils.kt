/*
 * Checks the device's hardware video codecs for H264 support in both directions.
 */
package com.norbelor.util

import tvi.webrtc.HardwareVideoDecoderFactory
import tvi.webrtc.HardwareVideoEncoderFactory

object CodecUtils {
  /**
   * Checks whether both the hardware encoder and decoder support H264
   */
  @JvmStatic
  fun isH264Supported(): Boolean {
    val encoder = HardwareVideoEncoderFactory(null, true, true)
    val decoder = HardwareVideoDecoderFactory(null)

    val isSupportedEncoder = encoder.supportedCodecs.any { it ->
      it.name.equals("h264", ignoreCase = true)
    }

    val isSupportedDecoder = decoder.supportedCodecs.any { it ->
      it.name.equals("h264", ignoreCase = true)
    }

    // Both sides must list H264, matched ignoring case; support in only the encoder or only the
    // decoder yields false.
    return isSupportedEncoder && isSupportedDecoder

  }
}
