package unnamed

import dagger.hilt.internal.GeneratedComponentManager

/**
 * An Android object that holds a dependency component; component() gives it. Hilt's runtime
 * (entry points, the view-model factories) reaches it as a GeneratedComponentManager.
 */
interface ComponentOwner : GeneratedComponentManager<Any> {
    fun component(): Any

    override fun generatedComponent(): Any = component()
}
