package unnamed

/** Which link of the login terms text was tapped (LoginScreenKt.findLinkKind). */
enum class TermsKind { Terms, Privacy, Community }
