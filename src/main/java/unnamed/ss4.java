/*
 * Declares a callable member's surface: calls by positional or named arguments, name, parameters,
 * return and type parameters, visibility, modality.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ss4 extends rs4 {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    et4 getReturnType();

    List getTypeParameters();

    ht4 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
