/*
 * Drives a sign-up through the start screen's e-mail path and checks the one event that
 * PinterestApiClient records: its name, its action source and the SHA-256 of the typed address.
 * StartedApp provides the running app. The class-level hooks start and stop it once, and each test
 * installs and closes it around itself.
 */
package com.quadevo.voxa.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.ui.binding2.FormBinding
import com.quadevo.voxa.R
import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.myprofile.auth.authByEmail.AuthByEmailFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pinterest.conversion.PinterestApiClient
import java.security.MessageDigest

/**
 * The ad platforms that the start registers with the analytics tracker: a sign-up from the start
 * screen is a Pinterest conversion (through the stand-in of its conversions client).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
// StartTest's sandbox (see OnboardingFromTheStartTest): the start screen is Compose.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdPlatformsTest {
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() = StartedApp.install()

    @After
    fun tearDown() = StartedApp.close()

    @Test
    fun aSignUpIsAPinterestConversionWithTheEmailHashed() {
        // sent outlives a single test, so it is emptied before the launch; otherwise single()
        // below could pick up an earlier test's event.
        PinterestApiClient.sent.clear()
        val activity = StartedApp.launch()
        compose.clickWhenShown(activity.getString(R.string.start_register))
        compose.clickWhenShown(activity.getString(R.string.start_continue_with_email))
        waitFor("the e-mail form") { StartedApp.shownFragment(activity) is AuthByEmailFragment }
        val form = (StartedApp.shownFragment(activity) as AuthByEmailFragment).binding as FormBinding
        // The address goes into nameField and the password into emailField; the hash checked below
        // is of the text given to nameField.
        form.nameField.etText = "pinned@example.com"
        form.emailField.etText = "Secret123!"
        form.actionButton.performClick()
        waitFor("the conversion") { PinterestApiClient.sent.isNotEmpty() }
        // Both single() calls require exactly one recorded request holding exactly one event.
        val event = PinterestApiClient.sent.single().data.single()
        assertEquals("signup", event.name)
        assertEquals("app_android", event.actionSource)
        // Lower-case hex of the digest, two digits per byte: a byte of -1 formats as "ff" and 10
        // as "0a", so the 32 bytes give 64 characters.
        val sha256 = MessageDigest.getInstance("SHA-256").digest("pinned@example.com".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(listOf(sha256), event.userData.emails)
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
