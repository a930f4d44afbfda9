/*
 * A pq4 subclass whose constructor only passes options and resolver to pq4.
 */
package unnamed;

public final class DefaultJsonCodec extends pq4 {
   public DefaultJsonCodec(xq4 options, kx1 compositeResolver) {
      super(options, compositeResolver);
   }
}
