package com.quadevo.voxa.core

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.TestAppGraph.Companion.waitFor
import app.persistence.SharedPrefsPersistence
import com.google.gson.JsonParser
import com.quadevo.voxa.application.ApplicationClass
import hex.CatalogSource
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.URL

/** The Welrezo analytics platform the start registers: what the user does reaches Welrezo (the stand-in's). */
@RunWith(AndroidJUnit4::class)
@Config(application = ApplicationClass::class, qualifiers = "w411dp-h891dp-xhdpi")
class WelrezoTest {
    /**
     * Order 0 makes the state-writes rule wrap the Compose rule, which comes in at order 1.
     */
    @get:Rule(order = 0)
    val stateWrites = StartedApp.applyingStateWrites()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Before
    fun install() {
        StartedApp.install()
        StartedApp.online()
    }

    @After
    fun tearDown() = StartedApp.close()

    /** Welrezo's interactions of [userId], as its API lists them: (item, interaction, recommendation). */
    private fun interactions(userId: String) =
        JsonParser.parseString(URL(System.getProperty("welrezo.baseUri") + CatalogSource.DATABASE_ID + "/users/$userId/interactions/").readText())
            .asJsonArray.map { it.asJsonObject }.map { Triple(it["itemId"].asString, it["interaction"].asString, it["recommId"]?.takeIf { r -> !r.isJsonNull }?.asString) }

    /**
     * A title's page view reaches Welrezo; so does the view of a title opened from the page's
     * similar titles, under that recommendation's Welrezo id.
     */
    @Test
    fun pageViewsReachWelrezoWithTheirRecommendation() {
        StartedApp.signUpByEmail("welrezo@example.org")
        val activity = StartedApp.launch()
        // Waiting for the title's text before tapping keeps the click from racing the feed's load.
        waitFor("the home feed") { compose.onAllNodesWithText("The Lighthouse Keeper").fetchSemanticsNodes().isNotEmpty() }
        compose.clickCardOf("The Lighthouse Keeper")
        val userId = SharedPrefsPersistence.getUserProfile()!!.id
        // The card opened from the home feed carries no recommendation, so its entry's third part
        // must be null.
        waitFor("the page view at Welrezo") { Triple("101", "PRODUCT_PAGE_VIEW", null) in interactions(userId) }

        waitFor("the similar titles") { compose.onAllNodesWithText("The Quiet Harbour").fetchSemanticsNodes().isNotEmpty() }
        // A title opened from the page's similar titles is expected to carry a recommendation id.
        compose.clickCardOf("The Quiet Harbour")
        waitFor("the recommended title's view at Welrezo") {
            interactions(userId).any { it.first == "201" && it.second == "PRODUCT_PAGE_VIEW" && it.third?.startsWith("wz-") == true }
        }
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
