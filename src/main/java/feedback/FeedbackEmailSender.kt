/*
 * Builds a feedback email and hands it to an email app. It collects optional diagnostics according
 * to the request type, adds the app version, device name and OS line, and takes the destination
 * address from the locale manager. The subject is built from an optional type-specific insert and
 * the stored user profile's email. If no activity can handle the intent, onError is called instead
 * of starting one.
 */
package feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.diagnostics3.DiagnosticsReporter
import app.diagnostics3.gatherDiagnosticsJson
import app.locale2.StoreLocaleManager
import app.persistence.SharedPrefsPersistence
import com.quadevo.voxa.R
import com.quadevo.voxa.shared.utils.feedback.FeedbackEmailType
import java.util.Locale

class FeedbackEmailSender(
    private val diagnosticCollector: DiagnosticsReporter,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val localizationManager: StoreLocaleManager
) {

    suspend fun sendFeedbackEmail(
        context: Context,
        onError: () -> Unit,
        diagnosticInfo: String?,
        request: PlaybackRequest
    ) {
        // Only two request types carry diagnostics: one gathers them through the collector, the
        // other uses the caller's diagnosticInfo; every other type gets none.
        val info = when (request.type) {
            FeedbackEmailType.FEEDBACK_AUDIOBOOK_PROBLEMS -> diagnosticCollector.gatherDiagnosticsJson()
            FeedbackEmailType.FEEDBACK_PLAYER_ERROR -> diagnosticInfo
            else -> null
        }

        val appVersion = context.getString(
            R.string.send_feedback_email_details,
            "2.30.0",
            327
        )
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The manufacturer is left out when the model name already starts with it
        val deviceName = if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model.replaceFirstChar { it.titlecase() }
        } else {
            manufacturer.replaceFirstChar { it.titlecase() } + " " + model
        }
        var emailBody = context.getString(
            2132018031,
            appVersion,
            deviceName,
            context.getString(R.string.feedback_email_os, Build.VERSION.RELEASE)
        )

        // Each extra block is separated from the previous one by a blank line, and both blocks use
        // the same diagnostics template.
        info?.let {
            emailBody += "\n\n" + context.getString(R.string.feedback_email_diagnostics, it)
        }

        request.extra?.let {
            emailBody += "\n\n" + context.getString(R.string.feedback_email_diagnostics, it)
        }

        val destination = localizationManager.getLinks().contactEmail

        // When there is no insert, the subject gets an empty string in its place.
        val title = request.type.emailSubjectInsert?.let {
            "/ ${context.getString(it)} "
        } ?: ""

        val userProfile = sharedPrefsPersistence.getUserProfile()

        val subject = context.getString(
            R.string.feedback_email_subject,
            title,
            userProfile?.email
        )

        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; the recipient is
        // passed as an array because EXTRA_EMAIL expects one.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(destination))
            subject?.let {
                putExtra(Intent.EXTRA_SUBJECT, it)
            }
            emailBody?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
        }

        // Checking first avoids the exception that startActivity throws when no activity matches.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            onError()
        }
    }
}
