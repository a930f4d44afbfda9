package unnamed

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlin.time.DurationUnit
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

// The bridge's sendRequest (SendRequestHandler, BusinessRequestSender): the names it uses for library
// types, and the pieces its callers name that are written nowhere.

/** kotlinx.serialization's JsonElement under its R8 name. */
typealias gr4 = kotlinx.serialization.json.JsonElement

/** What hr4.k (JsonPrimitive.long) throws for a primitive that is no whole number. */
typealias er4 = NumberFormatException

/** withTimeout's timeout. */
typealias TimeoutException2 = TimeoutCancellationException

typealias TimeUnit2 = DurationUnit

/** A business request's HTTP answer. */
typealias Response = retrofit2.Response<JsonElement>

val Response.statusCode: Int
    get() = code()

/** The answer's JSON body; JsonNull when it has none. */
val Response.data: JsonElement
    get() = body() ?: JsonNull

/** A page's business request through the native gateway: a path relative to the API base. */
interface HttpClient {
    @GET
    suspend fun get(@Url path: String, @QueryMap params: Map<String, String>): Response

    @POST
    suspend fun post(@Url path: String, @Body params: JsonObject): Response
}

/** GET sends the params as the query, POST as the JSON body; an answer outside 2xx fails with its status. */
suspend fun HttpClient.performRequest(method: String, path: String, params: JsonObject): Result<Response> {
    val response = if (method == "GET") {
        get(path, params.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() })
    } else {
        post(path, params)
    }
    return if (response.isSuccessful) Result.success(response) else Result.failure(HttpException(response))
}

/** A bridge method that answers with an Outcome (BridgeSuccess or Failure). */
interface BusinessRequestHandler {
    fun name(): String

    suspend fun handle(args: gr4): Any
}

/** A bridge call's result, sent to the page as the response's "result". */
data class BridgeSuccess(@JvmField val data: JsonElement) : Outcome

typealias BridgeFailure = Failure

/** The HTTP status of a failed request; null when the failure has none. */
fun Throwable.getErrorCode(): Int? = (this as? HttpException)?.code()

/** A business error's text as the page is told it. */
val ApiException.detail: String
    get() = message.orEmpty()

/** This element as an object; throws IllegalArgumentException when it is something else. */
fun JsonElement.asObject(name: String): JsonObject = asJsonObject(name)
