/*
 * Callback contract that dispatches an envelope with a time, a receiver and a flag.
 */
package unnamed;

public interface Dispatcher3 {

    void dispatch(Envelope envelope, long time, Receiver receiver, boolean enabled);
}
