/*
 * Wires the main screen's views to a player view model and a banner view model. setVariable and
 * invalidateAll set bits in dirtyFlags. executeBindings clears them under the lock, re-registers
 * only the LiveData whose bits are set, and passes the playing and banner-visible values to the
 * player bar and the mini player container. Observable slot 1 tracks isPlaying and slot 0 the
 * banner LiveData; onFieldChange flags their bits when they emit. Click listeners are attached
 * only on a full rebind and reach onClick with the id each CallbackListener was built with.
 */
package app.ui.binding2;

import app.player.PlayerViewModel;
import app.player.OpenPlayer;
import app.player.StopPlayer;
import app.main.events.BannerViewModel;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.util.BindingAdapters;
import com.quadevo.voxa.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadevo.voxa.shared.utils.views.VoxaDockPlayerControlView;

/**
 * Main screen binding. Clicks post player commands to the nav view model (MainActivity observes
 * its commandsObservable):
 * 1 -> OpenPlayer(false), 2 -> StopPlayer.
 */
public final class MainScreenBinding extends MainActivityBinding implements ClickHandler {

    /**
     * Slots 4 to 7 are found by view id; the constructor also reads slots 0 to 3 from the same
     * array.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragmentContainerView, 4);
        viewsWithIds.put(R.id.miniPlayerContainer, 5);
        viewsWithIds.put(R.id.playerControls, 6);
        viewsWithIds.put(R.id.bottomNav, 7);
    }

    /**
     * Built with id 1, so its click arrives in onClick as case 1 and opens the player.
     */
    public final CallbackListener firstCallback;
    public final CallbackListener secondCallback;
    /**
     * Bit 0x1 means the banner value changed, 0x2 the playing state changed, 0x4 a new nav view
     * model, 0x8 a new banner view model and 0x10 a full invalidate. It starts at -1 (all bits)
     * until the constructor's invalidateAll sets 0x10.
     */
    public long dirtyFlags = -1L;

    public MainScreenBinding(View root) {
        this(root, mapBindings(root));
    }

    private MainScreenBinding(View root, Object[] bindings) {
        // Each cast must match the view type found at that slot; a mismatch throws
        // ClassCastException while the binding is built.
        super(null, root,
                (ImageView) bindings[3],
                (LinearLayout) bindings[0],
                (BottomNavigationView) bindings[7],
                (FragmentContainerView) bindings[4],
                (VoxaDockPlayerControlView) bindings[6],
                (ConstraintLayout) bindings[2],
                (RecyclerView) bindings[5],
                (LinearLayout) bindings[1]);
        this.iconView.setTag(null);
        this.bottomBarContainer.setTag(null);
        this.playerBar.setTag(null);
        this.miniPlayerContainer.setTag(null);
        setRootTag(root);
        // Created after super and before invalidateAll, so both exist when the first
        // executeBindings attaches them.
        firstCallback = new CallbackListener(1, 1, this);
        secondCallback = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    private static Object[] mapBindings(View v) {
        return mapBindings(null, v, 8, null, viewsWithIds);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Ids other than 16 and 23 return false, which tells the caller the variable does not
        // belong to this layout.
        if (16 == variableId) {
            this.navViewModel = (PlayerViewModel) value;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        else if (23 == variableId) {
            this.viewModel = (BannerViewModel) value;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(23);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int id) {
        // Ids other than 1 and 2 do nothing, and with no nav view model set a click is ignored.
        switch (id) {
            case 1: {
                final PlayerViewModel navVm = navViewModel;
                if (navVm != null) {
                    navVm.commands.setValue(new OpenPlayer(false));
                }
                break;
            }
            case 2: {
                final PlayerViewModel navVm = navViewModel;
                if (navVm != null) {
                    navVm.commands.setValue(StopPlayer.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean navIsPlaying = null;
        MutableLiveData<Boolean> navIsPlayingObservable = null;
        Boolean bannerValue = null;
        MutableLiveData<Boolean> bannerLiveData = null;
        final PlayerViewModel navVm = navViewModel;
        final BannerViewModel vm = viewModel;
        // Mask 0x16 joins a full invalidate, a new nav view model and an isPlaying change. For
        // example, flags 0x4 after setVariable(16, ...) re-reads isPlayingObservable and leaves
        // the banner part untouched.
        if ((0x16L & flags) != 0L) {
            if (navVm != null) {
                navIsPlayingObservable = navVm.isPlayingObservable;
            }
            // Registering even a null LiveData makes slot 1 drop the previous observable when the
            // nav view model is replaced or cleared.
            updateLiveDataRegistration(1, navIsPlayingObservable);
            navIsPlaying = navIsPlayingObservable != null ? navIsPlayingObservable.getValue() : null;
        }
        // Mask 0x19 is the banner counterpart: a full invalidate, a new banner view model or a
        // banner value change.
        if ((0x19L & flags) != 0L) {
            if (vm != null) {
                bannerLiveData = vm.bannerVisibleLive;
            }
            updateLiveDataRegistration(0, bannerLiveData);
            bannerValue = bannerLiveData != null ? bannerLiveData.getValue() : null;
        }
        // Set only on a full rebind: iconView gets secondCallback (built with 2), playerBar
        // gets firstCallback (built with 1).
        if ((flags & 0x10L) != 0L) {
            BindingAdapters.setOnClick(this.iconView, secondCallback);
            BindingAdapters.setOnClick(this.playerBar, firstCallback);
        }
        if ((0x16L & flags) != 0L) {
            // With no nav view model, or no value yet, null is passed as the playing state.
            BindingAdapters.setVisibleWithAnchor(this.playerBar, navIsPlaying, this.miniPlayerContainer);
        }
        if ((flags & 0x19L) != 0L) {
            BindingAdapters.setVisibleWithAnchor(this.miniPlayerContainer, bannerValue, this.bottomBarContainer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending change bits are replaced by 0x10, which
            // every mask in executeBindings includes.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /** Marks the dirty bit of the observable at {@code localFieldId} when it reports a change. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBannerVisible((LiveData<?>) object, fieldId);
            case 1:
                return onChangeIsPlaying((LiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBannerVisible(LiveData<?> object, int fieldId) {
        // Only fieldId 0 counts as a value change; returning true asks the framework for a rebind.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x1L; }
        return true;
    }

    private boolean onChangeIsPlaying(LiveData<?> object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x2L; }
        return true;
    }
}
