/*
 * Wraps another SourceFactory so that each DataSource it creates is the delegate's source wrapped
 * in a TimedSource with the configured timeout. Two factories are equal when both delegate and
 * timeout match.
 */
package unnamed

internal class TimedSourceFactory(
    private val delegate: SourceFactory,
    private val timeout: Long,
) : SourceFactory {
    override fun create(i: TwoWayConverter): DataSource {
        return TimedSource(delegate.create(i), timeout)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TimedSourceFactory) return false
        return other.timeout == timeout && other.delegate == delegate
    }

    override fun hashCode(): Int {
        var result = delegate.hashCode()
        result = 31 * result + timeout.hashCode()
        return result
    }
}
