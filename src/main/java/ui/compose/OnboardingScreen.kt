package ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.BaseSection
import app.onboarding.GoalPickerContent
import app.onboarding.GoalSummaryStep
import app.onboarding.RecommendedTitlesSection
import ui.onboarding.ContentRenderer
import app.onboarding.OnboardingContent
import androidx.compose.foundation.layout.Box
import app.onboarding.ChoiceBasedPage
import app.onboarding.NoTitleSection
import app.onboarding.OnboardingClickReference
import app.onboarding.OnboardingInterestsPage
import app.onboarding.TimeTargetPage
import com.quadevo.voxa.R

/**
 * The onboarding screen (onboardingScreenContent), once a page is set: the first commit's
 * GoalPickerContent hands its arguments on, in this order, to NotificationRationaleContent below.
 * The callbacks are the view model's handler references (OnboardingActionReference).
 */
@Composable
fun OnboardingScreen(
    progress: Any?,
    page: BaseSection?,
    continueEnabled: Boolean,
    onBackIconClick: () -> Any?,
    onContinueButtonClick: () -> Any?,
    onAllowNotificationsClick: () -> Any?,
    onDoNotAllowNotificationsClick: () -> Any?,
) {
    if (page != null) GoalPickerContent((progress as? Float) ?: 0f, page, continueEnabled, Modifier,
        { onBackIconClick() }, { onContinueButtonClick() }, { onAllowNotificationsClick() }, { onDoNotAllowNotificationsClick() })
}

/**
 * The onboarding screen's content (ComposeComponents.NotificationRationaleContent, which
 * GoalPickerContent calls; written from that call): back icon, progress through the steps, the
 * page's title, a choice page's text and choices (the interests, the daily goals) and its
 * buttons. The notification page (NoTitleSection) asks to allow notifications or not; every other
 * page continues, while its continueEnabled holds.
 */
@Composable
fun ComposeComponents.NotificationRationaleContent(
    progress: Float,
    page: BaseSection,
    continueEnabled: Boolean,
    modifier: Modifier,
    onBackIconClick: () -> Unit,
    onContinueButtonClick: () -> Unit,
    onAllowNotificationsClick: () -> Unit,
    onDoNotAllowNotificationsClick: () -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = { onBackIconClick() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
        page.title?.let { Text(text = it.format(context), modifier = Modifier.padding(vertical = 16.dp)) }
        if (page is ChoiceBasedPage) Text(text = page.textResource.format(context))
        // The choices of the page, each click handed to the page (OnboardingClickReference).
        if (page is OnboardingInterestsPage) ScrollableList(page.interests.value, OnboardingClickReference(0, page)::invoke)
        if (page is TimeTargetPage) TimeTargetPage.models.forEach { model ->
            val selected = page.selectedOption.value == model
            Row(Modifier.fillMaxWidth().clickable { OnboardingClickReference(1, page)(model) }.padding(vertical = 8.dp)) {
                Image(painterResource(if (selected) model.selectedIconDrawableResId else model.unselectedIconDrawableResId), null)
                Text(text = model.text.format(context), modifier = Modifier.padding(start = 12.dp))
            }
        }
        // The summary page's goal and charts (OnboardingContent), the last page's recommended titles
        // (ContentRenderer) fill the space above the buttons.
        Box(modifier = Modifier.weight(1f)) {
            if (page is GoalSummaryStep) OnboardingContent.pageContent(page)
            if (page is RecommendedTitlesSection) ContentRenderer(page.viewModel2, continueEnabled, Modifier).renderContent()
        }
        if (page is NoTitleSection) {
            Button(onClick = { onAllowNotificationsClick() }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_allow_notifications))
            }
            TextButton(onClick = { onDoNotAllowNotificationsClick() }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_do_not_allow_notifications))
            }
        } else {
            Button(onClick = { onContinueButtonClick() }, enabled = continueEnabled, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_continue))
            }
        }
    }
}
