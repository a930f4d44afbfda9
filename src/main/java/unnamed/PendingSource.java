/*
 * Joins SubscriptionSource and EventFlow into one type and adds no members.
 */
package unnamed;

public interface PendingSource extends SubscriptionSource, EventFlow {
}
