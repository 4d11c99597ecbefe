/*
 * Exposes two shared static pools of ten threads each. One runs immediate tasks and the other
 * delayed or repeating tasks, with every delay in milliseconds. The pools start when the class
 * loads, and nothing here shuts them down.
 */
package com.dalrivia.electronics.manage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ExecutorManager {
  public static final Executor threadPool = Executors.newFixedThreadPool(10);
  public static final ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(10);

  public static void execute(Runnable command) {
    threadPool.execute(command);
  }

  public static ScheduledFuture schedule(Runnable command, long delay) {
    return scheduledPool.schedule(command, delay, TimeUnit.MILLISECONDS);
  }

  /**
   * The period counts from each run's start, e.g. delay 0 and period 1000 run at 0, 1000 and 2000
   * ms. A run that throws stops further runs.
   */
  public static ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay,
      long period) {
    return scheduledPool.scheduleAtFixedRate(command, initialDelay, period, TimeUnit.MILLISECONDS);
  }
}
