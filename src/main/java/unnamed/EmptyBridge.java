/*
 * Declares no members of its own, so any behavior comes from BridgeApi.
 */
package unnamed;

public final class EmptyBridge implements BridgeApi {
}
