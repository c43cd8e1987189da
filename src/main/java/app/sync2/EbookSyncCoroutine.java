/*
 * Coroutine body that closes an ebook session for a ContentSessionManager. Items whose type is not
 * EBOOK return at once. Otherwise the item's progress is rounded and logged with its id and slug
 * through logEbookEndSession, with no session length, and both ongoing-session keys in shared
 * preferences are set to null. It follows AudiobookSyncCoroutine step for step, apart from the
 * type it checks, the log call it makes and the missing length. The body never suspends.
 */
package app.sync2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.math.MathKt;

import kotlin.Unit;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import app.persistence.SharedPrefsPersistence;

public final class EbookSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItem $item;
    public final ContentSessionManager this$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EbookSyncCoroutine(this.$item, this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer roundedProgress;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ContentItem contentItem = this.$item;
        // A null type also differs from EBOOK, so such an item returns here as well.
        if (contentItem.getType() != ContentType.EBOOK) {
            return Unit.INSTANCE;
        }
        ContentSessionManager contentSessionManager = this.this$0;
        Float readProgress = contentSessionManager.consumptionManager.getReadProgress(contentItem);
        if (readProgress != null) {
            // For example, 17.4 becomes 17. Without a reading, null is logged instead of 0.
            roundedProgress = new Integer(MathKt.roundToInt(readProgress.floatValue()));
        } else {
            roundedProgress = null;
        }
        contentSessionManager.analyticsManager.logEbookEndSession(contentItem.getId(), contentItem.getSlug(), roundedProgress);
        SharedPrefsPersistence sharedPrefsPersistence = contentSessionManager.sharedPrefs;
        sharedPrefsPersistence.getClass();
        sharedPrefsPersistence.put(null, "ongoing_session_content_metadata");
        // The audio-length key is cleared here too, so this path clears the same two keys as the
        // audiobook path.
        sharedPrefsPersistence.put(null, "ongoing_audio_session_length");
        return Unit.INSTANCE;
    }

    public EbookSyncCoroutine(ContentItem contentItem, ContentSessionManager contentSessionManager, Continuation continuation) {
        super(2, continuation);
        this.$item = contentItem;
        this.this$0 = contentSessionManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy through create and runs it at once; create does not use the scope
        // argument.
        EbookSyncCoroutine ebookSyncCoroutine = (EbookSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return ebookSyncCoroutine.invokeSuspend(Unit.INSTANCE);
    }
}
