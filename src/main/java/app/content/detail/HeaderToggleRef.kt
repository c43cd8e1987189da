package app.content.detail

// Kind 0 opens the header contextual menu, any other kind dismisses it.
class HeaderToggleRef(
    private val kind: Int,
    private val viewModel: ContentDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        // Sets the value instead of flipping it, so repeated calls with the same kind have no
        // further effect.
        viewModel.stateHolder.isExpanded.value = (kind == 0)
    }
}
