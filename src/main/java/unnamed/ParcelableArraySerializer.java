/*
 * Reads an array of Parcelable values for a serializer that works only with bundle-backed
 * decoders, taking the bundle and key from the BundleDecoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public abstract class ParcelableArraySerializer implements KSerializer {
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor("kotlin.Array<android.os.Parcelable>", new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);

    public static Parcelable[] readParcelableArray(Decoder decoder) {
        Parcelable[] parcelableArrayCompat;
        // Any other decoder is reported through ErrorLogger and yields null.
        if (!(decoder instanceof BundleDecoder)) {
            ErrorLogger.reportError(ViewModelHelpers.unexpectedValue(descriptor.getSerialName(), decoder));
            return null;
        }
        BundleDecoder bundleDecoder = (BundleDecoder) decoder;
        Bundle bundle = bundleDecoder.bundle;
        String str = bundleDecoder.key;
        Class javaClass = ClassRefJvm.getJavaClass(ClassRefs.of(Parcelable.class));
        // From API 34 the typed compat lookup with Parcelable as the element class is used; older
        // releases use the untyped getParcelableArray.
        if (Build.VERSION.SDK_INT >= 34) {
            parcelableArrayCompat = (Parcelable[]) CompatUtils.getParcelableArrayCompat(bundle, str, javaClass);
        } else {
            parcelableArrayCompat = bundle.getParcelableArray(str);
        }
        // The instanceof test is false for null, so a missing key or a null array falls through to
        // requireKey.
        Parcelable[] parcelableArr = parcelableArrayCompat instanceof Object[] ? parcelableArrayCompat : null;
        if (parcelableArr != null) {
            return parcelableArr;
        }
        BundleValidators.requireKey(str);
        throw null;
    }
}
