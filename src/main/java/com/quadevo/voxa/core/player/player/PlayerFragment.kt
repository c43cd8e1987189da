/*
 * Hosts the player screen inside a Compose view. setupViews first installs the composable content,
 * then requests a player connection, then asks the view model to refresh the bookmark button. When
 * the connection reports the player initialized, the callback hands the binder to a
 * PlayerFragmentObserver bound to this fragment.
 */
package com.quadevo.voxa.core.player.player

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.binding.ComposeHostBinding
import com.quadevo.voxa.R
import connection.connectPlayer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player3.PlayerComposable
import app.player3.PlayerViewModel
import app.player3.PlayerFragmentObserver
import app.player.internal.PlayerServiceBinder

class PlayerFragment : BaseFragment(R.layout.fragment_player) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Koin creates this view model lazily on first access and passes secondaryViewModel as its
     * construction parameter.
     */
    val baseViewModel: PlayerViewModel by viewModel { parametersOf(secondaryViewModel) }
    override fun getViewModel() = baseViewModel

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playerController: PlayerServiceBinder

    private val onPlayerInitializedCallback = object : PlayerServiceBinder.PlayerInitializedCallback {
        override fun onPlayerInitialized(binder: PlayerServiceBinder) {
            // A new observer is built on each callback and applied to the binder that reported
            // initialization.
            PlayerFragmentObserver(this@PlayerFragment, 0).invoke(binder)
        }
    }

    override fun setupViews() {
        (binding as ComposeHostBinding?)?.composeView?.apply {
            // The composition is disposed when this fragment's view is destroyed, not when the
            // view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // The composable receives this fragment, so it can reach the fragment's view model.
            setContent { PlayerComposable(this@PlayerFragment, 0).renderContent() }
        }

        connectPlayer(requireContext(), null, onPlayerInitializedCallback, 5)
        baseViewModel.refreshBookmarkButton()
    }
}
