/*
 * Hands the token upload to a worker thread and keeps the job open until that worker reports.
 */
package com.dordelor.triptranslator

import android.app.job.JobParameters
import android.app.job.JobService
import app.dispatch.DispatchTask

/**
 * Job 91721: uploads the token from the job's extras to the push backend (DispatchTask kind 1) on a
 * worker thread, which calls jobFinished unless the job was stopped first.
 */
class PushTokenSyncJobService : JobService() {
    /**
     * Volatile because the main thread sets it while the worker thread reads it.
     */
    @Volatile
    var stopped = false

    /**
     * Returning true keeps the job open until jobFinished is called; a missing token extra reaches
     * the task as null.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Thread(DispatchTask(this, params.extras.getString("token"), params, 1)).start()
        return true
    }

    /** A stopped upload never reported its outcome, so the job is rescheduled. */
    override fun onStopJob(params: JobParameters): Boolean {
        stopped = true
        return true
    }
}
