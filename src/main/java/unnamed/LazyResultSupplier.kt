/*
 * Produces one of three values for its owner when invoked, chosen by kind. Kind 0 builds data
 * through the owner's tracer and kind 1 gets the positioner's ImageSource the same way. Both pass
 * a ConfirmOutcome inside a RunnableTask to trace and read outcome.value right after trace
 * returns. Kind 1 gives that task a kind-2 supplier as its work. Kind 2, and any other kind, turns
 * the owner's coordinates into bounds.
 */
package unnamed

// Computes one of the owner's values on demand; kind picks which one.
class LazyResultSupplier: Function0<Any?> {

    val owner: ResultHost;

    val scope: BoundsContext;

    val kind: Int;

    public constructor(owner: ResultHost, scope: BoundsContext, kind: Int) {
        this.owner = owner
        this.scope = scope
        this.kind = kind
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val dataBuilder = this.owner.dataBuilder
                val indexer = ArrayIndexer(
                    this.scope,
                    3
                )
                val outcome = ConfirmOutcome(0)
                this.owner.tracer.trace(
                    "dataBuilder",
                    dataBuilder,
                    RunnableTask(
                        1,
                        outcome,
                        indexer
                    )
                )
                return outcome.value as BuiltData
            }

            1 -> {
                val positioner = this.owner.positioner
                val supplier = LazyResultSupplier(
                    this.owner,
                    this.scope,
                    2
                )
                val outcome = ConfirmOutcome(0)
                this.owner.tracer.trace(
                    "positioner",
                    positioner,
                    RunnableTask(
                        1,
                        outcome,
                        supplier
                    )
                )
                return outcome.value as ImageSource
            }

            else -> {
                val coordinates = this.owner.coordinatesProvider.invoke()
                val attached: Coordinates?;
                // The result is cast to Coordinates before the attached check, so a value of
                // another type throws instead of yielding EMPTY.
                if ((coordinates as Coordinates).isAttached()) {
                    attached = coordinates as Coordinates?;
                } else {
                    attached = null;
                }
                // Detached coordinates give ImageSource.EMPTY; attached ones give the scope's
                // bounds of them, moved by attached.toRoot(0L).
                return if (attached == null) {
                    ImageSource.EMPTY
                } else {
                    this.scope.boundsOf(attached).translate(
                        attached.toRoot(0L)
                    )
                }
            }
        }
    }
}
