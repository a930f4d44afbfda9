/*
 * Gives every implementer the shared ConfigValues.INSTANCE as the DEFAULTS constant.
 */
package unnamed;

public interface ConfigDefaults {
    ConfigValues DEFAULTS = ConfigValues.INSTANCE;
}
