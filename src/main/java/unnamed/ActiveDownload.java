/*
 * Pairs a NamedItem with the coroutine Job working on it, as an immutable value with equality,
 * hashing and a readable string.
 */
package unnamed;

public final class ActiveDownload {
    public final NamedItem group;

    public final kotlinx.coroutines.Job getJob() {
        return this.job;
    }

    public final kotlinx.coroutines.Job job;

    public ActiveDownload(NamedItem group, kotlinx.coroutines.Job job) {
        // A null group fails here with a NullPointerException before anything is stored; job gets
        // no such check.
        group.getClass();
        this.group = group;
        this.job = job;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // group is compared by reference while job uses equals, so records holding equal but
        // distinct group objects are not equal.
        if ((obj instanceof ActiveDownload) && this.group == ((ActiveDownload) obj).group && this.job.equals(((ActiveDownload) obj).job)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.job.hashCode() + (this.group.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActiveDownload(group=" + this.group + ", job=" + this.job + ')';
    }
}
