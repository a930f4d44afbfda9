/*
 * Bundles a source class, a target class and the ClassConverter that goes with that pair of types.
 */
package unnamed;

public final class ClassConverterPair {
    public final ClassConverter converter;
    public final Class fromClass;
    public final Class toClass;

    public ClassConverterPair(Class cls, Class cls2, ClassConverter classConverter) {
        this.converter = classConverter;
        this.fromClass = cls;
        this.toClass = cls2;
    }
}
