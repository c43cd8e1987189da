package com.quadevo.voxa.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph
import app.api.TestAppGraph.Companion.waitFor
import app.persistence.SharedPrefsPersistence
import app.ui.binding.AccountBinding
import app.ui.binding.BottomBarBindingBase
import app.ui.binding2.FormBinding2
import app.ui.fragment.BaseFragment
import app.usecase.LoginUseCase
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.myprofile.changePassword.ChangePasswordFragment
import com.quadevo.voxa.core.myprofile.deleteAccount.DeleteAccountFragment
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment
import com.quadevo.voxa.data.models.AuthRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/**
 * The profile tab's account screens, opened from its rows by a user signed up by e-mail (made a
 * paying one at the stand-in for the subscription details): My account, changing the password,
 * deleting the account.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class ProfileAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Signs up, opens the profile tab and taps the row named by [row]; returns the screen opened. */
    private inline fun <reified T : BaseFragment> open(email: String, row: Int, subscribed: Boolean = false): Pair<MainActivity, T> {
        StartedApp.signUpByEmail(email)
        if (subscribed) TestAppGraph.subscribe(email)
        val activity = StartedApp.launch()
        activity.binding.mainBottomNav.selectedItemId = R.id.dest_profile_graph
        waitFor("the profile tab") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        val text = activity.getString(row)
        waitFor("the row $text") { findText(activity.window.decorView, text) != null }
        (findText(activity.window.decorView, text)!!.parent as View).performClick()
        val screens = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor("the screen") { screens.primaryNavigationFragment is T }
        return activity to screens.primaryNavigationFragment as T
    }

    @Test
    fun myAccountShowsTheAccountAndSubscriptionAndBackReturnsToTheProfile() {
        val (activity, fragment) = open<MyAccountFragment>("ann@example.com", R.string.my_profile_my_account, true)
        val binding = fragment.binding as AccountBinding
        waitFor("the account row") { findText(binding.recyclerView, "ann@example.com") != null }
        waitFor("the subscription") { binding.subscriptionDetails.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.subscriptionDetails.leftButton.root.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the profile") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
    }

    @Test
    fun changingThePasswordShowsItsErrorsThenChangesIt() {
        val (activity, fragment) = open<ChangePasswordFragment>("bea@example.com", R.string.my_profile_change_password)
        val form = fragment.binding as FormBinding2
        assertEquals(activity.getString(R.string.change_password_title), form.submitButton.text.toString())
        fun submit(current: String, new: String) {
            form.firstField.binding.editText.setText(current)
            form.secondField.binding.editText.setText(new)
            form.submitButton.performClick()
        }
        submit("not9mypassword", "Better123!")
        waitFor("the current password's error") { form.firstField.binding.inputLayout.error != null }
        assertEquals(activity.getString(R.string.change_password_wrong_current), form.firstField.binding.inputLayout.error)
        submit("Secret123!", "short")
        waitFor("the new password's error") { form.secondField.binding.inputLayout.error != null }
        assertEquals(activity.getString(R.string.change_password_invalid_new), form.secondField.binding.inputLayout.error)

        submit("Secret123!", "Better123!")
        waitFor("the profile") { StartedApp.shownDestination(activity) == R.id.myProfileFragment }
        val login = GlobalContext.get().get<LoginUseCase>()
        assertTrue(runBlocking { login.execute(AuthRequest("bea@example.com", "Better123!")) } is UseCaseResult.Success)
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOut() {
        val (activity, fragment) = open<DeleteAccountFragment>("cai@example.com", R.string.my_profile_delete_account)
        val binding = fragment.binding as BottomBarBindingBase
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
        assertEquals(activity.getString(R.string.delete_account), binding.actionButton.text.toString())
        binding.actionButton.performClick()
        waitFor("the logout") { !SharedPrefsPersistence.isLoggedIn() }
        val login = GlobalContext.get().get<LoginUseCase>()
        assertFalse(runBlocking { login.execute(AuthRequest("cai@example.com", "Secret123!")) } is UseCaseResult.Success)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StartedApp.startStandIn()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StartedApp.stopStandIn()
    }
}
