/*
 * Checked exception naming an audio format that cannot be handled; for example 44100, 2, 2 gives
 * "Unhandled format: 44100 Hz, 2 channels in encoding 2".
 */
package ads.internal;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(int sampleRate, int channelCount, int encoding) {
        super(new StringBuilder(78).append("Unhandled format: ").append(sampleRate).append(" Hz, ").append(channelCount).append(" channels in encoding ").append(encoding).toString());
    }
}
