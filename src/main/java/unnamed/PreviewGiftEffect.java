/*
 * Gift effect value naming a preview url. Its fixed limits of 31457280 bytes (30 MiB) and 120000
 * ms appear only in the hash and the string form.
 */
package unnamed;

public final class PreviewGiftEffect implements GiftEffect {
    public final String url;

    public PreviewGiftEffect(String str) {
        this.url = str;
    }

    @Override
    public boolean equals(Object to) {
        if (this == to) {
            return true;
        }
        if (to instanceof PreviewGiftEffect) {
            PreviewGiftEffect effect = (PreviewGiftEffect) to;
            // Only url decides equality, and url must be non-null.
            if (this.url.equals(effect.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fixed size and timeout are folded in as constants, so the hash varies with url
        // alone, matching equals.
        int hash = HashCombiner.combine(this.url.hashCode() * 31, 31, 31457280L);
        return Long.hashCode(120000L) + hash;
    }

    @Override
    public String toString() {
        return "PreviewGiftEffect(url=" + this.url + ", maxFileSizeBytes=31457280, timeoutMillis=120000)";
    }
}
