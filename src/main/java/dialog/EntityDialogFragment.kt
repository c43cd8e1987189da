package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.o0_2
import androidx.navigation.fragment.NavHostFragment

import app.contentpage.FragmentArgumentGetter
import app.ui.binding2.BaseFragmentBinding
import extensions.BindingAdapters
import factory.ViewModelFactory
import app.ui2.SwitchLambda
import helpers.WindowUtils
import app.telemetry.encoders.TextUtils2
import app.onboarding.ViewModelResolver
import app.onboarding.ViewModelStoreProvider

import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.EntityId

import sheet.BaseDialogFragment
import sheet.EnumDialog

class EntityDialogFragment : BaseDialogFragment() {

    // region Delegation
    private val entityId: EntityId by BindingAdapters.createLazy(FragmentArgumentGetter(this, "entityId", null, 5))

    // View model
    private val viewModel by BindingAdapters.createLazyWithMode(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, o0_2(this, 15), 4)
    )

    // State holder
    private val stateHolder by BindingAdapters.createLazyWithMode(
        LazyThreadSafetyMode.NONE,
        ViewModelResolver(
            this,
            ViewModelStoreProvider(this, 5),
            SwitchLambda(15, this),
            5
        )
    )


    // endregion

    // region Lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        // With no current item in the shared state, dismiss is requested before super.onCreate
        // runs.
        if (stateHolder.sharedState.item.current() == null) dismiss()
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created in onCreateDialog, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This cast requires the base class to build an EnumDialog; any other Dialog type throws
        // ClassCastException.
        dialog.setOnKeyListener(DialogKeyListener(fragment = this, dialog = dialog as EnumDialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate
        val binding: BaseFragmentBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_base, null, false)
        // Ties the binding's LiveData observation to the view lifecycle, so updates stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // Initialize the state holder
        val state = stateHolder
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TextUtils2.setupView(this, view)

        // The inflated layout must contain this container; if it is missing, the cast fails.
        val hostFragment = childFragmentManager.findFragmentById(R.id.nav_host_container2) as NavHostFragment
        val navController = hostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.entity_nav_graph)
        val navGraphArgs = BindingAdapters.bundleOf("entityId" to entityId)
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
