/*
 * Serves as a config source whose load and store each run on a new single-thread executor, so the
 * caller's thread is not blocked.
 */
package app.session2;

import android.content.Context;

import app.config.ConfigSource;
import app.dispatch2.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UiEvent
  extends ConfigSource
{
  public static final int FLAGS = 0;
  public Context context;
  
  @Override
  public final void loadConfig(ConfigCallback callback)
  {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new GoalOption(this, 1, callback));
    // shutdown lets the submitted task finish and then ends the thread, so each call uses one
    // short-lived thread.
    executor.shutdown();
  }
  
  @Override
  public final void storeConfig(SdkConfig config)
  {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // Passes the config to the task with a null final argument.
    executor.execute(new TaskRunnable(28, this, config, null));
    executor.shutdown();
  }
  
  public UiEvent(int i)
  {
    super(i);
  }
}
