/*
 * Builds a NetworkRequestLog on demand for one HTTP call, made either for a failed call (kind 0,
 * payload is the Throwable) or for a completed one (kind 1, payload is the Response). invoke takes
 * the method, formatted URL, request body, duration and a credentials flag from the request, then
 * adds an error text for failures or a status and a short result summary for responses. Calls on
 * the auth path are logged with less detail: the URL formatter gets false, no error message is
 * appended, no media type is shown, and JSON bodies show only their code field.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestLogFactory implements Function0 {

   /**
    * 0 for the error constructor, 1 for the response constructor.
    */
   public final int kind;
   public final String url;
   public final long timestamp;
   public final Request request;
   public final long elapsedMs;
   /**
    * Holds a Throwable when kind is 0 and a Response otherwise; invoke casts it according to kind.
    */
   public final Object payload;

   public RequestLogFactory(RequestLogOwner owner, String url, long timestamp, Request request, long elapsedMs, Throwable error, RequestIdTag tag) {
      this.kind = 0;
      this.url = url;
      this.timestamp = timestamp;
      this.request = request;
      this.elapsedMs = elapsedMs;
      this.payload = error;
   }

   public RequestLogFactory(RequestLogOwner owner, String url, long timestamp, Request request, Response response, long elapsedMs) {
      this.kind = 1;
      this.url = url;
      this.timestamp = timestamp;
      this.request = request;
      this.payload = response;
      this.elapsedMs = elapsedMs;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      String empty = "";
      long elapsedMs = this.elapsedMs;
      Object payload = this.payload;
      Request request = this.request;
      switch (kind) {
      case 0: {
         Throwable error = (Throwable) payload;
         Headers headers = request.c();
         String url = this.url;
         boolean isAuth = kotlin.text.c.u(request.g().b(), "/api/v1/account/auth/");
         String errorText = String.valueOf(ClassRefs.of(error.getClass()).getName());
         String method = request.d();
         String formattedUrl = HttpLogFormatter.formatUrl(request.g(), !isAuth);
         String requestBody = HttpLogFormatter.formatRequestBody(request, false);
         long duration = MathUtils.orDefault(elapsedMs, 0L);
         if (!isAuth) {
            String message = error.getMessage();
            String safeMessage = message != null ? message : empty;
            // For non-auth failures the message is appended to the class name with runs of line
            // breaks collapsed to one space and cut by HttpLogFormatter.truncate with 256; for
            // example, "timeout\r\nretry" becomes "timeout retry", and a null message adds empty
            // text.
            errorText = StringBuilders.join(errorText, ": ", HttpLogFormatter.truncate(256, new Regex("[\\r\\n]+").replace(safeMessage, " ")));
         }

         String token = headers.a("X-Token");
         boolean hasCredentials;
         // hasCredentials is true when the X-Token header is non-null and not accepted by
         // StringsKt.K; otherwise the same test is applied to request.b().
         if (token == null || StringsKt.K(token)) {
            String credential = request.b();
            if (credential == null || StringsKt.K(credential)) {
               hasCredentials = false;
            } else {
               hasCredentials = true;
            }
         } else {
            hasCredentials = true;
         }

         long timestamp = this.timestamp;
         // The slots that the response branch fills with status, result and data are null here,
         // and errorText fills the error slot.
         return new NetworkRequestLog(url, timestamp, method, formattedUrl, requestBody, (String) null, (Integer) null, duration, (String) null, errorText, (String) null, hasCredentials);
      }
      default: {
         Response response = (Response) payload;
         String url = this.url;
         // Sequence seeded with this response and stepped by DispatchLambda3(6); it is iterated
         // twice, once for the auth check and once for credentials.
         Sequence responses = Sequences.generate(new DispatchLambda3(6), response);
         // The call counts as an auth call if the request or any response in the chain hits the auth path.
         boolean isAuth;
         checkAuth: {
            if (!kotlin.text.c.u(request.g().b(), "/api/v1/account/auth/")) {
               Iterator iterator = responses.iterator();
               do {
                  if (!iterator.hasNext()) {
                     isAuth = false;
                     break checkAuth;
                  }
               } while (!kotlin.text.c.u(((Response) iterator.next()).F().g().b(), "/api/v1/account/auth/"));
            }

            isAuth = true;
         }

         MediaType type = response.g().k();
         FormattedResponse formatted;
         // Non-JSON bodies are never read; the text adds the media type only for non-auth calls,
         // using "none" when it is null.
         if (!HttpLogFormatter.isJsonMediaType(type)) {
            String text = "response result: <omitted>".concat(!isAuth ? HashAndFormat.format(type == null ? "none" : type, " mediaType=") : empty);
            formatted = new FormattedResponse(text);
         } else {
            Object bodyResult;
            try {
               // A failure from response.A() is captured with createFailure instead of
               // propagating; when Result.c holds for the captured value, body is null and the
               // summary is "<unparseable>".
               bodyResult = response.A();
            } catch (Throwable thrown) {
               bodyResult = kotlin.ResultKt.createFailure(thrown);
            }

            ResponseBody body = (ResponseBody) (Result.c(bodyResult) ? null : bodyResult);
            if (body == null) {
               formatted = new FormattedResponse("response result: <unparseable>");
            } else if (body.g() > 65536L) {
               formatted = new FormattedResponse("response result: <too large: exceeds 65536 bytes>");
            } else {
               Object parsed;
               try {
                  String text = body.s();
                  // Only a top-level JSON object is used; an array, a primitive or a parse failure
                  // leads to "<unparseable>".
                  JsonElement element = Json.Default.parseToJsonElement(text);
                  if (element instanceof JsonObject) {
                     parsed = (JsonObject) element;
                  } else {
                     parsed = null;
                  }
               } catch (Throwable thrown) {
                  parsed = kotlin.ResultKt.createFailure(thrown);
               }

               JsonObject json = (JsonObject) (Result.c(parsed) ? null : parsed);
               if (json == null) {
                  formatted = new FormattedResponse("response result: <unparseable>");
               } else if (isAuth) {
                  Object code = json.get("code");
                  JsonPrimitive primitive;
                  if (code instanceof JsonPrimitive) {
                     primitive = (JsonPrimitive) code;
                  } else {
                     primitive = null;
                  }

                  Object content;
                  if (primitive != null) {
                     content = JsonElementKt.g(primitive);
                  } else {
                     content = null;
                  }

                  // Auth responses show only the content of the code field, or "<unknown>" when
                  // code is missing or not a primitive.
                  formatted = new FormattedResponse(HashAndFormat.format(content == null ? "<unknown>" : content, "response result: code="));
               } else {
                  // Other JSON responses show code and then msg, each formatted by
                  // HttpLogFormatter.formatStringField.
                  String prefix = StringBuilders.join("response result: code=", HttpLogFormatter.formatStringField(json, "code"), " ");
                  String text = new StringBuilder(prefix).append("msg=".concat(HttpLogFormatter.formatStringField(json, "msg"))).toString();
                  formatted = new FormattedResponse(text, null);
               }
            }
         }

         String method = request.d();
         String formattedUrl = HttpLogFormatter.formatUrl(request.g(), !isAuth);
         String requestBody = HttpLogFormatter.formatRequestBody(request, false);
         Integer status = response.s();
         long duration = MathUtils.orDefault(elapsedMs, 0L);
         String result = formatted.getResult();
         String data = formatted.getData();
         // request.b() is tested first, then each response in the chain through F().b(), stopping
         // at the first value that StringsKt.K does not accept; unlike the error branch, X-Token
         // is not consulted.
         String credential = request.b();
         boolean hasCredentials;
         checkCredentials: {
            if (credential == null || StringsKt.K(credential)) {
               Iterator iterator = responses.iterator();
               String priorCredential;
               do {
                  if (!iterator.hasNext()) {
                     hasCredentials = false;
                     break checkCredentials;
                  }

                  priorCredential = ((Response) iterator.next()).F().b();
               } while (priorCredential == null || StringsKt.K(priorCredential));
            }

            hasCredentials = true;
         }

         long timestamp = this.timestamp;
         // Completed calls leave the error slot null and carry status, result and data.
         return new NetworkRequestLog(url, timestamp, method, formattedUrl, requestBody, (String) null, status, duration, result, (String) null, data, hasCredentials);
      }
      }
   }
}
