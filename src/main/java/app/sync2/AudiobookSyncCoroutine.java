/*
 * Coroutine body, launched by ContentSessionManager.endAudiobookSession, that closes an audiobook
 * session. It returns at once for any item whose type is not AUDIOBOOK. Otherwise it reads the
 * item's progress from the manager's consumptionManager, rounds it, and logs the session end with
 * the item's id and slug, the rounded progress and the session length. Finally it writes null to
 * both ongoing-session keys in the manager's shared preferences. The body has no suspension point,
 * so it runs straight through once.
 */
package app.sync2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.math.MathKt;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.persistence.SharedPrefsPersistence;

public final class AudiobookSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItem $item;
    public final ContentSessionManager this$0;
    /**
     * Holds the sessionLength argument of endAudiobookSession and is logged as the last analytics
     * value.
     */
    public final int $progress;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentSessionManager contentSessionManager = this.this$0;
        // Copies the captured item, manager and length into a fresh instance bound to the new
        // continuation.
        return new AudiobookSyncCoroutine(this.$item, contentSessionManager, this.$progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer roundedProgress;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result is a failure, it is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        ContentItem contentItem = this.$item;
        if (contentItem.getType() != ContentType.AUDIOBOOK) {
            return Unit.INSTANCE;
        }
        ContentSessionManager contentSessionManager = this.this$0;
        Float readProgress = contentSessionManager.consumptionManager.getReadProgress(contentItem);
        if (readProgress != null) {
            // For example, 42.6 becomes 43. A missing reading stays null rather than becoming 0.
            roundedProgress = new Integer(MathKt.roundToInt(readProgress.floatValue()));
        } else {
            roundedProgress = null;
        }
        contentSessionManager.analyticsManager.logAudiobookEndSession(contentItem.getId(), contentItem.getSlug(), roundedProgress, new Integer(this.$progress));
        SharedPrefsPersistence sharedPrefsPersistence = contentSessionManager.sharedPrefs;
        sharedPrefsPersistence.getClass();
        // The keys are cleared only after the end has been logged, and both are cleared on every
        // audiobook path.
        sharedPrefsPersistence.put(null, "ongoing_session_content_metadata");
        sharedPrefsPersistence.put(null, "ongoing_audio_session_length");
        return Unit.INSTANCE;
    }

    public AudiobookSyncCoroutine(ContentItem contentItem, ContentSessionManager contentSessionManager, int progress, Continuation continuation) {
        super(2, continuation);
        this.$item = contentItem;
        this.this$0 = contentSessionManager;
        this.$progress = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AudiobookSyncCoroutine audiobookSyncCoroutine = (AudiobookSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        // Builds a fresh copy through create and runs it at once; create does not use the scope
        // argument.
        return audiobookSyncCoroutine.invokeSuspend(Unit.INSTANCE);
    }
}
