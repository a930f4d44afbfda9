/*
 * Runtime-retained annotation carrying an encoding name, which defaults to "binary", and a value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedData {
    String encoding() default "binary";

    String value() default "";
}
