/*
 * Shows in timeTextView how long ago a Bookmark was created. setVariable stores the bookmark and
 * sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings parses
 * createdAt into an Instant and measures the time from then to now in the system zone. It then
 * formats that span with the first of three lazily computed counts that is positive. Nothing else
 * in the layout is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.util.DurationConverter;
import kotlin.jvm.internal.Intrinsics;
import utils.InstantParsingKt;

import com.quadevo.voxa.data.models.Bookmark;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class BookmarkBinding extends BookmarkBindingBase2 {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Starts at 0 and the constructor doesn't call invalidateAll, so no pass is pending until
   * setVariable or invalidateAll runs.
   */
  public long dirtyFlags;

  static {
    viewsWithIds.put(2131362134, 2);
    viewsWithIds.put(2131361982, 3);
    viewsWithIds.put(2131362773, 4);
    viewsWithIds.put(2131362113, 5);
  }

  @Override
  public void executeBindings() {
    long lastDirtyFlags;

    synchronized (this) {
      lastDirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Bookmark viewModel = bookmark;

    ZonedDateTime createdTime = null;
    String bookmarkCreated;

    // With no bookmark the created string stays null, and the text is then left as it was.
    if ((lastDirtyFlags & 0x3L) != 0 && viewModel != null) {
      bookmarkCreated = viewModel.getCreatedAt();
    } else {
      bookmarkCreated = null;
    }

    if ((lastDirtyFlags & 0x3L) != 0) {
      TextView timeView = this.timeTextView;
      Intrinsics.checkNotNullParameter(timeView, "<this>");
      if (bookmarkCreated != null) {
        Instant instant = InstantParsingKt.toInstant(bookmarkCreated);
        // When InstantParsingKt.toInstant returns null the pass ends here and the old text is
        // kept.
        if (instant == null) {
          return;
        }
        Duration duration = Duration.between(
            instant != null ? instant.atZone(ZoneId.systemDefault()) : createdTime,
            Instant.now().atZone(ZoneId.systemDefault()));
        // Because the counts are Lazy, each one is computed only when the chain below first
        // reaches it: if the first count is 2, neither of the others is computed.
        Lazy primaryCount = LazyKt.lazy(new DurationConverter(duration, 0));
        Lazy secondaryCount = LazyKt.lazy(new DurationConverter(duration, 1));
        // Worked case: counts 0 and 3 pick the second plural with quantity 3. Counts 0, 0 and 0
        // fall through to the third plural with quantity 0, since that branch has no positive
        // check.
        Lazy fallbackCount = LazyKt.lazy(new DurationConverter(duration, 2));
        // Uses the first unit with a positive count
        timeView.setText(timeView.getContext()
            .getString(2132017213,
                ((Number) primaryCount.getValue()).intValue() > 0
                    ? timeView.getContext().getResources()
                        .getQuantityString(2131886083, ((Number) primaryCount.getValue()).intValue(),
                            ((Number) primaryCount.getValue()).intValue())
                    : ((Number) secondaryCount.getValue()).intValue() > 0
                        ? timeView.getContext().getResources()
                            .getQuantityString(2131886090, ((Number) secondaryCount.getValue()).intValue(),
                                ((Number) secondaryCount.getValue()).intValue())
                        : timeView.getContext().getResources()
                            .getQuantityString(2131886092, ((Number) fallbackCount.getValue()).intValue(),
                                ((Number) fallbackCount.getValue()).intValue())));
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted; the value is cast to Bookmark and only bit 0x1 is set.
    this.bookmark = (Bookmark) variable;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x2 rather than OR-ing it in is enough, because executeBindings treats both bits
      // the same.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public BookmarkBinding(Object component, View rootView, TextView created,
      ConstraintLayout layout, ImageView image, TextView title) {
    // Takes views that have already been found and passes them straight to the base.
    super(component, rootView, created, layout, image, title);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
