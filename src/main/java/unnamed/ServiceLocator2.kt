/*
 * A singleton whose initializer registers a connection-timeout listener the first time the object
 * is accessed.
 */
package unnamed

object ServiceLocator2 {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var all: AnimationSource

    init {
        Dispatchers2.instance.registry.addOnConnectionTimeoutListener(
            BindingLoader.current(),
            ListenerAdapter(ServiceFactory(2), 1)
        )
    }

}
