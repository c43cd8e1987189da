/*
 * Coroutine body that wraps a content item in a person model and attaches a description resource
 * chosen by the item's type. It never suspends: invokeSuspend builds and returns the model in one
 * step.
 */
package app.content.ui;

import app.network.StringResource;
import com.quadevo.voxa.data.models.ContentItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DetailedPersonItemBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItem contentItem;

    public DetailedPersonItemBuilder(ContentItem contentItem, Continuation continuation) {
        super(2, continuation);
        this.contentItem = contentItem;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DetailedPersonItemBuilder(contentItem, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation creates a fresh instance bound to the given continuation and runs it
        // with Unit.
        return ((DetailedPersonItemBuilder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result holds a failure, it is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        ContentItem contentItem = this.contentItem;
        StringResource description = null;
        // Authors and narrators each get their own description resource. Every other type leaves
        // the description null.
        switch (contentItem.getType()) {
            case AUTHOR:
                description = new StringResource(2132018018, null);
                break;
            case NARRATOR:
                description = new StringResource(2132018021, null);
                break;
        }
        return new DetailedPersonItemModel(contentItem, description);
    }
}
