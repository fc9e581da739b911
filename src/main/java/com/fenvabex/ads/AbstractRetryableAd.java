package com.fenvabex.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Retries a failed load: one retry at a time, run on the main looper after RETRY_DELAY ms, at most
 * MAX_RETRY_TIME attempts until cancelRetry resets the count.
 */
public abstract class AbstractRetryableAd {

    /**
     * In ms: a posted retry runs 10 s after startRetry.
     */
    private static final long RETRY_DELAY = 10000;
    private static final int MAX_RETRY_TIME = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before onExecute, so a load that fails inside it can post the next retry.
            isRetryTaskRunning = false;
            onExecute();
        }
    };
    private boolean isRetryTaskRunning;
    private int retryTime;

    protected void startRetry() {
        // A call while a retry is pending is dropped. After 5 posted attempts nothing more is
        // posted until cancelRetry.
        if (isRetryTaskRunning || isReachMaxRetryTime()) {
            return;
        }
        retryTime++;
        isRetryTaskRunning = true;
        handler.postDelayed(retryTask, RETRY_DELAY);
    }

    protected void cancelRetry() {
        // The count is reset as well, so later failures get all 5 attempts again.
        handler.removeCallbacks(retryTask);
        isRetryTaskRunning = false;
        retryTime = 0;
    }

    protected boolean isRetryTaskRunning() {
        return isRetryTaskRunning;
    }

    protected boolean isReachMaxRetryTime() {
        return retryTime >= MAX_RETRY_TIME;
    }

    protected abstract void onExecute();
}
