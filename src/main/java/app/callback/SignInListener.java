/*
 * Single-method callback that receives a ResultData once it is ready.
 */
package app.callback;

import results.ResultData;

public interface SignInListener {
    void onDataReady(ResultData resultData);
}
