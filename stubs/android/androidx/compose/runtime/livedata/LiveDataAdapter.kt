// Stand-in for androidx.compose.runtime:runtime-livedata's observeAsState (the library is not among
// the build's dependencies): the LiveData's values as Compose state, through lifecycle's asFlow.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = remember(this) { asFlow() }.collectAsState(value)
