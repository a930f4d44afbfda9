/*
 * Exposes a coroutine channel whose close operation sends a single Unit signal into it.
 */
package unnamed;

import kotlin.Unit;

public final class ClosableChannel implements CloseableHandle {
    /**
     * Capacity 0 makes an unbuffered rendezvous channel.
     */
    public final kotlinx.coroutines.channels.Channel channel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    @Override
    public final void close() {
        ChannelSends.trySend(this.channel, Unit.INSTANCE);
    }
}
