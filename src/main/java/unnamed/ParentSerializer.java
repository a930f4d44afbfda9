package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

/** protobuf-lite's GeneratedMessageLite.Builder for the messages that extend ParentSerializerConfig. */
public abstract class ParentSerializer
        extends GeneratedMessageLite.Builder<ParentSerializerConfig, ParentSerializer> {

    protected ParentSerializer(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }

    public static void addAll(Iterable values, List list) {
        AbstractMessageLite.Builder.addAll(values, list);
    }
}
