/*
 * Holds an account-deletion status with a custom serializer: decoding rebuilds an instance through
 * the bitmask constructor, and write$Self$core writes it back, leaving out elements equal to their
 * defaults unless the encoder asks for defaults.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvodor.core.bean.account

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker
import unnamed.DeleteAccountDataSerializer

/**
 * On decode only mid and canceledAt are masked; canceled and reapplyAllowedAt are taken as passed,
 * and a set bit paired with a null string throws from the !! check.
 */
@Serializable(with = DeleteAccountDataSerializer::class)
data class DeleteAccountData(
    val canceled: Boolean = false,
    val mid: String = "",
    val canceledAt: String = "",
    val reapplyAllowedAt: Long? = null
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int, canceled: Boolean, mid: String?, canceledAt: String?, reapplyAllowedAt: Long?,
        marker: SerializationConstructorMarker?,
    ) : this(
        canceled,
        if (seen and 2 != 0) mid!! else "",
        if (seen and 4 != 0) canceledAt!! else "",
        reapplyAllowedAt,
    )

    companion object {
        /** Writes each element that differs from its default, or every one when the format encodes defaults. */
        @JvmStatic
        fun `write$Self$core`(self: DeleteAccountData, output: CompositeEncoder, desc: SerialDescriptor) {
            // For DeleteAccountData(mid = "42") with defaults not encoded, only element 1 is
            // written, so a reader sees seen = 2 and canceledAt falls back to "".
            if (output.shouldEncodeElementDefault(desc, 0) || self.canceled) output.encodeBooleanElement(desc, 0, self.canceled)
            if (output.shouldEncodeElementDefault(desc, 1) || self.mid != "") output.encodeStringElement(desc, 1, self.mid)
            if (output.shouldEncodeElementDefault(desc, 2) || self.canceledAt != "") output.encodeStringElement(desc, 2, self.canceledAt)
            if (output.shouldEncodeElementDefault(desc, 3) || self.reapplyAllowedAt != null) {
                output.encodeNullableSerializableElement(desc, 3, Long.serializer(), self.reapplyAllowedAt)
            }
        }
    }
}
