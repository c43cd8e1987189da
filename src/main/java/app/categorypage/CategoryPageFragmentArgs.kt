package app.categorypage

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quadevo.voxa.data.models.Category

/**
 * Navigation arguments of the category page: the category itself ("category", from the
 * categories list or another category page) or only its slug ("categorySlug", from a deep link).
 */
data class CategoryPageFragmentArgs(
    val category: Category? = null,
    val categorySlug: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryPageFragmentArgs {
            bundle.classLoader = CategoryPageFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return CategoryPageFragmentArgs(
                bundle.getParcelable("category") as Category?,
                bundle.getString("categorySlug"),
            )
        }
    }
}
