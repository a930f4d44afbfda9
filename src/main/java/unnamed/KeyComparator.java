package unnamed;

import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * One Comparator class chooses among four orderings by kind. Kind 0 orders LoginEntry by getSort,
 * kind 1 orders Map.Entry by key, and kind 2 orders ImChatMessage by getSentAtMillis. Any other
 * kind orders strings. compareValues puts null before non-null. Arguments of another type than the
 * one the kind expects fail with ClassCastException.
 */
public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int index) {
        this.kind = index;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                LoginEntry loginOption = (LoginEntry) o1;
                LoginEntry loginOption2 = (LoginEntry) o2;
                return ComparisonsKt.compareValues(loginOption.getSort(), loginOption2.getSort());
            case 1:
                Map.Entry firstEntry = (Map.Entry) o1;
                Map.Entry secondEntry = (Map.Entry) o2;
                return ComparisonsKt.compareValues((Comparable) firstEntry.getKey(), (Comparable) secondEntry.getKey());
            case 2:
                ImChatMessage first = (ImChatMessage) o1;
                ImChatMessage second = (ImChatMessage) o2;
                return ComparisonsKt.compareValues(first.getSentAtMillis(), second.getSentAtMillis());
            // Example: "abc" against "a" compares 1 with 3 and gives a negative result, so "abc"
            // comes first. Strings of equal length compare as equal.
            default:
                // Longer strings sort first
                return ComparisonsKt.compareValues(((String) o2).length(), ((String) o1).length());
        }
    }
}
