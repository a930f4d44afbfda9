package unnamed

/** An Android object that holds a dependency component; component() gives it. */
interface ComponentOwner {
    fun component(): Any
}
