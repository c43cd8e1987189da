/*
 * Backs the dialog that shows one rating of a content item. canEdit, fixed at construction, picks
 * both the title and the single action button. The user's own rating gets a placeholder title and
 * a delete button; another's rating shows the rater's name and a report button. A click hands the
 * work to RatingManager, with an EventSender as the step that runs when it finishes.
 */
package app.rating2;

import events.EventChannel;

import app.network.PlainText;
import app.network.PriceFormat;
import app.network.StringResource;

import app.download.indicator.StandardButtonModel;

import app.ui.fragment.BaseViewModel;

import app.usecase.rating.RatingManager;

import kotlin.jvm.internal.Intrinsics;

import com.quadevo.voxa.R;
import com.quadevo.voxa.core.ratingDetails.ButtonAction;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.Rating;

public final class RatingDetailsController extends BaseViewModel {
  public final ContentType contentItemType;

  public final String contentItemId;

  public final EventChannel mutableFlow;

  public final EventChannel flow;

  public final PriceFormat title;

  public final StandardButtonModel actionButton;

  public final Rating rating;

  public final RatingManager ratingManager;

  /** Whether the rating is the user's own (it can be deleted) or another's (it can be reported). */
  public final boolean canEdit;

  public RatingDetailsController(
    Rating rating,
    boolean canEdit,
    String contentItemId,
    ContentType contentItemType,
    RatingManager ratingManager
  ) {
    super();
    Intrinsics.checkNotNullParameter(rating, "rating");
    Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
    Intrinsics.checkNotNullParameter(contentItemType, "contentItemType");
    Intrinsics.checkNotNullParameter(ratingManager, "ratingManager");

    this.rating = rating;
    this.contentItemId = contentItemId;
    this.contentItemType = contentItemType;
    this.ratingManager = ratingManager;
    this.canEdit = canEdit;
    this.mutableFlow = new EventChannel();
    // flow is the same channel object as mutableFlow, not a separate read-only view.
    this.flow = mutableFlow;
    String name;
    // A null rater name becomes an empty string, so the title text is never null.
    this.title = (PriceFormat) (canEdit ? (StringResource) (new StringResource(R.string.errorDetails_15_yourErrorPlaceholder, null)) : new PlainText((name = rating.getName()) == null ? "" : name));
    // The button's label and its ButtonAction tag both follow canEdit, so they can't disagree.
    this.actionButton = (StandardButtonModel) (canEdit ? new StandardButtonModel(new StringResource(R.string.common_delete, null), ButtonAction.DELETE_RATING, null) : new StandardButtonModel(new StringResource(R.string.options_18_reportContent, null), ButtonAction.REPORT_REVIEW, null));
  }

  /**
   * The action button: deletes the user's own rating, or reports another's, each after the
   * confirmation alert that RatingManager posts on events; once done the dialog closes.
   */
  public final void onActionButtonClick() {
    // One EventSender bound to this controller with code 0 is built and passed to whichever path
    // runs.
    EventSender close = new EventSender(this, 0);
    if (canEdit) {
      // Deleting needs the content item's id and type as well as the rating id.
      ratingManager.deleteRating(rating.getId(), contentItemId, contentItemType, getBaseCommands(), getBlockLauncher(), close);
    } else {
      // Reporting needs only the rating id; the false flag is passed as is.
      ratingManager.reportRating(rating.getId(), getBaseCommands(), getBlockLauncher(), false, close);
    }
  }
}
