/*
 * Abstract factory that returns a Converter for a given type and its annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {

    public abstract Converter createConverter(Type type, Annotation[] annotations);
}
