package com.telriren.android;

import com.telriren.android.log.core.LogUploader;

/**
 * Holds one LogUploader, created at class load and shared by all callers.
 */
public abstract class LoggerHolder
{
  public static final LogUploader logger = new LogUploader();
}
