package app.usecase;

import com.google.gson.Gson;
import com.quadevo.voxa.data.models.ApiErrorWrapper;
import com.quadevo.voxa.data.models.UseCaseResult;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import kotlin.coroutines.Continuation;
import retrofit2.HttpException;

public abstract class UseCaseErrorMapper {
   /**
    * HTTP failures and all other throwables go to separate logger calls; exceptions raised while
    * reading the HTTP response are swallowed, so that part never throws.
    */
   public static void logError(Throwable t) {
      hb.d_2.G(t, "t");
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
               Xe.W_2 response = castException.L;
               if (response != null) {
                  Td.L_2 rawResponse = response.a;
                  if (rawResponse != null) {
                     s8.b_2 rawRequest = rawResponse.C;
                  }
               }
            }
            if (t instanceof HttpException) {
               httpException = (HttpException) t;
            }
            if (httpException != null) {
               Xe.W_2 response = httpException.L;
               if (response != null) {
                  int code = response.a.N;
               }
            }
         } catch (Exception ignored) {}
         af.a_2 logger = af.b_2.a;
         Object[] args = new Object[0];
         logger.getClass();
         af.a_2.d(args);
      } else {
         af.b_2.a.getClass();
         af.a_2.b();
      }
   }

   /**
    * Maps a throwable to a UseCaseResult.Error. Mask bit 2 forces parseApiError off and bit 4
    * turns logging on; for example, mask 6 logs without parsing, and mask 0 keeps the caller's
    * flag and does not log.
    */
   public static UseCaseResult.Error handleError(UseCaseErrorMapper mapper, Throwable e, boolean parseApiError, int mask) {
      int off = 0;
      if ((mask & 2) != 0) {
         parseApiError = false;
      }
      int shouldLog = (mask & 4) != 0 ? 1 : off;
      mapper.getClass();
      hb.d_2.G(e, "e");
      if (shouldLog != 0) {
         logError(e);
      }
      int ignored = vb.g_2.Q;
      UseCaseResult.Error error;
      // Network failures are classed as no connectivity before any body parsing, even when
      // parseApiError is set.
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
               Xe.W_2 response;
               Td.O_2 errorBody;
               if (httpException != null && (response = httpException.L) != null) {
                  errorBody = response.c;
               } else {
                  errorBody = null;
               }
               // With no error body Gson receives null and returns null, so the result falls back
               // to GenericError; malformed JSON also ends in GenericError through the catch.
               wrapper = new Gson().fromJson(errorBody != null ? errorBody.g() : null, ApiErrorWrapper.class);
            } catch (Throwable parseError) {}
         }
         error = wrapper != null ? new UseCaseResult.Error.ApiError(wrapper) : new UseCaseResult.Error.GenericError(e);
      }
      return error;
   }

   public abstract Object run(Object params, Continuation continuation);
}
