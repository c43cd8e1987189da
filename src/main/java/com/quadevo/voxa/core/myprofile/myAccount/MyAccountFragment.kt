/*
 * Shows the account screen with three parts: a one-item list holding the account title and the
 * stored user's email, a payment-details list set up in response to valid-until events, and a
 * Compose block with subscription details. setupViews attaches both RecyclerViews to adapters held
 * on the fragment and renders MyAccountContent into the subscription-details ComposeView. It ends
 * by calling onRefresh so the view model loads data. setupObservers only hides the toolbar
 * container.
 */
package com.quadevo.voxa.core.myprofile.myAccount

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import app.contentsection.viewmodel.DispatchLambda
import app.persistence.SharedPrefsPersistence
import app.ui.fragment.BaseFragment
import app.ui.binding.AccountBinding
import com.quadevo.voxa.R
import app.myaccount.MyAccountContent
import app.myaccount.MyAccountListItem
import app.myaccount.MyAccountListItemBinding
import app.myaccount.SubscriptionDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.setupRecyclerView

class MyAccountFragment :
    BaseFragment(
        R.layout.fr_my_account
    ){

    private val subscriptionViewModel by viewModel<SubscriptionDetailsViewModel>()

    /**
     * The adapters live on the fragment, so each new view reuses them. accountAdapter backs the
     * main list and secondaryAdapter backs the payment-details list.
     */
    val accountAdapter = MyAccountListItemBinding()
    val secondaryAdapter = MyAccountListItemBinding()

    override fun composeContainer(): ComposeView? = (binding as AccountBinding?)?.composeView

    override fun setupObservers() {
        (binding as AccountBinding?)?.toolbar?.container?.isGone = true
    }

    override fun getViewModel(): SubscriptionDetailsViewModel = subscriptionViewModel

    override fun setupViews() {
        val binding = binding as AccountBinding?
        binding?.recyclerView?.adapter = accountAdapter
        binding?.paymentDetails?.listView?.adapter = secondaryAdapter

        // Each valid-until event sets up the payment details (DispatchLambda 12).
        viewModel.validUntilEventLive.observe(viewLifecycleOwner) {
            DispatchLambda(12, this).invoke(it)
        }

        binding?.recyclerView?.setupRecyclerView()
        binding?.paymentDetails?.listView?.setupRecyclerView()

        val myAccountTitle = getString(R.string.my_account_title)
        // This is null when getUserProfile() returns null, and the item is still submitted with
        // that null.
        val userEmail = SharedPrefsPersistence.getUserProfile()?.email

        accountAdapter.submitItems(
            listOf(MyAccountListItem(myAccountTitle, userEmail))
        )
        // This ComposeView sits inside the subscription-details layout and is separate from the
        // one that composeContainer returns.
        binding?.subscriptionDetails?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                MyAccountContent(this@MyAccountFragment, 1)()
            }
        }

        setupCompose()

        // Subscription details load through the view model's refresh.
        viewModel.onRefresh()
    }

}
