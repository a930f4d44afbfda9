/*
 * Holds DEFAULT_VALUE, a SecurityValue wrapping false, which the static initializer creates when
 * the class loads.
 */
package unnamed;

public final class SecurityDefaults {
    public static final SecurityValue DEFAULT_VALUE;

    static {
        int flags = ProcessConfig.flags;
        Object[] objArr = ArrayConstants.values;
        new FeatureName("FIDO");
        DEFAULT_VALUE = new SecurityValue(Boolean.FALSE);
    }
}
