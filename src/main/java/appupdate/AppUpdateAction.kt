package appupdate

/** What the app update screen asks for (AppUpdateViewModel's state, MultiCaseLambda case 22). */
sealed class AppUpdateAction {
    /** Open the app's store page to update. */
    object Update : AppUpdateAction()
}
