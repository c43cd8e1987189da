/*
 * Single shared cancellation exception whose fillInStackTrace sets an empty trace and returns
 * itself, so reusing INSTANCE skips stack capture.
 */
package app.input;

import java.util.concurrent.CancellationException;

public final class PointerInputCancellationException extends CancellationException {
   public static final PointerInputCancellationException INSTANCE = new PointerInputCancellationException();

   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
