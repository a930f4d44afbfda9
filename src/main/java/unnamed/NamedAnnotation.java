/*
 * Runtime-retained annotation carrying one string value, empty when omitted.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAnnotation {
    String value() default "";
}
