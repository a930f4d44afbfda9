package unnamed;

/**
 * The bridge a page's script calls into; EmptyBridge is the one that answers nothing.
 */
public interface BridgeApi {
}
