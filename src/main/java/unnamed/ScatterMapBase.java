package unnamed;

/**
 * Open-addressing map from int keys to object values: a long[] control array holds one byte per
 * slot, eight per long, beside parallel keys and values arrays. A key's hash yields a 7-bit tag
 * and a start slot. Lookups read eight control bytes at once, compare them all against the tag
 * together, and check keys only where the tag matches. equals, hashCode and toString walk the
 * control words from the start and treat a byte below 128 as an occupied slot.
 */
public abstract class ScatterMapBase {
    public long[] control;
    public int[] keys;
    public int mask;
    public int size;
    public Object[] values;

    public final boolean containsKey(int key) {
        int hash = key * (-862048943);
        int spread = hash ^ (hash << 16);
        // The low 7 bits form the tag compared against control bytes; the bits from 7 upward,
        // ANDed with mask, pick the start slot.
        int tag = spread & 127;
        int probe = (spread >>> 7) & this.mask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int group = probe >> 3;
            int shift = (probe & 7) << 3;
            // Reads eight consecutive control bytes starting at probe, even across two longs.
            // Example: probe 13 gives group 1 and shift 40, so the top three bytes of control[1]
            // join the low five of control[2]. At shift 0, the left shift by 64 acts as 0 in Java,
            // so the mask from (-shift) >> 63 zeroes that half.
            long word = ((control[group + 1] << (64 - shift)) & ((-shift) >> 63)) | (control[group] >>> shift);
            long tagLong = tag;
            // Multiplying by 0x0101010101010101 copies the tag into every byte, so the XOR leaves
            // a zero byte wherever a control byte equals the tag.
            long compared = (tagLong * 72340172838076673L) ^ word;
            // Sets the high bit of zero bytes; an extra mark can appear, but the key comparison
            // rejects it.
            long matches = (compared - 72340172838076673L) & (~compared) & 0x8080808080808080L;
            while (matches != 0) {
                int slot = probe + (Long.numberOfTrailingZeros(matches) >> 3);
                int[] keys = this.keys;
                if (keys[slot & this.mask] == key) {
                    return true;
                }
                matches &= matches - 1;
            }
            // A byte with the high bit set and bit 1 clear in this group ends the search with
            // false.
            if ((((~word) << 6) & word & 0x8080808080808080L) != 0) {
                return false;
            }
            // step grows by 8 each round, so successive probes jump 8, 16, 24 slots further,
            // wrapped by mask.
            step += 8;
            probe = (probe + step) & this.mask;
        }
    }

    /**
     * Same probe as containsKey; both a missing key and a key mapped to null return null.
     */
    public final Object get(int key) {
        int hash = key * (-862048943);
        int spread = hash ^ (hash << 16);
        int tag = spread & 127;
        int probe = (spread >>> 7) & this.mask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int group = probe >> 3;
            int shift = (probe & 7) << 3;
            long word = ((control[group + 1] << (64 - shift)) & ((-shift) >> 63)) | (control[group] >>> shift);
            long tagLong = tag;
            long compared = (tagLong * 72340172838076673L) ^ word;
            long matches = (compared - 72340172838076673L) & (~compared) & 0x8080808080808080L;
            while (true) {
                if (matches != 0) {
                    int slot = probe + (Long.numberOfTrailingZeros(matches) >> 3);
                    int[] keys = this.keys;
                    if (keys[slot & this.mask] != key) {
                        matches &= matches - 1;
                    } else {
                        return this.values[slot & this.mask];
                    }
                } else {
                    if ((((~word) << 6) & word & 0x8080808080808080L) == 0) {
                        step += 8;
                        probe = (probe + step) & this.mask;
                        break;
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScatterMapBase)) {
            return false;
        }
        ScatterMapBase other = (ScatterMapBase) obj;
        if (other.size != this.size) {
            return false;
        }
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;
            while (true) {
                long word = control[group];
                // A word in which all eight bytes have the high bit set and bit 0 clear holds no
                // occupied slot and is skipped.
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // 8 for groups before last and 7 for last: for group < last, ~(group - last)
                    // is non-negative and >>> 31 gives 0; at group == last it is -1 and gives 1.
                    int slotCount = 8 - ((~(group - last)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            Object value = values[index];
                            if (value == null) {
                                // A null value matches only if other also holds the key mapped to
                                // null, so containsKey is needed besides get.
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(other.get(key))) {
                                return false;
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (group == last) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int valueHash;
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;
            int result = 0;
            while (true) {
                long word = control[group];
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotCount = 8 - ((~(group - last)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            Object value = values[index];
                            int keyHash = Integer.hashCode(key);
                            if (value != null) {
                                valueHash = value.hashCode();
                            } else {
                                valueHash = 0;
                            }
                            // Summing keyHash ^ valueHash ignores slot order, so equal maps with
                            // different layouts get the same hash.
                            result += keyHash ^ valueHash;
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        return result;
                    }
                }
                if (group == last) {
                    return result;
                }
                group++;
            }
        } else {
            return 0;
        }
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder("{");
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;
            int written = 0;
            while (true) {
                long word = control[group];
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotCount = 8 - ((~(group - last)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            Object value = values[index];
                            builder.append(key);
                            builder.append("=");
                            // A map stored as its own value prints (this) instead of recursing.
                            if (value == this) {
                                value = "(this)";
                            }
                            builder.append(value);
                            written++;
                            // With size 2 the output is {k1=v1, k2=v2}, with no trailing
                            // separator.
                            if (written < this.size) {
                                builder.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == last) {
                    break;
                }
                group++;
            }
        }
        builder.append('}');
        return builder.toString();
    }
}
