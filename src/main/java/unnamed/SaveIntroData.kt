package unnamed

import kotlinx.serialization.Serializable

/** The account's register state after its intro is saved, with the intro as stored. */
@Serializable(with = SaveIntroDataSerializer::class)
data class SaveIntroData(
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val intro: String = "",
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(seen: Int, registerStatus: RegisterStatus?, registerCompleted: Boolean, intro: String?) : this(
        if (seen and 1 != 0) registerStatus!! else RegisterStatus.Unspecified,
        registerCompleted,
        if (seen and 4 != 0) intro!! else "",
    )
}
