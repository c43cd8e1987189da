package app.onboarding

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Builds the view model owner from the component's view model store and, if present, its state registry. */
class ViewModelStoreProvider(val callbacks: ComponentCallbacks, val kind: Int) :
    Lambda<ye.a_2>(0), () -> ye.a_2 {

    override fun invoke(): ye.a_2 {
        // Throws if the component is not a ViewModelStoreOwner.
        val storeOwner = callbacks as ViewModelStoreOwner
        // The state registry is optional and is null when the component is not a j3.e_2.
        val stateRegistry = callbacks as? j3.e_2
        return ye.a_2(storeOwner.viewModelStore, stateRegistry)
    }
}
