/*
 * Exposes one static API descriptor, built once when the class loads, from a client builder and a
 * key.
 */
package unnamed;

public abstract class PhenotypeApiHolder {
   public static final ApiDescriptor api;

   static {
      BrushEmpty clientKey = new BrushEmpty(8);
      CoroutineUtils clientBuilder = new CoroutineUtils(9);
      api = new ApiDescriptor("Phenotype.API", clientBuilder, clientKey);
   }
}
