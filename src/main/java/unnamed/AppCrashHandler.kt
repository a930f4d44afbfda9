package unnamed

/** The crash handler's redaction rule, as DeepLinkValidator.redactSecrets calls it. */
object AppCrashHandler {
    /** A secret-bearing key (the second group of SensitiveKeys) with its value, in `key=value` or `"key": "value"` form. */
    val sensitivePattern = Regex(
        "(?i)\"?(authorization|cookie|credential|obfuscated|password|secret|signature|token)\"?\\s*[:=]\\s*\"?[^\\s\",&;]+\"?"
    )
}
