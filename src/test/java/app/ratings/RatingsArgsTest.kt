package app.ratings

import android.os.Bundle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.rating.CreateRatingFragmentArgs
import com.quadevo.voxa.data.models.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The ratings screens' navigation arguments: read back from the bundle, required ones enforced. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class RatingsArgsTest {
    @Test
    fun readsTheArgumentsAndRejectsMissingOnes() {
        val bundle = Bundle().apply {
            putString("contentItemId", "42")
            putSerializable("contentItemType", ContentType.AUDIOBOOK)
        }
        assertEquals(RatingsFragmentArgs("42", ContentType.AUDIOBOOK), RatingsFragmentArgs.fromBundle(bundle))
        assertThrows(IllegalArgumentException::class.java) { CreateRatingFragmentArgs.fromBundle(bundle) }

        bundle.putString("welrezoId", null)
        assertEquals(CreateRatingFragmentArgs(ContentType.AUDIOBOOK, "42", null), CreateRatingFragmentArgs.fromBundle(bundle))
        bundle.remove("contentItemType")
        assertThrows(IllegalArgumentException::class.java) { RatingsFragmentArgs.fromBundle(bundle) }
    }
}
