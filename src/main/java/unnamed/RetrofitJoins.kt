package unnamed

// Retrofit's annotations under the names the app's API interfaces use: every call posts its payload as the body.
typealias ApiPath = retrofit2.http.POST
typealias Endpoint = retrofit2.http.POST
typealias Payload = retrofit2.http.Body
typealias ApiRoute = retrofit2.http.POST
typealias HttpPost = retrofit2.http.POST
typealias RequestPayload = retrofit2.http.Body
typealias RequestMap = retrofit2.http.Body
typealias cl6 = retrofit2.http.POST
typealias tk0 = retrofit2.http.Body
typealias tr8 = retrofit2.http.Tag
