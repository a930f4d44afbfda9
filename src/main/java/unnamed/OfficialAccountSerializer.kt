/*
 * Serializable account record keyed by mid; when absent, accountType defaults to
 * ACCOUNT_TYPE_NORMAL and i18nNicknames to an empty map.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lorvodor.core.bean.im.OfficialAccount")
data class OfficialAccountInfo(
    val mid: Long,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val i18nNicknames: Map<String, String> = emptyMap()
)
