/*
 * Turns the root view of an inflated data-binding layout into the binding object for that layout,
 * and answers the reverse lookups the data-binding runtime asks of a mapper. Both getDataBinder
 * overloads follow the same path. They map the raw resource id through INTERNAL_LAYOUT_ID_LOOKUP,
 * read the plain tag on the root view, and compare that tag with the strings of the layout's known
 * variants. Most variants hand the root to a one-argument binding constructor, while a few build
 * the binding inline from slots filled by Views.map. getLayoutId and convertBrIdToString only read
 * the nested tables InnerLayoutIdLookup and InnerBrLookup, which their static blocks fill when
 * each class initialises.
 */
package com.quadevo.voxa;

import app.databinding.MyAccountPageItemBinding;
import app.ui.binding.AccountBindingImpl;
import app.ui.binding.AppUpdateBinding;
import app.ui.binding.BookmarkBinding;
import app.ui.binding.BookmarkTitleBinding;
import app.ui.binding.ButtonLabelBinding;
import app.ui.binding.BottomSheetComposeBinding;
import app.ui.binding.ComposeContainerBindingImpl;
import app.ui.binding.ComposeFrameBinding;
import app.ui.binding.ComposeFrameBinding3;
import app.ui.binding.ComposeFrameBinding4;
import app.ui.binding.ComposeFrameBinding5;
import app.ui.binding.ComposeFrameBindingAlt;
import app.ui.binding.ComposeLayoutBinding;
import app.ui.binding.CountRadioOptionBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FrameComposeBinding;
import app.ui.binding.ItemProfileFieldBinding;
import app.ui.binding.LoadingDialogBinding;
import app.ui.binding.PasswordRequirementBinding;
import app.ui.binding.ButtonGuidelineBinding;
import app.ui.binding.ComposeOnlyBinding;
import app.ui.binding.PdfWebBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.ProfileFieldBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.RadioGroupOptionBinding;
import app.ui.binding.RecyclerConstraintBinding;
import app.ui.binding.RecyclerConstraintBinding2;
import app.ui.binding.SortDialogComposeBinding;
import app.ui.binding.SortOptionItemBinding;
import app.ui.binding.SubscriptionCancelBindingImpl;
import app.ui.binding.SubscriptionDetailsBindingImpl;
import app.ui.binding.SubscriptionRenewBindingImpl;
import app.ui.binding.TextBinding;
import app.ui.binding.TextViewBinding;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.ToolbarRecyclerBinding2;
import app.ui.binding.ViewPagerTabBinding;

