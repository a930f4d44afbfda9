/*
 * Long-valued configuration entry that supplies its default, parses text with Long.parseLong and
 * keeps the last value in a volatile cache field.
 */
package unnamed;

public final class LongPreference extends ConfigEntry {
    public final long defaultValue;
    /**
     * volatile, so a value stored by setCached on one thread is seen by getCached on others; it
     * reads 0 until set.
     */
    public volatile long cachedValue;

    public LongPreference(String key, ConfigSource source, long defaultValue) {
        super(key, source);
        this.defaultValue = defaultValue;
    }

    @Override // unnamed.ConfigEntry
    public final Object getDefault() {
        return Long.valueOf(this.defaultValue);
    }

    @Override // unnamed.ConfigEntry
    public final Object parse(String text) {
        // Long.parseLong throws NumberFormatException for text such as "12.5".
        return Long.valueOf(Long.parseLong(text));
    }

    @Override // unnamed.ConfigEntry
    public final Object convert(Object value) {
        return (Long) value;
    }

    @Override // unnamed.ConfigEntry
    public final Object getCached() {
        return Long.valueOf(cachedValue);
    }

    @Override // unnamed.ConfigEntry
    public final void setCached(Object obj) {
        cachedValue = ((Long) obj).longValue();
    }

}
