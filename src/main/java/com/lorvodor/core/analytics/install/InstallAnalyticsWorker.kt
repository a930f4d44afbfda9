/*
 * Worker that hands its whole job to a CoroutineStepLambda, run through e1b.Z on the Dispatchers3
 * dispatcher. It returns that call's value, cast to Result.
 */
package com.lorvodor.core.analytics.install

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.CoroutineStepLambda
import unnamed.Dispatchers3
import unnamed.InstallEventReporter
import unnamed.e1b

public class InstallAnalyticsWorker(appContext: Context, workerParams: WorkerParameters, internal val reporter: InstallEventReporter) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val work = CoroutineStepLambda(this, null, 23)
        return e1b.Z(Dispatchers3.dispatcher(), work) as Result
    }
}
