package unnamed

/**
 * The app's crash and log redaction rules. Only the pattern DeepLinkValidator.redactSecrets reads is
 * written: values of token, password, secret, key, signature and authorization fields.
 */
object AppCrashHandler {
    val sensitivePattern: Regex =
        Regex("""(?i)\b(bearer\s+[A-Za-z0-9._~+/=-]+|(access_?token|refresh_?token|token|password|secret|api_?key|sig(nature)?|authorization)\s*[=:]\s*"?[^\s&",;]+)""")
}
