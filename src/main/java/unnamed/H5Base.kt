@file:JvmName("H5Base")
package unnamed

/**
 * The H5 page server of each environment (scheme and host, no port). No address is built in: it is
 * the setting `lito.h5.<environment>` (a system property), else `lito.h5`, else this machine; runs
 * and tests point it at the stand-in server.
 */
val ApiBase.h5BaseUrl: String
    get() = System.getProperty("lito.h5.${name.lowercase()}")
        ?: System.getProperty("lito.h5")
        ?: "https://127.0.0.1"
