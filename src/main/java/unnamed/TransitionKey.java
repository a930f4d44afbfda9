/*
 * Value key made of two ImmutableLists and a UUID, compared and hashed on all three fields.
 * toString shows only the first list, joined by arrows.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class TransitionKey {
    public final com.google.common.collect.ImmutableList first;

    public final com.google.common.collect.ImmutableList second;

    public final UUID uuid;

    public TransitionKey(com.google.common.collect.ImmutableList first, com.google.common.collect.ImmutableList second, UUID uuid) {
        this.first = first;
        this.second = second;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof TransitionKey &&
                   this.first.equals(((TransitionKey) other).first) &&
                   this.second.equals(((TransitionKey) other).second) &&
                   this.uuid.equals(((TransitionKey) other).uuid) ? true : false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with xor and a multiply by 1000003, so field order
        // matters: swapping first and second usually changes the hash.
        return (((this.first.hashCode() ^ 1000003) * 1000003 ^ this.second.hashCode()) * 1000003 ^ this.uuid.hashCode()) * 1000003;
    }

    @Override
    public final String toString() {
        // Example: a first list of A and B gives "A -> B". second and uuid are left out.
        return TextUtils.join(" -> ", this.first);
    }
}
