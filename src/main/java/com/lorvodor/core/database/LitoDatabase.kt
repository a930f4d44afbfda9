package com.lorvodor.core.database

import unnamed.SyncScheduler
import unnamed.np7

/**
 * 数据库定义
 *
 * 包含 user_info 表。
 */
abstract class LitoDatabase : np7() {
    /**
     * Returns SyncScheduler, not a type named after user_info.
     */
    abstract fun userInfoDao(): SyncScheduler
}
