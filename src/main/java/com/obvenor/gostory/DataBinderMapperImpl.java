/*
 * Maps Android layout resource ids and root-view tags to the concrete ViewDataBinding classes for
 * 82 data-bound layouts, and maps binding variable ids to their names. Both getDataBinder
 * overloads first turn a layout resource id into a 1-based index through resourceToLayoutIndex.
 * They then require the root view's tag to equal the expected "layout/<name>_0" string before
 * constructing the binding. A wrong tag throws, and a layout outside the table yields null.
 * getLayoutId goes the other way, from tag to resource id through LayoutIdMap, and
 * convertBrIdToString reads BrNameMap. All three tables are static and filled once in static
 * initializers, so an index, a tag and a binding class for one layout must agree across every
 * place they appear.
 */
package com.obvenor.gostory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AppStringUtils;

import com.obvenor.gostory.databinding.ActivityAutoSubBindingImpl;
import com.obvenor.gostory.databinding.ActivityBookReportBindingImpl;
import com.obvenor.gostory.databinding.ActivityChapterDetailBindingImpl;
import com.obvenor.gostory.databinding.ActivityChapterRechargeBindingImpl;
import com.obvenor.gostory.databinding.ActivityClaimedHistoryBindingImpl;
import com.obvenor.gostory.databinding.ActivityCleanCacheBindingImpl;
import com.obvenor.gostory.databinding.ActivityDetailChapterListBindingImpl;
import com.obvenor.gostory.databinding.ActivityDownloadChapterBindingImpl;
import com.obvenor.gostory.databinding.ActivityEditProfileBindingImpl;
import com.obvenor.gostory.databinding.ActivityExchangeRecordsBindingImpl;
import com.obvenor.gostory.databinding.ActivityCalmeVikBindingImpl;
import com.obvenor.gostory.databinding.ActivityGoUnitMainBindingImpl;
import com.obvenor.gostory.databinding.ActivityLoginBindingImpl;
import com.obvenor.gostory.databinding.ActivityMainBindingImpl;
import com.obvenor.gostory.databinding.ActivityReadBindingImpl;
import com.obvenor.gostory.databinding.ActivityRechargeListBindingImpl;
import com.obvenor.gostory.databinding.ActivitySettingBindingImpl;
import com.obvenor.gostory.databinding.ActivitySplashBindingImpl;
import com.obvenor.gostory.databinding.ActivityStoreColumnDetailBindingImpl;
import com.obvenor.gostory.databinding.ActivityTermsBindingImpl;
import com.obvenor.gostory.databinding.ActivityTestUnityBindingImpl;
import com.obvenor.gostory.databinding.ActivityTestUploadBindingImpl;
import com.obvenor.gostory.databinding.ActivityTransactionRecordBindingImpl;
import com.obvenor.gostory.databinding.ActivityTranslucenBindingImpl;
import com.obvenor.gostory.databinding.ActivityUnlockChapterBindingImpl;
import com.obvenor.gostory.databinding.ActivityVipBindingImpl;
import com.obvenor.gostory.databinding.ActivityWebBindingImpl;
import com.obvenor.gostory.databinding.ChapterPayItemBindingImpl;
import com.obvenor.gostory.databinding.ClaimedHistoryItemBindingImpl;
import com.obvenor.gostory.databinding.CleanListItemBindingImpl;
import com.obvenor.gostory.databinding.DetailCommentItemBindingImpl;
import com.obvenor.gostory.databinding.DialogWriteCommentBindingImpl;
import com.obvenor.gostory.databinding.ExchangeRecordsItemBindingImpl;
import com.obvenor.gostory.databinding.FragmentChapterDetailBindingImpl;
import com.obvenor.gostory.databinding.FragmentGiftBindingImpl;
import com.obvenor.gostory.databinding.FragmentGiftWebviewBindingImpl;
import com.obvenor.gostory.databinding.FragmentMineBindingImpl;
import com.obvenor.gostory.databinding.FragmentRechargeBindingImpl;
import com.obvenor.gostory.databinding.FragmentShelfBindingImpl;
import com.obvenor.gostory.databinding.FragmentStoreBindingImpl;
import com.obvenor.gostory.databinding.FragmentStoreItemImageBindingImpl;
import com.obvenor.gostory.databinding.FragmentStoreItemVideoBindingImpl;
import com.obvenor.gostory.databinding.FragmentTransactionRecordBindingImpl;
import com.obvenor.gostory.databinding.HistoryGridItemBookBindingImpl;
import com.obvenor.gostory.databinding.ItemAutoSubBindingImpl;
import com.obvenor.gostory.databinding.ItemGuideBookBindingImpl;
import com.obvenor.gostory.databinding.ItemReaderRecommendBindingImpl;
import com.obvenor.gostory.databinding.ItemRechargeTabBindingImpl;
import com.obvenor.gostory.databinding.ItemStoreColumnDetailBindingImpl;
import com.obvenor.gostory.databinding.ItemTransactionRecordBindingImpl;
import com.obvenor.gostory.databinding.ItemVipGearBindingImpl;
import com.obvenor.gostory.databinding.ItemVipGearSingleBindingImpl;
import com.obvenor.gostory.databinding.PopItemChapterListBindingImpl;
import com.obvenor.gostory.databinding.RechargeGrid2ItemBindingImpl;
import com.obvenor.gostory.databinding.RechargeGrid3ItemBindingImpl;
import com.obvenor.gostory.databinding.RechargeLinearBottomBigItemBindingImpl;
import com.obvenor.gostory.databinding.RechargeLinearBottomSmallItemBindingImpl;
import com.obvenor.gostory.databinding.RechargeLinearTopBigItemBindingImpl;
import com.obvenor.gostory.databinding.RechargeLinearTopSmallItemBindingImpl;
import com.obvenor.gostory.databinding.ShelfGridItemBookBindingImpl;
import com.obvenor.gostory.databinding.ShelfManagerBottomBindingImpl;
import com.obvenor.gostory.databinding.ShelfViewAddBindingImpl;
import com.obvenor.gostory.databinding.StoreBigBannerItemBindingImpl;
import com.obvenor.gostory.databinding.StoreColumnVipBindingImpl;
import com.obvenor.gostory.databinding.StoreComponentHBookBindingImpl;
import com.obvenor.gostory.databinding.StoreComponentImageHBindingImpl;
import com.obvenor.gostory.databinding.StoreHItemBookBindingImpl;
import com.obvenor.gostory.databinding.StoreHReserveItemBookBindingImpl;
import com.obvenor.gostory.databinding.StoreHUpdateItemBookBindingImpl;
import com.obvenor.gostory.databinding.StoreItemBookImageBindingImpl;
import com.obvenor.gostory.databinding.StoreVipBindingImpl;
import com.obvenor.gostory.databinding.VideoPrepareDetailViewBindingImpl;
import com.obvenor.gostory.databinding.ViewBottomNavifationBindingImpl;
import com.obvenor.gostory.databinding.ViewComponentBigBanner2BindingImpl;
import com.obvenor.gostory.databinding.ViewComponentBigBannerBindingImpl;
import com.obvenor.gostory.databinding.ViewComponentBookGridBindingImpl;
import com.obvenor.gostory.databinding.ViewGetVipBindingImpl;
import com.obvenor.gostory.databinding.ViewItemBookTVerticalBindingImpl;
import com.obvenor.gostory.databinding.ViewLastReadBindingImpl;
import com.obvenor.gostory.databinding.ViewSubRewardsBindingImpl;
import com.obvenor.gostory.databinding.ViewTitleBarBindingImpl;
import com.obvenor.gostory.databinding.VipRightsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that answers only for the layouts listed in
 * resourceToLayoutIndex and LayoutIdMap. Its methods keep no instance state. They only read the
 * static tables and construct new binding objects, so every call with the same arguments takes the
 * same path. For any layout it does not know, the lookups return null or 0 instead of throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the 1-based indices used in the switches below.
  public static final SparseIntArray resourceToLayoutIndex;
  static {
    // The capacity of 82 equals the number of put calls that follow. Each value stored here is
    // used as a case label in the getDataBinder switches. Adding a layout needs four matching
    // edits: a put here with the next free index (83), a case in the single-view switch, a tag
    // entry in LayoutIdMap and, if its binding class is built from a View array, a case in the
    // array switch as well.
    resourceToLayoutIndex = new SparseIntArray(82);
    // Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold.
    // getDataBinder reads 0 as "not one of these layouts", so an entry stored with index 0 would
    // be indistinguishable from a missing one and would never be bound.
    resourceToLayoutIndex.put(R.layout.activity_auto_sub, 1);
    resourceToLayoutIndex.put(R.layout.activity_book_report, 2);
    resourceToLayoutIndex.put(R.layout.activity_chapter_detail, 3);
    resourceToLayoutIndex.put(R.layout.activity_chapter_recharge, 4);
    resourceToLayoutIndex.put(R.layout.activity_claimed_history, 5);
    resourceToLayoutIndex.put(R.layout.activity_clean_cache, 6);
    resourceToLayoutIndex.put(R.layout.activity_detail_chapter_list, 7);
    resourceToLayoutIndex.put(R.layout.activity_download_chapter, 8);
    resourceToLayoutIndex.put(R.layout.activity_edit_profile, 9);
    resourceToLayoutIndex.put(R.layout.activity_exchange_records, 10);
    // Index 11 is activity_g_coins. Its case builds ActivityCalmeVikBindingImpl, the one case
    // whose class name does not follow the layout name the way all the others do.
    resourceToLayoutIndex.put(R.layout.activity_g_coins, 11);
    resourceToLayoutIndex.put(R.layout.activity_go_unit_main, 12);
    resourceToLayoutIndex.put(R.layout.activity_login, 13);
    // activity_main is index 14. A call with R.layout.activity_main therefore lands in case 14 of
    // the single-view switch, and the array switch has no case 14.
    resourceToLayoutIndex.put(R.layout.activity_main, 14);
    resourceToLayoutIndex.put(R.layout.activity_read, 15);
    resourceToLayoutIndex.put(R.layout.activity_recharge_list, 16);
    resourceToLayoutIndex.put(R.layout.activity_setting, 17);
    resourceToLayoutIndex.put(R.layout.activity_splash, 18);
    resourceToLayoutIndex.put(R.layout.activity_store_column_detail, 19);
    resourceToLayoutIndex.put(R.layout.activity_terms, 20);
    resourceToLayoutIndex.put(R.layout.activity_test_unity, 21);
    resourceToLayoutIndex.put(R.layout.activity_test_upload, 22);
    resourceToLayoutIndex.put(R.layout.activity_transaction_record, 23);
    resourceToLayoutIndex.put(R.layout.activity_translucen, 24);
    resourceToLayoutIndex.put(R.layout.activity_unlock_chapter, 25);
    resourceToLayoutIndex.put(R.layout.activity_vip, 26);
    resourceToLayoutIndex.put(R.layout.activity_web, 27);
    // Indices 1 to 27 are all built from a single root view. From 28 on, most bindings are built
    // from a View array, except 32, 48 and 72, which stay single-view. Only the array-built ones
    // appear in the second getDataBinder switch.
    resourceToLayoutIndex.put(R.layout.chapter_pay_item, 28);
    resourceToLayoutIndex.put(R.layout.claimed_history_item, 29);
    resourceToLayoutIndex.put(R.layout.clean_list_item, 30);
    resourceToLayoutIndex.put(R.layout.detail_comment_item, 31);
    // dialog_write_comment (32) sits among array-built item layouts but is constructed from a
    // single view. That is why the array switch jumps from case 31 to case 33.
    resourceToLayoutIndex.put(R.layout.dialog_write_comment, 32);
    resourceToLayoutIndex.put(R.layout.exchange_records_item, 33);
    resourceToLayoutIndex.put(R.layout.fragment_chapter_detail, 34);
    resourceToLayoutIndex.put(R.layout.fragment_gift, 35);
    resourceToLayoutIndex.put(R.layout.fragment_gift_webview, 36);
    resourceToLayoutIndex.put(R.layout.fragment_mine, 37);
    resourceToLayoutIndex.put(R.layout.fragment_recharge, 38);
    resourceToLayoutIndex.put(R.layout.fragment_shelf, 39);
    resourceToLayoutIndex.put(R.layout.fragment_store, 40);
    resourceToLayoutIndex.put(R.layout.fragment_store_item_image, 41);
    resourceToLayoutIndex.put(R.layout.fragment_store_item_video, 42);
    resourceToLayoutIndex.put(R.layout.fragment_transaction_record, 43);
    resourceToLayoutIndex.put(R.layout.history_grid_item_book, 44);
    resourceToLayoutIndex.put(R.layout.item_auto_sub, 45);
    resourceToLayoutIndex.put(R.layout.item_guide_book, 46);
    resourceToLayoutIndex.put(R.layout.item_reader_recommend, 47);
    // item_recharge_tab (48) is another single-view layout inside the array-built run. The array
    // switch has no case 48.
    resourceToLayoutIndex.put(R.layout.item_recharge_tab, 48);
    resourceToLayoutIndex.put(R.layout.item_store_column_detail, 49);
    resourceToLayoutIndex.put(R.layout.item_transaction_record, 50);
    resourceToLayoutIndex.put(R.layout.item_vip_gear, 51);
    resourceToLayoutIndex.put(R.layout.item_vip_gear_single, 52);
    resourceToLayoutIndex.put(R.layout.pop_item_chapter_list, 53);
    // The indices run in alphabetical order of the layout names, but nothing in the lookups
    // depends on that order. The code needs only each index to be unique and to match its case
    // label. Inserting a new name alphabetically would mean renumbering every later entry and
    // every matching case.
    resourceToLayoutIndex.put(R.layout.recharge_grid_2_item, 54);
    resourceToLayoutIndex.put(R.layout.recharge_grid_3_item, 55);
    resourceToLayoutIndex.put(R.layout.recharge_linear_bottom_big_item, 56);
    resourceToLayoutIndex.put(R.layout.recharge_linear_bottom_small_item, 57);
    resourceToLayoutIndex.put(R.layout.recharge_linear_top_big_item, 58);
    resourceToLayoutIndex.put(R.layout.recharge_linear_top_small_item, 59);
    resourceToLayoutIndex.put(R.layout.shelf_grid_item_book, 60);
    resourceToLayoutIndex.put(R.layout.shelf_manager_bottom, 61);
    resourceToLayoutIndex.put(R.layout.shelf_view_add, 62);
    resourceToLayoutIndex.put(R.layout.store_big_banner_item, 63);
    resourceToLayoutIndex.put(R.layout.store_column_vip, 64);
    resourceToLayoutIndex.put(R.layout.store_component_h_book, 65);
    resourceToLayoutIndex.put(R.layout.store_component_image_h, 66);
    resourceToLayoutIndex.put(R.layout.store_h_item_book, 67);
    resourceToLayoutIndex.put(R.layout.store_h_reserve_item_book, 68);
    resourceToLayoutIndex.put(R.layout.store_h_update_item_book, 69);
    resourceToLayoutIndex.put(R.layout.store_item_book_image, 70);
    resourceToLayoutIndex.put(R.layout.store_vip, 71);
    // video_prepare_detail_view (72) is the last single-view layout among the higher indices.
    // Cases 73 to 82 are all array-built.
    resourceToLayoutIndex.put(R.layout.video_prepare_detail_view, 72);
    resourceToLayoutIndex.put(R.layout.view_bottom_navifation, 73);
    resourceToLayoutIndex.put(R.layout.view_component_big_banner, 74);
    // The tag for this layout is "layout/view_component_big_banner_2_0". The "_2" belongs to the
    // layout name, and the trailing "_0" is added as it is for every other tag in this file.
    resourceToLayoutIndex.put(R.layout.view_component_big_banner_2, 75);
    resourceToLayoutIndex.put(R.layout.view_component_book_grid, 76);
    resourceToLayoutIndex.put(R.layout.view_get_vip, 77);
    resourceToLayoutIndex.put(R.layout.view_item_book_t_vertical, 78);
    resourceToLayoutIndex.put(R.layout.view_last_read, 79);
    resourceToLayoutIndex.put(R.layout.view_sub_rewards, 80);
    resourceToLayoutIndex.put(R.layout.view_title_bar, 81);
    // 82 is the highest index, and both switches end at case 82. A layout added here with 83 but
    // given no case would still have its tag checked, and getDataBinder would then return null for
    // it.
    resourceToLayoutIndex.put(R.layout.vip_rights, 82);
  }

  /**
   * Returns the mappers that this one depends on. The list is created anew on each call, so
   * changing a returned list has no effect on later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 1 fits the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency is the mapper from the androidx base adapters package. This class itself
    // resolves only the layouts in its own tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name by reading BrNameMap.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. Ids 0 to 3 give a name, and any
    // other id, such as 4 or -1, gives null without throwing. For example, localId 3 yields
    // "storeViewModel".
    String tmpVal = BrNameMap.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Trace for layoutId
   * R.layout.activity_main: the table gives 14, the view's tag must be "layout/activity_main_0",
   * and a new ActivityMainBindingImpl is returned. If the tag is "layout/activity_main_1", an
   * IllegalArgumentException is thrown. If the layout id is not in the table at all, the index is
   * 0, the tag is never read and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which is the default SparseIntArray.get returns for a
    // missing key. That value skips the whole block and goes straight to the final return null.
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows. A view from any other layout may have
      // no tag at all and still gets a plain null result.
      final Object tag = view.getTag();
      // A null tag fails here with a RuntimeException carrying a fixed message that does not name
      // the layout. Every case below throws IllegalArgumentException instead, which is a subclass,
      // so only a caller catching RuntimeException sees both failures.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with exactly one expected string, construct
      // the binding on a match, and throw otherwise. No case can fall through to the next one,
      // because each either returns or throws.
      switch(localizedLayoutId) {
        case 1: {
          // The literal is the receiver of equals, so the tag object is only ever an argument. A
          // tag that is not a String, or a String naming another layout or carrying another
          // suffix, never matches and reaches the throw below.
          if ("layout/activity_auto_sub_0".equals(tag)) {
            // Layouts 1 to 27 pass the root view itself to the binding constructor, not an array.
            return new ActivityAutoSubBindingImpl(bindingComponent, view);
          }
          // Example: a view tagged "layout/activity_book_report_0" passed with layoutId
          // R.layout.activity_auto_sub gets index 1. It fails this check and throws, and the
          // received tag is handed to concatObject after the fixed text that names
          // activity_auto_sub.
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_auto_sub is invalid. Received: ", tag));
        }
        case 2: {
          if ("layout/activity_book_report_0".equals(tag)) {
            return new ActivityBookReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_book_report is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/activity_chapter_detail_0".equals(tag)) {
            return new ActivityChapterDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_chapter_detail is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/activity_chapter_recharge_0".equals(tag)) {
            return new ActivityChapterRechargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_chapter_recharge is invalid. Received: ", tag));
        }
        case 5: {
          if ("layout/activity_claimed_history_0".equals(tag)) {
            return new ActivityClaimedHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_claimed_history is invalid. Received: ", tag));
        }
        case 6: {
          if ("layout/activity_clean_cache_0".equals(tag)) {
            return new ActivityCleanCacheBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_clean_cache is invalid. Received: ", tag));
        }
        case 7: {
          if ("layout/activity_detail_chapter_list_0".equals(tag)) {
            return new ActivityDetailChapterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_detail_chapter_list is invalid. Received: ", tag));
        }
        case 8: {
          if ("layout/activity_download_chapter_0".equals(tag)) {
            return new ActivityDownloadChapterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_download_chapter is invalid. Received: ", tag));
        }
        case 9: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_edit_profile is invalid. Received: ", tag));
        }
        case 10: {
          if ("layout/activity_exchange_records_0".equals(tag)) {
            return new ActivityExchangeRecordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_exchange_records is invalid. Received: ", tag));
        }
        case 11: {
          if ("layout/activity_g_coins_0".equals(tag)) {
            // The tag compared is still named after activity_g_coins, while the class built is
            // ActivityCalmeVikBindingImpl. Renaming either the layout or the class means keeping
            // this case, the index-11 entry and the LayoutIdMap tag in step.
            return new ActivityCalmeVikBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_g_coins is invalid. Received: ", tag));
        }
        case 12: {
          if ("layout/activity_go_unit_main_0".equals(tag)) {
            return new ActivityGoUnitMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_go_unit_main is invalid. Received: ", tag));
        }
        case 13: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_login is invalid. Received: ", tag));
        }
        case 14: {
          if ("layout/activity_main_0".equals(tag)) {
            // This is the result in the activity_main trace. The array overload has no case 14, so
            // that overload returns null for this layout.
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_main is invalid. Received: ", tag));
        }
        case 15: {
          if ("layout/activity_read_0".equals(tag)) {
            return new ActivityReadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_read is invalid. Received: ", tag));
        }
        case 16: {
          if ("layout/activity_recharge_list_0".equals(tag)) {
            return new ActivityRechargeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_recharge_list is invalid. Received: ", tag));
        }
        case 17: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_setting is invalid. Received: ", tag));
        }
        case 18: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_splash is invalid. Received: ", tag));
        }
        case 19: {
          if ("layout/activity_store_column_detail_0".equals(tag)) {
            return new ActivityStoreColumnDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_store_column_detail is invalid. Received: ", tag));
        }
        case 20: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_terms is invalid. Received: ", tag));
        }
        case 21: {
          if ("layout/activity_test_unity_0".equals(tag)) {
            return new ActivityTestUnityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_test_unity is invalid. Received: ", tag));
        }
        case 22: {
          if ("layout/activity_test_upload_0".equals(tag)) {
            return new ActivityTestUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_test_upload is invalid. Received: ", tag));
        }
        case 23: {
          if ("layout/activity_transaction_record_0".equals(tag)) {
            return new ActivityTransactionRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_transaction_record is invalid. Received: ", tag));
        }
        case 24: {
          if ("layout/activity_translucen_0".equals(tag)) {
            return new ActivityTranslucenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_translucen is invalid. Received: ", tag));
        }
        case 25: {
          if ("layout/activity_unlock_chapter_0".equals(tag)) {
            return new ActivityUnlockChapterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_unlock_chapter is invalid. Received: ", tag));
        }
        case 26: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_vip is invalid. Received: ", tag));
        }
        case 27: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for activity_web is invalid. Received: ", tag));
        }
        case 28: {
          // Case 28 is the first case whose class is built from an array. A one-element array
          // holding the root view is passed, so the same constructor also serves the array
          // overload, which passes the caller's views unchanged.
          if ("layout/chapter_pay_item_0".equals(tag)) {
            // A new array is created on each call, so the binding never shares an array instance
            // with another call of this method.
            return new ChapterPayItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for chapter_pay_item is invalid. Received: ", tag));
        }
        case 29: {
          if ("layout/claimed_history_item_0".equals(tag)) {
            return new ClaimedHistoryItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for claimed_history_item is invalid. Received: ", tag));
        }
        case 30: {
          if ("layout/clean_list_item_0".equals(tag)) {
            return new CleanListItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for clean_list_item is invalid. Received: ", tag));
        }
        case 31: {
          if ("layout/detail_comment_item_0".equals(tag)) {
            return new DetailCommentItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for detail_comment_item is invalid. Received: ", tag));
        }
        case 32: {
          if ("layout/dialog_write_comment_0".equals(tag)) {
            // Unlike its neighbours 31 and 33, dialog_write_comment passes the bare view. This is
            // the single-view constructor form, and it is the reason the array switch has no case
            // 32.
            return new DialogWriteCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for dialog_write_comment is invalid. Received: ", tag));
        }
        case 33: {
          if ("layout/exchange_records_item_0".equals(tag)) {
            return new ExchangeRecordsItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for exchange_records_item is invalid. Received: ", tag));
        }
        case 34: {
          if ("layout/fragment_chapter_detail_0".equals(tag)) {
            return new FragmentChapterDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_chapter_detail is invalid. Received: ", tag));
        }
        case 35: {
          if ("layout/fragment_gift_0".equals(tag)) {
            return new FragmentGiftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_gift is invalid. Received: ", tag));
        }
        case 36: {
          if ("layout/fragment_gift_webview_0".equals(tag)) {
            return new FragmentGiftWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_gift_webview is invalid. Received: ", tag));
        }
        case 37: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_mine is invalid. Received: ", tag));
        }
        case 38: {
          if ("layout/fragment_recharge_0".equals(tag)) {
            return new FragmentRechargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_recharge is invalid. Received: ", tag));
        }
        case 39: {
          if ("layout/fragment_shelf_0".equals(tag)) {
            return new FragmentShelfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_shelf is invalid. Received: ", tag));
        }
        case 40: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new FragmentStoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_store is invalid. Received: ", tag));
        }
        case 41: {
          if ("layout/fragment_store_item_image_0".equals(tag)) {
            return new FragmentStoreItemImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_store_item_image is invalid. Received: ", tag));
        }
        case 42: {
          if ("layout/fragment_store_item_video_0".equals(tag)) {
            return new FragmentStoreItemVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_store_item_video is invalid. Received: ", tag));
        }
        case 43: {
          if ("layout/fragment_transaction_record_0".equals(tag)) {
            return new FragmentTransactionRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for fragment_transaction_record is invalid. Received: ", tag));
        }
        case 44: {
          if ("layout/history_grid_item_book_0".equals(tag)) {
            // history_grid_item_book (44) is the first array-built case after the run of
            // single-view fragment layouts 34 to 43.
            return new HistoryGridItemBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for history_grid_item_book is invalid. Received: ", tag));
        }
        case 45: {
          if ("layout/item_auto_sub_0".equals(tag)) {
            return new ItemAutoSubBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_auto_sub is invalid. Received: ", tag));
        }
        case 46: {
          if ("layout/item_guide_book_0".equals(tag)) {
            return new ItemGuideBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_guide_book is invalid. Received: ", tag));
        }
        case 47: {
          if ("layout/item_reader_recommend_0".equals(tag)) {
            return new ItemReaderRecommendBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_reader_recommend is invalid. Received: ", tag));
        }
        case 48: {
          if ("layout/item_recharge_tab_0".equals(tag)) {
            // item_recharge_tab is constructed from the single view, matching its absence from the
            // array switch. Cases 47 and 49 around it both wrap the view in an array.
            return new ItemRechargeTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_recharge_tab is invalid. Received: ", tag));
        }
        case 49: {
          if ("layout/item_store_column_detail_0".equals(tag)) {
            return new ItemStoreColumnDetailBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_store_column_detail is invalid. Received: ", tag));
        }
        case 50: {
          if ("layout/item_transaction_record_0".equals(tag)) {
            return new ItemTransactionRecordBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_transaction_record is invalid. Received: ", tag));
        }
        case 51: {
          if ("layout/item_vip_gear_0".equals(tag)) {
            return new ItemVipGearBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_vip_gear is invalid. Received: ", tag));
        }
        case 52: {
          if ("layout/item_vip_gear_single_0".equals(tag)) {
            return new ItemVipGearSingleBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_vip_gear_single is invalid. Received: ", tag));
        }
        case 53: {
          if ("layout/pop_item_chapter_list_0".equals(tag)) {
            return new PopItemChapterListBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for pop_item_chapter_list is invalid. Received: ", tag));
        }
        case 54: {
          if ("layout/recharge_grid_2_item_0".equals(tag)) {
            return new RechargeGrid2ItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_grid_2_item is invalid. Received: ", tag));
        }
        case 55: {
          if ("layout/recharge_grid_3_item_0".equals(tag)) {
            return new RechargeGrid3ItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_grid_3_item is invalid. Received: ", tag));
        }
        case 56: {
          if ("layout/recharge_linear_bottom_big_item_0".equals(tag)) {
            return new RechargeLinearBottomBigItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_bottom_big_item is invalid. Received: ", tag));
        }
        case 57: {
          if ("layout/recharge_linear_bottom_small_item_0".equals(tag)) {
            return new RechargeLinearBottomSmallItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_bottom_small_item is invalid. Received: ", tag));
        }
        case 58: {
          if ("layout/recharge_linear_top_big_item_0".equals(tag)) {
            return new RechargeLinearTopBigItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_top_big_item is invalid. Received: ", tag));
        }
        case 59: {
          if ("layout/recharge_linear_top_small_item_0".equals(tag)) {
            return new RechargeLinearTopSmallItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_top_small_item is invalid. Received: ", tag));
        }
        case 60: {
          if ("layout/shelf_grid_item_book_0".equals(tag)) {
            return new ShelfGridItemBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_grid_item_book is invalid. Received: ", tag));
        }
        case 61: {
          if ("layout/shelf_manager_bottom_0".equals(tag)) {
            return new ShelfManagerBottomBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_manager_bottom is invalid. Received: ", tag));
        }
        case 62: {
          if ("layout/shelf_view_add_0".equals(tag)) {
            return new ShelfViewAddBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_view_add is invalid. Received: ", tag));
        }
        case 63: {
          if ("layout/store_big_banner_item_0".equals(tag)) {
            return new StoreBigBannerItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_big_banner_item is invalid. Received: ", tag));
        }
        case 64: {
          if ("layout/store_column_vip_0".equals(tag)) {
            return new StoreColumnVipBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_column_vip is invalid. Received: ", tag));
        }
        case 65: {
          if ("layout/store_component_h_book_0".equals(tag)) {
            return new StoreComponentHBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_component_h_book is invalid. Received: ", tag));
        }
        case 66: {
          if ("layout/store_component_image_h_0".equals(tag)) {
            return new StoreComponentImageHBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_component_image_h is invalid. Received: ", tag));
        }
        case 67: {
          if ("layout/store_h_item_book_0".equals(tag)) {
            return new StoreHItemBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_item_book is invalid. Received: ", tag));
        }
        case 68: {
          if ("layout/store_h_reserve_item_book_0".equals(tag)) {
            return new StoreHReserveItemBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_reserve_item_book is invalid. Received: ", tag));
        }
        case 69: {
          if ("layout/store_h_update_item_book_0".equals(tag)) {
            return new StoreHUpdateItemBookBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_update_item_book is invalid. Received: ", tag));
        }
        case 70: {
          if ("layout/store_item_book_image_0".equals(tag)) {
            return new StoreItemBookImageBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_item_book_image is invalid. Received: ", tag));
        }
        case 71: {
          if ("layout/store_vip_0".equals(tag)) {
            return new StoreVipBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_vip is invalid. Received: ", tag));
        }
        case 72: {
          if ("layout/video_prepare_detail_view_0".equals(tag)) {
            // video_prepare_detail_view passes the bare view, so the array overload returns null
            // for index 72 once the tag is non-null.
            return new VideoPrepareDetailViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for video_prepare_detail_view is invalid. Received: ", tag));
        }
        case 73: {
          if ("layout/view_bottom_navifation_0".equals(tag)) {
            return new ViewBottomNavifationBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_bottom_navifation is invalid. Received: ", tag));
        }
        case 74: {
          if ("layout/view_component_big_banner_0".equals(tag)) {
            return new ViewComponentBigBannerBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_big_banner is invalid. Received: ", tag));
        }
        case 75: {
          if ("layout/view_component_big_banner_2_0".equals(tag)) {
            // The expected tag here is "layout/view_component_big_banner_2_0". The layout's own
            // "_2" comes first, then the "_0" shared by every tag, and it must stay distinct from
            // the tag checked in case 74.
            return new ViewComponentBigBanner2BindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_big_banner_2 is invalid. Received: ", tag));
        }
        case 76: {
          if ("layout/view_component_book_grid_0".equals(tag)) {
            return new ViewComponentBookGridBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_book_grid is invalid. Received: ", tag));
        }
        case 77: {
          if ("layout/view_get_vip_0".equals(tag)) {
            return new ViewGetVipBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_get_vip is invalid. Received: ", tag));
        }
        case 78: {
          if ("layout/view_item_book_t_vertical_0".equals(tag)) {
            return new ViewItemBookTVerticalBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_item_book_t_vertical is invalid. Received: ", tag));
        }
        case 79: {
          if ("layout/view_last_read_0".equals(tag)) {
            return new ViewLastReadBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_last_read is invalid. Received: ", tag));
        }
        case 80: {
          if ("layout/view_sub_rewards_0".equals(tag)) {
            return new ViewSubRewardsBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_sub_rewards is invalid. Received: ", tag));
        }
        case 81: {
          if ("layout/view_title_bar_0".equals(tag)) {
            return new ViewTitleBarBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_title_bar is invalid. Received: ", tag));
        }
        case 82: {
          // Case 82 is the last one. Every index from 1 to 82 has a case in this switch, so a
          // known layout with a non-null tag always either returns a binding or throws.
          if ("layout/vip_rights_0".equals(tag)) {
            return new VipRightsBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for vip_rights is invalid. Received: ", tag));
        }
      }
    }
    // This line is reached only when resourceToLayoutIndex has no entry for layoutId, because
    // every index 1 to 82 is handled above by a return or a throw.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id. It returns 0 for a null tag and
   * for any tag not in LayoutIdMap, so callers cannot tell those two misses apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null tag is handled before the map lookup and gives the same 0 that an unknown tag
    // gives.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_login_0" yields R.layout.activity_login. A tag with another
    // suffix, such as "layout/activity_login_1", gives null from the map.
    Integer tmpVal = LayoutIdMap.layoutTagToId.get(tag);
    // The null test comes before unboxing. Converting a null Integer to int would throw a
    // NullPointerException, so a miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for a layout inflated with several root views. Only layouts whose bindings
   * are built from a View array have cases here. The tag check uses views[0] alone.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check runs before views[0] is read. Without it, a null array would throw a
    // NullPointerException and an empty one an ArrayIndexOutOfBoundsException. Instead, both
    // return null before any table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a layout id missing from the table gives 0 and goes straight
    // to return null.
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected. Views after index 0 are passed to the
      // constructor without any check here.
      final Object tag = views[0].getTag();
      // A known layout that has no case in this switch, such as activity_main with index 14, still
      // needs a non-null tag on views[0]. Without one it throws here, and with one it passes
      // through the switch and ends at return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts whose bindings accept several root views are handled here.
      switch(localizedLayoutId) {
        // This case matches case 28 of the single-view switch in both tag and class. The
        // difference is that the caller's views array is passed as given, so the binding receives
        // every root view supplied, not just one.
        case 28: {
          if ("layout/chapter_pay_item_0".equals(tag)) {
            return new ChapterPayItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for chapter_pay_item is invalid. Received: ", tag));
        }
        case 29: {
          if ("layout/claimed_history_item_0".equals(tag)) {
            return new ClaimedHistoryItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for claimed_history_item is invalid. Received: ", tag));
        }
        case 30: {
          if ("layout/clean_list_item_0".equals(tag)) {
            return new CleanListItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for clean_list_item is invalid. Received: ", tag));
        }
        case 31: {
          if ("layout/detail_comment_item_0".equals(tag)) {
            return new DetailCommentItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for detail_comment_item is invalid. Received: ", tag));
        }
        // Case 32 (dialog_write_comment) is absent between 31 and 33, because that binding is
        // built from a single view only.
        case 33: {
          if ("layout/exchange_records_item_0".equals(tag)) {
            return new ExchangeRecordsItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for exchange_records_item is invalid. Received: ", tag));
        }
        case 44: {
          if ("layout/history_grid_item_book_0".equals(tag)) {
            return new HistoryGridItemBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for history_grid_item_book is invalid. Received: ", tag));
        }
        case 45: {
          if ("layout/item_auto_sub_0".equals(tag)) {
            return new ItemAutoSubBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_auto_sub is invalid. Received: ", tag));
        }
        case 46: {
          if ("layout/item_guide_book_0".equals(tag)) {
            return new ItemGuideBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_guide_book is invalid. Received: ", tag));
        }
        case 47: {
          if ("layout/item_reader_recommend_0".equals(tag)) {
            return new ItemReaderRecommendBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_reader_recommend is invalid. Received: ", tag));
        }
        // Case 48 is absent between 47 and 49, because item_recharge_tab is built from a single
        // view in the other overload.
        case 49: {
          if ("layout/item_store_column_detail_0".equals(tag)) {
            return new ItemStoreColumnDetailBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_store_column_detail is invalid. Received: ", tag));
        }
        case 50: {
          if ("layout/item_transaction_record_0".equals(tag)) {
            return new ItemTransactionRecordBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_transaction_record is invalid. Received: ", tag));
        }
        case 51: {
          if ("layout/item_vip_gear_0".equals(tag)) {
            return new ItemVipGearBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_vip_gear is invalid. Received: ", tag));
        }
        case 52: {
          if ("layout/item_vip_gear_single_0".equals(tag)) {
            return new ItemVipGearSingleBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for item_vip_gear_single is invalid. Received: ", tag));
        }
        case 53: {
          if ("layout/pop_item_chapter_list_0".equals(tag)) {
            return new PopItemChapterListBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for pop_item_chapter_list is invalid. Received: ", tag));
        }
        case 54: {
          if ("layout/recharge_grid_2_item_0".equals(tag)) {
            return new RechargeGrid2ItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_grid_2_item is invalid. Received: ", tag));
        }
        case 55: {
          if ("layout/recharge_grid_3_item_0".equals(tag)) {
            return new RechargeGrid3ItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_grid_3_item is invalid. Received: ", tag));
        }
        case 56: {
          if ("layout/recharge_linear_bottom_big_item_0".equals(tag)) {
            return new RechargeLinearBottomBigItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_bottom_big_item is invalid. Received: ", tag));
        }
        case 57: {
          if ("layout/recharge_linear_bottom_small_item_0".equals(tag)) {
            return new RechargeLinearBottomSmallItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_bottom_small_item is invalid. Received: ", tag));
        }
        case 58: {
          if ("layout/recharge_linear_top_big_item_0".equals(tag)) {
            return new RechargeLinearTopBigItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_top_big_item is invalid. Received: ", tag));
        }
        case 59: {
          if ("layout/recharge_linear_top_small_item_0".equals(tag)) {
            return new RechargeLinearTopSmallItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for recharge_linear_top_small_item is invalid. Received: ", tag));
        }
        case 60: {
          if ("layout/shelf_grid_item_book_0".equals(tag)) {
            return new ShelfGridItemBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_grid_item_book is invalid. Received: ", tag));
        }
        case 61: {
          if ("layout/shelf_manager_bottom_0".equals(tag)) {
            return new ShelfManagerBottomBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_manager_bottom is invalid. Received: ", tag));
        }
        case 62: {
          if ("layout/shelf_view_add_0".equals(tag)) {
            return new ShelfViewAddBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for shelf_view_add is invalid. Received: ", tag));
        }
        case 63: {
          if ("layout/store_big_banner_item_0".equals(tag)) {
            return new StoreBigBannerItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_big_banner_item is invalid. Received: ", tag));
        }
        case 64: {
          if ("layout/store_column_vip_0".equals(tag)) {
            return new StoreColumnVipBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_column_vip is invalid. Received: ", tag));
        }
        case 65: {
          if ("layout/store_component_h_book_0".equals(tag)) {
            return new StoreComponentHBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_component_h_book is invalid. Received: ", tag));
        }
        case 66: {
          if ("layout/store_component_image_h_0".equals(tag)) {
            return new StoreComponentImageHBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_component_image_h is invalid. Received: ", tag));
        }
        case 67: {
          if ("layout/store_h_item_book_0".equals(tag)) {
            return new StoreHItemBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_item_book is invalid. Received: ", tag));
        }
        case 68: {
          if ("layout/store_h_reserve_item_book_0".equals(tag)) {
            return new StoreHReserveItemBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_reserve_item_book is invalid. Received: ", tag));
        }
        case 69: {
          if ("layout/store_h_update_item_book_0".equals(tag)) {
            return new StoreHUpdateItemBookBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_h_update_item_book is invalid. Received: ", tag));
        }
        case 70: {
          if ("layout/store_item_book_image_0".equals(tag)) {
            return new StoreItemBookImageBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_item_book_image is invalid. Received: ", tag));
        }
        case 71: {
          if ("layout/store_vip_0".equals(tag)) {
            return new StoreVipBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for store_vip is invalid. Received: ", tag));
        }
        // Case 72 is absent between 71 and 73, because video_prepare_detail_view is built from a
        // single view in the other overload.
        case 73: {
          if ("layout/view_bottom_navifation_0".equals(tag)) {
            return new ViewBottomNavifationBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_bottom_navifation is invalid. Received: ", tag));
        }
        case 74: {
          if ("layout/view_component_big_banner_0".equals(tag)) {
            return new ViewComponentBigBannerBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_big_banner is invalid. Received: ", tag));
        }
        case 75: {
          if ("layout/view_component_big_banner_2_0".equals(tag)) {
            return new ViewComponentBigBanner2BindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_big_banner_2 is invalid. Received: ", tag));
        }
        case 76: {
          if ("layout/view_component_book_grid_0".equals(tag)) {
            return new ViewComponentBookGridBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_component_book_grid is invalid. Received: ", tag));
        }
        case 77: {
          if ("layout/view_get_vip_0".equals(tag)) {
            return new ViewGetVipBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_get_vip is invalid. Received: ", tag));
        }
        case 78: {
          if ("layout/view_item_book_t_vertical_0".equals(tag)) {
            return new ViewItemBookTVerticalBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_item_book_t_vertical is invalid. Received: ", tag));
        }
        case 79: {
          if ("layout/view_last_read_0".equals(tag)) {
            return new ViewLastReadBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_last_read is invalid. Received: ", tag));
        }
        case 80: {
          if ("layout/view_sub_rewards_0".equals(tag)) {
            return new ViewSubRewardsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_sub_rewards is invalid. Received: ", tag));
        }
        case 81: {
          if ("layout/view_title_bar_0".equals(tag)) {
            return new ViewTitleBarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for view_title_bar is invalid. Received: ", tag));
        }
        // vip_rights (82) ends both switches with the same tag and class. Only the argument
        // differs: the caller's array here, and a one-element array in the single-view overload.
        case 82: {
          if ("layout/vip_rights_0".equals(tag)) {
            return new VipRightsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(AppStringUtils.concatObject("The tag for vip_rights is invalid. Received: ", tag));
        }
      }
    }
    // Reached for layouts outside the table. It is also reached when views[0] has a non-null tag
    // and the index is one of 1 to 27, 32, 34 to 43, 48 or 72, since this switch has no case for
    // those.
    return null;
  }

  /**
   * Table read by convertBrIdToString. It holds ids 0 to 3, so its initial capacity of 4 matches
   * its contents, and any other id is absent.
   */
  public static class BrNameMap {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(4);
    static {
      // Id 0 maps to "_all" and ids 1 to 3 to the three names ending in ViewModel. A lookup for
      // any id not put here returns null from SparseArray.get.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "mainViewModel");
      brIdToName.put(2, "mineViewModel");
      brIdToName.put(3, "storeViewModel");
    }
  }

  /**
   * Table read by getLayoutId. Each key must be exactly the literal that the matching case in
   * getDataBinder compares against. If the two differ, getLayoutId would resolve a tag that
   * getDataBinder then rejects, or the other way round.
   */
  public static class LayoutIdMap {
    /**
     * The capacity of 82 is the number of tags stored. The twenty calls below pass four id and tag
     * pairs each, 80 in all, and the two single puts at the end add the last two.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(82);
    static {
      // The argument order is the first layout id, then the map, then that id's tag, followed by
      // three more id and tag pairs. The pairs follow the order of resourceToLayoutIndex, four
      // indices per call, so this call covers indices 1 to 4.
      AppStringUtils.putFourIntValues(R.layout.activity_auto_sub, layoutTagToId, "layout/activity_auto_sub_0", R.layout.activity_book_report, "layout/activity_book_report_0", R.layout.activity_chapter_detail, "layout/activity_chapter_detail_0", R.layout.activity_chapter_recharge, "layout/activity_chapter_recharge_0");
      AppStringUtils.putFourIntValues(R.layout.activity_claimed_history, layoutTagToId, "layout/activity_claimed_history_0", R.layout.activity_clean_cache, "layout/activity_clean_cache_0", R.layout.activity_detail_chapter_list, "layout/activity_detail_chapter_list_0", R.layout.activity_download_chapter, "layout/activity_download_chapter_0");
      AppStringUtils.putFourIntValues(R.layout.activity_edit_profile, layoutTagToId, "layout/activity_edit_profile_0", R.layout.activity_exchange_records, "layout/activity_exchange_records_0", R.layout.activity_g_coins, "layout/activity_g_coins_0", R.layout.activity_go_unit_main, "layout/activity_go_unit_main_0");
      AppStringUtils.putFourIntValues(R.layout.activity_login, layoutTagToId, "layout/activity_login_0", R.layout.activity_main, "layout/activity_main_0", R.layout.activity_read, "layout/activity_read_0", R.layout.activity_recharge_list, "layout/activity_recharge_list_0");
      AppStringUtils.putFourIntValues(R.layout.activity_setting, layoutTagToId, "layout/activity_setting_0", R.layout.activity_splash, "layout/activity_splash_0", R.layout.activity_store_column_detail, "layout/activity_store_column_detail_0", R.layout.activity_terms, "layout/activity_terms_0");
      AppStringUtils.putFourIntValues(R.layout.activity_test_unity, layoutTagToId, "layout/activity_test_unity_0", R.layout.activity_test_upload, "layout/activity_test_upload_0", R.layout.activity_transaction_record, "layout/activity_transaction_record_0", R.layout.activity_translucen, "layout/activity_translucen_0");
      // Groups are formed by position, not by kind of layout. This call covers indices 25 to 28
      // and so mixes three activity layouts with chapter_pay_item.
      AppStringUtils.putFourIntValues(R.layout.activity_unlock_chapter, layoutTagToId, "layout/activity_unlock_chapter_0", R.layout.activity_vip, "layout/activity_vip_0", R.layout.activity_web, "layout/activity_web_0", R.layout.chapter_pay_item, "layout/chapter_pay_item_0");
      AppStringUtils.putFourIntValues(R.layout.claimed_history_item, layoutTagToId, "layout/claimed_history_item_0", R.layout.clean_list_item, "layout/clean_list_item_0", R.layout.detail_comment_item, "layout/detail_comment_item_0", R.layout.dialog_write_comment, "layout/dialog_write_comment_0");
      AppStringUtils.putFourIntValues(R.layout.exchange_records_item, layoutTagToId, "layout/exchange_records_item_0", R.layout.fragment_chapter_detail, "layout/fragment_chapter_detail_0", R.layout.fragment_gift, "layout/fragment_gift_0", R.layout.fragment_gift_webview, "layout/fragment_gift_webview_0");
      AppStringUtils.putFourIntValues(R.layout.fragment_mine, layoutTagToId, "layout/fragment_mine_0", R.layout.fragment_recharge, "layout/fragment_recharge_0", R.layout.fragment_shelf, "layout/fragment_shelf_0", R.layout.fragment_store, "layout/fragment_store_0");
      // This call covers indices 41 to 44 and ends with history_grid_item_book, the first
      // array-built layout after the fragment run.
      AppStringUtils.putFourIntValues(R.layout.fragment_store_item_image, layoutTagToId, "layout/fragment_store_item_image_0", R.layout.fragment_store_item_video, "layout/fragment_store_item_video_0", R.layout.fragment_transaction_record, "layout/fragment_transaction_record_0", R.layout.history_grid_item_book, "layout/history_grid_item_book_0");
      AppStringUtils.putFourIntValues(R.layout.item_auto_sub, layoutTagToId, "layout/item_auto_sub_0", R.layout.item_guide_book, "layout/item_guide_book_0", R.layout.item_reader_recommend, "layout/item_reader_recommend_0", R.layout.item_recharge_tab, "layout/item_recharge_tab_0");
      AppStringUtils.putFourIntValues(R.layout.item_store_column_detail, layoutTagToId, "layout/item_store_column_detail_0", R.layout.item_transaction_record, "layout/item_transaction_record_0", R.layout.item_vip_gear, "layout/item_vip_gear_0", R.layout.item_vip_gear_single, "layout/item_vip_gear_single_0");
      AppStringUtils.putFourIntValues(R.layout.pop_item_chapter_list, layoutTagToId, "layout/pop_item_chapter_list_0", R.layout.recharge_grid_2_item, "layout/recharge_grid_2_item_0", R.layout.recharge_grid_3_item, "layout/recharge_grid_3_item_0", R.layout.recharge_linear_bottom_big_item, "layout/recharge_linear_bottom_big_item_0");
      AppStringUtils.putFourIntValues(R.layout.recharge_linear_bottom_small_item, layoutTagToId, "layout/recharge_linear_bottom_small_item_0", R.layout.recharge_linear_top_big_item, "layout/recharge_linear_top_big_item_0", R.layout.recharge_linear_top_small_item, "layout/recharge_linear_top_small_item_0", R.layout.shelf_grid_item_book, "layout/shelf_grid_item_book_0");
      AppStringUtils.putFourIntValues(R.layout.shelf_manager_bottom, layoutTagToId, "layout/shelf_manager_bottom_0", R.layout.shelf_view_add, "layout/shelf_view_add_0", R.layout.store_big_banner_item, "layout/store_big_banner_item_0", R.layout.store_column_vip, "layout/store_column_vip_0");
      AppStringUtils.putFourIntValues(R.layout.store_component_h_book, layoutTagToId, "layout/store_component_h_book_0", R.layout.store_component_image_h, "layout/store_component_image_h_0", R.layout.store_h_item_book, "layout/store_h_item_book_0", R.layout.store_h_reserve_item_book, "layout/store_h_reserve_item_book_0");
      // This call covers indices 69 to 72 and so includes video_prepare_detail_view. Its tag is
      // registered here even though only the single-view getDataBinder builds that binding.
      AppStringUtils.putFourIntValues(R.layout.store_h_update_item_book, layoutTagToId, "layout/store_h_update_item_book_0", R.layout.store_item_book_image, "layout/store_item_book_image_0", R.layout.store_vip, "layout/store_vip_0", R.layout.video_prepare_detail_view, "layout/video_prepare_detail_view_0");
      AppStringUtils.putFourIntValues(R.layout.view_bottom_navifation, layoutTagToId, "layout/view_bottom_navifation_0", R.layout.view_component_big_banner, "layout/view_component_big_banner_0", R.layout.view_component_big_banner_2, "layout/view_component_big_banner_2_0", R.layout.view_component_book_grid, "layout/view_component_book_grid_0");
      // The twentieth and last group call, which ends at index 80 with view_sub_rewards.
      AppStringUtils.putFourIntValues(R.layout.view_get_vip, layoutTagToId, "layout/view_get_vip_0", R.layout.view_item_book_t_vertical, "layout/view_item_book_t_vertical_0", R.layout.view_last_read, "layout/view_last_read_0", R.layout.view_sub_rewards, "layout/view_sub_rewards_0");
      // Indices 81 and 82 do not fill a group of four, so they are put one at a time, with the tag
      // as the key and the layout id as the value.
      layoutTagToId.put("layout/view_title_bar_0", R.layout.view_title_bar);
      layoutTagToId.put("layout/vip_rights_0", R.layout.vip_rights);
    }
  }
}
