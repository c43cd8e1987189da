/*
 * Binds a section detail screen: a text view, a ComposeView and an included toolbar whose icons,
 * title, back and menu state come from SectionViewModel. Three CallbackListener instances send
 * toolbar clicks to onClick, which navigates back, posts a destination event or publishes a share
 * event. The dirty bits are 1 for the toolbar object, 2 for the title, 4 for the description, 8
 * for the scenario flag, 16 for the view model and 32 for a full invalidation. executeBindings
 * updates only the views that depend on the set bits, then runs the toolbar's own pending
 * bindings.
 */
package app.ui.binding2;

import app.contentsection.viewmodel.SectionTypeMap;
import app.contentsection.viewmodel.SectionViewModel;
import app.contentsection.viewmodel.SingletonDestination;
import app.share.ShareModel;
import app.ui.CallbackListener;
import app.ui.binding.ToolbarBindingBase;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.ShareItem;
import app.util.BindingAdapters;
import app.ui.callback.ClickHandler;
import app.util.DrawableUtils;
import app.util.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.quadevo.voxa.data.models.ListViewModelParams;
import com.quadevo.voxa.data.models.SectionType;
import com.quadevo.voxa.shared.utils.share.ShareItemType;

public final class SectionDetailBinding extends FormHeaderBinding implements ClickHandler {
    /**
     * Describes the included layouts for a four-slot view array, matching the count given to
     * mapBindings.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(4);
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public final CallbackListener backCallback;
    public long dirtyFlags;
    public final CallbackListener retryCallback;
    public final CallbackListener shareCallback;

    static {
        String[] layouts = {"layout_toolbar"};
        // The view at index 0 contains the include, and the included toolbar's binding is stored
        // in slot 2 of the mapped array.
        INCLUDES.setIncludes(0, layouts, new int[]{2}, new int[]{2131558549});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(2131362355, 3);
    }

    public SectionDetailBinding(View view) {
        this(view, mapBindings(null, view, 4, INCLUDES, SPARSE_VIEW_IDS));
    }

    // Receives the views mapped from the inflated layout
    private SectionDetailBinding(View view, Object[] mapBindings) {
        // Slot 1 is the tagged text view exposed as title, slot 3 is the ComposeView registered by
        // id, and slot 2 is the included toolbar binding.
        super(null, view, (TextView) mapBindings[1], (ComposeView) mapBindings[3], (ToolbarBindingBase) mapBindings[2]);
        this.dirtyFlags = -1L;
        this.title.setTag(null);
        ((LinearLayout) mapBindings[0]).setTag(null);
        androidx.databinding.ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            // Makes this binding the toolbar's container, so the toolbar's rebind requests are
            // routed through here.
            setContainedBinding(toolbarBinding);
        }
        setRootTag(view);
        // The ids match the onClick branches: 1 goes back, 2 posts the destination event and 3
        // shares.
        shareCallback = new CallbackListener(3, 1, this);
        backCallback = new CallbackListener(1, 1, this);
        retryCallback = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int f, Object assoc) {
        mViewModel = (SectionViewModel) assoc;
        synchronized (this) {
            // Bit 16 lies inside masks 0x3e, 0x32, 0x34, 0x38 and 0x30. So a new view model
            // re-reads the title, description, scenario flag and sortable state, but leaves the
            // icons alone.
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    SectionViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        String sectionTitle = (String) viewModel.getTitle().getValue();
                        // Sharing needs a title, so when the title LiveData holds null the click
                        // does nothing.
                        if (sectionTitle != null) {
                            ListViewModelParams params = viewModel.getParams();
                            String slug;
                            // The slug comes from the params when both they and their slug are
                            // non-null. Otherwise it falls back to the deep link item.
                            if (params == null || (slug = params.getSlug()) == null) {
                                slug = viewModel.getDeepLinkItem().resolveSlug();
                            }
                            SectionType sectionType = viewModel.getSectionType();
                            ShareItemType shareItemType;
                            // A null section type maps to -1 and falls to the default branch, as
                            // does any ordinal the switch map does not list; both give a null
                            // share item type. Map values 4 and 5 both yield PUBLISHER.
                            switch (sectionType == null ? -1
                                    : SectionTypeMap.$SwitchMap$com$quadevo$voxa$data$models$SectionType[sectionType.ordinal()]) {
                                case 1:
                                    shareItemType = ShareItemType.SERIAL;
                                    break;
                                case 2:
                                    shareItemType = ShareItemType.AUTHOR;
                                    break;
                                case 3:
                                    shareItemType = ShareItemType.NARRATOR;
                                    break;
                                case 4:
                                case 5:
                                    shareItemType = ShareItemType.PUBLISHER;
                                    break;
                                case 6:
                                    shareItemType = ShareItemType.SUBCATEGORY;
                                    break;
                                case 7:
                                    shareItemType = ShareItemType.CONTENT_SECTION;
                                    break;
                                case 8:
                                    shareItemType = ShareItemType.COLLECTION;
                                    break;
                                default:
                                    shareItemType = null;
                                    break;
                            }
                            ShareModel shareModel = new ShareModel(sectionTitle, null, slug, shareItemType, null, null);
                            ShareItem shareEvent = new ShareItem(shareModel);
                            // setValue on a MutableLiveData must run on the main thread, which
                            // holds for a click handler.
                            viewModel.getEvents().setValue(shareEvent);
                        }
                    }
                }
            } else {
                SectionViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    SingletonDestination destination = SingletonDestination.INSTANCE;
                    // Every such click sends the same shared SingletonDestination object.
                    viewModel.getDestinationEvents().post(destination);
                }
            }
        } else {
            BaseViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.navigateBack();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so bits set by onFieldChange during this
        // update remain for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionViewModel viewModel = this.mViewModel;
        Boolean showBack = null;
        String description;
        boolean sortable;
        String titleText;
        // 0x3e covers bits 2 through 32. When only bit 1 (a toolbar object change) is set, every
        // value is left unread and no view below is touched; only the toolbar's own bindings run.
        if ((0x3eL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.lifecycle.MutableLiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Slot 1 follows the current model's title LiveData. With no model the slot is
                // unregistered and titleText stays null.
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    titleText = (String) titleData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.MutableLiveData descriptionData;
                if (viewModel != null) {
                    descriptionData = viewModel.getDescription();
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(2, descriptionData);
                if (descriptionData != null) {
                    description = (String) descriptionData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.lifecycle.MutableLiveData showBackData;
                if (viewModel != null) {
                    // Slot 3 follows isDefaultScenario, and its value is passed to setShowBack.
                    showBackData = viewModel.isDefaultScenario();
                } else {
                    showBackData = null;
                }
                updateLiveDataRegistration(3, showBackData);
                if (showBackData != null) {
                    showBack = (Boolean) showBackData.getValue();
                }
            }
            // sortable comes from a plain getter that is not observed, so it refreshes only when
            // the view model changes (16) or on a full invalidation (32).
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                sortable = viewModel.getConditionsSortable();
            } else {
                sortable = false;
            }
        } else {
            sortable = false;
            showBack = null;
            description = null;
            titleText = null;
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            BindingAdapters.setText(this.title, description);
            TextView titleView = this.title;
            // Evaluated with the description, from the text the view holds after it is set.
            BindingAdapters.setVisible(titleView, titleView.length() > 0);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Icons and listeners are set only on bit 32. Left pairs with backCallback (id 1),
            // right with retryCallback (id 2) and centre with shareCallback (id 3).
            this.toolbar.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            this.toolbar.setLeftClickListener(backCallback);
            this.toolbar.setRightIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231150));
            this.toolbar.setRightClickListener(retryCallback);
            this.toolbar.setCenterIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231145));
            this.toolbar.setCenterClickListener(shareCallback);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            this.toolbar.setShowBack(showBack);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            this.toolbar.setShowMenu(sortable);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            this.toolbar.setTitle(titleText);
        }
        // Runs the included toolbar's pending bindings after its inputs are set, so its views
        // reflect this pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending when either this binding or the included toolbar has unprocessed
            // changes.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 sets the icons and listeners and also falls in every value mask, so all observed
            // values refresh. The toolbar is invalidated too, so its own views redraw.
            this.dirtyFlags = 32L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // Slot ids match the updateLiveDataRegistration calls: 1 is the title, 2 the description,
        // 3 the scenario flag, and 0 the toolbar binding. Each sets its own dirty bit, and only
        // field id 0 counts.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final androidx.lifecycle.MutableLiveData showBackData = (androidx.lifecycle.MutableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 2: {
                final androidx.lifecycle.MutableLiveData descriptionData = (androidx.lifecycle.MutableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData titleData = (androidx.lifecycle.MutableLiveData) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 0: {
                final ToolbarBindingBase toolbarBinding = (ToolbarBindingBase) o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner i) {
        // Passes the lifecycle owner to the included toolbar as well, so its LiveData observers
        // start and stop with this screen.
        super.setLifecycleOwner(i);
        this.toolbar.setLifecycleOwner(i);
    }
}
