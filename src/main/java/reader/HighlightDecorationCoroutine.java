/*
 * Suspend lambda that turns a Highlight into a Readium Decoration. The highlight's color becomes a
 * highlight style, its id names the decoration and is stored in extras, and its locator places it.
 * No suspending work happens, so invokeSuspend returns the result directly.
 */
package reader;

import com.quadevo.voxa.data.models.Highlight;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.readium.r2.navigator.Decoration;
import org.readium.r2.shared.publication.Locator;

import kotlin.Pair;
import kotlin.Unit;

public final class HighlightDecorationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Highlight $this_toDecoration;
    public final boolean $tapActivated;

    public HighlightDecorationCoroutine(Highlight highlight, boolean z, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments. create copies the captured
        // highlight and tap flag into a fresh instance for each run.
        super(2, continuation);
        this.$this_toDecoration = highlight;
        this.$tapActivated = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HighlightDecorationCoroutine(this.$this_toDecoration, this.$tapActivated, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HighlightDecorationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        int colorInt = this.$this_toDecoration.getColorOrDefault().getColorInt();
        Decoration.Style.Highlight highlight = new Decoration.Style.Highlight(colorInt, this.$tapActivated);
        Decoration decoration;
        // The decoration id is the highlight id plus a suffix; for example, id 42 gives
        // "42-highlight".
        String stringPlus = this.$this_toDecoration.getId() + "-highlight";
        Locator locator = this.$this_toDecoration.getLocator();
        // A highlight without a locator cannot be placed, so null is returned instead of a
        // decoration.
        if (locator == null) {
            decoration = null;
        } else {
            Long id = this.$this_toDecoration.getId();
            // The extras map keeps the numeric id under the key "id" alongside the string
            // decoration id.
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("id", id));
            decoration = new Decoration(stringPlus, locator, highlight, map);
        }
        return decoration;
    }
}
