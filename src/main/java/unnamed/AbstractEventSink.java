/*
 * Declares a sink contract of dispatch, count and keys, with one static SinkRegistry shared by
 * every subclass.
 */
package unnamed;

import java.util.Set;

public abstract class AbstractEventSink {
    public static final SinkRegistry SHARED = new SinkRegistry();

    public abstract void dispatch(EventTarget target, EventMessage message);

    public abstract int count();

    public abstract Set keys();
}
