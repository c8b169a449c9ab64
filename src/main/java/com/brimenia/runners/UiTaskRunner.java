package com.brimenia.runners;

import android.os.Handler;
import android.os.Looper;

import com.brimenia.AsyncTaskInterface;
import com.brimenia.TaskRunnerInterface;

/**
 * Runs each task on the main looper, after whatever is already queued there.
 */
public class UiTaskRunner extends TaskRunnerInterface {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void run(final AsyncTaskInterface task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
