package unnamed

import kotlinx.serialization.Serializable

/** The sign-in result texts; SignInResultSerializer reads and writes it, every field defaulting to "". */
@Serializable(with = SignInResultSerializer::class)
data class SignInResult2(
    val title: String = "",
    val amountText: String = "",
    val subtitle: String = "",
    val buttonText: String = "",
)
