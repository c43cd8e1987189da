package hex

import com.welrezo.apiclientkotlin.WelrezoClient

/**
 * The app's catalogue at Welrezo (the recommendation service): the client of its Welrezo database,
 * through which WelrezoAnalytics tells Welrezo what users do with the titles. One for the app.
 */
class CatalogSource(val client: WelrezoClient = WelrezoClient(DATABASE_ID)) {
    companion object {
        const val DATABASE_ID = "voxa"
    }
}
