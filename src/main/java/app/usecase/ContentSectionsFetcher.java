/*
 * Loads content sections for a ContentSectionsRequest by running a LoadContentSectionsUseCase
 * inside a coroutineScope. That use case is given the request and this fetcher. The repository and
 * both memory caches are held here for that logic.
 */
package app.usecase;

import app.cache.FeedMemoryCache;
import app.cache.WelrezoMemoryCache;
import app.data.content.ContentRepository;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.ContentSectionsRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ContentSectionsFetcher extends SuspendUseCase {
    public final ContentRepository contentRepository;
    public final WelrezoMemoryCache welrezoMemoryCache;
    public final FeedMemoryCache feedMemoryCache;

    /**
     * Each of the three dependencies is required. A null one throws at construction, before any
     * field is set.
     */
    public ContentSectionsFetcher(ContentRepository contentRepository, WelrezoMemoryCache welrezoMemoryCache, FeedMemoryCache feedMemoryCache) {
        Intrinsics.checkNotNullParameter(contentRepository, "contentRepository");
        Intrinsics.checkNotNullParameter(welrezoMemoryCache, "welrezoMemoryCache");
        Intrinsics.checkNotNullParameter(feedMemoryCache, "feedMemoryCache");
        this.contentRepository = contentRepository;
        this.welrezoMemoryCache = welrezoMemoryCache;
        this.feedMemoryCache = feedMemoryCache;
    }

    @Override
    public final Object execute(Object parameters, Continuation completion) {
        // A parameters object of another type fails here with ClassCastException, before any
        // loading starts.
        ContentSectionsRequest request = (ContentSectionsRequest) parameters;
        // A new LoadContentSectionsUseCase is built on every call, bound to this call's request.
        LoadContentSectionsUseCase logic = new LoadContentSectionsUseCase(request, this);
        // Runs the loading block in a child scope bound to the caller's context (coroutineScope).
        // The value is either the finished result or COROUTINE_SUSPENDED, and it goes back to the
        // caller unchanged.
        Object result = CoroutineScopeKt.coroutineScope(new Function2<Object, Object, Object>() {
            @Override
            public Object invoke(Object scope, Object continuation) {
                // The scope argument is ignored. Only the continuation handed in by coroutineScope
                // is passed on to the loading logic.
                return logic.invoke((Continuation) continuation);
            }
        }, completion);
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
