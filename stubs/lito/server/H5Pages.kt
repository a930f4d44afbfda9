// Stand-in for the app's H5 page server (the real one can't be had): the pages the in-app web view
// opens, served by the stand-in server itself (HTTPS on loopback). Runs point the H5 base setting
// (lito.h5, scheme and host) at it; a page's address is h5Url(server, name).
package lito.server

object H5Pages : StandInEndpoints {
    const val INDEX = "h5/index.html"

    override fun install(server: ApiStandIn) {
        server.pages[INDEX] = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><title>Lito H5</title></head>
            <body><h1>Lito H5</h1></body></html>
        """.trimIndent()
    }

    /** The H5 base setting's value for this server: its scheme and host, without the port. */
    fun h5Base(server: ApiStandIn): String = "${server.baseUrl.scheme}://${server.baseUrl.host}"

    fun h5Url(server: ApiStandIn, page: String = INDEX): String = server.baseUrl.resolve(page).toString()
}
