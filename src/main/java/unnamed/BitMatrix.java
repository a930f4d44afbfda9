/*
 * Stores a two-dimensional grid of bits packed into ints, 32 columns per word and rowStride words
 * per row, and supports reading single cells, deep copying, value equality and a text rendering.
 */
package unnamed;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public int width;
    public int height;
    public int rowStride;
    public int[] bits;

    /**
     * Row y starts at word y * rowStride, and column x lies in word x / 32 at bit x & 31; for x =
     * 35, y = 2 and rowStride = 3 it reads bit 3 of word 7.
     */
    public boolean get(int x, int y) {
        return ((this.bits[y * this.rowStride + (x / 32)] >>> (x & 31)) & 1) != 0;
    }

    public Object clone() {
        int width = this.width;
        int height = this.height;
        int rowStride = this.rowStride;
        // The bits array is cloned so that writes to the copy leave this matrix untouched.
        int[] bitsCopy = (int[]) this.bits.clone();
        BitMatrix bitMatrix = new BitMatrix();
        bitMatrix.width = width;
        bitMatrix.height = height;
        bitMatrix.rowStride = rowStride;
        bitMatrix.bits = bitsCopy;
        return bitMatrix;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BitMatrix)) {
            return false;
        }
        BitMatrix bitMatrix = (BitMatrix) obj;
        return this.width == bitMatrix.width && this.height == bitMatrix.height && this.rowStride == bitMatrix.rowStride && Arrays.equals(this.bits, bitMatrix.bits);
    }

    public int hashCode() {
        int hash = this.width;
        hash = (((((31 * ((31 * hash) + hash)) + this.height) * 31) + this.rowStride) * 31);
        int[] bits = this.bits;
        return hash + Arrays.hashCode(bits);
    }

    public String toString() {
        int height = this.height;
        int width = this.width;
        StringBuilder stringBuilder = new StringBuilder((width + 1) * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                stringBuilder.append(get(x, y) ? "X " : "  ");
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
