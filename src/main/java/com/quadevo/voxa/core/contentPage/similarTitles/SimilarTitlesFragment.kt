/*
 * List screen of titles related to one item, built on ListFragment with a SimilarTitlesViewModel
 * as both its base and its list view model. The navigation args supply the item id and scenario
 * that the view model is built from. setupViews sets the heading from the scenario and then runs
 * ListFragment's own setup.
 */
package com.quadevo.voxa.core.contentPage.similarTitles

import androidx.navigation.fragment.navArgs
import app.contentsection.viewmodel.SectionViewModel
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import com.quadevo.voxa.core.listFragment.ListFragment
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.core.dispatch.SwitchLambda
import similartitles.SimilarTitlesArgsViewModel
import similartitles.SimilarTitlesViewModel

class SimilarTitlesFragment : ListFragment(){

    val argsViewModel: SimilarTitlesArgsViewModel by navArgs()

    /**
     * The nav args' item id and scenario are the view model's construction parameters.
     */
    private val similarTitlesViewModel: SimilarTitlesViewModel by viewModel(parameters = SwitchLambda(27, this) as () -> ParametersHolder)

    override fun getViewModel(): BaseViewModel = similarTitlesViewModel

    override fun setupViews() {
        // Only the SimilarTitles scenario gets the plain heading, and every other scenario gets
        // the discontinued-title message.
        if (argsViewModel.scenario == WelrezoScenario.SimilarTitles) similarTitlesViewModel.title.value =
            getString(R.string.similar_titles)
        else similarTitlesViewModel.title.value = getString(R.string.this_title_is_discontinued_below_you_can_see_titles_like_this)

        super.setupViews()
    }

    override fun getListViewModel(): SectionViewModel {
        // This is the same instance that getViewModel returns, so the base fragment and the list
        // share one view model's state.
        return similarTitlesViewModel
    }
}
