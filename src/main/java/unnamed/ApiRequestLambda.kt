package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.HttpException
import retrofit2.Response

/** Submits a reason; the free text is only sent for [ReasonType.Other]. */
internal fun ReasonRepository.submitReasonBlock(
    subjectId: String,
    reason: ReasonType,
    otherReason: String,
    description: String,
): suspend () -> Any? = {
    val customReason = if (reason == ReasonType.Other) normalizeText(otherReason) else null
    api.submit(ReasonRequest(subjectId, reason, customReason, description))
}

/** Performs a business API call, records the HTTP status and returns the API envelope. */
internal fun BusinessApiClient.requestBlock(
    method: String,
    path: String,
    body: JsonObject,
    statusCode: Ref.IntRef,
): suspend () -> ApiEnvelope = {
    val response: Response<ApiEnvelope> = if (method == "GET") {
        // GET passes the fields as strings; string primitives are sent without quotes
        service.get(path, body.mapValues { (_, value) ->
            if (value is JsonPrimitive && value.isString) value.content else value.toString()
        })
    } else {
        // Every method other than GET is sent as POST with the JSON object as its body.
        service.post(path, body)
    }
    statusCode.element = response.code()
    if (!response.isSuccessful) {
        // The status is recorded before this throws, so callers see it even for non-2xx codes. A
        // successful response with no body throws ApiException.
        throw HttpException(response)
    }
    response.body() ?: throw ApiException("Business response did not contain an API envelope", null)
}
