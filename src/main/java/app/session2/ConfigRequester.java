/*
 * Fetches SDK config over the network. loadConfig starts requestConfig with three attempts.
 * requestConfig builds a query from the API key and device fields, signs it, and runs the request
 * on a one-shot executor. The request carries a ResultCallback that holds the caller's callback
 * and the attempt count. scheduleRetry schedules a DelayedTask for the requester after three
 * seconds while attempts remain, and otherwise reports onError. storeConfig does nothing.
 */
package app.session2;

import android.net.Uri;

import app.common.DelayedTask;
import app.config.ConfigSource;
import app.support.BuilderUtil;
import app.tasks.ResultCallback;
import app.text.StringHelper;
import app.util.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ConfigRequester
  extends ConfigSource
{
  public static final int FLAGS = 0;
  public ChartSpec sdkSettings;
  
  public static void scheduleRetry(ConfigRequester requester, ConfigCallback callback, int attempts)
  {
    // getClass() throws NullPointerException on a null requester before any executor is created.
    requester.getClass();
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    // With attempts of 0 or less nothing is scheduled, and onError is reported only when a
    // callback was given.
    if (attempts > 0) {
      service.schedule(new DelayedTask(requester, callback, attempts, 12), 3000L, TimeUnit.MILLISECONDS);
    } else if (callback != null) {
      callback.onError();
    }
    // shutdown() still lets the already scheduled delayed task run, which is the executor's
    // default, and then frees the thread; with nothing scheduled the thread ends at once.
    service.shutdown();
  }
  
  @Override
  public final void loadConfig(ConfigCallback callback)
  {
    requestConfig(callback, 3);
  }
  
  @Override
  public final void storeConfig(SdkConfig config) {}
  
  public final void requestConfig(ConfigCallback callback, int attempts)
  {
    // Without DeviceInfo this map stays empty and the query carries only the API key.
    HashMap params = new HashMap();
    int i = SdkUtils.flags;
    DeviceInfo deviceInfo = InternalSessionObserver.instance.deviceInfo;
    if (deviceInfo != null)
    {
      params.put("sdk", deviceInfo.sdkVersion);
      params.put("p", deviceInfo.packageName);
      params.put("n", deviceInfo.appName);
      params.put("i", deviceInfo.appIdentifier);
      params.put("v", deviceInfo.appVersion);
    }
    ResultCallback resultCallback = new ResultCallback(this, callback, attempts, 20, 0);
    ChartSpec settings = sdkSettings;
    // Throws NullPointerException if sdkSettings was never set, before any request is built.
    settings.getClass();
    String query = "?a=" + InternalSessionObserver.instance.credentials.apiKey;
    // HashMap order is unspecified, but the signature below is computed over this exact string, so
    // it matches what is sent.
    for (Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
      query = StringHelper.startWith(query, "&").append(Uri.encode((String)entry.getKey())).append("=")
        .append(Uri.encode((String)entry.getValue())).toString();
    }
    // Append the signature of the query string
    String signedQuery = TextUtil.join(query, "&h=", SdkUtils.sign(query, InternalSessionObserver.instance.credentials.secret));
    // The URL is settings.second, then /config, then the signed query, so a base of B gives
    // B/config?a=...&h=....
    String url = BuilderUtil.appendAll(new StringBuilder(), (String)settings.second, "/config", signedQuery);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // The request runs off the caller's thread; shutdown lets it finish and then ends the thread.
    executor.execute(new GetContentItemUseCaseContinuation(settings, url, resultCallback));
    executor.shutdown();
  }
  
  public ConfigRequester(int i)
  {
    super(i);
  }
}