import app.ui.binding2.ChapterItemBindingImpl;
import app.ui.binding2.CategoryShareBinding;
import app.ui.binding2.ComposeFrameBinding2;
import app.ui.binding2.ComposeScreenBinding;
import app.ui.binding2.ContentCardBinding;
import app.ui.binding2.EmailFormBindingImpl;
import app.ui.binding2.FragmentHostBinding;
import app.ui.binding2.ListScreenBinding;
import app.ui.binding2.LoadingBinding;
import app.ui.binding2.MainScreenBinding;
import app.ui.binding2.MainTabsBindingImpl;
import app.ui.binding2.PlayerSheetBinding;
import app.ui.binding2.ProfileEditBinding;
import app.ui.binding2.ProfileFormBinding;
import app.ui.binding2.ProfileFormBinding2;
import app.ui.binding2.SectionDetailBinding;
import app.ui.binding2.SignInFormBinding;
import app.ui.binding2.SignUpFormBinding;
import app.ui.binding2.SortChipBinding;
import app.ui.binding2.TextInputBinding;
import app.ui.binding2.ToolbarLayoutBinding;
import app.ui.binding2.ToolbarListBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout resource id to a binding object in two steps. The static table turns the id into a
 * LAYOUT_ constant, then the tag on the inflated root picks the binding class. A new layout needs
 * a constant, a put in the static block and a case in getDataBinder(View). It also needs a case in
 * getDataBinder(View[]) if it is bound from several root views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * The values run from 1 to 60 with no gaps, and none may be 0, because 0 is what the lookup
    * returns for an id that is not registered.
    */
   private static final int LAYOUT_ACTIVITYMAIN = 1;

   private static final int LAYOUT_DIALOGPLAYERCONTAINER = 2;

   /**
    * dialog_radio_list is one of four layouts here with both a layout and a layout-sw732dp
    * variant, each built into a different binding class; the others are fr_auth_by_email,
    * fr_change_password and fr_delete_account.
    */
   private static final int LAYOUT_DIALOGRADIOLIST = 3;

   /**
    * LAYOUT_EDITTEXTBASE is the only constant that has a case in both getDataBinder overloads,
    * because edit_text_base is the one layout whose binding is built from an array of root views.
    */
   private static final int LAYOUT_EDITTEXTBASE = 4;

   private static final int LAYOUT_EXOPLAYERCONTROLVIEW = 5;

   private static final int LAYOUT_FRACTIVATESUBSCRIPTION = 6;

   private static final int LAYOUT_FRAPPUPDATE = 7;

   private static final int LAYOUT_FRAUDIOPERMISSIONS = 8;

   private static final int LAYOUT_FRAUDIOPLAYER = 9;

   private static final int LAYOUT_FRAUTHBYEMAIL = 10;

   private static final int LAYOUT_FRBOOKMARKS = 11;

   private static final int LAYOUT_FRCANCELSUBSCRIPTION = 12;

   private static final int LAYOUT_FRCATEGORIES = 13;

   private static final int LAYOUT_FRCATEGORYPAGE = 14;

   private static final int LAYOUT_FRCHANGEPASSWORD = 15;

   private static final int LAYOUT_FRCHAPTERS = 16;

   private static final int LAYOUT_FRCONTENTPAGE = 17;

   private static final int LAYOUT_FRCONTENTPAGECONTAINER = 18;

   private static final int LAYOUT_FRCREATERATING = 19;

   private static final int LAYOUT_FRDELETEACCOUNT = 20;

   private static final int LAYOUT_FRDISCOUNTCOUPONS = 21;

   private static final int LAYOUT_FREBOOKMARKS = 22;

   private static final int LAYOUT_FRFEED = 23;

   private static final int LAYOUT_FRFORGOTPASSWORD = 24;

   private static final int LAYOUT_FRHIGHLIGHTS = 25;

   private static final int LAYOUT_FRHOME = 26;

   private static final int LAYOUT_FRLIST = 27;

   private static final int LAYOUT_FRMYACCOUNT = 28;

   private static final int LAYOUT_FRMYLIBRARY = 29;

   private static final int LAYOUT_FRMYPROFILE = 30;

   private static final int LAYOUT_FRNAVIGATIONLINKS = 31;

   private static final int LAYOUT_FRNOTIFICATIONSETTINGS = 32;

   private static final int LAYOUT_FRONBOARDING = 33;

   private static final int LAYOUT_FRONBOARDINGAVAILABLEINTERESTS = 34;

   private static final int LAYOUT_FROUTLINE = 35;

   private static final int LAYOUT_FRPAGEVIEWER = 36;

   private static final int LAYOUT_FRRATINGS = 37;

   private static final int LAYOUT_FRREADER = 38;

   private static final int LAYOUT_FRREADERLOADING = 39;

   private static final int LAYOUT_FRSEARCH = 40;

   private static final int LAYOUT_FRSENDREFERRALLINK = 41;

   private static final int LAYOUT_FRSTART = 42;

   private static final int LAYOUT_ITEMBANNERMESSAGE = 43;

   private static final int LAYOUT_ITEMBOOKMARK = 44;

   private static final int LAYOUT_ITEMCANCELSUBSCRIPTIONLOSS = 45;

   private static final int LAYOUT_ITEMCHAPTER = 46;

   private static final int LAYOUT_ITEMEBOOKMARK = 47;

   private static final int LAYOUT_ITEMFILTERCHIP = 48;

   private static final int LAYOUT_ITEMNAVIGATIONLINK = 49;

   private static final int LAYOUT_ITEMPASSWORDREQUIREMENT = 50;

   private static final int LAYOUT_ITEMPROFILEFIELD = 51;

   private static final int LAYOUT_ITEMPROFILEFOOTER = 52;

   private static final int LAYOUT_ITEMPROFILEREFERRALCALLTOACTIONCARD = 53;

   private static final int LAYOUT_ITEMPROFILETITLE = 54;

   private static final int LAYOUT_ITEMSORTOPTION = 55;

   private static final int LAYOUT_LAYOUTTOOLBAR = 56;

   private static final int LAYOUT_LOADINGDIALOG = 57;

   private static final int LAYOUT_VIEWMYACCOUNTPAYMENTDETAILS = 58;

   private static final int LAYOUT_VIEWMYACCOUNTSUBSCRIPTIONDETAILS = 59;

   private static final int LAYOUT_MYACCOUNTPAGEITEM = 60;

   /**
    * This is the highest constant, and a new layout takes the next value. If a value is put in the
    * table but has no switch case, getDataBinder(View) falls out of the switch and returns null
    * instead of throwing for a bad tag.
    */
   private static final int LAYOUT_FRAGMENTPLAYER = 61;

   /**
    * The capacity of 60 matches the number of LAYOUT_ constants. A SparseIntArray still grows past
    * it, so the figure only avoids resizing while the static block runs.
    */
   public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

   static {
      // Keys are R.layout ids and values are LAYOUT_ constants. SparseIntArray.get returns 0 for
      // an id that was never put, and both getDataBinder overloads treat 0 as "not handled here".
      // Putting the same R.layout id twice keeps only the later value.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_player_container, LAYOUT_DIALOGPLAYERCONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_radio_list, LAYOUT_DIALOGRADIOLIST);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_base, LAYOUT_EDITTEXTBASE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_player_control_view, LAYOUT_EXOPLAYERCONTROLVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_activate_subscription, LAYOUT_FRACTIVATESUBSCRIPTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_app_update, LAYOUT_FRAPPUPDATE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_audio_permissions, LAYOUT_FRAUDIOPERMISSIONS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_audio_player, LAYOUT_FRAUDIOPLAYER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_auth_by_email, LAYOUT_FRAUTHBYEMAIL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_bookmarks, LAYOUT_FRBOOKMARKS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_cancel_subscription, LAYOUT_FRCANCELSUBSCRIPTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_categories, LAYOUT_FRCATEGORIES);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_category_page, LAYOUT_FRCATEGORYPAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_change_password, LAYOUT_FRCHANGEPASSWORD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_chapters, LAYOUT_FRCHAPTERS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_content_page, LAYOUT_FRCONTENTPAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_content_page_container, LAYOUT_FRCONTENTPAGECONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_create_rating, LAYOUT_FRCREATERATING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_delete_account, LAYOUT_FRDELETEACCOUNT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_discount_coupons, LAYOUT_FRDISCOUNTCOUPONS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_ebook_bookmarks, LAYOUT_FREBOOKMARKS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_feed, LAYOUT_FRFEED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_forgot_password, LAYOUT_FRFORGOTPASSWORD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_highlights, LAYOUT_FRHIGHLIGHTS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_home, LAYOUT_FRHOME);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_list, LAYOUT_FRLIST);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_my_account, LAYOUT_FRMYACCOUNT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_my_library, LAYOUT_FRMYLIBRARY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_my_profile, LAYOUT_FRMYPROFILE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_navigation_links, LAYOUT_FRNAVIGATIONLINKS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_notification_settings, LAYOUT_FRNOTIFICATIONSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_onboarding, LAYOUT_FRONBOARDING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_onboarding_available_interests, LAYOUT_FRONBOARDINGAVAILABLEINTERESTS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_outline, LAYOUT_FROUTLINE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_page_viewer, LAYOUT_FRPAGEVIEWER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_ratings, LAYOUT_FRRATINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_reader, LAYOUT_FRREADER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_reader_loading, LAYOUT_FRREADERLOADING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_search, LAYOUT_FRSEARCH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_send_referral_link, LAYOUT_FRSENDREFERRALLINK);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_start, LAYOUT_FRSTART);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_message, LAYOUT_ITEMBANNERMESSAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cancel_subscription_loss, LAYOUT_ITEMCANCELSUBSCRIPTIONLOSS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter, LAYOUT_ITEMCHAPTER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ebook_bookmark, LAYOUT_ITEMEBOOKMARK);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chip, LAYOUT_ITEMFILTERCHIP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_link, LAYOUT_ITEMNAVIGATIONLINK);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_password_requirement, LAYOUT_ITEMPASSWORDREQUIREMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_field, LAYOUT_ITEMPROFILEFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_footer, LAYOUT_ITEMPROFILEFOOTER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_referral_call_to_action_card, LAYOUT_ITEMPROFILEREFERRALCALLTOACTIONCARD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_title, LAYOUT_ITEMPROFILETITLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sort_option, LAYOUT_ITEMSORTOPTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_account_payment_details, LAYOUT_VIEWMYACCOUNTPAYMENTDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_account_subscription_details, LAYOUT_VIEWMYACCOUNTSUBSCRIPTIONDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_account_page_item, LAYOUT_MYACCOUNTPAGEITEM);
      // A layout left out of this block is never bound by this mapper. Both getDataBinder
      // overloads return null for it before the tag is read, even if a switch case exists.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
   }

   /**
    * Builds a new list on every call, holding a new instance of the base-adapters mapper from the
    * data-binding library, so the runtime consults that mapper alongside this one.
    */
   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // The capacity of 1 matches the single add that follows.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   /**
    * Returns a new binding for a registered layout, or null for an unregistered id. For a
    * registered id it throws RuntimeException when the root has no tag, and
    * IllegalArgumentException when the tag matches none of the layout's variants. Example:
    * layoutId R.layout.fr_home maps to 26; a root tagged "layout/fr_home_0" then yields a
    * MainTabsBindingImpl, while a root tagged "layout/fr_feed_0" makes the fr_home case throw.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // The raw id is a resource id assigned at build time; only the LAYOUT_ value it maps to
      // drives the switch, so the switch never depends on resource id values.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // A result of 0 skips the tag check and goes straight to the final return null.
      if(localizedLayoutId > 0) {
         // This is the plain view tag, not a keyed one. Its prefix ("layout/" or
         // "layout-sw732dp/") tells which resource folder the inflated layout came from, and the
         // cases below choose the binding class by it.
         final Object tag = view.getTag();
         // Checked once, before the switch, so every registered layout reports a missing tag the
         // same way, as a RuntimeException rather than the IllegalArgumentException used for a
         // wrong tag.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // Every case in this switch ends in a throw after its tag comparisons, so once a
         // registered constant is reached the method either returns a binding or throws.
         switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYMAIN: {
               // equals is called on the literal, so a tag that is not a String fails the
               // comparison and reaches the throw below, with no ClassCastException.
               if ("layout/activity_main_0".equals(tag)) {
                  return new MainScreenBinding(view);
               }
               // The message concatenates the tag, so its toString output is what appears in the
               // report.
               throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // dialog_player_container has a single variant, and its binding constructor takes only
            // the root view, so any lookup of its child views happens in that class, not here.
            case  LAYOUT_DIALOGPLAYERCONTAINER: {
               if ("layout/dialog_player_container_0".equals(tag)) {
                  return new FragmentHostBinding(view);
               }
               throw new IllegalArgumentException("The tag for dialog_player_container is invalid. Received: " + tag);
            }
            // The two comparisons are mutually exclusive because a tag equals at most one of the
            // strings. The order of the two checks therefore never changes which binding comes
            // back.
            case  LAYOUT_DIALOGRADIOLIST: {
               if ("layout/dialog_radio_list_0".equals(tag)) {
                  return new CountRadioOptionBinding(view);
               }
               // A root inflated from the layout-sw732dp folder yields RadioGroupOptionBinding,
               // and one from the default folder yields CountRadioOptionBinding; callers get
               // either class depending on the folder used.
               if ("layout-sw732dp/dialog_radio_list_0".equals(tag)) {
                  return new RadioGroupOptionBinding(view);
               }
               throw new IllegalArgumentException("The tag for dialog_radio_list is invalid. Received: " + tag);
            }
            case  LAYOUT_EDITTEXTBASE: {
               if ("layout/edit_text_base_0".equals(tag)) {
                  // The binding for edit_text_base is built from an array of views. A single root
                  // is wrapped in a one-element array, and it is the same class that getDataBinder(View[]) builds from
                  // several roots.
                  return new TextInputBinding(new View[]{view});
               }
               throw new IllegalArgumentException("The tag for edit_text_base is invalid. Received: " + tag);
            }
            // exo_player_control_view is bound like any other layout here: only its plain tag is
            // checked before PlayerControlsBinding receives the root.
            case  LAYOUT_EXOPLAYERCONTROLVIEW: {
               if ("layout/exo_player_control_view_0".equals(tag)) {
                  return new PlayerControlsBinding(view);
               }
               throw new IllegalArgumentException("The tag for exo_player_control_view is invalid. Received: " + tag);
            }
            case  LAYOUT_FRACTIVATESUBSCRIPTION: {
               if ("layout/fr_activate_subscription_0".equals(tag)) {
                  return new ComposeLayoutBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_activate_subscription is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAPPUPDATE: {
               if ("layout/fr_app_update_0".equals(tag)) {
                  return new AppUpdateBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_app_update is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAUDIOPERMISSIONS: {
               if ("layout/fr_audio_permissions_0".equals(tag)) {
                  return new ToolbarRecyclerBinding2(view);
               }
               throw new IllegalArgumentException("The tag for fr_audio_permissions is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAUDIOPLAYER: {
               if ("layout/fr_audio_player_0".equals(tag)) {
                  return new SortDialogComposeBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_audio_player is invalid. Received: " + tag);
            }
            // The sw732dp variant is tested first here, unlike dialog_radio_list, but since the
            // strings differ the result is the same in either order.
            case  LAYOUT_FRAUTHBYEMAIL: {
               if ("layout-sw732dp/fr_auth_by_email_0".equals(tag)) {
                  // The sw732dp folder gives ProfileFormBinding2 and the default folder gives
                  // ProfileFormBinding, so code using the result must accept either class.
                  return new ProfileFormBinding2(view);
               }
               if ("layout/fr_auth_by_email_0".equals(tag)) {
                  return new ProfileFormBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_auth_by_email is invalid. Received: " + tag);
            }
            case  LAYOUT_FRBOOKMARKS: {
               if ("layout/fr_bookmarks_0".equals(tag)) {
                  return new ListScreenBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_bookmarks is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCANCELSUBSCRIPTION: {
               if ("layout/fr_cancel_subscription_0".equals(tag)) {
                  return new BottomSheetComposeBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_cancel_subscription is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCATEGORIES: {
               if ("layout/fr_categories_0".equals(tag)) {
                  return new ComposeScreenBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_categories is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCATEGORYPAGE: {
               if ("layout/fr_category_page_0".equals(tag)) {
                  return new CategoryShareBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_category_page is invalid. Received: " + tag);
            }
            // For fr_change_password the default folder yields SignInFormBinding and the
            // layout-sw732dp folder yields SignUpFormBinding; a tag from any other folder throws.
            case  LAYOUT_FRCHANGEPASSWORD: {
               if ("layout/fr_change_password_0".equals(tag)) {
                  return new SignInFormBinding(view);
               }
               if ("layout-sw732dp/fr_change_password_0".equals(tag)) {
                  return new SignUpFormBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_change_password is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCHAPTERS: {
               if ("layout/fr_chapters_0".equals(tag)) {
                  return new PlayerSheetBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_chapters is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCONTENTPAGE: {
               if ("layout/fr_content_page_0".equals(tag)) {
                  return new ComposeFrameBinding5(view);
               }
               throw new IllegalArgumentException("The tag for fr_content_page is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCONTENTPAGECONTAINER: {
               if ("layout/fr_content_page_container_0".equals(tag)) {
                  return new FragmentContainerBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_content_page_container is invalid. Received: " + tag);
            }
            case  LAYOUT_FRCREATERATING: {
               if ("layout/fr_create_rating_0".equals(tag)) {
                  return new ComposeFrameBindingAlt(view);
               }
               throw new IllegalArgumentException("The tag for fr_create_rating is invalid. Received: " + tag);
            }
            // fr_delete_account splits by folder as well. A root tagged
            // "layout-sw732dp/fr_delete_account_0" yields SubscriptionRenewBindingImpl, and
            // "layout/fr_delete_account_0" yields SubscriptionCancelBindingImpl.
            case  LAYOUT_FRDELETEACCOUNT: {
               if ("layout-sw732dp/fr_delete_account_0".equals(tag)) {
                  return new SubscriptionRenewBindingImpl(view);
               }
               if ("layout/fr_delete_account_0".equals(tag)) {
                  return new SubscriptionCancelBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for fr_delete_account is invalid. Received: " + tag);
            }
            case  LAYOUT_FRDISCOUNTCOUPONS: {
               if ("layout/fr_discount_coupons_0".equals(tag)) {
                  return new ComposeContainerBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for fr_discount_coupons is invalid. Received: " + tag);
            }
            case  LAYOUT_FREBOOKMARKS: {
               if ("layout/fr_ebook_bookmarks_0".equals(tag)) {
                  return new RecyclerConstraintBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_ebook_bookmarks is invalid. Received: " + tag);
            }
            case  LAYOUT_FRFEED: {
               if ("layout/fr_feed_0".equals(tag)) {
                  return new ComposeFrameBinding2(view);
               }
               throw new IllegalArgumentException("The tag for fr_feed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRFORGOTPASSWORD: {
               if ("layout/fr_forgot_password_0".equals(tag)) {
                  return new EmailFormBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for fr_forgot_password is invalid. Received: " + tag);
            }
            case  LAYOUT_FRHIGHLIGHTS: {
               if ("layout/fr_highlights_0".equals(tag)) {
                  return new ComposeFrameBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_highlights is invalid. Received: " + tag);
            }
            case  LAYOUT_FRHOME: {
               if ("layout/fr_home_0".equals(tag)) {
                  return new MainTabsBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for fr_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRLIST: {
               if ("layout/fr_list_0".equals(tag)) {
                  return new SectionDetailBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRMYACCOUNT: {
               if ("layout/fr_my_account_0".equals(tag)) {
                  return new AccountBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for fr_my_account is invalid. Received: " + tag);
            }
            case  LAYOUT_FRMYLIBRARY: {
               if ("layout/fr_my_library_0".equals(tag)) {
                  // The full package name is needed because the simple name ComposeFrameBinding2
                  // is already imported from app.ui.binding2, which fr_feed uses above.
                  return new app.ui.binding.ComposeFrameBinding2(view);
               }
               throw new IllegalArgumentException("The tag for fr_my_library is invalid. Received: " + tag);
            }
            case  LAYOUT_FRMYPROFILE: {
               if ("layout/fr_my_profile_0".equals(tag)) {
                  return new ToolbarListBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_my_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_FRNAVIGATIONLINKS: {
               if ("layout/fr_navigation_links_0".equals(tag)) {
                  return new RecyclerConstraintBinding2(view);
               }
               throw new IllegalArgumentException("The tag for fr_navigation_links is invalid. Received: " + tag);
            }
            case  LAYOUT_FRNOTIFICATIONSETTINGS: {
               if ("layout/fr_notification_settings_0".equals(tag)) {
                  return new ToolbarRecyclerBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_notification_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRONBOARDING: {
               if ("layout/fr_onboarding_0".equals(tag)) {
                  // Qualified for the same reason: the simple name ComposeFrameBinding refers to
                  // the imported app.ui.binding class, which fr_highlights uses.
                  return new app.ui.binding2.ComposeFrameBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_onboarding is invalid. Received: " + tag);
            }
            case  LAYOUT_FRONBOARDINGAVAILABLEINTERESTS: {
               if ("layout/fr_onboarding_available_interests_0".equals(tag)) {
                  return new ProfileEditBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_onboarding_available_interests is invalid. Received: " + tag);
            }
            case  LAYOUT_FROUTLINE: {
               if ("layout/fr_outline_0".equals(tag)) {
                  return new ViewPagerTabBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_outline is invalid. Received: " + tag);
            }
            case  LAYOUT_FRPAGEVIEWER: {
               if ("layout/fr_page_viewer_0".equals(tag)) {
                  return new PdfWebBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_page_viewer is invalid. Received: " + tag);
            }
            case  LAYOUT_FRRATINGS: {
               if ("layout/fr_ratings_0".equals(tag)) {
                  return new ComposeFrameBinding3(view);
               }
               throw new IllegalArgumentException("The tag for fr_ratings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRREADER: {
               if ("layout/fr_reader_0".equals(tag)) {
                  return new ToolbarLayoutBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_reader is invalid. Received: " + tag);
            }
            case  LAYOUT_FRREADERLOADING: {
               if ("layout/fr_reader_loading_0".equals(tag)) {
                  return new LoadingBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_reader_loading is invalid. Received: " + tag);
            }
            case  LAYOUT_FRSEARCH: {
               // fr_search is built inline. Its slots are mapped here and passed to the full
               // constructor instead of handing the root to a one-argument constructor.
               if ("layout/fr_search_0".equals(tag)) {
                  // views of the layout, indexed by their binding position
                  Object[] bindings = Views.map(view, 9, null, ContentCardBinding.viewsWithIds);
                  // Views.map returns an array whose length is the slot count, 9 here, so indices
                  // 0 to 8 are valid. Each slot is cast to the type it holds in fr_search; if the
                  // layout moves or retypes a view, the matching cast throws ClassCastException.
                  ImageView startIcon = (ImageView) bindings[1];
                  LottieAnimationView loadingAnimation = (LottieAnimationView) bindings[2];
                  ImageView endIcon = (ImageView) bindings[3];
                  // Slot 0 holds the root view passed in, which is why it is the LinearLayout at
                  // the top of the layout.
                  LinearLayout rootLayout = (LinearLayout) bindings[0];
                  ConstraintLayout searchBar = (ConstraintLayout) bindings[4];
                  ComposeView composeView = (ComposeView) bindings[8];
                  MaterialCardView searchCard = (MaterialCardView) bindings[5];
                  TextInputEditText searchInput = (TextInputEditText) bindings[6];
                  TabLayout tabLayout = (TabLayout) bindings[7];
                  ContentCardBinding binding = new ContentCardBinding(null, view, startIcon, loadingAnimation,
                        endIcon, rootLayout, searchBar, composeView, searchCard, searchInput, tabLayout);
                  // -1L has all 64 bits set, so every bit of dirtyFlags is raised before invalidateAll is
                  // called below.
                  binding.dirtyFlags = -1L;
                  // Tags are cleared only on startIcon, loadingAnimation, endIcon and rootLayout
                  // (the binding's iconView, animationView, closeIcon and tabContainer).
                  // searchBar, composeView, searchCard, searchInput and tabLayout keep whatever
                  // tag they carried. The clearing comes after the slot array has already been
                  // filled.
                  binding.iconView.setTag(null);
                  binding.animationView.setTag(null);
                  binding.closeIcon.setTag(null);
                  binding.tabContainer.setTag(null);
                  // 2131362103 is the tag key that holds a view's binding
                  view.setTag(2131362103, binding);
                  // The binding is stored on the root view under that key before invalidateAll runs. Every
                  // inline case below uses the same key and the same order: flags, tag clearing,
                  // setTag, then invalidateAll.
                  binding.invalidateAll();
                  // The returned object is the one already stored on the root under the binding
                  // key, so code that reads that key from the root gets this same instance.
                  return binding;
               }
               throw new IllegalArgumentException("The tag for fr_search is invalid. Received: " + tag);
            }
            case  LAYOUT_FRSENDREFERRALLINK: {
               if ("layout/fr_send_referral_link_0".equals(tag)) {
                  return new FrameComposeBinding(view);
               }
               throw new IllegalArgumentException("The tag for fr_send_referral_link is invalid. Received: " + tag);
            }
            case  LAYOUT_FRSTART: {
               if ("layout/fr_start_0".equals(tag)) {
                  return new ComposeFrameBinding4(view);
               }
               throw new IllegalArgumentException("The tag for fr_start is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMBANNERMESSAGE: {
               if ("layout/item_banner_message_0".equals(tag)) {
                  // Three slots are mapped. ButtonLabelBinding.viewsWithIds supplies the view id
                  // to slot index entries for views that carry an id but no binding tag.
                  Object[] bindings = Views.map(view, 3, null, ButtonLabelBinding.viewsWithIds);
                  // The constructor below takes the views as button, root and text, which are
                  // slots 2, 0 and 1, not slot order.
                  MaterialButton actionButton = (MaterialButton) bindings[2];
                  LinearLayout rootLayout = (LinearLayout) bindings[0];
                  TextView messageText = (TextView) bindings[1];
                  ButtonLabelBinding binding = new ButtonLabelBinding(null, view, actionButton, rootLayout, messageText);
                  binding.dirtyFlags = -1L;
                  binding.container.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_banner_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMBOOKMARK: {
               if ("layout/item_bookmark_0".equals(tag)) {
                  // Six slots are mapped, and the constructor below receives slots 1, 0, 5 and 4
                  // in that order. A change to the slot count must match the number of binding
                  // positions in item_bookmark.
                  Object[] bindings = Views.map(view, 6, null, BookmarkBinding.viewsWithIds);
                  TextView titleText = (TextView) bindings[1];
                  ImageView iconView = (ImageView) bindings[3];
                  ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                  ImageView menuButton = (ImageView) bindings[5];
                  View divider = (View) bindings[2];
                  TextView subtitleText = (TextView) bindings[4];
                  BookmarkBinding binding = new BookmarkBinding(null, view, titleText, rootLayout, menuButton, subtitleText);
                  binding.dirtyFlags = -1L;
                  binding.timeTextView.setTag(null);
                  binding.bookmarkLayout.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCANCELSUBSCRIPTIONLOSS: {
               if ("layout/item_cancel_subscription_loss_0".equals(tag)) {
                  return new TextViewBinding(view);
               }
               throw new IllegalArgumentException("The tag for item_cancel_subscription_loss is invalid. Received: " + tag);
            }
            // item_chapter follows the same inline pattern, but its binding class names its table
            // sViewsWithIds and its flag field mDirtyFlags, so the usual field names do not apply
            // to it.
            case  LAYOUT_ITEMCHAPTER: {
               if ("layout/item_chapter_0".equals(tag)) {
                  // Five slots are mapped, indices 0 to 4, and slot 0 is the ConstraintLayout
                  // root.
                  Object[] bindings = Views.map(view, 5, null, ChapterItemBindingImpl.sViewsWithIds);
                  ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                  TextView titleText = (TextView) bindings[1];
                  View divider = (View) bindings[4];
                  TextView durationText = (TextView) bindings[2];
                  ImageView statusIcon = (ImageView) bindings[3];
                  ChapterItemBindingImpl binding = new ChapterItemBindingImpl(null, view, rootLayout, titleText,
                        durationText, statusIcon);
                  // The flag value and the order of steps match the other inline cases; only the
                  // field name differs.
                  binding.mDirtyFlags = -1L;
                  binding.rootLayout.setTag(null);
                  binding.titleView.setTag(null);
                  binding.durationView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_chapter is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMEBOOKMARK: {
               if ("layout/item_ebook_bookmark_0".equals(tag)) {
                  return new BookmarkTitleBinding(view);
               }
               throw new IllegalArgumentException("The tag for item_ebook_bookmark is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFILTERCHIP: {
               if ("layout/item_filter_chip_0".equals(tag)) {
                  // With a single slot and no id table, the only slot filled is index 0, which is
                  // the root itself, so the Chip here is the inflated root view.
                  Chip chip = (Chip) Views.map(view, 1, null, null)[0];
                  // This constructor takes the root first and the chip second, with no component
                  // argument in front, unlike the other inline constructors.
                  SortChipBinding binding = new SortChipBinding(view, chip, null);
                  binding.dirtyFlags = -1L;
                  ((Chip) binding.chip).setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_filter_chip is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMNAVIGATIONLINK: {
               if ("layout/item_navigation_link_0".equals(tag)) {
                  return new ProgressBarBinding(view);
               }
               throw new IllegalArgumentException("The tag for item_navigation_link is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPASSWORDREQUIREMENT: {
               if ("layout/item_password_requirement_0".equals(tag)) {
                  // As with item_filter_chip, the single slot is the root, so the TextView is the
                  // whole inflated layout.
                  TextView requirementText = (TextView) Views.map(view, 1, null, null)[0];
                  PasswordRequirementBinding binding = new PasswordRequirementBinding(null, view, requirementText);
                  binding.dirtyFlags = -1L;
                  // Clearing the tag on that TextView clears the root's layout tag, but the
                  // binding stays reachable through the keyed tag set on the next line.
                  binding.descriptionView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_password_requirement is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROFILEFIELD: {
               if ("layout/item_profile_field_0".equals(tag)) {
                  return new ItemProfileFieldBinding(view);
               }
               throw new IllegalArgumentException("The tag for item_profile_field is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROFILEFOOTER: {
               if ("layout/item_profile_footer_0".equals(tag)) {
                  // item_profile_footer and item_profile_title map the same way: one slot, the
                  // root TextView, wrapped by a different binding class for each.
                  TextView footerText = (TextView) Views.map(view, 1, null, null)[0];
                  SingleTextBinding binding = new SingleTextBinding(null, view, footerText);
                  binding.dirtyFlags = -1L;
                  binding.textView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_profile_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROFILEREFERRALCALLTOACTIONCARD: {
               if ("layout/item_profile_referral_call_to_action_card_0".equals(tag)) {
                  // The single ComposeView slot is the root of
                  // item_profile_referral_call_to_action_card, so its tag is the one cleared
                  // below.
                  ComposeView composeView = (ComposeView) Views.map(view, 1, null, null)[0];
                  ComposeOnlyBinding binding = new ComposeOnlyBinding(null, view, composeView);
                  binding.dirtyFlags = -1L;
                  binding.composeView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_profile_referral_call_to_action_card is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPROFILETITLE: {
               if ("layout/item_profile_title_0".equals(tag)) {
                  TextView titleText = (TextView) Views.map(view, 1, null, null)[0];
                  TextBinding binding = new TextBinding(null, view, titleText);
                  binding.dirtyFlags = -1L;
                  binding.textView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_profile_title is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSORTOPTION: {
               if ("layout/item_sort_option_0".equals(tag)) {
                  // A null id table means only views tagged for binding are placed in slots; here
                  // that is four views, indices 0 to 3.
                  Object[] bindings = Views.map(view, 4, null, null);
                  ImageView checkIcon = (ImageView) bindings[3];
                  TextView optionText = (TextView) bindings[2];
                  View divider = (View) bindings[1];
                  ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                  // Arguments go in reverse slot order, 3, 2, 1 and 0, so the constructor's
                  // parameter order cannot be inferred from the slot numbers.
                  SortOptionItemBinding binding = new SortOptionItemBinding(null, view, checkIcon, optionText,
                        divider, rootLayout);
                  binding.dirtyFlags = -1L;
                  // All four mapped views have their tags cleared, the root at slot 0 included.
                  binding.iconView.setTag(null);
                  binding.titleView.setTag(null);
                  binding.dividerView.setTag(null);
                  binding.rootLayout.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for item_sort_option is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTOOLBAR: {
               if ("layout/layout_toolbar_0".equals(tag)) {
                  // Seven slots are mapped for layout_toolbar, and
                  // SubscriptionDetailsBindingImpl.viewsWithIds supplies the id-based slots.
                  Object[] bindings = Views.map(view, 7, null, SubscriptionDetailsBindingImpl.viewsWithIds);
                  ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
                  FrameLayout rootLayout = (FrameLayout) bindings[0];
                  ImageView backButton = (ImageView) bindings[1];
                  ImageView endActionButton = (ImageView) bindings[5];
                  ImageView centerActionButton = (ImageView) bindings[4];
                  ImageView startActionButton = (ImageView) bindings[3];
                  TextView titleText = (TextView) bindings[2];
                  // layout_toolbar's binding is SubscriptionDetailsBindingImpl, the ToolbarBindingBase
                  // of the app: its fields take the views in this order.
                  SubscriptionDetailsBindingImpl binding = new SubscriptionDetailsBindingImpl(null, view, rootLayout, backButton,
                        endActionButton, centerActionButton, startActionButton, titleText);
                  // Six views have their tags cleared after this, one for each view the
                  // constructor receives.
                  binding.dirtyFlags = -1L;
                  binding.container.setTag(null);
                  binding.leftIcon.setTag(null);
                  binding.centerIconView.setTag(null);
                  binding.rightIconView.setTag(null);
                  binding.endIconView.setTag(null);
                  binding.badgeView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
            case  LAYOUT_LOADINGDIALOG: {
               if ("layout/loading_dialog_0".equals(tag)) {
                  // The cast to SpinKitView checks the slot's type even though the value is held
                  // as a plain View.
                  View progressView = (SpinKitView) Views.map(view, 1, null, null)[0];
                  // This constructor receives no views; progressView is assigned on the next line,
                  // and it must be set before invalidateAll runs so the binding holds its view by
                  // then.
                  LoadingDialogBinding binding = new LoadingDialogBinding(view, 0, null);
                  binding.progressView = progressView;
                  binding.dirtyFlags = -1L;
                  // The local and binding.progressView refer to the same object, and since that
                  // object is the root the layout tag on the root is what gets cleared.
                  progressView.setTag(null);
                  view.setTag(2131362103, binding);
                  binding.invalidateAll();
                  return binding;
               }
               throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWMYACCOUNTPAYMENTDETAILS: {
               if ("layout/view_my_account_payment_details_0".equals(tag)) {
                  return new ButtonGuidelineBinding(view);
               }
               throw new IllegalArgumentException("The tag for view_my_account_payment_details is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWMYACCOUNTSUBSCRIPTIONDETAILS: {
               if ("layout/view_my_account_subscription_details_0".equals(tag)) {
                  return new ProfileFieldBinding(view);
               }
               throw new IllegalArgumentException("The tag for view_my_account_subscription_details is invalid. Received: " + tag);
            }
            case  LAYOUT_MYACCOUNTPAGEITEM: {
               if ("layout/my_account_page_item_0".equals(tag)) {
                  return new MyAccountPageItemBinding(view);
               }
               throw new IllegalArgumentException("The tag for my_account_page_item is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPLAYER: {
               if ("layout/fragment_player_0".equals(tag)) {
                  // This binding class is named by its full package because it is not among the
                  // imports.
                  return new app.ui.binding.PlayerComposeBinding(view);
               }
               throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
            }
         }
      }
      // Reached only for an id that maps to 0, meaning the layout is not registered here.
      return null;
   }

   /**
    * Builds a binding from several root views of one layout. Only edit_text_base is handled; it
    * returns null for an empty array, an unregistered id or a registered layout without a case
    * here.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Checked before views[0] is read, so an empty array returns null instead of throwing
      // ArrayIndexOutOfBoundsException.
      if(views.length == 0) {
         return null;
      }
      // The same 0-means-unregistered rule as in getDataBinder(View) applies here.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // Only the first root's tag is checked; the tags of the other roots are never compared.
         final Object tag = views[0].getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // This switch has one case. Any other registered constant falls out of it and reaches
         // return null without a throw.
         switch(localizedLayoutId) {
            case  LAYOUT_EDITTEXTBASE: {
               if ("layout/edit_text_base_0".equals(tag)) {
                  // The whole array goes to the constructor, the same class getDataBinder(View)
                  // builds from a one-element array.
                  return new TextInputBinding(views);
               }
               throw new IllegalArgumentException("The tag for edit_text_base is invalid. Received: " + tag);
            }
         }
      }
      // Reached for an unregistered id or a registered layout that is not built from several
      // roots.
      return null;
   }

   /** The layout id of a root view's tag ("layout/fr_home_0"), or 0 for a tag of no layout here. */
   @Override
   public final int getLayoutId(String tag) {
      // A null tag returns 0 without consulting the map; the map has no null key, so a lookup
      // would also find nothing.
      if (tag == null) {
         return 0;
      }
      // Both "layout/fr_auth_by_email_0" and "layout-sw732dp/fr_auth_by_email_0" give the same
      // R.layout id, so the result does not say which variant was inflated; getDataBinder reads
      // the tag again to choose.
      Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
      // The null check comes before unboxing, which would throw NullPointerException on a missing
      // key.
      return layoutId == null ? 0 : layoutId;
   }

   /** The name of a BR variable id, or null for an id BR does not have. */
   @Override
   public final String convertBrIdToString(int localId) {
      // SparseArray.get returns null for a key that was never put, so an unknown id yields null,
      // not an empty string.
      return InnerBrLookup.sKeys.get(localId);
   }

   /**
    * ViewDataBinding.mapBindings is protected: the inline cases above reach it through this
    * subclass, which is never instantiated.
    */
   private abstract static class Views extends ViewDataBinding {
      /**
       * The cast to Object chooses the ViewDataBinding constructor overload that takes an Object
       * component. The null root and the local field count of 0 only satisfy the superclass
       * signature.
       */
      private Views() {
         super((Object) null, null, 0);
      }

      /**
       * Passes a null binding component to mapBindings and returns its array, with the view in
       * binding position i stored at index i and one entry per position counted in numBindings.
       */
      static Object[] map(View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
         return mapBindings(null, root, numBindings, includes, viewsWithIds);
      }
   }

   /**
    * Holds the BR variable names for convertBrIdToString and is filled once, when the class is
    * first used.
    */
   private static class InnerBrLookup {
      /**
       * The capacity of 23 matches the 23 puts below, so the array does not grow while the block
       * runs.
       */
      static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(23);

      static {
         sKeys.put(BR._all, "_all");
         sKeys.put(BR.badgeCount, "badgeCount");
         sKeys.put(BR.enabled, "enabled");
         sKeys.put(BR.label, "label");
         sKeys.put(BR.leftIcon, "leftIcon");
         sKeys.put(BR.leftClickListener, "leftClickListener");
         sKeys.put(BR.centerIcon, "centerIcon");
         sKeys.put(BR.centerClickListener, "centerClickListener");
         sKeys.put(BR.rightIcon, "rightIcon");
         sKeys.put(BR.rightClickListener, "rightClickListener");
         sKeys.put(BR.showBack, "showBack");
         sKeys.put(BR.endIcon, "endIcon");
         sKeys.put(BR.endClickListener, "endClickListener");
         sKeys.put(BR.showSearch, "showSearch");
         sKeys.put(BR.showMenu, "showMenu");
         sKeys.put(BR.clickListener, "clickListener");
         sKeys.put(BR.navViewModel, "navViewModel");
         sKeys.put(BR.subtitle, "subtitle");
         sKeys.put(BR.checked, "checked");
         sKeys.put(BR.text, "text");
         sKeys.put(BR.title, "title");
         sKeys.put(BR.uiState, "uiState");
         sKeys.put(BR.viewModel, "viewModel");
      }
   }

   /**
    * Maps each root tag string to its R.layout id, with one key per folder variant, so a layout
    * with a layout-sw732dp variant has two keys with the same value.
    */
   private static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

      static {
         // Every key here must be identical to a tag string compared in getDataBinder. A key whose
         // layout has no matching comparison would give a layout id that getDataBinder then
         // rejects with IllegalArgumentException.
         sKeys.put("layout/activity_main_0", R.layout.activity_main);
         sKeys.put("layout/dialog_player_container_0", R.layout.dialog_player_container);
         sKeys.put("layout/dialog_radio_list_0", R.layout.dialog_radio_list);
         // This is the first of the four layout-sw732dp keys. Each one sits next to the
         // default-folder key of the same layout and maps to the same R.layout id.
         sKeys.put("layout-sw732dp/dialog_radio_list_0", R.layout.dialog_radio_list);
         sKeys.put("layout/edit_text_base_0", R.layout.edit_text_base);
         sKeys.put("layout/exo_player_control_view_0", R.layout.exo_player_control_view);
         sKeys.put("layout/fr_activate_subscription_0", R.layout.fr_activate_subscription);
         sKeys.put("layout/fr_app_update_0", R.layout.fr_app_update);
         sKeys.put("layout/fr_audio_permissions_0", R.layout.fr_audio_permissions);
         sKeys.put("layout/fr_audio_player_0", R.layout.fr_audio_player);
         sKeys.put("layout/fr_auth_by_email_0", R.layout.fr_auth_by_email);
         sKeys.put("layout-sw732dp/fr_auth_by_email_0", R.layout.fr_auth_by_email);
         sKeys.put("layout/fr_bookmarks_0", R.layout.fr_bookmarks);
         sKeys.put("layout/fr_cancel_subscription_0", R.layout.fr_cancel_subscription);
         sKeys.put("layout/fr_categories_0", R.layout.fr_categories);
         sKeys.put("layout/fr_category_page_0", R.layout.fr_category_page);
         sKeys.put("layout/fr_change_password_0", R.layout.fr_change_password);
         sKeys.put("layout-sw732dp/fr_change_password_0", R.layout.fr_change_password);
         sKeys.put("layout/fr_chapters_0", R.layout.fr_chapters);
         sKeys.put("layout/fr_content_page_0", R.layout.fr_content_page);
         sKeys.put("layout/fr_content_page_container_0", R.layout.fr_content_page_container);
         sKeys.put("layout/fr_create_rating_0", R.layout.fr_create_rating);
         sKeys.put("layout/fr_delete_account_0", R.layout.fr_delete_account);
         sKeys.put("layout-sw732dp/fr_delete_account_0", R.layout.fr_delete_account);
         sKeys.put("layout/fr_discount_coupons_0", R.layout.fr_discount_coupons);
         sKeys.put("layout/fr_ebook_bookmarks_0", R.layout.fr_ebook_bookmarks);
         sKeys.put("layout/fr_feed_0", R.layout.fr_feed);
         sKeys.put("layout/fr_forgot_password_0", R.layout.fr_forgot_password);
         sKeys.put("layout/fr_highlights_0", R.layout.fr_highlights);
         sKeys.put("layout/fr_home_0", R.layout.fr_home);
         sKeys.put("layout/fr_list_0", R.layout.fr_list);
         sKeys.put("layout/fr_my_account_0", R.layout.fr_my_account);
         sKeys.put("layout/fr_my_library_0", R.layout.fr_my_library);
         sKeys.put("layout/fr_my_profile_0", R.layout.fr_my_profile);
         sKeys.put("layout/fr_navigation_links_0", R.layout.fr_navigation_links);
         sKeys.put("layout/fr_notification_settings_0", R.layout.fr_notification_settings);
         sKeys.put("layout/fr_onboarding_0", R.layout.fr_onboarding);
         sKeys.put("layout/fr_onboarding_available_interests_0", R.layout.fr_onboarding_available_interests);
         sKeys.put("layout/fr_outline_0", R.layout.fr_outline);
         sKeys.put("layout/fr_page_viewer_0", R.layout.fr_page_viewer);
         sKeys.put("layout/fr_ratings_0", R.layout.fr_ratings);
         sKeys.put("layout/fr_reader_0", R.layout.fr_reader);
         sKeys.put("layout/fr_reader_loading_0", R.layout.fr_reader_loading);
         sKeys.put("layout/fr_search_0", R.layout.fr_search);
         sKeys.put("layout/fr_send_referral_link_0", R.layout.fr_send_referral_link);
         sKeys.put("layout/fr_start_0", R.layout.fr_start);
         sKeys.put("layout/item_banner_message_0", R.layout.item_banner_message);
         sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
         sKeys.put("layout/item_cancel_subscription_loss_0", R.layout.item_cancel_subscription_loss);
         sKeys.put("layout/item_chapter_0", R.layout.item_chapter);
         sKeys.put("layout/item_ebook_bookmark_0", R.layout.item_ebook_bookmark);
         sKeys.put("layout/item_filter_chip_0", R.layout.item_filter_chip);
         sKeys.put("layout/item_navigation_link_0", R.layout.item_navigation_link);
         sKeys.put("layout/item_password_requirement_0", R.layout.item_password_requirement);
         sKeys.put("layout/item_profile_field_0", R.layout.item_profile_field);
         sKeys.put("layout/item_profile_footer_0", R.layout.item_profile_footer);
         sKeys.put("layout/item_profile_referral_call_to_action_card_0", R.layout.item_profile_referral_call_to_action_card);
         sKeys.put("layout/item_profile_title_0", R.layout.item_profile_title);
         sKeys.put("layout/item_sort_option_0", R.layout.item_sort_option);
         sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
         sKeys.put("layout/loading_dialog_0", R.layout.loading_dialog);
         sKeys.put("layout/view_my_account_payment_details_0", R.layout.view_my_account_payment_details);
         sKeys.put("layout/view_my_account_subscription_details_0", R.layout.view_my_account_subscription_details);
         sKeys.put("layout/my_account_page_item_0", R.layout.my_account_page_item);
         // The last key; a new layout needs its tag added here as well, or getLayoutId returns 0
         // for it.
         sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      }
   }
}
