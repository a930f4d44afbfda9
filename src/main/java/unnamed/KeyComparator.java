package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int index) {
        this.kind = index;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                LoginOption loginOption = (LoginOption) o1;
                LoginOption loginOption2 = (LoginOption) o2;
                return ComparisonBase.compareValues(loginOption.getSort(), loginOption2.getSort());
            case 1:
                KeyedEntry firstEntry = (KeyedEntry) o1;
                KeyedEntry secondEntry = (KeyedEntry) o2;
                return ComparisonBase.compareValues((Comparable) firstEntry.getKey(), (Comparable) secondEntry.getKey());
            case 2:
                ImChatMessage first = (ImChatMessage) o1;
                ImChatMessage second = (ImChatMessage) o2;
                return ComparisonBase.compareValues(first.getSentAtMillis(), second.getSentAtMillis());
            default:
                // Longer strings sort first
                return ComparisonBase.compareValues(((String) o2).length(), ((String) o1).length());
        }
    }
}
