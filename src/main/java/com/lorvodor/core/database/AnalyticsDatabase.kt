/*
 * Declares a database type whose only accessor returns the analytics outbox DAO.
 */
package com.lorvodor.core.database

import unnamed.AnalyticsOutboxDao
import unnamed.np7

abstract class AnalyticsDatabase : np7() {
    abstract fun analyticsDao(): AnalyticsOutboxDao
}
