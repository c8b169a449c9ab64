/*
 * Single abstract hook that hands an AsyncTaskInterface task to an implementation to run.
 */
package com.brimenia;

public abstract class TaskRunnerInterface {
	public abstract void run(final AsyncTaskInterface task);
}
