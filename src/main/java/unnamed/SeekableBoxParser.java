/*
 * Runs one step of a timestamp search over a stream of frames whose first two bytes match
 * targetId. It scans for the sample number of the next such frame at the current position and of
 * the frame found after a minimum gap. It then reports whether the target sample lies between,
 * after or before them. Both scans share the input's peek position and the scratch holder that
 * receives the sample number.
 */
package unnamed;

import java.nio.ByteOrder;

public final class SeekableBoxParser implements TimestampSearcher {
    public final StreamInfo header;
    public final int targetId;
    public final LongHolder scratch;

    public SeekableBoxParser(StreamInfo streamInfo, int targetId) {
        this.header = streamInfo;
        this.targetId = targetId;
        this.scratch = new LongHolder();
    }

    @Override // unnamed.TimestampSearcher
    public final SunTimes searchTimestamp(PeekableInput input, long targetSample) {
        long position = input.getPosition();
        long leftSample = seekBoxPosition(input);
        long leftPeekPosition = input.getPeekPosition();
        // The second scan starts past the first frame's start, so it cannot find that same frame
        // again.
        input.advancePeekPosition(Math.max(6, this.header.minFrameSize));
        long rightSample = seekBoxPosition(input);
        long rightPeekPosition = input.getPeekPosition();
        // A target between the two samples reports the left frame's peek position as the place to
        // read from.
        if (leftSample <= targetSample && rightSample > targetSample) {
            return new SunTimes(0, -9223372036854775807L, leftPeekPosition);
        }
        // When the target is at or past the right sample, the search continues after the right
        // frame; otherwise the target lies before the left one and the starting position is
        // reported.
        if (rightSample <= targetSample) {
            return new SunTimes(-2, rightSample, rightPeekPosition);
        }
        return new SunTimes(-1, leftSample, position);
    }

    public final long seekBoxPosition(PeekableInput input) {
        // Steps one byte at a time, stopping 6 bytes before the end, and compares two peeked bytes
        // read big-endian against targetId.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            long peekPosition = input.getPeekPosition();
            ScreenEvent screenEvent = new ScreenEvent(17);
            boolean found = false;
            input.peekFully(0, 2, screenEvent.data);
            if (screenEvent.peekChar(0, ByteOrder.BIG_ENDIAN) == this.targetId) {
                int bytesRead = 0;
                int read;
                for (; bytesRead < 15; bytesRead += read) {
                    // Loops because peek may return fewer bytes than asked; -1 stops at end of
                    // input, and the limit records how many bytes arrived.
                    read = input.peek(bytesRead + 2, 15 - bytesRead, screenEvent.data);
                    if (read == -1) {
                        break;
                    }
                }
                screenEvent.setLimit(bytesRead + 2);
                input.resetPeekPosition();
                // The peek is rewound to the candidate's start whether or not it matched, so a
                // miss advances exactly one byte and a hit leaves the peek at the frame.
                input.advancePeekPosition((int) (peekPosition - input.getPosition()));
                // On success the sample number is read from scratch at the end.
                found = NodeUtils.checkFrameHeader(screenEvent, this.header, this.targetId, this.scratch);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (peekPosition - input.getPosition()));
            }
            if (found) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // Running out of input moves the peek to the end and reports totalSamples as the sample
        // there.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return this.header.totalSamples;
        }
        return this.scratch.value;
    }
}
