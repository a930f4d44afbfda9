/*
 * Serializer that moves a SparseArray of Parcelables in and out of an Android Bundle, working only
 * with the Bundle-backed encoder and decoder, which supply the bundle and the key. Other encoders
 * and decoders are reported through ErrorLogger.fail with a mismatch message naming the
 * descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;

import android.os.Build;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseArraySerializer implements KSerializer {
    public static final SparseArraySerializer INSTANCE = new SparseArraySerializer();
    /**
     * A class descriptor with no elements; its serial name appears in the mismatch messages.
     */
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.buildClassSerialDescriptor("android.util.SparseArray<android.os.Parcelable>", new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encodeValue(encoder, (SparseArray) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public SparseArray deserialize(Decoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            SparseArray sparseParcelableArray;
            // From API 34 the lookup passes Parcelable's class through CompatUtils; older versions
            // use the untyped Bundle getter.
            if (Build.VERSION.SDK_INT >= 34) {
                sparseParcelableArray = CompatUtils.getSparseParcelableArray(bundleDecoder.bundle, bundleDecoder.key, ClassMappings.javaClass(ClassRefs.kotlinClass(Parcelable.class)));
            } else {
                sparseParcelableArray = bundleDecoder.bundle.getSparseParcelableArray(bundleDecoder.key);
            }
            if (sparseParcelableArray != null) {
                return sparseParcelableArray;
            }
            BundleErrors.missingKey(bundleDecoder.key);
            // throw null ensures control never falls through when the key is absent, even if
            // missingKey returns.
            throw null;
        }
        ErrorLogger.fail(ViewModelHelpers.decoderMismatch(descriptor.getSerialName(), decoder));
        return null;
    }

    public final void encodeValue(Encoder encoder, SparseArray sparseArray) {
        // A null array throws before anything is written.
        sparseArray.getClass();
        if (encoder instanceof BundleEncoder) {
            BundleEncoder bundleEncoder = (BundleEncoder) encoder;
            // Writes under the encoder's current key, replacing any value already stored there.
            bundleEncoder.bundle.putSparseParcelableArray(bundleEncoder.key, sparseArray);
        } else {
            ErrorLogger.fail(ViewModelHelpers.encoderMismatch(descriptor.getSerialName(), encoder));
        }
    }
}
