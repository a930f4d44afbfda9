package unnamed;

/**
 * Implementations hand out their DataSource2 through getDelegate.
 */
public interface Owner {
   DataSource2 getDelegate();
}
