/*
 * Builds one static DefaultSet at class load, with HeaderDefaults.DEFAULT in all five slots and
 * false last; a null default fails class initialization.
 */
package unnamed;

import java.util.Objects;

public abstract class Defaults3 {
   public static final DefaultSet DEFAULT;

   static {
      HeaderDefaults defaults = HeaderDefaults.DEFAULT;
      DEFAULT = new DefaultSet(Objects.requireNonNull(defaults), Objects.requireNonNull(defaults), Objects.requireNonNull(defaults), Objects.requireNonNull(defaults), Objects.requireNonNull(defaults), false);
   }
}
