package unnamed;

import java.lang.annotation.Annotation;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * kotlinx's PluginGeneratedSerialDescriptor.pushAnnotation is public in its bytecode but not
 * visible to Kotlin source; the Kotlin extension of that name in SerializationJoins.kt hands on
 * to it through here.
 */
public final class PluginDescriptorJoins {
    private PluginDescriptorJoins() {
    }

    public static void pushAnnotation(SerialDescriptor descriptor, Annotation annotation) {
        ((PluginGeneratedSerialDescriptor) descriptor).pushAnnotation(annotation);
    }
}
