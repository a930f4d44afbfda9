/*
 * Scores how well a MediaCodecInfo fits a MIME type and an integer value for the BitrateCheck
 * interface. The constructor's type picks the check. Type 0 measures how far the value lies
 * outside the codec's video bitrate range. Any other type treats the value as an encoder bitrate
 * mode and tests whether it is supported. In both cases a score of 0 means an exact fit.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class BitrateScorer implements BitrateCheck {
    public final int mode;
    public final String mimeType;
    public final int bitrate;

    public BitrateScorer(String mime, int bitrate,int type) {
        this.mode = type;
        this.mimeType = mime;
        this.bitrate = bitrate;
    }

    @Override // unnamed.BitrateCheck
    public final int score(MediaCodecInfo mediaCodecInfo) {
        // Example for mode 0: with a supported range of 1000 to 5000 and a request of 8000, clamp
        // yields 5000 and the score is 3000.
        switch (this.mode) {
            case 0: {
                CodecProfile profile = CodecProfiles.DEFAULT;
                MediaCodecInfo.VideoCapabilities videoCapabilities = mediaCodecInfo.getCapabilitiesForType(this.mimeType).getVideoCapabilities();
                // getClass here throws NullPointerException if the codec reports no video
                // capabilities.
                videoCapabilities.getClass();
                // Distance between the requested bitrate and the nearest supported one.
                return Math.abs(((Integer) videoCapabilities.getBitrateRange().clamp(Integer.valueOf(this.bitrate))).intValue() - this.bitrate);
            }
            default: {
                CodecProfile profile = CodecProfiles.DEFAULT;
                MediaCodecInfo.EncoderCapabilities encoderCapabilities = mediaCodecInfo.getCapabilitiesForType(this.mimeType).getEncoderCapabilities();
                encoderCapabilities.getClass();
                // The bitrate field is passed as a bitrate mode here, so any unsupported mode
                // scores the worst possible value.
                return !encoderCapabilities.isBitrateModeSupported(this.bitrate) ? Integer.MAX_VALUE : 0;
            }
        }
    }
}
