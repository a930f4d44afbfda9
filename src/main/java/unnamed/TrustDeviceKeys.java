package unnamed;

/**
 * Holds the "trust_device" data store delegate and the "async_collection_succeeded" preference
 * key.
 */
public abstract class TrustDeviceKeys {
   public static final ct4[] delegatedProperties = {new f37(TrustDeviceKeys.class, "trustDeviceDataStore",
         "getTrustDeviceDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
   public static final hx6 trustDeviceDataStore = o21.a0("trust_device", null, null, 14);
   public static final ix6 asyncCollectionSucceeded = qy9.n("async_collection_succeeded");
}
