/*
 * Exposes one shared DefaultValue, built with 0, as a static constant.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final DefaultValue defaultInstance = new DefaultValue(0);
}
