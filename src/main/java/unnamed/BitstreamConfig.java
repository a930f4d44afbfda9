/*
 * Parses a header held in a TypedBuffer bit by bit into flags and small integer fields. The
 * constructor copies the buffer's remaining bytes and walks them once with a BitReader. Many
 * fields are skipped by width, and whether a later field is read at all depends on earlier bits,
 * so the order and count of reads must stay exactly as written. Values taken from the first entry
 * of a repeated block are held in locals and only assigned to psIndex, sbrSampleRateIndex and
 * channelConfig after the block, because each final field must be set exactly once on every path.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BitstreamConfig {
    public final boolean frameLengthFlag;
    public final boolean sbrPresent;
    public final int audioObjectType;
    public final int channelConfig;
    public final int psIndex;
    public final boolean coreCoderDependent;
    public final boolean dependsOnCoreCoder2;
    public final int sbrSampleRateIndex;
    public final boolean channelInfoFlag;
    public final boolean predictionFlag;
    public final boolean resilienceFlag;
    public final boolean extensionFlag;
    public final int layerIndex;

    public BitstreamConfig(TypedBuffer input) {
        int type = input.type;
        ByteBuffer data = input.data;
        boolean primaryFlag = true;
        // Precondition: the buffer's type must be 1, otherwise checkArgument rejects it before any
        // bit is read.
        NodeUtils.checkArgument(type == 1);
        int remaining = data.remaining();
        byte[] bytes = new byte[remaining];
        // Reading through a read-only duplicate copies the bytes without moving the position of
        // input.data, so the caller's buffer is left as it was.
        data.asReadOnlyBuffer().get(bytes);
        BitReader reader = new BitReader(remaining, bytes);
        this.audioObjectType = reader.readBits(3);
        reader.skipBit();
        int firstLevel;
        int firstTier;
        int firstDelay;
        this.sbrPresent = reader.readBit();
        // With sbrPresent set, only one 5-bit level is read here; the tier, delay,
        // coreCoderDependent and extensionFlag values are all zero or false.
        if (this.sbrPresent) {
            firstLevel = reader.readBits(5);
            this.coreCoderDependent = false;
            this.extensionFlag = false;
            firstTier = 0;
            firstDelay = 0;
        } else {
            // An optional block: when its flag bit is 1, 64 bits are skipped, then possibly a
            // variable-length value, then the coreCoderDependent flag and, if set, 47 more bits.
            if (reader.readBit()) {
                reader.skipBits(64);
                if (reader.readBit()) {
                    // Skip a variable-length value prefixed by its count of leading zero bits
                    int leadingZeros = 0;
                    // Example: bits 0, 0, 1 give leadingZeros = 2, and then 2 more bits are
                    // skipped. With 32 or more leading zeros, nothing further is skipped.
                    while (!reader.readBit()) {
                        leadingZeros++;
                    }
                    if (leadingZeros < 32) {
                        reader.skipBits(leadingZeros);
                    }
                }
                this.coreCoderDependent = reader.readBit();
                if (this.coreCoderDependent) {
                    reader.skipBits(47);
                }
            } else {
                this.coreCoderDependent = false;
            }
            this.extensionFlag = reader.readBit();
            int lastIndex = reader.readBits(5);
            firstLevel = 0;
            firstTier = 0;
            firstDelay = 0;
            // The 5-bit lastIndex gives lastIndex + 1 entries, so lastIndex 2 means three passes.
            // Every entry is consumed bit for bit, but only entry 0 keeps its level, tier and
            // delay.
            for (int index = 0; index <= lastIndex; index++) {
                reader.skipBits(12);
                if (index == 0) {
                    firstLevel = reader.readBits(5);
                    // The tier bit is present only when the level is above 7; for level 7 or less
                    // it is not read and firstTier stays 0.
                    if (firstLevel > 7) {
                        firstTier = reader.readBit() ? 1 : 0;
                    }
                } else if (reader.readBits(5) > 7) {
                    reader.skipBit();
                }
                if (this.coreCoderDependent) {
                    reader.skipBit();
                }
                // Because && short-circuits, the presence bit is consumed only when extensionFlag
                // is true, and the 4-bit delay only when that bit is 1.
                if (this.extensionFlag && reader.readBit()) {
                    if (index == 0) {
                        firstDelay = reader.readBits(4);
                    } else {
                        reader.skipBits(4);
                    }
                }
            }
        }
        // Each 4-bit value gives the width minus one of the field that follows. Example: widthBits
        // 10 skips 11 bits.
        int widthBits = reader.readBits(4);
        int heightBits = reader.readBits(4);
        reader.skipBits(widthBits + 1);
        reader.skipBits(heightBits + 1);
        // The flag bit is read only when sbrPresent is false; if it is set, 7 more bits are
        // skipped.
        if (!this.sbrPresent && reader.readBit()) {
            reader.skipBits(4);
            reader.skipBits(3);
        }
        reader.skipBits(3);
        if (!this.sbrPresent) {
            reader.skipBits(4);
            boolean hasExtraBits = reader.readBit();
            if (hasExtraBits) {
                reader.skipBits(2);
            }
            // Short-circuit order matters: if the first bit is 1, the second is not read. A fourth
            // bit is read only when the third is 0, and its value is discarded.
            if ((reader.readBit() || reader.readBit()) && !reader.readBit()) {
                reader.readBit();
            }
            if (hasExtraBits) {
                reader.readBits(3);
            }
        }
        // These take the first entry's values. In the sbrPresent branch, psIndex gets the single
        // 5-bit level and the other two are 0.
        this.psIndex = firstLevel;
        this.sbrSampleRateIndex = firstTier;
        this.channelConfig = firstDelay;
        reader.skipBits(3);
        this.frameLengthFlag = reader.readBit();
        boolean extendedDepth;
        // dependsOnCoreCoder2 comes from the stream only when audioObjectType is 2 and
        // frameLengthFlag is set; the same bit also drives the extendedDepth branch below.
        if (this.audioObjectType == 2 && this.frameLengthFlag) {
            extendedDepth = reader.readBit();
            this.dependsOnCoreCoder2 = extendedDepth;
        } else {
            this.dependsOnCoreCoder2 = false;
            extendedDepth = false;
        }
        boolean singleChannel;
        // When audioObjectType is 1, no bit is consumed here and predictionFlag is false.
        if (this.audioObjectType != 1) {
            singleChannel = reader.readBit();
            this.predictionFlag = singleChannel;
        } else {
            this.predictionFlag = false;
            singleChannel = false;
        }
        byte firstCode;
        byte secondCode;
        byte thirdCode;
        // Three 8-bit codes follow a set flag bit; otherwise all three are 0, which can never
        // match the 1, 13, 0 combination checked below.
        if (reader.readBit()) {
            firstCode = (byte) reader.readBits(8);
            secondCode = (byte) reader.readBits(8);
            thirdCode = (byte) reader.readBits(8);
        } else {
            thirdCode = 0;
            firstCode = 0;
            secondCode = 0;
        }
        // When predictionFlag is set, one bit is skipped and every later flag is false with
        // layerIndex 0, whatever the codes hold.
        if (singleChannel) {
            reader.skipBit();
            this.channelInfoFlag = false;
            this.resilienceFlag = false;
            this.layerIndex = 0;
        } else if (firstCode == 1 && secondCode == 13 && thirdCode == 0) {
            this.channelInfoFlag = false;
            this.resilienceFlag = false;
            this.layerIndex = 0;
        } else {
            reader.skipBit();
            int objectType = this.audioObjectType;
            boolean secondaryFlag;
            // Type 0 sets both flags, so layerIndex is read. Type 1 clears both. With
            // extendedDepth, the flags come from the stream, the second only when the first is 1.
            // Otherwise channelInfoFlag is true and resilienceFlag is false.
            if (objectType == 0) {
                this.channelInfoFlag = true;
                this.resilienceFlag = true;
                secondaryFlag = true;
            } else if (objectType == 1) {
                this.channelInfoFlag = false;
                this.resilienceFlag = false;
                secondaryFlag = false;
                primaryFlag = false;
            } else if (extendedDepth) {
                primaryFlag = reader.readBit();
                this.channelInfoFlag = primaryFlag;
                if (primaryFlag) {
                    secondaryFlag = reader.readBit();
                    this.resilienceFlag = secondaryFlag;
                } else {
                    this.resilienceFlag = false;
                    secondaryFlag = false;
                }
            } else {
                this.channelInfoFlag = true;
                this.resilienceFlag = false;
                secondaryFlag = false;
            }
            // primaryFlag starts true and is cleared only for type 1 or by a 0 bit in the
            // extendedDepth branch. A 2-bit layerIndex is read only when both flags are true, for
            // example type 0.
            if (primaryFlag && secondaryFlag) {
                this.layerIndex = reader.readBits(2);
            } else {
                this.layerIndex = 0;
            }
        }
        // One trailing bit is consumed after all fields and its value is discarded.
        reader.skipBit();
    }
}
