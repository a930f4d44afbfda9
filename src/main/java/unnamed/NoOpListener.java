/*
 * Callback whose invoke does nothing, for places that need a VoidCallback but want no reaction.
 */
package unnamed;

public final class NoOpListener implements VoidCallback {
    @Override
    public final void invoke() {
    }
}
