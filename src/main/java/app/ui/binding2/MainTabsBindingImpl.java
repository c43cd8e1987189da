/*
 * Binds a tabbed layout to a HomeViewModel by watching one LiveData flag from getNoInternetPublic.
 * When the flag changes, executeBindings gives the footer view that value and the group its
 * negation, so the two swap visibility. The other views are only located, never bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeViewModel;
import app.util.BindingAdapters;
import app.ui.fragment.BaseViewModel;

import com.google.android.material.tabs.TabLayout;
import com.quadevo.voxa.R;

public final class MainTabsBindingImpl extends MainTabsBinding  {

  /**
   * mapBindings uses these ids to place the matching views in slots 3 to 7 as it walks the layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compose_header, 3);
    sViewsWithIds.put(R.id.main_logo, 4);
    sViewsWithIds.put(R.id.offline_tag, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
    sViewsWithIds.put(R.id.compose_footer, 7);
  }
  public final Group mboundView2;
  /**
   * Bits: 0x1 the LiveData value, 0x2 the view model, 0x4 full rebind. The starting -1 is replaced
   * by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  /**
   * Ignores the variable id and casts the value to HomeViewModel, then sets bit 0x2, notifies
   * property 23, schedules a rebind and always returns true.
   */
  @Override
public final boolean setVariable(int variableId, Object variable) {
  this.mViewModel = (HomeViewModel) variable;
  synchronized(this) {
    mDirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(23);
  requestRebind();
  return true;
}

  public MainTabsBindingImpl(View root) {
    // Eight slots are mapped: the root at 0, the composeFooter field and mboundView2 at 1 and 2,
    // and the id-mapped views at 3 to 7.
    this(root, mapBindings(null, root, 8, null, sViewsWithIds));
  }

  private MainTabsBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (ComposeView) bindings[7]
        , (ComposeView) bindings[1]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TabLayout) bindings[5]
        , (ViewPager2) bindings[6]
        );
    this.composeFooter.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (Group) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
public final void invalidateAll() {
  synchronized(this) {
    // Assigns only 0x4, and because executeBindings masks with 0x7, any set bit reruns the whole
    // update.
    mDirtyFlags = 0x4L;
  }
  requestRebind();
}

  @Override
public final boolean hasPendingBindings() {
  synchronized(this) {
    if (mDirtyFlags != 0) {
      return true;
    }
  }
  return false;
}

  @Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNoInternetPublic((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNoInternetPublic(androidx.lifecycle.LiveData ViewModelNoInternetPublic, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseViewModel viewModel = mViewModel;
    long viewModelDirtyFlags = dirtyFlags & 0x7L;
    // field !currentViewModelNoInternetPublicDPojoSafeUnbox
    boolean currentViewModelNoInternetPublicDPojoSafeUnbox = false;
    // field currentViewModelNoInternetPublic
    java.lang.Boolean currentViewModelNoInternetPublic = null;

    if (viewModelDirtyFlags != 0) {
        androidx.lifecycle.MutableLiveData ViewModelNoInternetPublic;
        if (viewModel != null) {
          ViewModelNoInternetPublic = viewModel.getNoInternetPublic();
        } else {
          ViewModelNoInternetPublic = null;
        }
        // Re-registers slot 0 on the current LiveData so its later changes reach onFieldChange
        // case 0, or drops observation when the view model is null.
        updateLiveDataRegistration(0, ViewModelNoInternetPublic);

        if (ViewModelNoInternetPublic != null) {
          currentViewModelNoInternetPublic = (Boolean) ViewModelNoInternetPublic.getValue();
        }

        // A null value unboxes to false, so its negation is true and the group shows when no value
        // is present, while the footer receives the null itself.
        currentViewModelNoInternetPublicDPojoSafeUnbox = !androidx.databinding.ViewDataBinding.safeUnbox(currentViewModelNoInternetPublic);
    }
    if (viewModelDirtyFlags != 0) {
      BindingAdapters.setVisible(this.composeFooter, currentViewModelNoInternetPublic);
      BindingAdapters.setVisible(this.mboundView2, currentViewModelNoInternetPublicDPojoSafeUnbox);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.noInternetPublic
      flag 1 (0x2L): viewModel
    flag mapping end*/
}
