package com.quadevo.voxa.core.myprofile.myAccount

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import base.hideView
import app.ui.binding.AccountBinding
import com.quadevo.voxa.R
import app.myaccount.MyAccountContent
import app.myaccount.MyAccountListItem
import app.myaccount.MyAccountListItemBinding
import app.myaccount.SubscriptionDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.setupRecyclerView

class MyAccountFragment :
    BaseFragment<AccountBinding>(
        R.layout.fragment_my_account
    ){

    private val viewModel by viewModel<SubscriptionDetailsViewModel>()

    /**
     * Two separate adapters: one for the account row, one for the payment details list.
     */
    private val accountAdapter = MyAccountListItemBinding()
    private val secondaryAdapter = MyAccountListItemBinding()

    override fun composeContainer(): ComposeView? = binding?.composeContainer

    override fun setupObservers() {
        binding?.toolbar?.container.hideView()
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding?.recyclerView?.adapter = accountAdapter
        binding?.paymentDetails?.listView?.adapter = secondaryAdapter

        viewModel.validUntilEventLive.observe(viewLifecycleOwner) {
            // reactivate() is called when each event arrives, and its result is passed to the
            // dialog rather than the function itself.
            detailsDialogFragments(activity as AppCompatActivity, it, R.string.ok, viewModel.reactivate()) {
                viewModel.runWithLoading { refreshUserData() }
            }
        }

        binding?.recyclerView?.setupRecyclerView()
        binding?.paymentDetails?.listView?.setupRecyclerView()

        val myAccountTitle = getString(R.string.my_account_title)
        // The email may be null when no profile is stored; the account row is still submitted.
        val userEmail = persistence.loadProfile()?.email

        accountAdapter.submitItems(
            listOf(MyAccountListItem(myAccountTitle, userEmail))
        )
        binding?.subscriptionDetails?.composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@MyAccountFragment))
            setContent {
                MyAccountContent()
            }
        }

        // Runs after both ComposeViews have their content set.
        setupCompose()

        // Subscription details load without showing the loading indicator.
        viewModel.runWithLoading(showLoading = false) { viewModel.loadSubscriptionDetails() }
    }

}
