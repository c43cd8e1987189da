package app.download.indicator

/**
 * State derived from a text field model, read through derivedStateOf. Kind 3 (the model's own
 * derivedState) tells whether the label sits above the text: while the field is focused or holds
 * text.
 */
class TextFieldStateLambda(private val model: VoxaTextFieldModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> model.isFocused || model.text.isNotEmpty()
        else -> throw IllegalArgumentException("TextFieldStateLambda kind $kind")
    }
}
