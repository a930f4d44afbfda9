/*
 * Value holder for a product id; two instances are equal when their ids are equal. A null id makes
 * hashCode, and equals against any object other than itself, throw NullPointerException.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductData) {
            return this.productId.equals(((ProductData) obj).productId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.productId.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
