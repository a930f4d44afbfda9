package unnamed

// Retrofit under the name the app's handlers use (it creates the API interfaces).
typealias ServiceLocator = retrofit2.Retrofit

/** Retrofit's create under the names some handlers call it by. */
fun <T> retrofit2.Retrofit.get(service: Class<T>): T = create(service)

fun <T> retrofit2.Retrofit.b(service: Class<T>): T = create(service)
