package unnamed;

import java.util.Set;

public final class TaggedKey {
    public final Integer alias;
    public final Set keys;
    public final TaskRewardConfig config;

    public TaggedKey(Set set, TaskRewardConfig config) {
        alias = 5;
        this.keys = set;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TaggedKey;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(398591036L);
    }

    @Override
    public final String toString() {
        Integer num = this.alias;
        if (num == null) {
            return "398591036 without alias";
        }
        return "398591036 with alias " + num.intValue();
    }
}
