package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceiverChannel extends ChannelBase {
    Object receive(Continuation2 frame);
    Object tryReceive();
    void cancel(CancellationException cause);
    ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;
    Object offerValue(Continuation2 frame);
    ReceiveIterator iterator();
}
