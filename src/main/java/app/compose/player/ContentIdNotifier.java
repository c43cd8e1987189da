/*
 * A coroutine body that passes the title of a TitledModel to a callback and completes with Unit.
 * invoke builds a copy through create and runs it straight away.
 */
package app.compose.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ContentIdNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Function1 $callback;
	public final TitledModel $item;

	public ContentIdNotifier(final Function1 function1Action, final TitledModel titledModel, final Continuation continuation) {
		super(2, continuation);
		this.$callback = function1Action;
		this.$item = titledModel;
	}

	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		return new ContentIdNotifier(this.$callback, this.$item, continuation);
	}

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke makes a new instance through create, so the callback and item are reused
        // while the coroutine state is not shared.
        final ContentIdNotifier notifier = (ContentIdNotifier) this.create(o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

	@Override
	public final Object invokeSuspend(final Object o) {
		// Rethrows if the resumed value is a failure, before the callback runs.
		ResultKt.throwOnFailure(o);
		final String title = this.$item.title;
		this.$callback.invoke(title);
		return Unit.INSTANCE;
	}
}
