/*
 * Immutable value pairing an owner user id and a version number with a login time in seconds, with
 * equals, hashCode and toString all built from those three longs.
 */
package unnamed;

public final class LoggedInMessageSession {
    public final long ownerUserId;
    public final long id;
    public final long loggedInAtSeconds;

    public LoggedInMessageSession(long ownerUserId, long balanceSessionVersion, long loggedInAtSeconds) {
        this.ownerUserId = ownerUserId;
        // Field id holds the balanceSessionVersion argument, and getBalanceSessionVersion and
        // toString expose it under that name.
        this.id = balanceSessionVersion;
        this.loggedInAtSeconds = loggedInAtSeconds;
    }

    public final long getBalanceSessionVersion() {
        return this.id;
    }

    public final long getLoggedInAtSeconds() {
        return this.loggedInAtSeconds;
    }

    public final long getOwnerUserId() {
        return this.ownerUserId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoggedInMessageSession)) {
            return false;
        }
        LoggedInMessageSession other = (LoggedInMessageSession) obj;
        // Fields are compared in the same order the hash folds them, so equal objects always hash
        // alike.
        if (this.ownerUserId != other.ownerUserId) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        return this.loggedInAtSeconds == other.loggedInAtSeconds;
    }

    public final int hashCode() {
        // Folds the fields in declaration order: ownerUserId 1, id 2 and loggedInAtSeconds 3 give
        // (1*31+2)*31+3 = 1026.
        int hash = (Long.hashCode(this.ownerUserId) * 31 + Long.hashCode(this.id)) * 31;
        return Long.hashCode(this.loggedInAtSeconds) + hash;
    }

    public final String toString() {
        return new StringBuilder("LoggedInMessageSession(ownerUserId=").append(this.ownerUserId).append(", balanceSessionVersion=")
                .append(this.id).append(", loggedInAtSeconds=").append(this.loggedInAtSeconds).append(")").toString();
    }
}
