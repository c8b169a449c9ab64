package com.brimenia.runners;

import com.brimenia.AsyncTaskInterface;
import com.brimenia.TaskRunnerInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task on one background thread, one after the other in the order given.
 */
public class BgTaskRunner extends TaskRunnerInterface {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void run(final AsyncTaskInterface task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
