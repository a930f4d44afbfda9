/*
 * Implements AnalyticsDatabase over the single analytics_outbox table with no migrations, and
 * hands out one lazily built outbox DAO.
 */
package com.lorvodor.core.database

import kotlin.reflect.KClass
import unnamed.AnalyticsOutboxDao
import unnamed.AnalyticsOutboxDao_Impl
import unnamed.DatabaseOpenDelegate
import unnamed.ap4
import unnamed.ob1
import unnamed.ro2

@Suppress(
    "UNCHECKED_CAST",
    "LocalVariableName",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName",
)
internal class AnalyticsDatabase_Impl : AnalyticsDatabase() {
  /**
   * Built on the first analyticsDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent callers get the same instance.
   */
  private val lazyDao: Lazy<AnalyticsOutboxDao> = lazy {
    AnalyticsOutboxDao_Impl(this)
}

  public override fun f(): ro2 = DatabaseOpenDelegate(this)

  public override fun e(): ap4 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The shadow-table and view maps are empty, so analytics_outbox is the only table named.
    return ap4(this, _shadowTablesMap, _viewTables, "analytics_outbox")
  }

  /**
   * Ignores the passed specs map and returns an empty list, unlike the other databases here.
   */
  public override fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun k(): Set<*> = mutableSetOf<Any>()

  public override fun m(): LinkedHashMap<*, *> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, Any?> = LinkedHashMap()
    _typeConvertersMap.put(AnalyticsOutboxDao::class, ob1.g())
    return _typeConvertersMap
  }
  public override fun analyticsDao(): AnalyticsOutboxDao = lazyDao.value
}
