package unnamed

import kotlinx.serialization.Serializable

/** The register rules the server sends (RegisterConfigDataSerializer's defaults). */
@Serializable(with = RegisterConfigDataSerializer::class)
data class RegisterConfigData(
    val genderRequired: Boolean = true,
    val minAge: Int = 18,
    val nicknameMinLen: Int = 2,
    val nicknameMaxLen: Int = 20,
    val interestMinCount: Int = 3,
    val interestMaxCount: Int = 8,
    val introMaxLen: Int = 150,
    val commentMaxLen: Int = 200,
    val avatarRequired: Boolean = false,
    val eventNum: Int = 10,
    val communityRuleVersion: String = "1.0.0",
)
