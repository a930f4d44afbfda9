/*
 * Receiving side of a channel: receive and offerValue take a Continuation, tryReceive does not,
 * and iterator returns a ReceiveIterator.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

public interface ReceiverChannel extends ChannelBase {
    Object receive(Continuation frame);
    Object tryReceive();
    void cancel(CancellationException cause);
    ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;
    Object offerValue(Continuation frame);
    ReceiveIterator iterator();
}
