/*
 * Turns a Throwable from a use case into a UseCaseResult.Error and optionally logs it; subclasses
 * supply the use case body through run. handleError reads a bitmask of options: bit 2 forces
 * parseApiError off and bit 4 turns on logging through logError. Network failures map to
 * NoInternetConnectivityError, an HttpException whose error body parses as ApiErrorWrapper maps to
 * ApiError, and anything else maps to GenericError.
 */
package app.usecase;

import com.google.gson.Gson;
import com.quadevo.voxa.data.models.ApiErrorWrapper;
import com.quadevo.voxa.data.models.UseCaseResult;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

public abstract class UseCaseErrorMapper {
   /**
    * Both branches end in the same DebugLog.error call; for an HttpException the request and
    * status code are read first, and any exception while reading them is caught so the log call
    * still runs.
    */
   public static void logError(Throwable t) {
      Intrinsics.checkNotNullParameter(t, "t");
      if (t instanceof HttpException) {
         // Reads the HTTP response details; the values are not used further.
         try {
            boolean isHttpException = t instanceof HttpException;
            HttpException httpException = null;
            HttpException castException;
            if (isHttpException) {
               castException = (HttpException) t;
            } else {
               castException = null;
            }
            if (castException != null) {
               retrofit2.Response response = castException.response();
               if (response != null) {
                  okhttp3.Response rawResponse = response.raw();
                  if (rawResponse != null) {
                     Request rawRequest = rawResponse.request();
                  }
               }
            }
            if (t instanceof HttpException) {
               httpException = (HttpException) t;
            }
            if (httpException != null) {
               retrofit2.Response response = httpException.response();
               if (response != null) {
                  int code = response.raw().code();
               }
            }
         } catch (Exception ignored) {}
         DebugLog.error();
      } else {
         DebugLog.error();
      }
   }

   public static UseCaseResult.Error handleError(UseCaseErrorMapper mapper, Throwable e, boolean parseApiError, int mask) {
      int off = 0;
      if ((mask & 2) != 0) {
         parseApiError = false;
      }
      // Example: mask 6 sets both bits, so parseApiError becomes false and the error is logged;
      // mask 0 keeps the caller's parseApiError and skips logging.
      int shouldLog = (mask & 4) != 0 ? 1 : off;
      mapper.getClass();
      Intrinsics.checkNotNullParameter(e, "e");
      if (shouldLog != 0) {
         logError(e);
      }
      UseCaseResult.Error error;
      // Checked before any parsing, so a timeout or unresolved host becomes
      // NoInternetConnectivityError even when parseApiError is true.
      if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof SocketException) {
         error = new UseCaseResult.Error.NoInternetConnectivityError(e);
      } else {
         ApiErrorWrapper wrapper = null;
         if (parseApiError) {
            try {
               HttpException httpException;
               if (e instanceof HttpException) {
                  httpException = (HttpException) e;
               } else {
                  httpException = null;
               }
               retrofit2.Response response;
               ResponseBody errorBody;
               if (httpException != null && (response = httpException.response()) != null) {
                  errorBody = response.errorBody();
               } else {
                  errorBody = null;
               }
               // A non-HTTP error or a missing body passes null to Gson, which returns null, so
               // the result falls back to GenericError; unreadable or malformed bodies throw, are
               // caught below and fall back the same way.
               wrapper = new Gson().fromJson(errorBody != null ? errorBody.string() : null, ApiErrorWrapper.class);
            } catch (Throwable parseError) {}
         }
         error = wrapper != null ? new UseCaseResult.Error.ApiError(wrapper) : new UseCaseResult.Error.GenericError(e);
      }
      return error;
   }

   /**
    * Subclasses implement the use case body as a suspending call taking their params and a
    * continuation.
    */
   public abstract Object run(Object params, Continuation continuation);
}
