package app.categorypage

import androidx.navigation.ActionOnlyNavDirections
import com.quadevo.voxa.R

/** From a category page to the list of all categories (a CATEGORY section was tapped). */
val CategoryNavEvent = ActionOnlyNavDirections(R.id.action_categoryPageFragment_to_categoriesFragment)
