package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {

    public abstract retrofit2.Converter createConverter(Type type, Annotation[] annotations);
}
