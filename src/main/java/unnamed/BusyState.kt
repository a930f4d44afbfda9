/*
 * Immutable busy-state value implementing RechargeUiState, holding the product list, balance,
 * selected product id, transaction phase and an optional resolved navigation request id. Equality,
 * hashing and the text form all cover the same five fields, so two states with equal fields are
 * interchangeable.
 */
package unnamed

class BusyState(
  val products: List<Any?>,
  private val balance: String,
  val productId: String,
  val phase: TransactionStage,
  private val resolvedNavigationRequestId: String?
) : RechargeUiState {
  override fun getBalance(): String {
        return balance
    }

  override fun getResolvedNavigationRequestId(): String? {
        return resolvedNavigationRequestId
    }

  override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusyState) return false

        return products == other.products &&
                balance == other.balance &&
                productId == other.productId &&
                phase == other.phase &&
                resolvedNavigationRequestId == other.resolvedNavigationRequestId
    }

  override fun hashCode(): Int {
        var result = products.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + phase.hashCode()
        // A null navigation request id contributes 0, so it still hashes consistently with equals
        // treating two nulls as equal.
        result = 31 * result + (resolvedNavigationRequestId?.hashCode() ?: 0)
        return result
    }

  override fun toString(): String {
        return "Busy(products=$products, balance=$balance, productId=$productId, phase=$phase, resolvedNavigationRequestId=$resolvedNavigationRequestId)"
    }
}
