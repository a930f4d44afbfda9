/*
 * Supplies the default creation extras and view-model factory an owner provides.
 */
package unnamed;

public interface DefaultViewModelOwner {
    CreationExtras getDefaultViewModelCreationExtras();

    ViewModelFactory getDefaultViewModelProviderFactory();
}
