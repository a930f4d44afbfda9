/*
 * Immutable pairing of one KeyType key with one ValueType value.
 */
package unnamed;

public final class KeyValue {
    public final KeyType key;
    public final ValueType value;

    public KeyValue(KeyType keyType, ValueType valueType) {
        this.key = keyType;
        this.value = valueType;
    }
}
