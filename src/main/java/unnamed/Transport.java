/*
 * A transport that is started and stopped, that fills a Strings buffer through readInto, and that
 * exposes its session.
 */
package unnamed;

public interface Transport {
    AbstractMapView getSession();

    int readInto(Strings buffer);

    void start();

    void stop();
}
