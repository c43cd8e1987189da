/*
 * Keeps saved state for composable content by key. It combines a MapRegistry seeded from restored
 * values with an inner SaveableStateRegistryHolder kept in currentHolder. canBeSaved,
 * consumeRestored, registerProvider and the final step of saveAll go to the MapRegistry.
 * registerContent and unregisterContent go to the inner holder, which must be set before either is
 * called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sheet

import app.compose.Composer
import app.compose.ComposerImpl
import app.compose.Effects
import app.compose.StructuralEqualityPolicy
import app.saveable.MapRegistry
import app.saveable.SaveableStateRegistries
import app.saveable.SaveableStateRegistry
import app.saveable.SaveableStateRegistryEntry
import app.saveable.SaveableStateRegistryHolder
import app.ui4.DisposeLambda
import app.util.Intrinsics
import androidx.compose.runtime.ParcelableSnapshotMutableState
import java.util.LinkedHashSet
import kotlin.jvm.internal.l_2

class SaveableStateHolder : SaveableStateRegistry, SaveableStateRegistryHolder {
    val registry: SaveableStateRegistry
    val currentHolder: ParcelableSnapshotMutableState<Any?>
    val saveAll: LinkedHashSet<Any?>

    constructor(interceptor: SaveableStateRegistry?, seedKeys: Map<String, List<Any?>>?) {
        // The interceptor decides what can be saved, through RestoreMapLambda kind 0. When the
        // interceptor is null, every value passes.
        val canBeSaved = RestoreMapLambda(interceptor, 0)
        SaveableStateRegistries.localRegistry
        this.registry = MapRegistry(seedKeys, canBeSaved)
        // currentHolder starts as null, so content registration throws until an inner holder is
        // assigned.
        this.currentHolder = l_2.s(null, StructuralEqualityPolicy.INSTANCE)
        this.saveAll = LinkedHashSet<Any?>()
    }

    override fun canBeSaved(value: Any?): Boolean {
        Intrinsics.checkNotNullParameter(value, "value")
        return registry.canBeSaved(value)
    }

    override fun saveAll(): Map<String, List<Any?>> {
        // Each key in the saveAll set is unregistered from the inner holder first. If no inner
        // holder is set, that step is skipped, but the registry map is still returned.
        val holder = currentHolder.value as SaveableStateRegistryHolder?
        if (holder != null) {
            for (element in saveAll) {
                holder.unregisterContent(element)
            }
        }
        return registry.saveAll()
    }

    override fun consumeRestored(key: String?): Any? {
        Intrinsics.checkNotNullParameter(key, "key")
        return registry.consumeRestored(key)
    }

    override fun registerContent(key: Any?, content: ((Composer?, Int) -> Unit)?, composer: Composer?, changed: Int) {
        Intrinsics.checkNotNullParameter(key, "key")
        Intrinsics.checkNotNullParameter(content, "content")
        val composerImpl = composer as ComposerImpl
        // The registration runs inside a restart group. The inner holder receives changed and
        // 0x70, combined with 0x208; for example, 0x35 becomes 0x238.
        composerImpl.startRestartGroup(-697180401)
        val holder = currentHolder.value as SaveableStateRegistryHolder?
        if (holder == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        holder.registerContent(key, content, composerImpl, changed and 0x70 or 0x208)
        // A disposable effect keyed on key is added for each registration, built from
        // DisposeLambda kind 10 with this holder and the key.
        Effects.disposableEffect(key, DisposeLambda(this, 10, key), composerImpl)
        val endRestartGroup = composerImpl.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart block is ComposeContentLambda kind 1, which re-enters this method with
            // the same key and content.
            endRestartGroup.block = ComposeContentLambda(changed, 1, this, key, content)
        }
    }

    override fun unregisterContent(key: Any?) {
        Intrinsics.checkNotNullParameter(key, "key")
        // Unregistering also needs the inner holder, and throws IllegalArgumentException when none
        // is set.
        val holder = currentHolder.value as SaveableStateRegistryHolder?
        if (holder == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        holder.unregisterContent(key)
    }

    override fun registerProvider(key: String?, valueProvider: (() -> Any?)?): SaveableStateRegistryEntry {
        Intrinsics.checkNotNullParameter(key, "key")
        return registry.registerProvider(key, valueProvider)
    }
}
