/*
 * Builds the search screen: one tab per SearchCategory, a text field, close and search icons and a
 * Compose area, all wired to a CardViewModel. The card's layout has two shapes, and
 * updateSearchBarLayout chooses between them. It runs once at setup, and again on each
 * searchResults change, on each focus change of the text field and on each keyboard toggle.
 * Dimension-based margins, radius and width apply only while the query is empty and the field is
 * unfocused; otherwise margins and radius drop to 0.
 */
package com.quadevo.voxa.core.search

import android.animation.ValueAnimator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.transition.TransitionManager
import app.ui.fragment.BaseFragment
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SearchCategory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.CardViewModel
import app.util.KeyboardVisibilityUtils
import app.ui.binding2.OnboardingBinding

/**
 * Fragment showing the search screen.
 */
class SearchFragment : BaseFragment(R.layout.fr_search) {

    private val searchViewModel: CardViewModel by viewModel()

    private val searchBinding: OnboardingBinding?
        get() = binding as OnboardingBinding?

    override fun setupViews() {
        // Each tab's id is its category's ordinal, so tab ids follow enum order; only the first
        // tab added, when tabCount is still 0, is selected.
        SearchCategory.values().forEach { tabCategory ->

            with(searchBinding) {
                this?.tabLayout?.let { tabLayout ->
                    val tab = tabLayout.newTab()
                    // initialize and set tab
                    tab.id = tabCategory.ordinal
                    tab.setText(tabCategory.getTitle())
                    tabLayout.addTab(tab, tabLayout.tabCount == defaultValue)
                }
            }
        }

        with(searchBinding) {
            this?.tabLayout?.addOnTabSelectedListener(getViewModel().tabSelectedListener)

            this?.inputField?.addTextChangedListener(SearchTextWatcher(this@SearchFragment))

            this?.closeIcon?.setOnClickListener { getViewModel().onCloseClicked() }

            this?.iconView?.setOnClickListener { getViewModel().onSearchIconClicked() }
        }

        // Every new searchResults value re-runs the layout update.
        getViewModel()
            .searchResults
            .observe(viewLifecycleOwner) {
                updateSearchBarLayout()
            }
        searchBinding?.composeView?.apply {
            // The composition is disposed with the fragment's view.
            this.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                ContentDisplay(
                    viewModel = getViewModel(),
                    onEvent = getViewModel()::onChange
                )
            }
        }
        searchBinding?.inputField?.setOnFocusChangeListener { _, _ ->
            updateSearchBarLayout()
        }

        val keyboardListener = KeyboardVisibilityUtils.addKeyboardToggleListener(activity) { updateSearchBarLayout() }
        // Removed with this view, so a view made later holds the only listener.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
            }
        })

        updateSearchBarLayout()

        // The banner state is activated only if not already active, so recreating the view does
        // not activate it twice.
        if (!getViewModel().bannerState.isActive) {
            getViewModel().bannerState.activate()
        }
    }

    override fun getViewModel(): CardViewModel = searchViewModel

    override fun setupObservers() {
        // Publishes this view's root layout through BaseFragment's shared rootLayout, replacing
        // whatever was stored before.
        BaseFragment.rootLayout = searchBinding?.rootLayout
    }

    private fun updateSearchBarLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(searchBinding?.rootLayout)

        // A missing binding or field counts as unfocused.
        val isInputFieldFocused = searchBinding?.inputField?.hasFocus() ?: false
        // A null query counts as empty.
        val isQueryEmpty = getViewModel().queryText.value.isNullOrEmpty()
        // Example: empty query, unfocused field gives true, so card_top_margin, card_end_margin,
        // card_radius and card_end_width are used; typing or focusing gives false, so margins and
        // radius become 0 and the width is card_start_width.
        val shouldApplyTransition = isQueryEmpty && !isInputFieldFocused

        with(searchBinding) {
            this?.cardView?.let { view ->
                val marginStart = if (shouldApplyTransition) resources.getDimension(R.dimen.card_top_margin).toInt() else defaultValue
                val marginEnd = if (shouldApplyTransition) resources.getDimension(R.dimen.card_end_margin).toInt() else defaultValue
                val radius = if (shouldApplyTransition) resources.getDimension(R.dimen.card_radius) else defaultValue.toFloat()

                val width =
                    if (shouldApplyTransition) {
                        resources.getDimension(R.dimen.card_end_width)
                    } else {
                        resources.getDimension(R.dimen.card_start_width)
                    }
                // marginEnd, from card_end_margin, sets the top margins of both card and tab
                // layout, while marginStart, from card_top_margin, sets the card's start and end
                // margins.
                constraintSet.setMargin(view.id, ConstraintSet.TOP, marginEnd)

                // Without a tab layout, or below without a root layout, the set is never applied
                // and nothing changes on screen.
                this?.tabLayout?.let { tabLayout ->
                    constraintSet.setMargin(tabLayout.id, ConstraintSet.TOP, marginEnd)
                    constraintSet.setMargin(view.id, ConstraintSet.START, marginStart)
                    constraintSet.setMargin(view.id, ConstraintSet.END, marginStart)
                    // The float dimension is truncated by toInt before becoming the card's
                    // constraint width.
                    constraintSet.getConstraint(view.id).layout.mWidth = width.toInt()
                    // beginDelayedTransition is called before applyTo so the constraint change is
                    // animated rather than jumping.
                    this?.rootLayout?.let { layout ->
                        TransitionManager.beginDelayedTransition(layout, null)
                        constraintSet.applyTo(layout)
                        layout.setConstraintSet(null)
                        layout.requestLayout()
                        // The radius animates from the card's current radius to the target over
                        // 1000 ms, so it starts from wherever an earlier change left it.
                        val cardRadiusAnimator = ValueAnimator.ofFloat(view.radius, radius)
                        cardRadiusAnimator.duration = 1000
                        cardRadiusAnimator.addUpdateListener(
                            {
                                view.radius = it.animatedValue as Float
                            }
                        )
                        cardRadiusAnimator.start()
                    }
                }
            }
        }
    }
    companion object {
        /**
         * 0 serves both as the first-tab test in setupViews and as the margin and radius when the
         * search bar is in use.
         */
        const val defaultValue = 0
    }
}
