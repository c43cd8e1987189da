/*
 * Deletes the app's downloaded-images directory as a coroutine body for RemoveAllDownloadsUseCase.
 * invoke builds a fresh instance through create, bound to the given completion, and runs it at
 * once with Unit. invokeSuspend never suspends, so the Boolean outcome of the recursive delete is
 * the coroutine's result.
 */
package app.usecase;

import android.content.Context;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageCacheDirectoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RemoveAllDownloadsUseCase owner;

   public ImageCacheDirectoryContinuation(RemoveAllDownloadsUseCase owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets its own instance; only owner is carried over and the value argument is
      // ignored.
      return new ImageCacheDirectoryContinuation(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ImageCacheDirectoryContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any file is touched.
      kotlin.ResultKt.throwOnFailure(result);
      Context context = this.owner.getAppContext();
      // Fails fast with an exception naming context if getAppContext on the owner returns null, so
      // getFilesDir is never called on null.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
      File filesDir = context.getFilesDir();
      String separator = File.separator;
      // The path is the app's files directory plus voxa_downloaded_images, for example
      // <filesDir>/voxa_downloaded_images on Android; whether deleting it recursively succeeded is returned
      // directly.
      String path = filesDir + separator + "voxa_downloaded_images";
      // deleteRecursively returns false if any part could not be removed, so a partial delete
      // reports false rather than throwing.
      return Boolean.valueOf(kotlin.io.FilesKt.deleteRecursively(new File(path)));
   }
}
