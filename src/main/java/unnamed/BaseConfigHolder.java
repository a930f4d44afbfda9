/*
 * Abstract base sharing one static default k48 built from 14.
 */
package unnamed;

public abstract class BaseConfigHolder extends vu5 implements v79 {
    public static final k48 DEFAULT_CONFIG = new k48(14);
}
