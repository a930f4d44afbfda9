package unnamed

/** Which login option carries a badge, and which badge. */
data class LoginHint(val method: LoginMethod, val badge: OptionBadge)
