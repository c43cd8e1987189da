package app.rating2;

import app.events.EventChannel;

import app.network.PlainText;
import app.network.PriceFormat;
import app.network.StringResource;

import app.download.indicator.StandardButtonModel2;

import app.ui.fragment.BaseViewModel;

import app.usecase.rating.SearchViewModel;

import app.util.Intrinsics;

import com.quadevo.voxa.R;
import com.quadevo.voxa.core.ratingDetails.RatingDetailsViewModel.ButtonAction;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.Rating;

/**
 * Details screen for one rating; canEdit alone decides both the title and the single action
 * button.
 */
public final class RatingDetailsController extends BaseViewModel {
  public final ContentType contentItemType;

  public final String contentItemId;

  public final EventChannel mutableFlow;

  public final EventChannel flow;

  public final PriceFormat title;

  public final StandardButtonModel2 actionButton;

  public final Rating rating;

  public final SearchViewModel ratingManager;

  public RatingDetailsController(
    Rating rating,
    boolean canEdit,
    String contentItemId,
    ContentType contentItemType,
    SearchViewModel ratingManager
  ) {
    super();
    Intrinsics.checkParameter(rating, "rating");
    Intrinsics.checkParameter(contentItemId, "contentItemId");
    Intrinsics.checkParameter(contentItemType, "contentItemType");
    Intrinsics.checkParameter(ratingManager, "ratingManager");

    this.rating = rating;
    this.contentItemId = contentItemId;
    this.contentItemType = contentItemType;
    this.ratingManager = ratingManager;
    this.mutableFlow = new EventChannel();
    // flow and mutableFlow refer to the same channel object.
    this.flow = mutableFlow;
    String name;
    // With canEdit the title is a fixed string resource; otherwise it is the rating's name as
    // plain text, or an empty string when the name is null.
    this.title = (PriceFormat) (canEdit ? (StringResource) (new StringResource(R.string.errorDetails_15_yourErrorPlaceholder, (String) null)) : new PlainText((name = rating.getName()) == null ? "" : name));
    // With canEdit the button carries DELETE_RATING with a delete label; otherwise it carries
    // REPORT_REVIEW with a report label.
    this.actionButton = (StandardButtonModel2) (canEdit ? new StandardButtonModel2(new StringResource(R.string.common_delete, (String) null), ButtonAction.DELETE_RATING, null) : new StandardButtonModel2(new StringResource(R.string.options_18_reportContent, (String) null), ButtonAction.REPORT_REVIEW, null));
  }
}
