package similartitles

import android.os.Bundle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.contentpage2.ContentPageContainerFragmentArgs
import com.quadevo.voxa.core.contentPage.container.ContentPageDeepLinkTypePath
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

/** The navigation arguments of the similar-titles list and of the content page container. */
@RunWith(AndroidJUnit4::class)
class ContentNavigationArgsTest {

    @Test
    fun navigationArgumentsFallBackOrFail() {
        val args = SimilarTitlesArgsViewModel("101", WelrezoScenario.YouMightAlsoLike)
        assertEquals(args, SimilarTitlesArgsViewModel.fromBundle(args.toBundle()))
        // The item id is required.
        assertThrows(IllegalArgumentException::class.java) { SimilarTitlesArgsViewModel.fromBundle(Bundle()) }

        // No content type path: undefined; one stored as null: an error.
        assertEquals(ContentPageDeepLinkTypePath.undefined, ContentPageContainerFragmentArgs.fromBundle(Bundle()).contentTypePath)
        val nullPath = Bundle().apply { putSerializable("contentTypePath", null) }
        assertThrows(IllegalArgumentException::class.java) { ContentPageContainerFragmentArgs.fromBundle(nullPath) }
    }
}
