/*
 * serializer() returns the shared ThirdUserInfoSerializer instance on every call.
 */
package unnamed;

public final class RecordSerializerHolder {
    public final ModelSerializer serializer() { return ThirdUserInfoSerializer.INSTANCE; }
}
