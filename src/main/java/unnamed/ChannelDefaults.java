/*
 * Exposes a single static AtomicCounter that every user of DEFAULT_CHANNEL shares.
 */
package unnamed;

public abstract class ChannelDefaults {
    public static final AtomicCounter DEFAULT_CHANNEL = new AtomicCounter();
}
