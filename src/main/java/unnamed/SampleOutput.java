/*
 * Sink for samples and their format. By default, readWithDefault calls readSource, writeBuffer
 * calls appendBuffer with a trailing 0, and onTimeOffset ignores the offset.
 */
package unnamed;

public interface SampleOutput {
    default int readWithDefault(SampleInput sampleInput, int i, boolean z) {
        return readSource(sampleInput, i, z);
    }

    default void onTimeOffset(long j) {
    }

    default void writeBuffer(int i, ScreenEvent screenEvent) {
        appendBuffer(screenEvent, i, 0);
    }

    void outputSample(long j, int i, int i2, int i3, SampleMetadata sampleMetadata);

    void appendBuffer(ScreenEvent screenEvent, int i, int i2);

    int readSource(SampleInput sampleInput, int i, boolean z);

    void setFormat(TrackFormat trackFormat);
}
