/*
 * Marker interface with no members of its own, extending Kotlin's Function.
 */
package unnamed;

public interface ContentMarker extends kotlin.Function {
}
