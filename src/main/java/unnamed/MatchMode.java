/*
 * Two constants, EXACT and INEXACT, with ordinals 0 and 1.
 */
package unnamed;

public enum MatchMode {
    EXACT,
    INEXACT
}
