/*
 * Message kinds with the fixed numbers 0 to 3. getNumber exposes them through the Firebase
 * NumberedEnum interface, so JSON encoding can write the number instead of the name.
 */
package unnamed;

import com.google.firebase.encoders.json.NumberedEnum;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    MessageType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
