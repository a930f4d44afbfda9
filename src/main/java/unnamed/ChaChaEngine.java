/*
 * Builds the 16-word starting state for ChaCha20 when variant is 0 and for XChaCha20 otherwise, on
 * top of FormatPart, which holds the key and initial counter. The layout is four constant words,
 * eight key words, the block counter at word 12, then nonce words. Only the 24-byte nonce variant
 * first derives a subkey.
 */
package unnamed;

public final class ChaChaEngine extends FormatPart {
    public final int variant;

    public ChaChaEngine(byte[] key, int initialCounter, int variant) {
        super(initialCounter, key);
        this.variant = variant;
    }

    @Override
    public final int nonceSizeInBytes() {
        int n = variant;
        if (n == 0)
            return 12;
        return 24;
    }

    @Override
    public final int[] createInitialState(int[] nonce, int counter) {
        int variant_val = variant;
        if (variant_val == 0) {
            if (nonce.length != 3) {
                // The reported size is words times 32, so a 4-word nonce is reported as 128 bits.
                throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length << 5));
            } else {
                int[] args = new int[16];
                // The key is stored as an int array; its first 8 words fill state words 4 to 11,
                // right after the four constant words.
                int[] params = (int[]) this.key;
                int[] sigma = ChaChaCore.SIGMA;
                System.arraycopy(sigma, 0, args, 0, sigma.length);
                System.arraycopy(params, 0, args, sigma.length, 8);
                // Word 12 holds the block counter and words 13 to 15 take the three nonce words,
                // filling all 16 words.
                args[12] = counter;
                System.arraycopy(nonce, 0, args, 13, nonce.length);
                return args;
            }
        } else if (nonce.length != 6) {
            throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length << 5));
        } else {
            // Derives a subkey from the first four nonce words; the last two go into the state.
            int[] args = new int[16];
            // The derived subkey, not the stored key, fills words 4 to 11 here.
            int[] params = ChaChaCore.hChaCha20((int[]) this.key, nonce);
            int[] sigma = ChaChaCore.SIGMA;
            System.arraycopy(sigma, 0, args, 0, sigma.length);
            System.arraycopy(params, 0, args, sigma.length, 8);
            args[12] = counter;
            args[13] = 0;
            args[14] = nonce[4];
            args[15] = nonce[5];
            return args;
        }
    }
}
