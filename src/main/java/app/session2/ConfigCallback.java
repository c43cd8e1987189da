/*
 * Receives the outcome of a config load: either a config or an error.
 */
package app.session2;

public abstract interface ConfigCallback
{
  public abstract void onConfigReceived(SdkConfig config);
  
  public abstract void onError();
}
