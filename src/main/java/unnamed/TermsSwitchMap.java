package unnamed;

public abstract class TermsSwitchMap {
    public static final int[] TermsSwitchMap;

    static {
        int[] map = new int[DocumentType.values().length];
        try {
            DocumentType type = DocumentType.Terms;
            map[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            DocumentType type = DocumentType.Terms;
            map[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            DocumentType type = DocumentType.Terms;
            map[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        TermsSwitchMap = map;
    }
}
