package com.telriren.android.bugly

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuglyTest {
  // The crash reporter's endpoint strings are stripped, so its start fails at the first of them;
  // its own catch clears the flag and the process's crash handler stays as it was.
  @Test
  fun startFailsOnItsStrippedStringsAndLeavesTheCrashHandler() {
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Bugly.initInternal(ApplicationProvider.getApplicationContext<Application>(), 0, "host", "device", "key")
    assertFalse(Bugly.initialized.get())
    assertSame(before, Thread.getDefaultUncaughtExceptionHandler())
  }
}
