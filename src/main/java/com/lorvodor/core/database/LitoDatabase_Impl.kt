/*
 * Implements LitoDatabase over the user_info table, exposing SyncScheduler as its userInfoDao and
 * listing four migration objects.
 */
package com.lorvodor.core.database

import kotlin.reflect.KClass
import unnamed.DatabaseOpenDelegate
import unnamed.SchemaMigration
import unnamed.SyncScheduler
import unnamed.SyncScheduler_Impl
import unnamed.VersionMigration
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
internal class LitoDatabase_Impl : LitoDatabase() {
  /**
   * One SyncScheduler_Impl is created on the first userInfoDao() call and shared by all later
   * calls.
   */
  private val lazyDao: Lazy<SyncScheduler> = lazy {
    SyncScheduler_Impl(this)
}

  public override fun f(): ro2 = DatabaseOpenDelegate(this)

  public override fun e(): ap4 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return ap4(this, _shadowTablesMap, _viewTables, "user_info")
  }

  /**
   * The specs map is not read, and a fresh list is built on each call.
   */
  public override fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    // The list keeps the ascending order of the first two arguments, with SchemaMigration placed
    // between the 2, 3 and 4, 5 entries.
    _autoMigrations.add(VersionMigration(1, 2, 1))
    _autoMigrations.add(VersionMigration(2, 3, 2))
    _autoMigrations.add(SchemaMigration())
    _autoMigrations.add(VersionMigration(4, 5, 3))
    return _autoMigrations
  }

  public override fun k(): Set<*> = mutableSetOf<Any>()

  public override fun m(): LinkedHashMap<*, *> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, Any?> = LinkedHashMap()
    _typeConvertersMap.put(SyncScheduler::class, ob1.g())
    return _typeConvertersMap
  }
  public override fun userInfoDao(): SyncScheduler = lazyDao.value
}
