/*
 * Holds the current user's card, the target users' cards and the missing mids, and is serialized
 * by UserCardsDataSerializer; any field not read falls back to its default.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = UserCardsDataSerializer::class)
data class UserCardsData(
    val currentUser: AccountUserCard = AccountUserCard(),
    val targetUsers: List<AccountUserCard> = emptyList(),
    val missingMids: List<Long> = emptyList()
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(seen: Int, currentUser: AccountUserCard?, targetUsers: List<AccountUserCard>?, missingMids: List<Long>?) : this(
        if (seen and 1 != 0) currentUser!! else AccountUserCard(),
        if (seen and 2 != 0) targetUsers!! else emptyList(),
        if (seen and 4 != 0) missingMids!! else emptyList(),
    )

    companion object {
        // Entries are indexed by property position: currentUser has no entry (null), while
        // targetUsers and missingMids get list serializers that are built on first use and then
        // reused.
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<Any?>>>?> = arrayOf(
            null,
            lazy { ListSerializer(AccountUserCardSerializer) as KSerializer<List<Any?>> },
            lazy { ListSerializer(Long.serializer()) as KSerializer<List<Any?>> },
        )
    }
}
