package app.compose.player;

import coroutines.context.Continuation;
import suspending.SuspendLambda;
import functions.Function1Action;
import functions.Function2;
import base.Unit;
import app.util.Intrinsics;

/**
 * Suspend lambda that hands the item's title to the callback when it runs.
 */
public final class ContentIdNotifier extends SuspendLambda implements Function2 {
	public final Function1Action $callback;
	public final TitledModel $item;

	public ContentIdNotifier(final Function1Action function1Action, final TitledModel titledModel, final Continuation continuation) {
		this.$callback = function1Action;
		this.$item = titledModel;
		super(2, continuation);
	}

	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		return new ContentIdNotifier(this.$callback, this.$item, continuation);
	}

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a fresh copy bound to the given continuation, runs it straight through
        // and always returns Unit.
        final ContentIdNotifier notifier = (ContentIdNotifier) this.create(o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

	@Override
	public final Object invokeSuspend(final Object o) {
		// Rethrows if the incoming value carries a failure, before the callback runs.
		Intrinsics.throwOnFailure(o);
		final String title = this.$item.title;
		this.$callback.invoke(title);
		return Unit.INSTANCE;
	}
}
