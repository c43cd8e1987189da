/*
 * Packs many small deferred jobs into one Runnable class, chosen by taskKind and applied to the
 * two captured arguments. The jobs include advancing a SerialExecutor, forwarding listener events,
 * applying a batch of player playback updates, releasing an AudioTrack, DRM session work, resuming
 * continuations and media-session controller bookkeeping. The constructor only stores the values,
 * and run casts firstArg and secondArg to the types the chosen kind expects, so a kind paired with
 * the wrong arguments fails with ClassCastException. Kinds with no case, such as 3, 18 or anything
 * above 28, run the default branch, which flushes a controller's command queue.
 */
package app.runtime;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.Surface;

import androidx.fragment.app.s0_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.ExoPlaybackException;

import async.AsyncCall;
import async.RequestTask;
import async.ResponseHandler;

import audio.AudioEventListener;
import audio.AudioOutput;

import callbacks.ResultCallback;

import reflect.TextBinder;

import concurrent.BaseFuture;
import concurrent.CancelledState;
import concurrent.PendingResult;
import concurrent.SettableResult;

import app.download.ContinuationHolder;

import dispatch.ListenerHandle;

import drm.DrmSessionSource;
import drm.LicenseHelper;
import drm.PreacquiredSession;

import events.ListenerRef;

import extractor.SeekIndex;
import extractor.UnseekableIndex;

import fonts.FontCallback;

import gl.SurfaceProvider;

import lang.KotlinChecks;

import media.FrameSize;
import media.MediaPeriodId;
import media.PeriodInfo;
import media.Timeline;

import player.ComponentListener;
import player.InternalPlayer;
import player.MediaPeriodInfo;
import player.PlaybackInfoUpdate;
import player.PlayerImpl;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.SourceHolderSnapshot;

import result.Failure;

import session.CommandResult;
import session.ContinuationHolderOwner;
import session.ControllerCallback;
import session.ControllerInfo;
import session.ControllerRecord;
import session.ControllerRegistry;
import session.ControllerTask;
import session.LegacyStub;
import session.PlayerListener;
import session.PlayerWrapper;
import session.SessionImpl;

import source.ProgressiveSource;

import strictmode.FragmentStrictModeDefaults;
import strictmode.FragmentStrictModeNoOp;

import util.DeviceInfo;
import util.Logger;
import util.ResultProvider;

import video.VideoEventListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A runnable that performs one of several small tasks, picked by
 * {@code taskKind}, on its two captured arguments.
 */
