/*
 * Receives the transport's completion for one crash report and hands the outcome to the result
 * listener: the exception when sending failed, otherwise the report itself. When the sender asks
 * for it, a successful send first waits a bounded time for a helper thread to count down a latch.
 */
package crashreport.queue;

import runnables.CountdownRunnable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import reports.CrashReport;
import reports.ExecutorUtils;

import transport.KeyStatusListener;

import tasks.ClearKeyDrm;

public final class ReportCallback implements KeyStatusListener {
   public final boolean awaitCompletion;
   public final ReportSender reporter;
   public final CrashReport report;
   public final ClearKeyDrm resultListener;

   public ReportCallback(ReportSender reporter, ClearKeyDrm resultListener, boolean awaitCompletion, CrashReport report) {
      super();
      this.reporter = reporter;
      this.resultListener = resultListener;
      this.awaitCompletion = awaitCompletion;
      this.report = report;
   }

   @Override
   public void onComplete(Exception exception) {
      ReportSender reporter = this.reporter;
      reporter.getClass();
      ClearKeyDrm resultListener = this.resultListener;
      // A failure is passed on and no result is set, so the two outcomes never both happen.
      if (exception != null) {
         resultListener.setException(exception);
      } else {
         // ReportSender sets this only for reports sent within two seconds of its own creation.
         if (this.awaitCompletion) {
            CountDownLatch latch = new CountDownLatch(1);
            (new Thread(new CountdownRunnable(reporter, 15, latch))).start();
            ExecutorService executor = ExecutorUtils.executor;

            // Waits up to two seconds for the latch; an interrupt is remembered and restored afterwards.
            boolean interrupted = false;
            try {
               long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
               long deadline = System.nanoTime() + remainingNanos;
               while (true) {
                  try {
                     latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                     break;
                  } catch (InterruptedException e) {
                     interrupted = true;
                     // Recomputes the wait from the fixed deadline, so repeated interrupts do not
                     // stretch the total beyond about two seconds; a negative remainder makes
                     // await return at once.
                     remainingNanos = deadline - System.nanoTime();
                  }
               }
            } finally {
               if (interrupted) {
                  Thread.currentThread().interrupt();
               }
            }
         }

         // Runs whether or not the latch reached zero within the wait.
         resultListener.setResult(this.report);
      }
   }
}
