package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment

import app.contentpage.FragmentArgumentGetter
import app.player.PlayerViewModel
import app.ui.binding2.BaseFragmentBinding
import app.ui3.SheetShowListener
import helpers.WindowUtils

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.EntityId

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EntityDialogFragment : BottomSheetDialogFragment() {

    // region Delegation
    private val entityId: EntityId by lazy { FragmentArgumentGetter(this, "entityId", null, "EntityId")() as EntityId }

    // View model: the player state shared by the activity's screens
    private val viewModel: PlayerViewModel by activityViewModel()

    // State holder
    private val stateHolder: DialogViewModel by viewModel { parametersOf(viewModel) }


    // endregion

    // region Lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        // With no current item in the shared state, dismiss is requested before super.onCreate
        // runs.
        if (stateHolder.sharedState.contentItem.value == null) dismiss()
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created in onCreateDialog, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This cast requires the base class to build a BottomSheetDialog; any other Dialog type
        // throws ClassCastException.
        dialog.setOnKeyListener(DialogKeyListener(fragment = this, dialog = dialog as BottomSheetDialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate
        val binding: BaseFragmentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_player_container, null, false)
        // Ties the binding's LiveData observation to the view lifecycle, so updates stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Initialize the state holder
        val state = stateHolder
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded once the dialog is shown.
        dialog?.setOnShowListener(SheetShowListener(view, false))

        // The inflated layout must contain this container; if it is missing, the cast fails.
        val hostFragment = childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
        val navController = hostFragment.navController
        // The graph is an xml resource: Debian's aapt (v1) has no navigation resource type.
        val navGraph = navController.navInflater.inflate(R.xml.entity_nav_graph)
        val navGraphArgs = bundleOf("entityId" to entityId)
        // Setting the graph in code lets the start destination receive entityId as an argument.
        navController.setGraph(navGraph, navGraphArgs)

        // dialog is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        dialog?.window?.let { window ->
            WindowUtils.configureWindow(window, activity)
        }
    }
    // endregion

    // region Constants
    companion object {
        const val DEFAULT_FLAGS = 0
    }
    // endregion
}
