package unnamed

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

// Retrofit's HttpException under its R8 name, and the R8 names of the members the app calls.
typealias a04 = HttpException

fun HttpException.a(): Int = code()
fun HttpException.b(): String = message()
fun HttpException.c(): Response<*> = response()!!
fun Response<*>.a(): ResponseBody? = errorBody()
