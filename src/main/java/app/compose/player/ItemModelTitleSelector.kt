package app.compose.player

import app.content.ui.RatingModel

/**
 * Selects a model's title; the index is ignored.
 */
object ItemModelTitleSelector : (Int, RatingModel) -> Any? {
    override fun invoke(index: Int, model: RatingModel): Any? {
        // The declared return type is Any?, so callers must cast the title.
        return model.title
    }
}
