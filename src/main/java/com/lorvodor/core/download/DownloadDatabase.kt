/*
 * Declares a database type whose only accessor returns the download-task DAO.
 */
package com.lorvodor.core.download

import unnamed.DownloadDao
import unnamed.np7

/**
 * 下载任务本地数据库
 */
abstract class DownloadDatabase : np7() {
    abstract fun downloadDao(): DownloadDao
}
