package unnamed;

public abstract class Defaults5 {
    /**
     * Static initializers run in textual order, so DEFAULT_POOL exists before PoolSettings.SIZE is
     * read.
     */
    public static final CacheImageFactory DEFAULT_POOL = new CacheImageFactory(22);

    static {
        // Reading the field forces PoolSettings to be initialized.
        int size = PoolSettings.SIZE;
    }
}
