package unnamed

import java.lang.reflect.Method
import retrofit2.Invocation

/** Retrofit tags each request it makes with the API method it came from. */
typealias RequestTagHolder = Invocation

val Invocation.method: Method get() = method()
