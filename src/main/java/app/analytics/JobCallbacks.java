/*
 * Callbacks a job host supplies for handling intents, finishing jobs and checking job ids.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks {
     void handleIntent(Intent intent);

     void finishJob(JobParameters params, boolean value);

     boolean hasJob(int id);
}
