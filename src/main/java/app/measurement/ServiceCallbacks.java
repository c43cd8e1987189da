/*
 * Callbacks that a service host supplies: handle a job start, handle an intent, and answer a
 * boolean check for a start id.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallbacks {
    void onStartJob(JobParameters params);
    void onIntent(Intent intent);
    boolean shouldHandle(int startId);
}
