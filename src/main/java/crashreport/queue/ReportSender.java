/*
 * Sends crash reports through a transport at highest priority and keeps a credit count. The
 * constructor derives the queue size and credit interval from remote settings. It backs a
 * single-thread executor with that bounded queue, and availableCredits reads how full the queue
 * is. Each send builds a ReportCallback that forwards the outcome to the given listener.
 */
package crashreport.queue;

import app.dispatch.ReportLogger;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.telemetry.encoders.GetOnboardingRecommendedTitlesUseCaseContinuation;

import model2.RemoteSettings;

import reports.CrashReport;

import transport.Priority;
import transport.TransportEvent;

import tasks.ClearKeyDrm;

import ratings.RatingItem;

public final class ReportSender {
   public long lastCreditUpdateMillis;
   public final long intervalMillis;
   public final double queueCapacity;
   public final long createdAtElapsedMillis;
   public final ArrayBlockingQueue pendingReports;
   public final RatingItem transport;
   public int credits;
   public final int maxQueueSize;
   public final double decayRate;
   public final ThreadPoolExecutor sendExecutor;
   public final ReportLogger reportLogger;

   public ReportSender(RatingItem transport, RemoteSettings sessionSettings, ReportLogger reportLogger) {
      super();
      double capacity = sessionSettings.minValue;
      // The setting is multiplied by 1000, so it is read as seconds; a value of 60 gives an
      // interval of 60000 ms.
      long interval = sessionSettings.priority * 1000L;
      this.queueCapacity = capacity;
      this.decayRate = sessionSettings.maxValue;
      this.intervalMillis = interval;
      this.transport = transport;
      this.reportLogger = reportLogger;
      this.createdAtElapsedMillis = SystemClock.elapsedRealtime();
      // The capacity setting is truncated to int, so 4.9 gives 4 slots; it must come out at least
      // 1, or ArrayBlockingQueue rejects it.
      this.maxQueueSize = (int)this.queueCapacity;
      this.pendingReports = new ArrayBlockingQueue<>(this.maxQueueSize);
      this.sendExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.pendingReports);
      this.credits = 0;
      this.lastCreditUpdateMillis = 0L;
   }

   // Credits grow by one per elapsed interval while the queue is full (max 100) and shrink otherwise (min 0).
   public final int availableCredits() {
      // The first call starts the clock, so it counts zero elapsed intervals.
      if (this.lastCreditUpdateMillis == 0L) {
         this.lastCreditUpdateMillis = System.currentTimeMillis();
      }

      // Counts whole intervals only. Example with a 60000 ms interval: 150000 ms elapsed gives 2,
      // so a full queue takes 99 credits to min(100, 101) = 100, and a queue that is not full
      // takes 1 credit to max(0, -1) = 0.
      int elapsedIntervals = (int)((System.currentTimeMillis() - this.lastCreditUpdateMillis) / this.intervalMillis);
      int newCredits;
      if (this.pendingReports.size() == this.maxQueueSize) {
         newCredits = Math.min(100, this.credits + elapsedIntervals);
      } else {
         newCredits = Math.max(0, this.credits - elapsedIntervals);
      }

      // The timestamp moves only when the count changes, so time spent at an unchanged count keeps
      // adding up toward the next interval.
      if (this.credits != newCredits) {
         this.credits = newCredits;
         this.lastCreditUpdateMillis = System.currentTimeMillis();
      }

      return newCredits;
   }

   public final void sendReport(CrashReport crashReport, ClearKeyDrm resultListener) {
      String message = "Sending report through Google DataTransport: " + crashReport.reportId;
      // Logs at debug level only when debug logging is enabled for that tag.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", message, null);
      }

      // Reports sent within two seconds of this sender's creation, measured on the
      // elapsed-realtime clock, ask the callback to wait before reporting success.
      boolean awaitCompletion = SystemClock.elapsedRealtime() - this.createdAtElapsedMillis < 2000L;
      Priority highest = Priority.HIGHEST;
      GetOnboardingRecommendedTitlesUseCaseContinuation event = crashReport.payload;
      TransportEvent transportEvent = new TransportEvent(event, highest);
      ReportCallback callback = new ReportCallback(this, resultListener, awaitCompletion, crashReport);
      this.transport.send(transportEvent, callback);
   }
}
