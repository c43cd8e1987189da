package app.closures

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.appUpdate.AppUpdateFragment
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

import app.ui.fragment.BaseFragment
import appmodules.AppModules
import appupdate.AppUpdateAction

/**
 * Shared body for several one-argument callbacks: [caseId] picks the callback,
 * [captured] holds the value it closes over.
 */
class MultiCaseLambda(
    val caseId: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Unlisted case ids do nothing.
     */
    override fun invoke(p0: Any?): Any? = when (caseId) {
        16 -> run {
            val app = p0 as KoinApplication
            // The Android context is declared before AppModules.modules are loaded.
            app.androidContext(captured as ApplicationClass)
            app.modules(AppModules.modules)
            Unit
        }

        22 -> run {
            if (p0 is AppUpdateAction.Update) {
                val context: Context = (captured as AppUpdateFragment).requireContext()
                try {
                    // If no activity handles the store link, the same page is opened as a web
                    // link.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.readerapp")))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.readerapp")))
                }
            }
            Unit
        }

        24 -> run {
            val booleanValue = (p0 as Boolean)
            val fragment: BaseFragment = captured as CancelSubscriptionFragment
            fragment.setDialogVisible(booleanValue)
            Unit
        }

        // The other cases R8 merged in here stand in MultiCaseLambdaLibraryCases.kt, out of the build.
        else -> Unit
    }
}
