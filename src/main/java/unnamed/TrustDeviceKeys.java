/*
 * Declares a Preferences DataStore named "trust_device" as a property delegate on Context, and the
 * boolean key stored in it. The store has no migrations and runs on the IO dispatcher.
 */
package unnamed;

public abstract class TrustDeviceKeys {
   /**
    * The reflected property reference names the Context getter that the delegate backs.
    */
   public static final kotlin.reflect.KProperty[] delegatedProperties = {new kotlin.jvm.internal.PropertyReference1Impl(TrustDeviceKeys.class, "trustDeviceDataStore",
         "getTrustDeviceDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
   /**
    * Under a SupervisorJob, a failing child job does not cancel the store's scope.
    */
   public static final kotlin.properties.ReadOnlyProperty trustDeviceDataStore = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("trust_device", null, context -> kotlin.collections.CollectionsKt.emptyList(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
   public static final androidx.datastore.preferences.core.Preferences.Key asyncCollectionSucceeded = androidx.datastore.preferences.core.PreferencesKeys.booleanKey("async_collection_succeeded");
}
