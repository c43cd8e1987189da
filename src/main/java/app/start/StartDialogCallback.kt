package app.start

/**
 * A button of the start screen's sign-in dialogs. Kind 2 (no account matches the sign-in) opens
 * the register choices, kind 3 (the account already exists) the login choices.
 */
class StartDialogCallback(private val kind: Int, private val viewModel: StartViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.errorState.value = when (kind) {
            2 -> RegisterSheetState.REGISTER
            else -> LoginSheetState.LOGIN
        }
    }
}
