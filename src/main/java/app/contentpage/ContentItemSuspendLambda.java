/*
 * A two-argument suspend lambda bound to a ContentPageViewModel: when invoked with a ContentItem,
 * it starts DownloadStateCoroutine in the view model's scope and returns Unit at once. create
 * makes a fresh instance for each call, and invoke drives that instance by calling invokeSuspend
 * directly.
 */
package app.contentpage;

import com.quadevo.voxa.data.models.ContentItem;
import coroutines.context.Continuation;
import intrinsics.CoroutineSingletons;
import coroutines.SuspendLambda;
import launcher.CoroutineLaunchKt;
import app.util.RuntimeUtils;
import functions.Function2;
import runtime.Unit;

public final class ContentItemSuspendLambda extends SuspendLambda implements Function2 {
    public final ContentPageViewModel viewModel;

    public ContentItemSuspendLambda(ContentPageViewModel contentPageViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = contentPageViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentItemSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ContentItem or the cast throws ClassCastException, and
        // create does not keep the item.
        ContentItemSuspendLambda contentItemSuspendLambda = (ContentItemSuspendLambda) create((ContentItem) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, so invoke always answers Unit.
        contentItemSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeUtils.checkResult(obj);
        ContentPageViewModel contentPageViewModel = this.viewModel;
        // Throws NullPointerException here if viewModel is null, before anything is launched.
        contentPageViewModel.getClass();
        CoroutineLaunchKt.launch(RuntimeUtils.scopeOf(contentPageViewModel), null, 0, new DownloadStateCoroutine(contentPageViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
