/*
 * Keys an object plus a string tag, matching the object by identity rather than equals, and the
 * tag by its text.
 */
package unnamed;

public final class IdentityTag {
    public final Object instance;
    public final String tag;

    public IdentityTag(Object objectOrType, String tag) {
        this.instance = objectOrType;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof IdentityTag) || this.instance != ((IdentityTag)object).instance || !this.tag.equals(((IdentityTag)object).tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the == check in equals; a null tag makes hashCode throw
        // NullPointerException.
        return System.identityHashCode(this.instance) * 0x1F + this.tag.hashCode();
    }
}
