/*
 * Exposes one shared cha instance, built once when the class loads.
 */
package unnamed;

public final class DefaultConfigHolder {
   public static final cha config = new cha(taa.c, 11);
}
