/*
 * Implements DownloadDatabase over the download_tasks table, with one VersionMigration and a
 * single lazily created DownloadDao.
 */
package com.lorvodor.core.download

import kotlin.reflect.KClass
import unnamed.DatabaseOpenDelegate
import unnamed.DownloadDao
import unnamed.DownloadDao_Impl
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
internal class DownloadDatabase_Impl : DownloadDatabase() {
  /**
   * Created on the first downloadDao() call; every later call returns the same DownloadDao_Impl.
   */
  private val lazyDao: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
}

  public override fun f(): ro2 = DatabaseOpenDelegate(this)

  public override fun e(): ap4 {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With empty shadow-table and view maps, download_tasks is the only table the returned ap4
    // names.
    return ap4(this, _shadowTablesMap, _viewTables, "download_tasks")
  }

  public override fun d(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    // The single entry has first arguments 1 and 2; the specs map passed in is ignored.
    _autoMigrations.add(VersionMigration(1, 2, 0))
    return _autoMigrations
  }

  public override fun k(): Set<*> = mutableSetOf<Any>()

  public override fun m(): LinkedHashMap<*, *> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, Any?> = LinkedHashMap()
    _typeConvertersMap.put(DownloadDao::class, ob1.g())
    return _typeConvertersMap
  }
  public override fun downloadDao(): DownloadDao = lazyDao.value
}
