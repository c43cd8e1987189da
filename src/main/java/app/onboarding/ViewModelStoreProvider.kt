package app.onboarding

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

/** Builds the view model owner from the component's view model store and, if present, its state registry. */
class ViewModelStoreProvider(val callbacks: ComponentCallbacks, val kind: Int) :
    Lambda<ViewModelOwner>(0), () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        // Throws if the component is not a ViewModelStoreOwner.
        val storeOwner = callbacks as ViewModelStoreOwner
        // The state registry is optional and is null when the component is not a
        // SavedStateRegistryOwner.
        val stateRegistry = callbacks as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, stateRegistry)
    }
}
