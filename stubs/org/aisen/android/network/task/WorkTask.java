/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): a background task (workInBackground) that publishes progress on the main thread.
 */
package org.aisen.android.network.task;

import android.os.AsyncTask;

public abstract class WorkTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public abstract Result workInBackground(Params... params) throws Exception;

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return workInBackground(params);
        } catch (Exception e) {
            return null;
        }
    }
}
