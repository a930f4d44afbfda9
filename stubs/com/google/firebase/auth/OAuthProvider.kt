// Stand-in for Firebase Authentication (not served): an OAuth provider and its builder.
package com.google.firebase.auth

class OAuthProvider private constructor(val providerId: String, val customParameters: Map<String, String>) {
    class Builder internal constructor(private val providerId: String) {
        private val parameters = LinkedHashMap<String, String>()
        fun addCustomParameter(key: String, value: String): Builder = apply { parameters[key] = value }
        fun build(): OAuthProvider = OAuthProvider(providerId, LinkedHashMap(parameters))
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String, auth: FirebaseAuth): Builder = Builder(providerId)
    }
}
