/*
 * Editable factory that builds a SpannableBuilder of editableClass when that class is set, and
 * falls back to the platform default Editable otherwise.
 */
package unnamed;

import android.text.Editable;

public final class ReflectiveEditableFactory extends Editable.Factory {
    public static Class editableClass;
    public static volatile ReflectiveEditableFactory instance;
    public static final Object LOCK = new Object();

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        return cls != null ? androidx.emoji2.text.SpannableBuilder.create(cls, charSequence) : super.newEditable(charSequence);
    }
}
