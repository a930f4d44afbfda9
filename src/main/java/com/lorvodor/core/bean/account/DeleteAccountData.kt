package com.lorvodor.core.bean.account

import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode; reapplyAllowedAt stays null when absent.
 */
@Serializable
data class DeleteAccountData(
    val canceled: Boolean = false,
    val mid: String = "",
    val canceledAt: String = "",
    val reapplyAllowedAt: Long? = null
)
