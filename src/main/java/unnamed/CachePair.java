/*
 * Holds a ResultSource and a ConsumerScope in two final fields set once by the constructor.
 */
package unnamed;

public final class CachePair {
  public final ResultSource first;
  public final ConsumerScope second;

  public CachePair(ResultSource resultSource, ConsumerScope consumerScope) {
    first = resultSource;
    second = consumerScope;
  }
}
