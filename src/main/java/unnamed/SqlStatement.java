/*
 * Prepared-statement contract: bind parameters, step through rows, read columns, then reset or
 * close.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {
    default boolean getBoolean() {
        // Reads column 0 as a long; any nonzero value counts as true.
        return getLong(0) != 0;
    }

    void bindString(int i, String str);

    String getText(int i);

    void bindLong(int i, long j);

    int getColumnCount();

    String getColumnName(int i);

    long getLong(int i);

    void bindNull(int i);

    boolean isNull(int i);

    void clearBindings();

    void reset();

    boolean step();
}
