package unnamed;

public final class ListSerializerHolder {

    public final KSerializer serializer() {
        return ListSerializerImpl.INSTANCE;
    }
}
