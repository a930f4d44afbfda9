package unnamed;

import kotlinx.serialization.KSerializer;

import kotlin.text.StringsKt;

public final class IntTypeConverter extends fs4 {
    public static final IntTypeConverter INSTANCE;

    @Override
    public final bs4 f(gr4 element) {
        element.getClass();
        boolean isPrimitive = element instanceof bs4;
        Integer number = null;
        bs4 primitive;
        if (isPrimitive) {
            primitive = (bs4) element;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            String content = primitive.a();
            if (content != null) {
                number = StringsKt.toIntOrNull(content);
            }
        }
        if (number != null) {
            bs4 converted = hr4.b(number);
            if (converted != null) {
                return converted;
            }
        }
        return tr4.INSTANCE;
    }

    public IntTypeConverter(KSerializer serializer) {
        super(serializer);
    }

    static {
        ll4.a.getClass();
        INSTANCE = new IntTypeConverter(pv1.M(zl4.a));
    }
}
