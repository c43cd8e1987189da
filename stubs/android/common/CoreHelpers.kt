/*
 * Hand-on for androidx.lifecycle's viewModelScope under its shortened name common.CoreHelpers
 * (app.core.dispatch.SwitchLambda's last branch): the view model's own scope, from the served
 * lifecycle-viewmodel-ktx.
 */
package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object CoreHelpers {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
