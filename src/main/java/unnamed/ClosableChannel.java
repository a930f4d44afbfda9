package unnamed;

import kotlin.Unit;

public final class ClosableChannel implements CloseableHandle {
    public final Channel2 channel = UtilityHelpers2.createChannel(0, null, null, 7);

    /**
     * Closing sends one Unit signal on the channel rather than closing the channel.
     */
    @Override
    public final void close() {
        this.channel.send(Unit.INSTANCE);
    }
}
