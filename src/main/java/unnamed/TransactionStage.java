/*
 * Four transaction stages; each ordinal follows the declared order.
 */
package unnamed;

public enum TransactionStage {
    Launching,
    Pending,
    Confirming,
    RefreshingBalance
}