public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run; any value without its own case, negative ones included, runs the
     * default branch.
     */
    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameter order differs from the field names: target is stored as firstArg, task as
     * secondArg and index as taskKind.
     */
    public TaskRunner(Object target, int index, Object task) {
        this.taskKind = index;
        this.firstArg = target;
        this.secondArg = task;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            // Runs one task queued by a mode 0 SerialExecutor. The finally block moves the queue
            // forward even when the task throws, so one failing task does not hold back every
            // later one.
            case 0: {
                SerialExecutor executor = (SerialExecutor) firstArg;
                Runnable task = (Runnable) secondArg;
                executor.getClass();
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }

            case 1: {
                FontCallback callback1 = (FontCallback) firstArg;
                callback1.onFontRetrieved((Typeface) secondArg);
                return;
            }

            // Marks the transition info as finished, then logs the completed operation only when
            // the FragmentManager tag is loggable at verbose level (2).
            case 2: {
                androidx.fragment.app.g_2 transitionInfo2 = (androidx.fragment.app.h_2) firstArg;
                s0_2 operation1 = (s0_2) secondArg;
                KotlinChecks.checkParameter(transitionInfo2, "$transitionInfo");
                KotlinChecks.checkParameter(operation1, "$operation");
                transitionInfo2.a();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation1 + " has completed");
                }
                return;
            }

            // Logs the violation together with the policy tag, then rethrows it, so it reaches
            // whatever thread runs this runnable.
            case 4: {
                String policyTag = (String) firstArg;
                Violation violation = (Violation) secondArg;
                FragmentStrictModeNoOp tmpCast = FragmentStrictModeDefaults.defaultPolicy;
                KotlinChecks.checkParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + policyTag, violation);
                throw violation;
            }

            // Calls a() only when the deque accepted the runnable; if offer returns false, the job
            // throws IllegalStateException instead of dropping the runnable silently.
            case 5: {
                androidx.lifecycle.m_2 queue = (androidx.lifecycle.m_2) firstArg;
                Runnable runnable2 = (Runnable) secondArg;
                KotlinChecks.checkParameter(queue, "this$0");
                KotlinChecks.checkParameter(runnable2, "$runnable");
                if (queue.d.offer(runnable2)) {
                    queue.a();
                } else {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
                return;
            }

            // Reads the provider's result on the running thread and passes it straight to the
            // callback.
            case 6: {
                ResultProvider provider = (ResultProvider) firstArg;
                ResultCallback reply = (ResultCallback) secondArg;
                reply.onResult(provider.getResult());
                return;
            }

            // Passes cancellation along: if the settable result already holds a cancelled state,
            // the pending result is cancelled too, without interrupting it because the argument is
            // false.
            case 7: {
                BaseFuture baseFuture = (SettableResult) firstArg;
                Future pendingResult = (PendingResult) secondArg;
                int i = DeviceInfo.sdkInt;
                if (baseFuture.value instanceof CancelledState) {
                    pendingResult.cancel(false);
                }
                return;
            }

            // Applies one batch of acknowledgements. pendingOperationAcks counts operations that
            // are still unacknowledged, and the new playback info is published only when the count
            // reaches 0. For example, 3 pending minus 2 acknowledged leaves 1, and the method
            // returns without publishing.
            case 8: {
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) secondArg;
                PlayerImpl playerImpl = (PlayerImpl) firstArg;
                int impl = playerImpl.pendingOperationAcks -= update.operationAcks;
                // The discontinuity reason and the play-when-ready reason are kept on the player,
                // so they survive until the batch that brings the count to 0 publishes them.
                if (update.positionDiscontinuity) {
                    playerImpl.pendingDiscontinuityReason = update.discontinuityReason;
                    playerImpl.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    playerImpl.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (impl == 0) {
                    Timeline valueOf = ((MediaPeriodInfo) update.playbackInfo).timeline;
                    // When the timeline goes from non-empty to empty, the masking window is reset
                    // to index -1 and position 0.
                    if (!playerImpl.playbackInfo.timeline.isEmpty() && valueOf.isEmpty()) {
                        playerImpl.maskingWindowIndex = -1;
                        playerImpl.maskingWindowPositionMs = 0L;
                    }
                    if (!valueOf.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) valueOf).timelines);
                        // Each child timeline of the playlist maps by index onto one source-holder
                        // snapshot. checkState requires both lists to be the same size before any
                        // snapshot is overwritten.
                        TextBinder.checkState(asList.size() == playerImpl.mediaSourceHolderSnapshots.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((SourceHolderSnapshot) playerImpl.mediaSourceHolderSnapshots.get(i2)).timeline = (Timeline) asList.get(i2);
                        }
                    }
                    // The value stays Long.MIN_VALUE + 1 unless a reported discontinuity needs a
                    // computed position.
                    long j = -9223372036854775807L;
                    if (playerImpl.pendingDiscontinuity) {
                        // A pending discontinuity is reported (impl 1) unless the update lands on
                        // the same period at exactly the current position, in which case impl
                        // becomes 0 and nothing is reported.
                        impl = ((MediaPeriodInfo) update.playbackInfo).periodId.equals(playerImpl.playbackInfo.periodId)
                                && ((MediaPeriodInfo) update.playbackInfo).discontinuityStartPositionUs == playerImpl.playbackInfo.positionUs ? 0 : 1;
                        if (impl != 0) {
                            // For content periods in a non-empty timeline, the start position is
                            // moved by the period's offset in its window. For example, a start of
                            // 2000000 with the period 500000 into its window gives 2500000. Ad
                            // periods and empty timelines use the start position as it is.
                            if (!valueOf.isEmpty() && !((MediaPeriodInfo) update.playbackInfo).periodId.isAd()) {
                                MediaPeriodInfo info = (MediaPeriodInfo) update.playbackInfo;
                                MediaPeriodId id = info.periodId;
                                long l = info.discontinuityStartPositionUs;
                                Object obj = id.periodUid;
                                PeriodInfo periodInfo = playerImpl.period;
                                valueOf.getPeriodByUid(obj, periodInfo);
                                j = l + periodInfo.positionInWindowUs;
                            } else {
                                j = ((MediaPeriodInfo) update.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        impl = 0;
                    }
                    // Cleared before publishing, so the next batch does not carry an old
                    // discontinuity forward.
                    playerImpl.pendingDiscontinuity = false;
                    playerImpl.updatePlaybackInfo((MediaPeriodInfo) update.playbackInfo, 1, playerImpl.pendingPlayWhenReadyChangeReason, impl != 0, playerImpl.pendingDiscontinuityReason, j, -1, false);
                    return;
                }
                return;
            }

            // Delivers the message on the calling thread. markAsProcessed(true) sits in a finally
            // block, so the message is marked processed even when the handler throws. An
            // ExoPlaybackException is logged and then rethrown wrapped in a RuntimeException.
            case 9: {
                InternalPlayer internalPlayer = (InternalPlayer) firstArg;
                PlayerMessage playerMessage = (PlayerMessage) secondArg;
                internalPlayer.getClass();
                try {
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }

            // Forwards the released decoder's name to the audio listener held by the handle.
            case 10: {
                ListenerHandle handle = (ListenerHandle) firstArg;
                String cipherKey = (String) secondArg;
                AudioEventListener audioListener = (AudioEventListener) handle.listener;
                int i4 = DeviceInfo.sdkInt;
                audioListener.onDecoderReleased(cipherKey);
                return;
            }

            // Flushes and releases the track. The finally block then opens the signal and, under
            // AudioOutput.releaseLock, decrements the shared count of pending releases. When the
            // count reaches 0, the shared release executor is shut down and its field is set to
            // null.
            case 11: {
                AudioTrack audioTrack = (AudioTrack) firstArg;
                final ReleaseSignal listener = (ReleaseSignal) secondArg;
                final Object object = AudioOutput.releaseLock;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    listener.open();
                    synchronized (object) {
                        int remaining = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }

            // Acquires a session for the format only while the manager's prepare count is not 0
            // and this preacquisition has not been released. Otherwise nothing changes. An
            // acquired session is stored on the preacquisition, which is then added to the
            // manager's list.
            case 12: {
                PreacquiredSession preacquired = (PreacquiredSession) firstArg;
                androidx.media3.common.b_2 format = (androidx.media3.common.b_2) secondArg;
                DrmSessionSource session = preacquired.manager;
                if (session.prepareCallsCount != 0 && !preacquired.isReleased) {
                    Looper looper = session.playbackLooper;
                    looper.getClass();
                    preacquired.session = session.acquireSession(looper, preacquired.eventDispatcher, format, false);
                    session.preacquiredSessions.add(preacquired);
                }
                return;
            }

            // Releases the session manager and completes the result with null. Any throwable,
            // including one thrown by complete, is caught and handed to fail, so it never escapes
            // this runnable.
            case 13: {
                LicenseHelper helper = (LicenseHelper) firstArg;
                SettableResult result = (SettableResult) secondArg;
                androidx.media3.common.b_2 emptyFormat = LicenseHelper.EMPTY_FORMAT;
                helper.getClass();
                try {
                    helper.sessionManager.release();
                    result.complete(null);
                } catch (Throwable t2) {
                    result.fail(t2);
                }
                return;
            }

            // Resumes the holder's continuation with the call object itself as the value.
            case 14: {
                AsyncCall state = (AsyncCall) firstArg;
                ContinuationHolder holder = (ContinuationHolder) secondArg;
                int flags = AsyncCall.flags;
                state.getClass();
                holder.continuation.resumeWith(state);
                return;
            }

            // Wraps the IOException in a Failure and resumes the call's continuation with it, so
            // the suspended caller receives the exception instead of a value.
            case 15: {
                AsyncCall state = (AsyncCall) firstArg;
                IOException e = (IOException) secondArg;
                ContinuationHolder holder2 = state.continuationHolder;
                holder2.getClass();
                KotlinChecks.checkParameter(e, "e");
                Failure e1 = KotlinChecks.createFailure((Throwable) e);
                holder2.continuation.resumeWith(e1);
                return;
            }

            // Hands the response stored on the task's call to the handler.
            case 16: {
                RequestTask requestTask = (RequestTask) firstArg;
                ResponseHandler.deliver((ResponseHandler) secondArg, requestTask.call.response);
                return;
            }

            // When metadata headers are present, an unseekable index is stored in place of the
            // extracted one. The duration and seekability reported below still come from the
            // extracted index.
            case 17: {
                ProgressiveSource progressiveSource = (ProgressiveSource) firstArg;
                SeekIndex seekIndex = (SeekIndex) secondArg;
                progressiveSource.seekIndex = progressiveSource.metadataHeaders == null
                        ? seekIndex
                        : new UnseekableIndex(-9223372036854775807L);
                progressiveSource.durationUs = seekIndex.getDurationUs();
                boolean live = false;
                // The source counts as live only when its length is unknown and the index reports
                // Long.MIN_VALUE + 1 as its duration. A live source gets dataType 7, any other
                // source gets 1.
                if (!progressiveSource.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                progressiveSource.isLive = live;
                progressiveSource.dataType = live ? 7 : 1;
                long durationUs = progressiveSource.durationUs;
                boolean seekable = seekIndex.isSeekable();
                boolean isLive = progressiveSource.isLive;
                progressiveSource.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                // Preparation is attempted only if the source is not yet prepared; otherwise the
                // listener refresh above is the only effect.
                if (!progressiveSource.prepared) {
                    progressiveSource.maybeFinishPrepare();
                }
                return;
            }

            // This case and the next two forward one video event, here a size change, to the
            // listener held by the reference.
            case 19: {
                ListenerRef listenerRef = (ListenerRef) firstArg;
                FrameSize frameSize = (FrameSize) secondArg;
                VideoEventListener videoListener = (VideoEventListener) listenerRef.listener;
                int i5 = DeviceInfo.sdkInt;
                videoListener.onVideoSizeChanged(frameSize);
                return;
            }

            // Forwards a codec error to the video listener.
            case 20: {
                ListenerRef listenerRef = (ListenerRef) firstArg;
                Exception e2 = (Exception) secondArg;
                VideoEventListener videoListener = (VideoEventListener) listenerRef.listener;
                int i5 = DeviceInfo.sdkInt;
                videoListener.onVideoCodecError(e2);
                return;
            }

            // Forwards the released decoder's name to the video listener.
            case 21: {
                ListenerRef listenerRef = (ListenerRef) firstArg;
                String decoderName = (String) secondArg;
                VideoEventListener videoListener = (VideoEventListener) listenerRef.listener;
                int i5 = DeviceInfo.sdkInt;
                videoListener.onVideoDecoderReleased(decoderName);
                return;
            }

            // Wraps the new texture in a Surface, stores both and points every listener's owner at
            // the new surface. Only after that are the previous texture and surface released, and
            // each is released only if it was set.
            case 22: {
                SurfaceProvider provider = (SurfaceProvider) firstArg;
                SurfaceTexture surfaceTexture = (SurfaceTexture) secondArg;
                SurfaceTexture oldSurfaceTexture = provider.surfaceTexture;
                Surface surface = provider.surface;
                Surface surface2 = new Surface(surfaceTexture);
                provider.surfaceTexture = surfaceTexture;
                provider.surface = surface2;
                for (ComponentListener p : (CopyOnWriteArrayList<ComponentListener>) provider.listeners) {
                    p.owner.setVideoSurface(surface2);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            }

            case 23: {
                SessionImpl sessionImpl = (SessionImpl) firstArg;
                if (!sessionImpl.isReleased()) {
                    sessionImpl.callback.getClass();
                }
                return;
            }

            // Installs a new player wrapper. It copies the session's legacy extras onto the
            // wrapper, registers and stores a PlayerListener, and notifies the legacy controller
            // callback. A RemoteException there is logged, not thrown, so setup still activates
            // the compat session and refreshes player info and available commands.
            case 24: {
                SessionImpl sessionImpl = (SessionImpl) firstArg;
                PlayerWrapper wrapper = (PlayerWrapper) secondArg;
                LegacyStub legacyStub = sessionImpl.legacyStub;
                sessionImpl.playerWrapper = wrapper;
                wrapper.legacyExtras = sessionImpl.legacyExtras;
                PlayerListener callback = new PlayerListener(sessionImpl, wrapper);
                wrapper.addListener(callback);
                sessionImpl.playerListener = callback;

                try {
                    legacyStub.controllerCallback.onPlayerChanged(0, null, wrapper);
                } catch (RemoteException remoteException) {
                    Logger.error("MSImplBase", "Exception in using media1 API", remoteException);
                }

                legacyStub.sessionCompat.setActive(true);
                sessionImpl.playerInfo = wrapper.createPlayerInfo();
                sessionImpl.handleAvailableCommandsChanged(wrapper.getAvailableCommands());
                return;
            }

            // Completes the result with a snapshot of the session state taken on the running
            // thread.
            case 25: {
                SessionImpl sessionImpl = (SessionImpl) firstArg;
                SettableResult result = (SettableResult) secondArg;
                int sessionCount = SessionImpl.sessionCount;
                result.complete(sessionImpl.snapshotState());
                return;
            }

            // Runs the task for one controller. A RemoteException is logged as a warning naming
            // that controller instead of propagating.
            case 26: {
                ControllerTask controllerTask = (ControllerTask) firstArg;
                ControllerInfo controller = (ControllerInfo) secondArg;
                int i7 = LegacyStub.legacyFlags;
                try {
                    controllerTask.runFor(controller);
                } catch (RemoteException remoteException2) {
                    String packageName = "Exception in " + controller;
                    Logger.warn("MediaSessionLegacyStub", packageName, remoteException2);
                }
                return;
            }

            // Blocks until the custom command's future is done, then sends the result code and
            // extras to the receiver. A cancellation becomes result code 1, and an execution
            // failure or interrupt becomes -1; both are logged as warnings.
            case 27: {
                Future future = (PendingResult) firstArg;
                ResultReceiver sender2 = (ResultReceiver) secondArg;
                int i9 = LegacyStub.legacyFlags;
                CommandResult commandResult;

                try {
                    commandResult = (CommandResult) future.get();
                    TextBinder.checkNotNull(commandResult, "SessionResult must not be null");
                } catch (CancellationException | ExecutionException | InterruptedException ex) {
                    String packageName = "Custom command failed";
                    if (ex instanceof CancellationException) {
                        packageName = "Custom command cancelled";
                    }

                    Logger.warn("MediaSessionLegacyStub", packageName, (Throwable) ex);
                    commandResult = new CommandResult(ex instanceof CancellationException ? 1 : -1);
                }

                sender2.send(commandResult.resultCode, commandResult.extras);
                return;
            }

            // Finds the controller by the callback's binder and removes it if it is registered; an
            // unknown binder is ignored.
            case 28: {
                ContinuationHolderOwner owner = (ContinuationHolderOwner) firstArg;
                IInterface callbackInterface = (ControllerCallback) secondArg;
                int stubVersion = ContinuationHolderOwner.stubVersion;
                owner.getClass();
                ControllerRegistry registry = owner.controllers;
                ControllerInfo controller = registry.getController(callbackInterface.asBinder());
                if (controller != null) {
                    registry.removeController(controller);
                }
                return;
            }

            // Under the registry lock, starts flushing a controller's queued commands only if the
            // controller is registered, is not already flushing and has commands queued. Setting
            // flushing before the call keeps another run from starting a second flush of the same
            // record.
            default: {
                ContinuationHolderOwner owner = (ContinuationHolderOwner) firstArg;
                ControllerInfo controller = (ControllerInfo) secondArg;
                ControllerRegistry registry = owner.controllers;
                Object lock = registry.lock;
                synchronized (lock) {
                    ControllerRecord record = (ControllerRecord) registry.controllerRecords.getOrDefault(controller, null);
                    if (record != null) {
                        if (!record.flushing && !record.commandQueue.isEmpty()) {
                            record.flushing = true;
                            registry.flushCommandQueue(record);
                        }
                    }
                }
                return;
            }
        }
    }
}
