/*
 * Exposes the library version as a compile-time string constant.
 */
package unnamed;

public final class VersionInfo {

	/**
	 * A static final String literal is inlined at each use site when compiling.
	 */
	public static final String VERSION = "9.1.0";

}
