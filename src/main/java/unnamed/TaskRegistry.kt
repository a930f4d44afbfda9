package unnamed

/** The running tasks, guarded by [lock]; a task leaves when its job completes (DispatchFunction1 case 2). */
class TaskRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val activeTasks: MutableSet<RegisteredTask> = LinkedHashSet()
}

/** A task kept in a TaskRegistry while it runs. */
interface RegisteredTask
