package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * Implementations hand out their DataSource through getDelegate.
 */
public interface Owner {
   DataSource getDelegate();
}
