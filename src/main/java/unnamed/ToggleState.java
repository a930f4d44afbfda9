/*
 * Mutable holder for an enabled flag and an xcb payload, both public.
 */
package unnamed;

public final class ToggleState {
    public boolean enabled;
    public xcb payload;
}
