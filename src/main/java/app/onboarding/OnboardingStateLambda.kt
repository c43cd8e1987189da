/*
 * Selects one of several view-model computations by kind: 0 gives the current section, 1 a
 * progress fraction, 2 a copy of the steps, and any other value advances the flow.
 */
package app.onboarding

class OnboardingStateLambda(
    private val viewModel: OnboardingViewModel,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val value: Int? = viewModel.currentStep.value
                if (value != null) {
                    (viewModel.visibleSteps.value as List<*>).getOrNull(value) as BaseSection?
                } else {
                    null
                }
            }

            1 -> {
                val value: Int? = viewModel.currentStep.value
                val position: Float = value?.toFloat() ?: 0f
                val size: Int = (viewModel.visibleSteps.value as List<*>).size
                // With step 2 of 5 this gives 0.4; an empty list divides by 1, not 0.
                position / (if (size < 1) 1 else size)
            }

            2 -> ArrayList(viewModel.steps)

            else -> {
                viewModel.goNext()
                Unit
            }
        }
    }
}
