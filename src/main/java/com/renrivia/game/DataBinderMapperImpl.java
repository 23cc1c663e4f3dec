/*
 * Maps layout ids to the binding classes that wrap a given root view, and converts between tag
 * strings, layout ids and variable names for the data binding library. getDataBinder turns the
 * incoming layoutId into a dense local number from 1 to 176 through INTERNAL_LAYOUT_ID_LOOKUP and
 * insists that the root view carries a tag. It then picks one of four switch methods by (number -
 * 1) / 50, and the chosen method constructs the binding only when the tag equals the string
 * expected for that layout. getLayoutId and convertBrIdToString read two tables held by nested
 * classes that are filled the first time each is touched, and collectDependencies returns one
 * further mapper. Every table is static and filled in static initializers; the methods here only
 * read them afterwards.
 */
package com.renrivia.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.databinding.ActivityAccountBindingBindingImpl;
import com.renrivia.game.databinding.ActivityAccountBindingImpl;
import com.renrivia.game.databinding.ActivityBindPhone1BindingImpl;
import com.renrivia.game.databinding.ActivityCardInfoBindingImpl;
import com.renrivia.game.databinding.ActivityChangeCodeBindingImpl;
import com.renrivia.game.databinding.ActivityCouponInfoBindingImpl;
import com.renrivia.game.databinding.ActivityDisBindingImpl;
import com.renrivia.game.databinding.ActivityEditGameKeyboardBindingImpl;
import com.renrivia.game.databinding.ActivityEditKeyboardBindingImpl;
import com.renrivia.game.databinding.ActivityEditUserNameBindingImpl;
import com.renrivia.game.databinding.ActivityEditUserinfoBindingImpl;
import com.renrivia.game.databinding.ActivityFeedbackBindingImpl;
import com.renrivia.game.databinding.ActivityFeedbackSuccessBindingImpl;
import com.renrivia.game.databinding.ActivityFindGameDetailBindingImpl;
import com.renrivia.game.databinding.ActivityGameBindingImpl;
import com.renrivia.game.databinding.ActivityGameDetailBindingImpl;
import com.renrivia.game.databinding.ActivityGameOnlineBindingImpl;
import com.renrivia.game.databinding.ActivityGameSearchBindingImpl;
import com.renrivia.game.databinding.ActivityGameStartBindingImpl;
import com.renrivia.game.databinding.ActivityGamepadTestBindingImpl;
import com.renrivia.game.databinding.ActivityGiftOrdersBindingImpl;
import com.renrivia.game.databinding.ActivityGoodsListBindingImpl;
import com.renrivia.game.databinding.ActivityGuidePageBindingImpl;
import com.renrivia.game.databinding.ActivityHomeBindingImpl;
import com.renrivia.game.databinding.ActivityHomePcBindingImpl;
import com.renrivia.game.databinding.ActivityInventoryInfoBindingImpl;
import com.renrivia.game.databinding.ActivityLogin1BindingImpl;
import com.renrivia.game.databinding.ActivityLoginKtBindingImpl;
import com.renrivia.game.databinding.ActivityLoginNewKtBindingImpl;
import com.renrivia.game.databinding.ActivityLoginPcBindingImpl;
import com.renrivia.game.databinding.ActivityPauSuccessBindingImpl;
import com.renrivia.game.databinding.ActivityPayBindingImpl;
import com.renrivia.game.databinding.ActivityPickGameBindingImpl;
import com.renrivia.game.databinding.ActivityPickInterestBindingImpl;
import com.renrivia.game.databinding.ActivityPickWorkerBindingImpl;
import com.renrivia.game.databinding.ActivityPreviewBindingImpl;
import com.renrivia.game.databinding.ActivityPreviewKeyboardBindingImpl;
import com.renrivia.game.databinding.ActivityRecordBindingImpl;
import com.renrivia.game.databinding.ActivityRenewalDetailBindingImpl;
import com.renrivia.game.databinding.ActivitySaveSuccessBindingImpl;
import com.renrivia.game.databinding.ActivitySelectedCouponBindingImpl;
import com.renrivia.game.databinding.ActivitySettingBindingImpl;
import com.renrivia.game.databinding.ActivitySettingVirtualKeyBindingImpl;
import com.renrivia.game.databinding.ActivityShowGvingOrderBindingImpl;
import com.renrivia.game.databinding.ActivityStreamSettingBindingImpl;
import com.renrivia.game.databinding.ActivityTestBindingImpl;
import com.renrivia.game.databinding.ActivityTestPageBindingImpl;
import com.renrivia.game.databinding.ActivityTipsKeyBindingImpl;
import com.renrivia.game.databinding.ActivityTopupBindingImpl;
import com.renrivia.game.databinding.ActivityUserMaterialBindingImpl;
import com.renrivia.game.databinding.ActivityWebBindingImpl;
import com.renrivia.game.databinding.ActivityWebviewBindingImpl;
import com.renrivia.game.databinding.AppTitleBarBindingImpl;
import com.renrivia.game.databinding.DialogActiveBindingImpl;
import com.renrivia.game.databinding.DialogDownloadProgressBindingImpl;
import com.renrivia.game.databinding.DialogKeyboardTypeBindingImpl;
import com.renrivia.game.databinding.DialogMicAndReadingWritingBindingImpl;
import com.renrivia.game.databinding.DialogPromoCodeBindingImpl;
import com.renrivia.game.databinding.DialogPushPermissionBindingImpl;
import com.renrivia.game.databinding.DialogReadAndWriteBindingImpl;
import com.renrivia.game.databinding.DialogShareBindingImpl;
import com.renrivia.game.databinding.DialogStreamDialogBindingImpl;
import com.renrivia.game.databinding.DialogStreamTipsBindingImpl;
import com.renrivia.game.databinding.DialogUpdateVersionBindingImpl;
import com.renrivia.game.databinding.FragmentCloudPcBindingImpl;
import com.renrivia.game.databinding.FragmentCouponTabBindingImpl;
import com.renrivia.game.databinding.FragmentFindBindingImpl;
import com.renrivia.game.databinding.FragmentFindListBindingImpl;
import com.renrivia.game.databinding.FragmentGameKeyboardStorage2BindingImpl;
import com.renrivia.game.databinding.FragmentGameKeyboardStorageBindingImpl;
import com.renrivia.game.databinding.FragmentGameSettingBindingImpl;
import com.renrivia.game.databinding.FragmentGamepadButtonTestBindingImpl;
import com.renrivia.game.databinding.FragmentGamepadJoystickTestBindingImpl;
import com.renrivia.game.databinding.FragmentGamepadTriggerTestBindingImpl;
import com.renrivia.game.databinding.FragmentGamepadVibrationTestBindingImpl;
import com.renrivia.game.databinding.FragmentGiftBindingImpl;
import com.renrivia.game.databinding.FragmentGsDisplayOptionsBindingImpl;
import com.renrivia.game.databinding.FragmentGsDisplaySettingBindingImpl;
import com.renrivia.game.databinding.FragmentGsMainMenuBindingImpl;
import com.renrivia.game.databinding.FragmentGsOperateBindingImpl;
import com.renrivia.game.databinding.FragmentGsShortcutBindingImpl;
import com.renrivia.game.databinding.FragmentKeyboardPlanBindingImpl;
import com.renrivia.game.databinding.FragmentKeyboardStorage2BindingImpl;
import com.renrivia.game.databinding.FragmentKeyboardStorageBindingImpl;
import com.renrivia.game.databinding.FragmentKeyboradBindingImpl;
import com.renrivia.game.databinding.FragmentManagePlanBindingImpl;
import com.renrivia.game.databinding.FragmentMeBindingImpl;
import com.renrivia.game.databinding.FragmentPhoneInputBindingImpl;
import com.renrivia.game.databinding.FragmentSearchHistoryBindingImpl;
import com.renrivia.game.databinding.FragmentSearchPlanBindingImpl;
import com.renrivia.game.databinding.FragmentSearchResultBindingImpl;
import com.renrivia.game.databinding.FragmentStreamBindingImpl;
import com.renrivia.game.databinding.FragmentUserBindingImpl;
import com.renrivia.game.databinding.FragmentVerifyCodeBindingImpl;
import com.renrivia.game.databinding.IncludeCloudpcOnhookBindingImpl;
import com.renrivia.game.databinding.IncludeCloudpcRuningBindingImpl;
import com.renrivia.game.databinding.IncludeFindDetailBindingImpl;
import com.renrivia.game.databinding.IncludeGameSearchBindingImpl;
import com.renrivia.game.databinding.IncludeSettingNetInfoBindingImpl;
import com.renrivia.game.databinding.IncludeVirtualKeyboardContainerBindingImpl;
import com.renrivia.game.databinding.ItemAdArticleBindingImpl;
import com.renrivia.game.databinding.ItemAddKeyMouseBindingImpl;
import com.renrivia.game.databinding.ItemAddKeyRockerBindingImpl;
import com.renrivia.game.databinding.ItemBannerBindingImpl;
import com.renrivia.game.databinding.ItemCardInfoBindingImpl;
import com.renrivia.game.databinding.ItemCardInfoSmallBindingImpl;
import com.renrivia.game.databinding.ItemCouponInfoBindingImpl;
import com.renrivia.game.databinding.ItemCouponInfoSmallBindingImpl;
import com.renrivia.game.databinding.ItemDirectionBindingImpl;
import com.renrivia.game.databinding.ItemEmpty1BindingImpl;
import com.renrivia.game.databinding.ItemEmpty2BindingImpl;
import com.renrivia.game.databinding.ItemEmptyBindingImpl;
import com.renrivia.game.databinding.ItemGameBindingImpl;
import com.renrivia.game.databinding.ItemGameLauncherBindingImpl;
import com.renrivia.game.databinding.ItemGameLauncherSmallBindingImpl;
import com.renrivia.game.databinding.ItemGameSearchBindingImpl;
import com.renrivia.game.databinding.ItemGameStorageKeyboard2BindingImpl;
import com.renrivia.game.databinding.ItemGameStorageKeyboardBindingImpl;
import com.renrivia.game.databinding.ItemGiftOrdersBindingImpl;
import com.renrivia.game.databinding.ItemGoodsBindingImpl;
import com.renrivia.game.databinding.ItemGoodsNewHeaderBindingImpl;
import com.renrivia.game.databinding.ItemGoodsNewItemBindingImpl;
import com.renrivia.game.databinding.ItemGoodsNewItemPcBindingImpl;
import com.renrivia.game.databinding.ItemHangupBindingImpl;
import com.renrivia.game.databinding.ItemInnerRecBindingImpl;
import com.renrivia.game.databinding.ItemInputBindingImpl;
import com.renrivia.game.databinding.ItemKeyboardListBindingImpl;
import com.renrivia.game.databinding.ItemKeyboardPlanBindingImpl;
import com.renrivia.game.databinding.ItemKeyboardSearchMenuBindingImpl;
import com.renrivia.game.databinding.ItemKeyboardUserMenuBindingImpl;
import com.renrivia.game.databinding.ItemPickFlowBindingImpl;
import com.renrivia.game.databinding.ItemPickInterestBindingImpl;
import com.renrivia.game.databinding.ItemPlatformKeyboardBindingImpl;
import com.renrivia.game.databinding.ItemRecordBindingImpl;
import com.renrivia.game.databinding.ItemRenewalBindingImpl;
import com.renrivia.game.databinding.ItemSelectedNodeBindingImpl;
import com.renrivia.game.databinding.ItemSettingBindingImpl;
import com.renrivia.game.databinding.ItemSettingLogoutBindingImpl;
import com.renrivia.game.databinding.ItemStorageKeyboard2BindingImpl;
import com.renrivia.game.databinding.ItemStorageKeyboardBindingImpl;
import com.renrivia.game.databinding.ItemStreamFloatBallBindingImpl;
import com.renrivia.game.databinding.ItemViewpager2BindingImpl;
import com.renrivia.game.databinding.ItemViewpagerBindingImpl;
import com.renrivia.game.databinding.ItemXboxDirectionBindingImpl;
import com.renrivia.game.databinding.LayoutCloudPcInnerBindingImpl;
import com.renrivia.game.databinding.LayoutCloudPcTitleBindingImpl;
import com.renrivia.game.databinding.LayoutNeedLoginBindingImpl;
import com.renrivia.game.databinding.LayoutServicesPageRecBindingImpl;
import com.renrivia.game.databinding.LayoutStreamSettingCombinationBindingImpl;
import com.renrivia.game.databinding.LayoutStreamSettingControlBindingImpl;
import com.renrivia.game.databinding.LayoutStreamSettingFrameBindingImpl;
import com.renrivia.game.databinding.LayoutTabBindingImpl;
import com.renrivia.game.databinding.ListTipsBindingImpl;
import com.renrivia.game.databinding.ListTitleBindingImpl;
import com.renrivia.game.databinding.PopFloatBallMenuBindingImpl;
import com.renrivia.game.databinding.PopupInputDeviceLayoutBindingImpl;
import com.renrivia.game.databinding.PopupStreamKeyboardCommendBindingImpl;
import com.renrivia.game.databinding.StreamEndingBindingImpl;
import com.renrivia.game.databinding.TitleBar1BindingImpl;
import com.renrivia.game.databinding.TitleBarBindingImpl;
import com.renrivia.game.databinding.ToastUsbTypeBindingImpl;
import com.renrivia.game.databinding.UserDialogAuthBindingImpl;
import com.renrivia.game.databinding.UserDialogAuthSuccessBindingImpl;
import com.renrivia.game.databinding.ViewEditGameKeyboardMenuBindingImpl;
import com.renrivia.game.databinding.ViewFloatBallMenuBindingImpl;
import com.renrivia.game.databinding.ViewFloatBallQuickBindingImpl;
import com.renrivia.game.databinding.ViewFloatBaseInfoDetailBindingImpl;
import com.renrivia.game.databinding.ViewFloatDisplaySettingBindingImpl;
import com.renrivia.game.databinding.ViewFloatMainMenuBindingImpl;
import com.renrivia.game.databinding.ViewFloatOperateSettingBindingImpl;
import com.renrivia.game.databinding.ViewMouseOpterateBindingImpl;
import com.renrivia.game.databinding.ViewRecommendGameKeyBindingImpl;
import com.renrivia.game.databinding.ViewXboxGamepadBindingImpl;
import com.renrivia.game.databinding.ViewstubGameSettingStorageBindingImpl;
import com.renrivia.game.databinding.ViewstubGameSettingTimesBindingImpl;
import com.renrivia.game.databinding.ViewstubPreselectedNodeInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class declares no instance fields: each public method is a lookup over static tables plus,
 * in getDataBinder, one object construction, so any instance gives the same answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get answers 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts"; a layout given 0 could never be bound.
   * With (1 - 1) / 50 = 0, this number is served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  /**
   * activity_account_binding gets 2 because it sorts right after activity_account: a name that is
   * a prefix of another sorts first, the same rule that orders item_empty, item_empty1 and
   * item_empty2 further down.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTBINDING = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE1 = 3;

  private static final int LAYOUT_ACTIVITYCARDINFO = 4;

  private static final int LAYOUT_ACTIVITYCHANGECODE = 5;

  /**
   * activity_coupon_info is 6, while item_coupon_info and item_coupon_info_small are 107 and 108;
   * the name prefix decides where a layout falls in the numbering, and so which switch method
   * builds it.
   */
  private static final int LAYOUT_ACTIVITYCOUPONINFO = 6;

  private static final int LAYOUT_ACTIVITYDIS = 7;

  private static final int LAYOUT_ACTIVITYEDITGAMEKEYBOARD = 8;

  private static final int LAYOUT_ACTIVITYEDITKEYBOARD = 9;

  /**
   * Declared ahead of LAYOUT_ACTIVITYEDITUSERNAME yet one higher. The numbers follow the order of
   * the layout file names, and activity_edit_user_name sorts before activity_edit_userinfo because
   * an underscore sorts before a lowercase letter. The constant names drop the underscores, so
   * they read in a different order.
   */
  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 11;

  /**
   * Only the number decides dispatch, not where the declaration sits; 10 and 11 both give (n - 1)
   * / 50 = 0, so both cases live in internalGetViewDataBinding0 whatever order they are written
   * in.
   */
  private static final int LAYOUT_ACTIVITYEDITUSERNAME = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACKSUCCESS = 13;

  private static final int LAYOUT_ACTIVITYFINDGAMEDETAIL = 14;

  /**
   * activity_game, activity_game_detail and activity_game_online take 15, 16 and 17: the bare name
   * first, then the longer names in alphabetical order.
   */
  private static final int LAYOUT_ACTIVITYGAME = 15;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 16;

  private static final int LAYOUT_ACTIVITYGAMEONLINE = 17;

  /**
   * activity_gamepad_test sorts after activity_game_search and activity_game_start, since '_'
   * sorts before 'p', hence 20 after 18 and 19 even though it is declared first. A renumbered
   * constant keeps working only if its case stays in the method that (n - 1) / 50 selects; 20 must
   * remain in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYGAMEPADTEST = 20;

  private static final int LAYOUT_ACTIVITYGAMESEARCH = 18;

  private static final int LAYOUT_ACTIVITYGAMESTART = 19;

  private static final int LAYOUT_ACTIVITYGIFTORDERS = 21;

  private static final int LAYOUT_ACTIVITYGOODSLIST = 22;

  private static final int LAYOUT_ACTIVITYGUIDEPAGE = 23;

  private static final int LAYOUT_ACTIVITYHOME = 24;

  private static final int LAYOUT_ACTIVITYHOMEPC = 25;

  private static final int LAYOUT_ACTIVITYINVENTORYINFO = 26;

  /**
   * activity_login1 at 27 comes before activity_login_kt at 28 because the digit '1' sorts before
   * '_'; the four login layouts then run in name order up to 30.
   */
  private static final int LAYOUT_ACTIVITYLOGIN1 = 27;

  private static final int LAYOUT_ACTIVITYLOGINKT = 28;

  private static final int LAYOUT_ACTIVITYLOGINNEWKT = 29;

  private static final int LAYOUT_ACTIVITYLOGINPC = 30;

  private static final int LAYOUT_ACTIVITYPAUSUCCESS = 31;

  private static final int LAYOUT_ACTIVITYPAY = 32;

  private static final int LAYOUT_ACTIVITYPICKGAME = 33;

  private static final int LAYOUT_ACTIVITYPICKINTEREST = 34;

  private static final int LAYOUT_ACTIVITYPICKWORKER = 35;

  private static final int LAYOUT_ACTIVITYPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYPREVIEWKEYBOARD = 37;

  private static final int LAYOUT_ACTIVITYRECORD = 38;

  private static final int LAYOUT_ACTIVITYRENEWALDETAIL = 39;

  private static final int LAYOUT_ACTIVITYSAVESUCCESS = 40;

  private static final int LAYOUT_ACTIVITYSELECTEDCOUPON = 41;

  private static final int LAYOUT_ACTIVITYSETTING = 42;

  private static final int LAYOUT_ACTIVITYSETTINGVIRTUALKEY = 43;

  private static final int LAYOUT_ACTIVITYSHOWGVINGORDER = 44;

  private static final int LAYOUT_ACTIVITYSTREAMSETTING = 45;

  /**
   * activity_test and activity_test_page are two layouts, 46 and 47, with separate tags and
   * classes; the shorter name again takes the lower number.
   */
  private static final int LAYOUT_ACTIVITYTEST = 46;

  private static final int LAYOUT_ACTIVITYTESTPAGE = 47;

  private static final int LAYOUT_ACTIVITYTIPSKEY = 48;

  private static final int LAYOUT_ACTIVITYTOPUP = 49;

  /**
   * Last number of the first range: (50 - 1) / 50 = 0, so its case closes
   * internalGetViewDataBinding0. The activity layouts run from 1 to 52 and therefore straddle two
   * switch methods.
   */
  private static final int LAYOUT_ACTIVITYUSERMATERIAL = 50;

  /**
   * (51 - 1) / 50 = 1, the first number served by internalGetViewDataBinding1; together with 52 it
   * is one of the two activity layouts handled outside the first method.
   */
  private static final int LAYOUT_ACTIVITYWEB = 51;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 52;

  /**
   * app_title_bar sits alone between the activity_ and dialog_ names; like the dialog layouts 54
   * to 64 that follow, it is in the second range.
   */
  private static final int LAYOUT_APPTITLEBAR = 53;

  /**
   * Dialog layouts take 54 to 64, all inside 51 to 100, so each of their cases sits in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGACTIVE = 54;

  private static final int LAYOUT_DIALOGDOWNLOADPROGRESS = 55;

  private static final int LAYOUT_DIALOGKEYBOARDTYPE = 56;

  private static final int LAYOUT_DIALOGMICANDREADINGWRITING = 57;

  private static final int LAYOUT_DIALOGPROMOCODE = 58;

  private static final int LAYOUT_DIALOGPUSHPERMISSION = 59;

  private static final int LAYOUT_DIALOGREADANDWRITE = 60;

  private static final int LAYOUT_DIALOGSHARE = 61;

  private static final int LAYOUT_DIALOGSTREAMDIALOG = 62;

  private static final int LAYOUT_DIALOGSTREAMTIPS = 63;

  private static final int LAYOUT_DIALOGUPDATEVERSION = 64;

  /**
   * Fragment layouts run from 65 to 94, again wholly inside the second range.
   */
  private static final int LAYOUT_FRAGMENTCLOUDPC = 65;

  private static final int LAYOUT_FRAGMENTCOUPONTAB = 66;

  private static final int LAYOUT_FRAGMENTFIND = 67;

  private static final int LAYOUT_FRAGMENTFINDLIST = 68;

  private static final int LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE = 69;

  /**
   * The suffix 2 comes straight after the shorter name at 69, by the same prefix rule; storage and
   * storage2 are distinct layouts with distinct tags and binding classes.
   */
  private static final int LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE2 = 70;

  /**
   * The four gamepad test fragments hold 72 to 75 and fragment_game_setting holds 71, because
   * fragment_game_setting sorts ahead of every fragment_gamepad_ name; the declarations put 71
   * after them.
   */
  private static final int LAYOUT_FRAGMENTGAMEPADBUTTONTEST = 72;

  private static final int LAYOUT_FRAGMENTGAMEPADJOYSTICKTEST = 73;

  private static final int LAYOUT_FRAGMENTGAMEPADTRIGGERTEST = 74;

  private static final int LAYOUT_FRAGMENTGAMEPADVIBRATIONTEST = 75;

  /**
   * Traced: a view from fragment_game_setting maps to 71, (71 - 1) / 50 = 1, and
   * internalGetViewDataBinding1 holds case 71 between 70 and 72.
   */
  private static final int LAYOUT_FRAGMENTGAMESETTING = 71;

  /**
   * fragment_gift resumes the plain sequence at 76, right after the last gamepad test fragment at
   * 75.
   */
  private static final int LAYOUT_FRAGMENTGIFT = 76;

  private static final int LAYOUT_FRAGMENTGSDISPLAYOPTIONS = 77;

  private static final int LAYOUT_FRAGMENTGSDISPLAYSETTING = 78;

  private static final int LAYOUT_FRAGMENTGSMAINMENU = 79;

  private static final int LAYOUT_FRAGMENTGSOPERATE = 80;

  private static final int LAYOUT_FRAGMENTGSSHORTCUT = 81;

  /**
   * The keyboard fragments take 82 to 85 in name order: fragment_keyboard_plan,
   * fragment_keyboard_storage, fragment_keyboard_storage2, then fragment_keyborad last, since at
   * the first difference 'a' sorts before 'r'.
   */
  private static final int LAYOUT_FRAGMENTKEYBOARDPLAN = 82;

  private static final int LAYOUT_FRAGMENTKEYBOARDSTORAGE = 83;

  private static final int LAYOUT_FRAGMENTKEYBOARDSTORAGE2 = 84;

  /**
   * The constant, the layout name fragment_keyborad, its tag string and the class
   * FragmentKeyboradBindingImpl all share this spelling. They are matched as exact text, so
   * renaming one without the others breaks either the lookup or the tag test.
   */
  private static final int LAYOUT_FRAGMENTKEYBORAD = 85;

  private static final int LAYOUT_FRAGMENTMANAGEPLAN = 86;

  private static final int LAYOUT_FRAGMENTME = 87;

  private static final int LAYOUT_FRAGMENTPHONEINPUT = 88;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORY = 89;

  private static final int LAYOUT_FRAGMENTSEARCHPLAN = 90;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 91;

  private static final int LAYOUT_FRAGMENTSTREAM = 92;

  private static final int LAYOUT_FRAGMENTUSER = 93;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 94;

  /**
   * Include layouts take 95 to 100, the end of the second range.
   */
  private static final int LAYOUT_INCLUDECLOUDPCONHOOK = 95;

  private static final int LAYOUT_INCLUDECLOUDPCRUNING = 96;

  private static final int LAYOUT_INCLUDEFINDDETAIL = 97;

  private static final int LAYOUT_INCLUDEGAMESEARCH = 98;

  private static final int LAYOUT_INCLUDESETTINGNETINFO = 99;

  /**
   * (100 - 1) / 50 = 1: the last number handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_INCLUDEVIRTUALKEYBOARDCONTAINER = 100;

  /**
   * (101 - 1) / 50 = 2: item layouts begin the third range at 101 and run to 144.
   */
  private static final int LAYOUT_ITEMADARTICLE = 101;

  private static final int LAYOUT_ITEMADDKEYMOUSE = 102;

  private static final int LAYOUT_ITEMADDKEYROCKER = 103;

  private static final int LAYOUT_ITEMBANNER = 104;

  private static final int LAYOUT_ITEMCARDINFO = 105;

  private static final int LAYOUT_ITEMCARDINFOSMALL = 106;

  private static final int LAYOUT_ITEMCOUPONINFO = 107;

  private static final int LAYOUT_ITEMCOUPONINFOSMALL = 108;

  private static final int LAYOUT_ITEMDIRECTION = 109;

  /**
   * item_empty, item_empty1 and item_empty2 take 110, 111 and 112, the bare name first because it
   * is a prefix of the other two.
   */
  private static final int LAYOUT_ITEMEMPTY = 110;

  private static final int LAYOUT_ITEMEMPTY1 = 111;

  private static final int LAYOUT_ITEMEMPTY2 = 112;

  private static final int LAYOUT_ITEMGAME = 113;

  private static final int LAYOUT_ITEMGAMELAUNCHER = 114;

  private static final int LAYOUT_ITEMGAMELAUNCHERSMALL = 115;

  private static final int LAYOUT_ITEMGAMESEARCH = 116;

  private static final int LAYOUT_ITEMGAMESTORAGEKEYBOARD = 117;

  /**
   * Pairs with layout item_game_storage_keyboard2, with no underscore before the 2, unlike
   * LAYOUT_ITEMSTORAGEKEYBOARD2 at 140; the constant names hide this difference, but the tag
   * strings keep it.
   */
  private static final int LAYOUT_ITEMGAMESTORAGEKEYBOARD2 = 118;

  private static final int LAYOUT_ITEMGIFTORDERS = 119;

  private static final int LAYOUT_ITEMGOODS = 120;

  private static final int LAYOUT_ITEMGOODSNEWHEADER = 121;

  private static final int LAYOUT_ITEMGOODSNEWITEM = 122;

  private static final int LAYOUT_ITEMGOODSNEWITEMPC = 123;

  private static final int LAYOUT_ITEMHANGUP = 124;

  private static final int LAYOUT_ITEMINNERREC = 125;

  private static final int LAYOUT_ITEMINPUT = 126;

  private static final int LAYOUT_ITEMKEYBOARDLIST = 127;

  private static final int LAYOUT_ITEMKEYBOARDPLAN = 128;

  private static final int LAYOUT_ITEMKEYBOARDSEARCHMENU = 129;

  private static final int LAYOUT_ITEMKEYBOARDUSERMENU = 130;

  private static final int LAYOUT_ITEMPICKFLOW = 131;

  private static final int LAYOUT_ITEMPICKINTEREST = 132;

  private static final int LAYOUT_ITEMPLATFORMKEYBOARD = 133;

  private static final int LAYOUT_ITEMRECORD = 134;

  private static final int LAYOUT_ITEMRENEWAL = 135;

  private static final int LAYOUT_ITEMSELECTEDNODE = 136;

  private static final int LAYOUT_ITEMSETTING = 137;

  private static final int LAYOUT_ITEMSETTINGLOGOUT = 138;

  private static final int LAYOUT_ITEMSTORAGEKEYBOARD = 139;

  /**
   * Paired with layout item_storage_keyboard_2, so its tag is "layout/item_storage_keyboard_2_0";
   * writing item_storage_keyboard2 in that tag would make every bind of this layout throw.
   */
  private static final int LAYOUT_ITEMSTORAGEKEYBOARD2 = 140;

  private static final int LAYOUT_ITEMSTREAMFLOATBALL = 141;

  /**
   * item_viewpager and item_viewpager2 are 142 and 143, prefix first; item_xbox_direction then
   * closes the item layouts at 144.
   */
  private static final int LAYOUT_ITEMVIEWPAGER = 142;

  private static final int LAYOUT_ITEMVIEWPAGER2 = 143;

  private static final int LAYOUT_ITEMXBOXDIRECTION = 144;

  /**
   * Layouts whose names start with layout_ take 145 to 152 and straddle two ranges. Numbers 145 to
   * 150 are handled by internalGetViewDataBinding2, and 151 and 152 by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTCLOUDPCINNER = 145;

  private static final int LAYOUT_LAYOUTCLOUDPCTITLE = 146;

  private static final int LAYOUT_LAYOUTNEEDLOGIN = 147;

  private static final int LAYOUT_LAYOUTSERVICESPAGEREC = 148;

  private static final int LAYOUT_LAYOUTSTREAMSETTINGCOMBINATION = 149;

  /**
   * (150 - 1) / 50 is 149 / 50 = 2 in integer division, so this is the last case of
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTSTREAMSETTINGCONTROL = 150;

  /**
   * (151 - 1) / 50 = 3, so this is the first number of internalGetViewDataBinding3, though
   * layout_stream_setting_frame belongs to the same name family as the two numbers before it.
   */
  private static final int LAYOUT_LAYOUTSTREAMSETTINGFRAME = 151;

  private static final int LAYOUT_LAYOUTTAB = 152;

  /**
   * list_tips is 153 and list_title 154, since at the first difference 'p' sorts before 't'.
   */
  private static final int LAYOUT_LISTTIPS = 153;

  private static final int LAYOUT_LISTTITLE = 154;

  /**
   * pop_float_ball_menu at 155 comes before popup_input_device_layout at 156 because '_' sorts
   * before 'u'; it is a different layout from view_float_ball_menu at 165.
   */
  private static final int LAYOUT_POPFLOATBALLMENU = 155;

  private static final int LAYOUT_POPUPINPUTDEVICELAYOUT = 156;

  private static final int LAYOUT_POPUPSTREAMKEYBOARDCOMMEND = 157;

  private static final int LAYOUT_STREAMENDING = 158;

  /**
   * title_bar is 159 and title_bar1 is 160, the shorter name first; their classes are
   * TitleBarBindingImpl and TitleBar1BindingImpl.
   */
  private static final int LAYOUT_TITLEBAR = 159;

  private static final int LAYOUT_TITLEBAR1 = 160;

  private static final int LAYOUT_TOASTUSBTYPE = 161;

  /**
   * user_dialog_auth and user_dialog_auth_success take 162 and 163, prefix first.
   */
  private static final int LAYOUT_USERDIALOGAUTH = 162;

  private static final int LAYOUT_USERDIALOGAUTHSUCCESS = 163;

  /**
   * The view_ layouts run from 164 to 173, all in the fourth range.
   */
  private static final int LAYOUT_VIEWEDITGAMEKEYBOARDMENU = 164;

  private static final int LAYOUT_VIEWFLOATBALLMENU = 165;

  private static final int LAYOUT_VIEWFLOATBALLQUICK = 166;

  private static final int LAYOUT_VIEWFLOATBASEINFODETAIL = 167;

  private static final int LAYOUT_VIEWFLOATDISPLAYSETTING = 168;

  private static final int LAYOUT_VIEWFLOATMAINMENU = 169;

  private static final int LAYOUT_VIEWFLOATOPERATESETTING = 170;

  private static final int LAYOUT_VIEWMOUSEOPTERATE = 171;

  private static final int LAYOUT_VIEWRECOMMENDGAMEKEY = 172;

  /**
   * Numbered 174 though declared before 173: view_xbox_gamepad sorts ahead of every viewstub_ name
   * because '_' sorts before 's', so the three viewstub layouts take 174 to 176.
   */
  private static final int LAYOUT_VIEWSTUBGAMESETTINGSTORAGE = 174;

  private static final int LAYOUT_VIEWSTUBGAMESETTINGTIMES = 175;

  /**
   * 176 is the highest number and matches the capacity 176 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * to InnerLayoutIdLookup.sKeys. (176 - 1) / 50 = 3; a number of 201 or more would give 4, which
   * getDataBinder's switch has no case for, so such a layout would be answered with null.
   */
  private static final int LAYOUT_VIEWSTUBPRESELECTEDNODEINFO = 176;

  /**
   * Traced: 173 gives (173 - 1) / 50 = 3, so its case is in internalGetViewDataBinding3, placed
   * before the viewstub cases 174 to 176.
   */
  private static final int LAYOUT_VIEWXBOXGAMEPAD = 173;

  /**
   * Keys are the layoutId values taken from R.layout and values are the local numbers above. The
   * capacity of 176 equals the number of entries put below, so the backing arrays need not grow
   * while the static block runs. SparseIntArray keeps its keys sorted, finds them by binary
   * search, and yields 0 for an absent key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(176);

  static {
    // The outer static initializer runs when the class is initialized, before any of its methods
    // can run, so getDataBinder never sees a partly filled table. Each value must be the number
    // whose case builds this same layout; pairing a layout with the wrong number would make that
    // case's tag test fail and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_binding, LAYOUT_ACTIVITYACCOUNTBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone1, LAYOUT_ACTIVITYBINDPHONE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_info, LAYOUT_ACTIVITYCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_code, LAYOUT_ACTIVITYCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_info, LAYOUT_ACTIVITYCOUPONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dis, LAYOUT_ACTIVITYDIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_game_keyboard, LAYOUT_ACTIVITYEDITGAMEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_keyboard, LAYOUT_ACTIVITYEDITKEYBOARD);
    // Put order does not matter: SparseIntArray inserts each key at its sorted position, so
    // listing 10 before 11 here only eases reading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_name, LAYOUT_ACTIVITYEDITUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_userinfo, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_success, LAYOUT_ACTIVITYFEEDBACKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_game_detail, LAYOUT_ACTIVITYFINDGAMEDETAIL);
    // Traced: a view inflated from activity_game is looked up here as 15, (15 - 1) / 50 = 0, and
    // internalGetViewDataBinding0 builds ActivityGameBindingImpl if the tag reads
    // "layout/activity_game_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_online, LAYOUT_ACTIVITYGAMEONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_search, LAYOUT_ACTIVITYGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_start, LAYOUT_ACTIVITYGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test, LAYOUT_ACTIVITYGAMEPADTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_orders, LAYOUT_ACTIVITYGIFTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_list, LAYOUT_ACTIVITYGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    // activity_home and activity_home_pc map to 24 and 25; both are handled by the first switch
    // method, each with its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_pc, LAYOUT_ACTIVITYHOMEPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory_info, LAYOUT_ACTIVITYINVENTORYINFO);
    // Four separate login layouts, activity_login1, activity_login_kt, activity_login_new_kt and
    // activity_login_pc, take 27 to 30; each has its own tag and class, so none can stand in for
    // another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login1, LAYOUT_ACTIVITYLOGIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_kt, LAYOUT_ACTIVITYLOGINKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new_kt, LAYOUT_ACTIVITYLOGINNEWKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pc, LAYOUT_ACTIVITYLOGINPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pau_success, LAYOUT_ACTIVITYPAUSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_game, LAYOUT_ACTIVITYPICKGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_interest, LAYOUT_ACTIVITYPICKINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_worker, LAYOUT_ACTIVITYPICKWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_keyboard, LAYOUT_ACTIVITYPREVIEWKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_renewal_detail, LAYOUT_ACTIVITYRENEWALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_success, LAYOUT_ACTIVITYSAVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_coupon, LAYOUT_ACTIVITYSELECTEDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_virtual_key, LAYOUT_ACTIVITYSETTINGVIRTUALKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_gving_order, LAYOUT_ACTIVITYSHOWGVINGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_setting, LAYOUT_ACTIVITYSTREAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_page, LAYOUT_ACTIVITYTESTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tips_key, LAYOUT_ACTIVITYTIPSKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topup, LAYOUT_ACTIVITYTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_material, LAYOUT_ACTIVITYUSERMATERIAL);
    // The first entry whose number falls in the second range; from here through
    // include_virtual_keyboard_container every value lies between 51 and 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // app_title_bar maps to 53, not to the 159 or 160 of title_bar and title_bar1; the three are
    // unrelated entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_title_bar, LAYOUT_APPTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_active, LAYOUT_DIALOGACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_progress, LAYOUT_DIALOGDOWNLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_keyboard_type, LAYOUT_DIALOGKEYBOARDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mic_and_reading_writing, LAYOUT_DIALOGMICANDREADINGWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_promo_code, LAYOUT_DIALOGPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_permission, LAYOUT_DIALOGPUSHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_read_and_write, LAYOUT_DIALOGREADANDWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stream_dialog, LAYOUT_DIALOGSTREAMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stream_tips, LAYOUT_DIALOGSTREAMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_version, LAYOUT_DIALOGUPDATEVERSION);
    // fragment_cloud_pc is spelled with an underscore between cloud and pc, while the two
    // include_cloudpc_ layouts are not; each spelling is matched exactly in its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_pc, LAYOUT_FRAGMENTCLOUDPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_tab, LAYOUT_FRAGMENTCOUPONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_list, LAYOUT_FRAGMENTFINDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_keyboard_storage, LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_keyboard_storage2, LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE2);
    // Put between 70 and 72 here but declared after 75 among the constants; the table holds pairs,
    // so only the value 71 matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_setting, LAYOUT_FRAGMENTGAMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamepad_button_test, LAYOUT_FRAGMENTGAMEPADBUTTONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamepad_joystick_test, LAYOUT_FRAGMENTGAMEPADJOYSTICKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamepad_trigger_test, LAYOUT_FRAGMENTGAMEPADTRIGGERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamepad_vibration_test, LAYOUT_FRAGMENTGAMEPADVIBRATIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift, LAYOUT_FRAGMENTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gs_display_options, LAYOUT_FRAGMENTGSDISPLAYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gs_display_setting, LAYOUT_FRAGMENTGSDISPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gs_main_menu, LAYOUT_FRAGMENTGSMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gs_operate, LAYOUT_FRAGMENTGSOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gs_shortcut, LAYOUT_FRAGMENTGSSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_plan, LAYOUT_FRAGMENTKEYBOARDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_storage, LAYOUT_FRAGMENTKEYBOARDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyboard_storage2, LAYOUT_FRAGMENTKEYBOARDSTORAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_keyborad, LAYOUT_FRAGMENTKEYBORAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_plan, LAYOUT_FRAGMENTMANAGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_input, LAYOUT_FRAGMENTPHONEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_history, LAYOUT_FRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_plan, LAYOUT_FRAGMENTSEARCHPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stream, LAYOUT_FRAGMENTSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_cloudpc_onhook, LAYOUT_INCLUDECLOUDPCONHOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_cloudpc_runing, LAYOUT_INCLUDECLOUDPCRUNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_find_detail, LAYOUT_INCLUDEFINDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_game_search, LAYOUT_INCLUDEGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_setting_net_info, LAYOUT_INCLUDESETTINGNETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_virtual_keyboard_container, LAYOUT_INCLUDEVIRTUALKEYBOARDCONTAINER);
    // From here the values enter the third range, 101 to 150, handled by
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_article, LAYOUT_ITEMADARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_key_mouse, LAYOUT_ITEMADDKEYMOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_key_rocker, LAYOUT_ITEMADDKEYROCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_info, LAYOUT_ITEMCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_info_small, LAYOUT_ITEMCARDINFOSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_info, LAYOUT_ITEMCOUPONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_info_small, LAYOUT_ITEMCOUPONINFOSMALL);
    // item_direction maps to 109 and item_xbox_direction to 144; the two are separate layouts with
    // separate binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direction, LAYOUT_ITEMDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty1, LAYOUT_ITEMEMPTY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty2, LAYOUT_ITEMEMPTY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game, LAYOUT_ITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_launcher, LAYOUT_ITEMGAMELAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_launcher_small, LAYOUT_ITEMGAMELAUNCHERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_storage_keyboard, LAYOUT_ITEMGAMESTORAGEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_storage_keyboard2, LAYOUT_ITEMGAMESTORAGEKEYBOARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_orders, LAYOUT_ITEMGIFTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods, LAYOUT_ITEMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_new_header, LAYOUT_ITEMGOODSNEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_new_item, LAYOUT_ITEMGOODSNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_new_item_pc, LAYOUT_ITEMGOODSNEWITEMPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hangup, LAYOUT_ITEMHANGUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inner_rec, LAYOUT_ITEMINNERREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input, LAYOUT_ITEMINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_list, LAYOUT_ITEMKEYBOARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_plan, LAYOUT_ITEMKEYBOARDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_search_menu, LAYOUT_ITEMKEYBOARDSEARCHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyboard_user_menu, LAYOUT_ITEMKEYBOARDUSERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_flow, LAYOUT_ITEMPICKFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_interest, LAYOUT_ITEMPICKINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_keyboard, LAYOUT_ITEMPLATFORMKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_renewal, LAYOUT_ITEMRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_node, LAYOUT_ITEMSELECTEDNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_logout, LAYOUT_ITEMSETTINGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storage_keyboard, LAYOUT_ITEMSTORAGEKEYBOARD);
    // The key item_storage_keyboard_2 pairs with 140, while item_game_storage_keyboard2 a few
    // lines up pairs with 118; the two names differ by the underscore as well as by the game_
    // part.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storage_keyboard_2, LAYOUT_ITEMSTORAGEKEYBOARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stream_float_ball, LAYOUT_ITEMSTREAMFLOATBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_viewpager, LAYOUT_ITEMVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_viewpager2, LAYOUT_ITEMVIEWPAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xbox_direction, LAYOUT_ITEMXBOXDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_pc_inner, LAYOUT_LAYOUTCLOUDPCINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_pc_title, LAYOUT_LAYOUTCLOUDPCTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_need_login, LAYOUT_LAYOUTNEEDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_services_page_rec, LAYOUT_LAYOUTSERVICESPAGEREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_setting_combination, LAYOUT_LAYOUTSTREAMSETTINGCOMBINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_setting_control, LAYOUT_LAYOUTSTREAMSETTINGCONTROL);
    // Value 151 sends this layout to the fourth switch method, although the entry just before it,
    // layout_stream_setting_control at 150, goes to the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stream_setting_frame, LAYOUT_LAYOUTSTREAMSETTINGFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab, LAYOUT_LAYOUTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_tips, LAYOUT_LISTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_title, LAYOUT_LISTTITLE);
    // pop_float_ball_menu maps to 155, far from view_float_ball_menu at 165; only the exact layout
    // id picks the entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_float_ball_menu, LAYOUT_POPFLOATBALLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_input_device_layout, LAYOUT_POPUPINPUTDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_stream_keyboard_commend, LAYOUT_POPUPSTREAMKEYBOARDCOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_ending, LAYOUT_STREAMENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar1, LAYOUT_TITLEBAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_usb_type, LAYOUT_TOASTUSBTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_dialog_auth, LAYOUT_USERDIALOGAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_dialog_auth_success, LAYOUT_USERDIALOGAUTHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_game_keyboard_menu, LAYOUT_VIEWEDITGAMEKEYBOARDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_ball_menu, LAYOUT_VIEWFLOATBALLMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_ball_quick, LAYOUT_VIEWFLOATBALLQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_base_info_detail, LAYOUT_VIEWFLOATBASEINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_display_setting, LAYOUT_VIEWFLOATDISPLAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_main_menu, LAYOUT_VIEWFLOATMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_operate_setting, LAYOUT_VIEWFLOATOPERATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mouse_opterate, LAYOUT_VIEWMOUSEOPTERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recommend_game_key, LAYOUT_VIEWRECOMMENDGAMEKEY);
    // view_xbox_gamepad, 173, is put before the viewstub entries, matching number order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_xbox_gamepad, LAYOUT_VIEWXBOXGAMEPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_game_setting_storage, LAYOUT_VIEWSTUBGAMESETTINGSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_game_setting_times, LAYOUT_VIEWSTUBGAMESETTINGTIMES);
    // Last of the 176 puts. A layout without an entry here maps to 0, and getDataBinder then
    // returns null for its views without reading their tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewstub_preselected_node_info, LAYOUT_VIEWSTUBPRESELECTEDNODEINFO);
  }

  /**
   * Constructs the binding for local numbers 1 to 50, the ones getDataBinder sends here when
   * (number - 1) / 50 is 0. Each case tests the tag before constructing, so a view whose layout id
   * and tag disagree is refused with an IllegalArgumentException naming the expected layout and
   * showing the received tag. The component and view are passed unchanged to the binding's
   * constructor.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The literal is the receiver of equals, so a tag that is not a String, or a String for
      // another layout, compares unequal instead of raising an exception inside the test;
      // getDataBinder has already rejected a null tag.
      case  LAYOUT_ACTIVITYACCOUNT: {
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(component, view);
        }
        // The message joins the received tag by string concatenation, which calls its toString, so
        // an unexpected tag object appears as whatever text it renders to.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTBINDING: {
        if ("layout/activity_account_binding_0".equals(tag)) {
          // ActivityAccountBindingBindingImpl belongs to activity_account_binding and is a
          // different class from ActivityAccountBindingImpl in the case above; the layout name
          // ends in binding, and the class name adds Binding once more.
          return new ActivityAccountBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE1: {
        if ("layout/activity_bind_phone1_0".equals(tag)) {
          return new ActivityBindPhone1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDINFO: {
        if ("layout/activity_card_info_0".equals(tag)) {
          return new ActivityCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGECODE: {
        if ("layout/activity_change_code_0".equals(tag)) {
          return new ActivityChangeCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPONINFO: {
        if ("layout/activity_coupon_info_0".equals(tag)) {
          return new ActivityCouponInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIS: {
        if ("layout/activity_dis_0".equals(tag)) {
          return new ActivityDisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITGAMEKEYBOARD: {
        if ("layout/activity_edit_game_keyboard_0".equals(tag)) {
          return new ActivityEditGameKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_game_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITKEYBOARD: {
        if ("layout/activity_edit_keyboard_0".equals(tag)) {
          return new ActivityEditKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_keyboard is invalid. Received: " + tag);
      }
      // Case order here follows the numbers: 9, then 10 for activity_edit_user_name, then 11 for
      // activity_edit_userinfo. A switch does not depend on case order, so this order only eases
      // reading.
      case  LAYOUT_ACTIVITYEDITUSERNAME: {
        if ("layout/activity_edit_user_name_0".equals(tag)) {
          return new ActivityEditUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSERINFO: {
        if ("layout/activity_edit_userinfo_0".equals(tag)) {
          return new ActivityEditUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKSUCCESS: {
        if ("layout/activity_feedback_success_0".equals(tag)) {
          return new ActivityFeedbackSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDGAMEDETAIL: {
        if ("layout/activity_find_game_detail_0".equals(tag)) {
          return new ActivityFindGameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAME: {
        if ("layout/activity_game_0".equals(tag)) {
          return new ActivityGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAIL: {
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new ActivityGameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEONLINE: {
        if ("layout/activity_game_online_0".equals(tag)) {
          return new ActivityGameOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_online is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMESEARCH: {
        if ("layout/activity_game_search_0".equals(tag)) {
          return new ActivityGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMESTART: {
        if ("layout/activity_game_start_0".equals(tag)) {
          return new ActivityGameStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_start is invalid. Received: " + tag);
      }
      // Number 20 sits after 19 here even though its constant is declared before 18 and 19.
      case  LAYOUT_ACTIVITYGAMEPADTEST: {
        if ("layout/activity_gamepad_test_0".equals(tag)) {
          return new ActivityGamepadTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTORDERS: {
        if ("layout/activity_gift_orders_0".equals(tag)) {
          return new ActivityGiftOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSLIST: {
        if ("layout/activity_goods_list_0".equals(tag)) {
          return new ActivityGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEPAGE: {
        if ("layout/activity_guide_page_0".equals(tag)) {
          return new ActivityGuidePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
      }
      // Cases 24 and 25 expect "layout/activity_home_0" and "layout/activity_home_pc_0"; a view
      // tagged for one home layout is refused by the other's case.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEPC: {
        if ("layout/activity_home_pc_0".equals(tag)) {
          return new ActivityHomePcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_pc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVENTORYINFO: {
        if ("layout/activity_inventory_info_0".equals(tag)) {
          return new ActivityInventoryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inventory_info is invalid. Received: " + tag);
      }
      // Expects "layout/activity_login1_0"; the digit 1 is part of the layout name, and the _0
      // after it is the ending shared by every tag string in this class.
      case  LAYOUT_ACTIVITYLOGIN1: {
        if ("layout/activity_login1_0".equals(tag)) {
          return new ActivityLogin1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINKT: {
        if ("layout/activity_login_kt_0".equals(tag)) {
          return new ActivityLoginKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINNEWKT: {
        if ("layout/activity_login_new_kt_0".equals(tag)) {
          return new ActivityLoginNewKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_new_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPC: {
        if ("layout/activity_login_pc_0".equals(tag)) {
          return new ActivityLoginPcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_pc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAUSUCCESS: {
        if ("layout/activity_pau_success_0".equals(tag)) {
          return new ActivityPauSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pau_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAY: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKGAME: {
        if ("layout/activity_pick_game_0".equals(tag)) {
          return new ActivityPickGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKINTEREST: {
        if ("layout/activity_pick_interest_0".equals(tag)) {
          return new ActivityPickInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKWORKER: {
        if ("layout/activity_pick_worker_0".equals(tag)) {
          return new ActivityPickWorkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_worker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEW: {
        if ("layout/activity_preview_0".equals(tag)) {
          return new ActivityPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWKEYBOARD: {
        if ("layout/activity_preview_keyboard_0".equals(tag)) {
          return new ActivityPreviewKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORD: {
        if ("layout/activity_record_0".equals(tag)) {
          return new ActivityRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRENEWALDETAIL: {
        if ("layout/activity_renewal_detail_0".equals(tag)) {
          return new ActivityRenewalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_renewal_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVESUCCESS: {
        if ("layout/activity_save_success_0".equals(tag)) {
          return new ActivitySaveSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTEDCOUPON: {
        if ("layout/activity_selected_coupon_0".equals(tag)) {
          return new ActivitySelectedCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selected_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGVIRTUALKEY: {
        if ("layout/activity_setting_virtual_key_0".equals(tag)) {
          return new ActivitySettingVirtualKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_virtual_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWGVINGORDER: {
        if ("layout/activity_show_gving_order_0".equals(tag)) {
          return new ActivityShowGvingOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_gving_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTREAMSETTING: {
        if ("layout/activity_stream_setting_0".equals(tag)) {
          return new ActivityStreamSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTPAGE: {
        if ("layout/activity_test_page_0".equals(tag)) {
          return new ActivityTestPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIPSKEY: {
        if ("layout/activity_tips_key_0".equals(tag)) {
          return new ActivityTipsKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tips_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPUP: {
        if ("layout/activity_topup_0".equals(tag)) {
          return new ActivityTopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERMATERIAL: {
        if ("layout/activity_user_material_0".equals(tag)) {
          return new ActivityUserMaterialBindingImpl(component, view);
        }
        // Number 50 closes this method; a layout numbered 51 would need its case in
        // internalGetViewDataBinding1, since getDataBinder never sends 51 here.
        throw new IllegalArgumentException("The tag for activity_user_material is invalid. Received: " + tag);
      }
    }
    // Each number from 1 to 50 has a case above, so a call from getDataBinder never reaches this
    // line; it returns null only for a number outside this method's range.
    return null;
  }

  /**
   * Serves numbers 51 to 100, chosen when (number - 1) / 50 equals 1. Its cases cover two activity
   * layouts, app_title_bar, and the dialog, fragment and include layouts. Each tests the tag and
   * then constructs the binding, or throws when the tag names anything else.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case 51, activity_web, and case 52, activity_webview, are separate layouts whose tags
      // differ only by the trailing view; a view tagged for one is refused by the other.
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // app_title_bar (53) and the title_bar and title_bar1 cases in internalGetViewDataBinding3
      // are three distinct layouts with three distinct binding classes.
      case  LAYOUT_APPTITLEBAR: {
        if ("layout/app_title_bar_0".equals(tag)) {
          return new AppTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_title_bar is invalid. Received: " + tag);
      }
      // The dialog cases, 54 to 64, run in unbroken number order from here down to
      // dialog_update_version.
      case  LAYOUT_DIALOGACTIVE: {
        if ("layout/dialog_active_0".equals(tag)) {
          return new DialogActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_active is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADPROGRESS: {
        if ("layout/dialog_download_progress_0".equals(tag)) {
          return new DialogDownloadProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGKEYBOARDTYPE: {
        if ("layout/dialog_keyboard_type_0".equals(tag)) {
          return new DialogKeyboardTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_keyboard_type is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMICANDREADINGWRITING: {
        if ("layout/dialog_mic_and_reading_writing_0".equals(tag)) {
          return new DialogMicAndReadingWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mic_and_reading_writing is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROMOCODE: {
        if ("layout/dialog_promo_code_0".equals(tag)) {
          return new DialogPromoCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHPERMISSION: {
        if ("layout/dialog_push_permission_0".equals(tag)) {
          return new DialogPushPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADANDWRITE: {
        if ("layout/dialog_read_and_write_0".equals(tag)) {
          return new DialogReadAndWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_read_and_write is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTREAMDIALOG: {
        if ("layout/dialog_stream_dialog_0".equals(tag)) {
          return new DialogStreamDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stream_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTREAMTIPS: {
        if ("layout/dialog_stream_tips_0".equals(tag)) {
          return new DialogStreamTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stream_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATEVERSION: {
        if ("layout/dialog_update_version_0".equals(tag)) {
          return new DialogUpdateVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
      }
      // Expects fragment_cloud_pc with an underscore; the include cases further down use cloudpc
      // without one, and each string must match its own layout exactly.
      case  LAYOUT_FRAGMENTCLOUDPC: {
        if ("layout/fragment_cloud_pc_0".equals(tag)) {
          return new FragmentCloudPcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_pc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPONTAB: {
        if ("layout/fragment_coupon_tab_0".equals(tag)) {
          return new FragmentCouponTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDLIST: {
        if ("layout/fragment_find_list_0".equals(tag)) {
          return new FragmentFindListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE: {
        if ("layout/fragment_game_keyboard_storage_0".equals(tag)) {
          return new FragmentGameKeyboardStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_keyboard_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEKEYBOARDSTORAGE2: {
        if ("layout/fragment_game_keyboard_storage2_0".equals(tag)) {
          return new FragmentGameKeyboardStorage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_keyboard_storage2 is invalid. Received: " + tag);
      }
      // Case 71 follows 70 and precedes 72 here, matching number order rather than the order of
      // the constant declarations.
      case  LAYOUT_FRAGMENTGAMESETTING: {
        if ("layout/fragment_game_setting_0".equals(tag)) {
          return new FragmentGameSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEPADBUTTONTEST: {
        if ("layout/fragment_gamepad_button_test_0".equals(tag)) {
          return new FragmentGamepadButtonTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamepad_button_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEPADJOYSTICKTEST: {
        if ("layout/fragment_gamepad_joystick_test_0".equals(tag)) {
          return new FragmentGamepadJoystickTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamepad_joystick_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEPADTRIGGERTEST: {
        if ("layout/fragment_gamepad_trigger_test_0".equals(tag)) {
          return new FragmentGamepadTriggerTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamepad_trigger_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEPADVIBRATIONTEST: {
        if ("layout/fragment_gamepad_vibration_test_0".equals(tag)) {
          return new FragmentGamepadVibrationTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gamepad_vibration_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          return new FragmentGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSDISPLAYOPTIONS: {
        if ("layout/fragment_gs_display_options_0".equals(tag)) {
          return new FragmentGsDisplayOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gs_display_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSDISPLAYSETTING: {
        if ("layout/fragment_gs_display_setting_0".equals(tag)) {
          return new FragmentGsDisplaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gs_display_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSMAINMENU: {
        if ("layout/fragment_gs_main_menu_0".equals(tag)) {
          return new FragmentGsMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gs_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSOPERATE: {
        if ("layout/fragment_gs_operate_0".equals(tag)) {
          return new FragmentGsOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gs_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSSHORTCUT: {
        if ("layout/fragment_gs_shortcut_0".equals(tag)) {
          return new FragmentGsShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gs_shortcut is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYBOARDPLAN: {
        if ("layout/fragment_keyboard_plan_0".equals(tag)) {
          return new FragmentKeyboardPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyboard_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYBOARDSTORAGE: {
        if ("layout/fragment_keyboard_storage_0".equals(tag)) {
          return new FragmentKeyboardStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyboard_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYBOARDSTORAGE2: {
        if ("layout/fragment_keyboard_storage2_0".equals(tag)) {
          return new FragmentKeyboardStorage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyboard_storage2 is invalid. Received: " + tag);
      }
      // Expects "layout/fragment_keyborad_0" and builds FragmentKeyboradBindingImpl; both carry
      // the same spelling as the layout name.
      case  LAYOUT_FRAGMENTKEYBORAD: {
        if ("layout/fragment_keyborad_0".equals(tag)) {
          return new FragmentKeyboradBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyborad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEPLAN: {
        if ("layout/fragment_manage_plan_0".equals(tag)) {
          return new FragmentManagePlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEINPUT: {
        if ("layout/fragment_phone_input_0".equals(tag)) {
          return new FragmentPhoneInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHISTORY: {
        if ("layout/fragment_search_history_0".equals(tag)) {
          return new FragmentSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPLAN: {
        if ("layout/fragment_search_plan_0".equals(tag)) {
          return new FragmentSearchPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULT: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTREAM: {
        if ("layout/fragment_stream_0".equals(tag)) {
          return new FragmentStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYCODE: {
        if ("layout/fragment_verify_code_0".equals(tag)) {
          return new FragmentVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
      }
      // The include cases, 95 to 100, fill the end of this method.
      case  LAYOUT_INCLUDECLOUDPCONHOOK: {
        if ("layout/include_cloudpc_onhook_0".equals(tag)) {
          return new IncludeCloudpcOnhookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_cloudpc_onhook is invalid. Received: " + tag);
      }
      // Expects "layout/include_cloudpc_runing_0", spelled as the layout is named, and builds
      // IncludeCloudpcRuningBindingImpl.
      case  LAYOUT_INCLUDECLOUDPCRUNING: {
        if ("layout/include_cloudpc_runing_0".equals(tag)) {
          return new IncludeCloudpcRuningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_cloudpc_runing is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEFINDDETAIL: {
        if ("layout/include_find_detail_0".equals(tag)) {
          return new IncludeFindDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_find_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEGAMESEARCH: {
        if ("layout/include_game_search_0".equals(tag)) {
          return new IncludeGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_game_search is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESETTINGNETINFO: {
        if ("layout/include_setting_net_info_0".equals(tag)) {
          return new IncludeSettingNetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_setting_net_info is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEVIRTUALKEYBOARDCONTAINER: {
        if ("layout/include_virtual_keyboard_container_0".equals(tag)) {
          return new IncludeVirtualKeyboardContainerBindingImpl(component, view);
        }
        // Case 100 ends this method; the next number, 101, lands in internalGetViewDataBinding2.
        throw new IllegalArgumentException("The tag for include_virtual_keyboard_container is invalid. Received: " + tag);
      }
    }
    // As in the first method, every number from 51 to 100 has a case above, so calls from
    // getDataBinder return a binding or throw before reaching this line.
    return null;
  }

  /**
   * Serves numbers 101 to 150, the item layouts and the first six layout_ layouts, chosen when
   * (number - 1) / 50 equals 2; the cases follow the same tag test and construction as the other
   * methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMADARTICLE: {
        if ("layout/item_ad_article_0".equals(tag)) {
          return new ItemAdArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDKEYMOUSE: {
        if ("layout/item_add_key_mouse_0".equals(tag)) {
          return new ItemAddKeyMouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_key_mouse is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDKEYROCKER: {
        if ("layout/item_add_key_rocker_0".equals(tag)) {
          return new ItemAddKeyRockerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_key_rocker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDINFO: {
        if ("layout/item_card_info_0".equals(tag)) {
          return new ItemCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDINFOSMALL: {
        if ("layout/item_card_info_small_0".equals(tag)) {
          return new ItemCardInfoSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_info_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPONINFO: {
        if ("layout/item_coupon_info_0".equals(tag)) {
          return new ItemCouponInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPONINFOSMALL: {
        if ("layout/item_coupon_info_small_0".equals(tag)) {
          return new ItemCouponInfoSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_info_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIRECTION: {
        if ("layout/item_direction_0".equals(tag)) {
          return new ItemDirectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_direction is invalid. Received: " + tag);
      }
      // Cases 110, 111 and 112 expect item_empty_0, item_empty1_0 and item_empty2_0; each compares
      // the whole string, so "layout/item_empty_0" does not match a view tagged for item_empty1.
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTY1: {
        if ("layout/item_empty1_0".equals(tag)) {
          return new ItemEmpty1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTY2: {
        if ("layout/item_empty2_0".equals(tag)) {
          return new ItemEmpty2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAME: {
        if ("layout/item_game_0".equals(tag)) {
          return new ItemGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELAUNCHER: {
        if ("layout/item_game_launcher_0".equals(tag)) {
          return new ItemGameLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELAUNCHERSMALL: {
        if ("layout/item_game_launcher_small_0".equals(tag)) {
          return new ItemGameLauncherSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_launcher_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMESEARCH: {
        if ("layout/item_game_search_0".equals(tag)) {
          return new ItemGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMESTORAGEKEYBOARD: {
        if ("layout/item_game_storage_keyboard_0".equals(tag)) {
          return new ItemGameStorageKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_storage_keyboard is invalid. Received: " + tag);
      }
      // Expects "layout/item_game_storage_keyboard2_0", with no underscore before the 2; case 140
      // below uses "layout/item_storage_keyboard_2_0", with one.
      case  LAYOUT_ITEMGAMESTORAGEKEYBOARD2: {
        if ("layout/item_game_storage_keyboard2_0".equals(tag)) {
          return new ItemGameStorageKeyboard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_storage_keyboard2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTORDERS: {
        if ("layout/item_gift_orders_0".equals(tag)) {
          return new ItemGiftOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODS: {
        if ("layout/item_goods_0".equals(tag)) {
          return new ItemGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSNEWHEADER: {
        if ("layout/item_goods_new_header_0".equals(tag)) {
          return new ItemGoodsNewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_new_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSNEWITEM: {
        if ("layout/item_goods_new_item_0".equals(tag)) {
          return new ItemGoodsNewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_new_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSNEWITEMPC: {
        if ("layout/item_goods_new_item_pc_0".equals(tag)) {
          return new ItemGoodsNewItemPcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_new_item_pc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHANGUP: {
        if ("layout/item_hangup_0".equals(tag)) {
          return new ItemHangupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hangup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINNERREC: {
        if ("layout/item_inner_rec_0".equals(tag)) {
          return new ItemInnerRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inner_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINPUT: {
        if ("layout/item_input_0".equals(tag)) {
          return new ItemInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYBOARDLIST: {
        if ("layout/item_keyboard_list_0".equals(tag)) {
          return new ItemKeyboardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyboard_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYBOARDPLAN: {
        if ("layout/item_keyboard_plan_0".equals(tag)) {
          return new ItemKeyboardPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyboard_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYBOARDSEARCHMENU: {
        if ("layout/item_keyboard_search_menu_0".equals(tag)) {
          return new ItemKeyboardSearchMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyboard_search_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYBOARDUSERMENU: {
        if ("layout/item_keyboard_user_menu_0".equals(tag)) {
          return new ItemKeyboardUserMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyboard_user_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKFLOW: {
        if ("layout/item_pick_flow_0".equals(tag)) {
          return new ItemPickFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICKINTEREST: {
        if ("layout/item_pick_interest_0".equals(tag)) {
          return new ItemPickInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLATFORMKEYBOARD: {
        if ("layout/item_platform_keyboard_0".equals(tag)) {
          return new ItemPlatformKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_platform_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORD: {
        if ("layout/item_record_0".equals(tag)) {
          return new ItemRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRENEWAL: {
        if ("layout/item_renewal_0".equals(tag)) {
          return new ItemRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_renewal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDNODE: {
        if ("layout/item_selected_node_0".equals(tag)) {
          return new ItemSelectedNodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_node is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTING: {
        if ("layout/item_setting_0".equals(tag)) {
          return new ItemSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGLOGOUT: {
        if ("layout/item_setting_logout_0".equals(tag)) {
          return new ItemSettingLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORAGEKEYBOARD: {
        if ("layout/item_storage_keyboard_0".equals(tag)) {
          return new ItemStorageKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_storage_keyboard is invalid. Received: " + tag);
      }
      // The tag, the exception text and the layout name all carry item_storage_keyboard_2; only
      // the constant and class names drop that underscore.
      case  LAYOUT_ITEMSTORAGEKEYBOARD2: {
        if ("layout/item_storage_keyboard_2_0".equals(tag)) {
          return new ItemStorageKeyboard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_storage_keyboard_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTREAMFLOATBALL: {
        if ("layout/item_stream_float_ball_0".equals(tag)) {
          return new ItemStreamFloatBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stream_float_ball is invalid. Received: " + tag);
      }
      // Cases 142 and 143 expect item_viewpager_0 and item_viewpager2_0 and build
      // ItemViewpagerBindingImpl and ItemViewpager2BindingImpl respectively.
      case  LAYOUT_ITEMVIEWPAGER: {
        if ("layout/item_viewpager_0".equals(tag)) {
          return new ItemViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPAGER2: {
        if ("layout/item_viewpager2_0".equals(tag)) {
          return new ItemViewpager2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpager2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXBOXDIRECTION: {
        if ("layout/item_xbox_direction_0".equals(tag)) {
          return new ItemXboxDirectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xbox_direction is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDPCINNER: {
        if ("layout/layout_cloud_pc_inner_0".equals(tag)) {
          return new LayoutCloudPcInnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_pc_inner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDPCTITLE: {
        if ("layout/layout_cloud_pc_title_0".equals(tag)) {
          return new LayoutCloudPcTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_pc_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEEDLOGIN: {
        if ("layout/layout_need_login_0".equals(tag)) {
          return new LayoutNeedLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_need_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERVICESPAGEREC: {
        if ("layout/layout_services_page_rec_0".equals(tag)) {
          return new LayoutServicesPageRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_services_page_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTREAMSETTINGCOMBINATION: {
        if ("layout/layout_stream_setting_combination_0".equals(tag)) {
          return new LayoutStreamSettingCombinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_setting_combination is invalid. Received: " + tag);
      }
      // Case 150 is the last one here; layout_stream_setting_frame, next in the same family, is
      // number 151 and is built by internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTSTREAMSETTINGCONTROL: {
        if ("layout/layout_stream_setting_control_0".equals(tag)) {
          return new LayoutStreamSettingControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_setting_control is invalid. Received: " + tag);
      }
    }
    // Reached only by numbers outside 101 to 150, which getDataBinder does not send here.
    return null;
  }

  /**
   * Serves numbers 151 to 176, chosen when (number - 1) / 50 equals 3; it holds fewer cases than
   * the other methods because the numbers stop at 176 rather than 200.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTSTREAMSETTINGFRAME: {
        if ("layout/layout_stream_setting_frame_0".equals(tag)) {
          return new LayoutStreamSettingFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stream_setting_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTAB: {
        if ("layout/layout_tab_0".equals(tag)) {
          return new LayoutTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab is invalid. Received: " + tag);
      }
      // Cases 153 and 154 expect list_tips_0 and list_title_0; both start with "layout/list_ti",
      // but equals compares the whole string.
      case  LAYOUT_LISTTIPS: {
        if ("layout/list_tips_0".equals(tag)) {
          return new ListTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTITLE: {
        if ("layout/list_title_0".equals(tag)) {
          return new ListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_title is invalid. Received: " + tag);
      }
      // Builds PopFloatBallMenuBindingImpl for number 155; the similarly named
      // view_float_ball_menu is case 165 further down, with its own tag and class.
      case  LAYOUT_POPFLOATBALLMENU: {
        if ("layout/pop_float_ball_menu_0".equals(tag)) {
          return new PopFloatBallMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_float_ball_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPINPUTDEVICELAYOUT: {
        if ("layout/popup_input_device_layout_0".equals(tag)) {
          return new PopupInputDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_input_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSTREAMKEYBOARDCOMMEND: {
        if ("layout/popup_stream_keyboard_commend_0".equals(tag)) {
          return new PopupStreamKeyboardCommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_stream_keyboard_commend is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMENDING: {
        if ("layout/stream_ending_0".equals(tag)) {
          return new StreamEndingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_ending is invalid. Received: " + tag);
      }
      // title_bar (159) and title_bar1 (160) expect "layout/title_bar_0" and
      // "layout/title_bar1_0"; the different strings keep one layout's views from being bound by
      // the other's class.
      case  LAYOUT_TITLEBAR: {
        if ("layout/title_bar_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEBAR1: {
        if ("layout/title_bar1_0".equals(tag)) {
          return new TitleBar1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar1 is invalid. Received: " + tag);
      }
      case  LAYOUT_TOASTUSBTYPE: {
        if ("layout/toast_usb_type_0".equals(tag)) {
          return new ToastUsbTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toast_usb_type is invalid. Received: " + tag);
      }
      case  LAYOUT_USERDIALOGAUTH: {
        if ("layout/user_dialog_auth_0".equals(tag)) {
          return new UserDialogAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_dialog_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_USERDIALOGAUTHSUCCESS: {
        if ("layout/user_dialog_auth_success_0".equals(tag)) {
          return new UserDialogAuthSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_dialog_auth_success is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITGAMEKEYBOARDMENU: {
        if ("layout/view_edit_game_keyboard_menu_0".equals(tag)) {
          return new ViewEditGameKeyboardMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_game_keyboard_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATBALLMENU: {
        if ("layout/view_float_ball_menu_0".equals(tag)) {
          return new ViewFloatBallMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_ball_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATBALLQUICK: {
        if ("layout/view_float_ball_quick_0".equals(tag)) {
          return new ViewFloatBallQuickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_ball_quick is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATBASEINFODETAIL: {
        if ("layout/view_float_base_info_detail_0".equals(tag)) {
          return new ViewFloatBaseInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_base_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATDISPLAYSETTING: {
        if ("layout/view_float_display_setting_0".equals(tag)) {
          return new ViewFloatDisplaySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_display_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATMAINMENU: {
        if ("layout/view_float_main_menu_0".equals(tag)) {
          return new ViewFloatMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLOATOPERATESETTING: {
        if ("layout/view_float_operate_setting_0".equals(tag)) {
          return new ViewFloatOperateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_operate_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOUSEOPTERATE: {
        if ("layout/view_mouse_opterate_0".equals(tag)) {
          return new ViewMouseOpterateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mouse_opterate is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECOMMENDGAMEKEY: {
        if ("layout/view_recommend_game_key_0".equals(tag)) {
          return new ViewRecommendGameKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recommend_game_key is invalid. Received: " + tag);
      }
      // Case 173 precedes the viewstub cases 174 to 176, in number order.
      case  LAYOUT_VIEWXBOXGAMEPAD: {
        if ("layout/view_xbox_gamepad_0".equals(tag)) {
          return new ViewXboxGamepadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_xbox_gamepad is invalid. Received: " + tag);
      }
      // The three viewstub cases, 174 to 176, each compare against their own tag just like the
      // other layouts.
      case  LAYOUT_VIEWSTUBGAMESETTINGSTORAGE: {
        if ("layout/viewstub_game_setting_storage_0".equals(tag)) {
          return new ViewstubGameSettingStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewstub_game_setting_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTUBGAMESETTINGTIMES: {
        if ("layout/viewstub_game_setting_times_0".equals(tag)) {
          return new ViewstubGameSettingTimesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewstub_game_setting_times is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTUBPRESELECTEDNODEINFO: {
        if ("layout/viewstub_preselected_node_info_0".equals(tag)) {
          return new ViewstubPreselectedNodeInfoBindingImpl(component, view);
        }
        // Case 176, the highest number in INTERNAL_LAYOUT_ID_LOOKUP, ends the last switch method.
        throw new IllegalArgumentException("The tag for viewstub_preselected_node_info is invalid. Received: " + tag);
      }
    }
    // Numbers from 177 to 200 would also be sent here and, having no case, would return null;
    // INTERNAL_LAYOUT_ID_LOOKUP holds none of them.
    return null;
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. The tag is checked for null only after the layout is known, so an
   * unknown layout never throws. For a known layout, a missing tag raises RuntimeException here
   * and a wrong tag raises IllegalArgumentException from the switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which serves as "not found" because
    // numbering starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout missing from the table the caller gets null rather than an exception, and the
    // view is not inspected at all.
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view really came from the layout the caller names; the
      // expected value for each layout appears in the switch methods and in InnerLayoutIdLookup.
      final Object tag = view.getTag();
      // A null tag fails here, before the switch methods could compare it, with a plain
      // RuntimeException rather than the IllegalArgumentException they throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits 1 to 176 into ranges of fifty: (1 - 1) / 50 = 0, (50 - 1) / 50 =
      // 0, (51 - 1) / 50 = 1, (100 - 1) / 50 = 1, (101 - 1) / 50 = 2, (151 - 1) / 50 = 3 and (176
      // - 1) / 50 = 3. Subtracting 1 first keeps 50, 100 and 150 at the end of their range instead
      // of the start of the next.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Range 1 to 50; the component, view, number and tag are handed on unchanged.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Range 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Range 101 to 150.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Range 151 to 176. A number above 200 would give 4 and fall out of this switch to the
          // null at the end.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a quotient with no case, which the current numbers
    // never produce.
    return null;
  }

  /**
   * Handles a layout whose root is given as several views. For a known layout it still demands a
   * tag on the first view, but every path that does not throw returns null, so this mapper
   * constructs no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before reading views[0] could fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned alike for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layoutId value from R.layout; it answers 0 for null
   * and for any string not among the 176 keys of InnerLayoutIdLookup.sKeys.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before the map is consulted; the map holds no null key, so the answer for null is 0
    // either way, and the nested table is not even initialized for it.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers InnerLayoutIdLookup's static initializer, building the
    // 176-entry map; later calls reuse it. For example, "layout/activity_home_0" gives
    // R.layout.activity_home, while "layout/activity_home" without the ending gives 0, since only
    // an exact key matches.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null test, so a missing key yields 0 rather than
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns an int id from 0 to 6 into its name through InnerBrLookup.sKeys; any other id gives
   * null, which is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup here is what first initializes it. SparseArray.get returns null for
    // an absent key such as 7 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding a new instance of the mapper from
   * androidx.databinding.library.baseAdapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class shares the simple name DataBinderMapperImpl with
    // this one, and importing it would clash with the class being declared here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. Java initializes it on first use of sKeys, so the table
   * is built on the first convertBrIdToString call and not when DataBinderMapperImpl itself is
   * initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 equals the seven ids, 0 to 6, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all", the only name here that starts with an underscore.
      sKeys.put(0, "_all");
      sKeys.put(1, "check");
      // "check" and "checked" are separate ids, 1 and 2, as are "click" and "click1", 3 and 4; a
      // lookup returns exactly the name stored for its id and never a near match.
      sKeys.put(2, "checked");
      sKeys.put(3, "click");
      sKeys.put(4, "click1");
      sKeys.put(5, "keyClick");
      // 6 is the highest id; 7 and above return null from convertBrIdToString.
      sKeys.put(6, "manager");
    }
  }

  /**
   * Holder for the tag-to-layoutId map, initialized on first access by getLayoutId in the same way
   * as InnerBrLookup, so a program that never calls getLayoutId never builds it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 176 up to a table of 256 slots with a resize threshold of 192, so the 176
     * puts below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(176);

    static {
      // Keys are the exact tag strings the switch methods compare against, and values are the same
      // R.layout entries used as keys of INTERNAL_LAYOUT_ID_LOOKUP. The qualified
      // com.renrivia.game.R names the same class as the unqualified R above, since this file is in
      // that package and imports no other R.
      sKeys.put("layout/activity_account_0", com.renrivia.game.R.layout.activity_account);
      sKeys.put("layout/activity_account_binding_0", com.renrivia.game.R.layout.activity_account_binding);
      sKeys.put("layout/activity_bind_phone1_0", com.renrivia.game.R.layout.activity_bind_phone1);
      sKeys.put("layout/activity_card_info_0", com.renrivia.game.R.layout.activity_card_info);
      sKeys.put("layout/activity_change_code_0", com.renrivia.game.R.layout.activity_change_code);
      sKeys.put("layout/activity_coupon_info_0", com.renrivia.game.R.layout.activity_coupon_info);
      sKeys.put("layout/activity_dis_0", com.renrivia.game.R.layout.activity_dis);
      sKeys.put("layout/activity_edit_game_keyboard_0", com.renrivia.game.R.layout.activity_edit_game_keyboard);
      sKeys.put("layout/activity_edit_keyboard_0", com.renrivia.game.R.layout.activity_edit_keyboard);
      // These two entries keep file-name order, user_name before userinfo, as everywhere else in
      // this class.
      sKeys.put("layout/activity_edit_user_name_0", com.renrivia.game.R.layout.activity_edit_user_name);
      sKeys.put("layout/activity_edit_userinfo_0", com.renrivia.game.R.layout.activity_edit_userinfo);
      sKeys.put("layout/activity_feedback_0", com.renrivia.game.R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_success_0", com.renrivia.game.R.layout.activity_feedback_success);
      sKeys.put("layout/activity_find_game_detail_0", com.renrivia.game.R.layout.activity_find_game_detail);
      sKeys.put("layout/activity_game_0", com.renrivia.game.R.layout.activity_game);
      sKeys.put("layout/activity_game_detail_0", com.renrivia.game.R.layout.activity_game_detail);
      sKeys.put("layout/activity_game_online_0", com.renrivia.game.R.layout.activity_game_online);
      sKeys.put("layout/activity_game_search_0", com.renrivia.game.R.layout.activity_game_search);
      sKeys.put("layout/activity_game_start_0", com.renrivia.game.R.layout.activity_game_start);
      sKeys.put("layout/activity_gamepad_test_0", com.renrivia.game.R.layout.activity_gamepad_test);
      sKeys.put("layout/activity_gift_orders_0", com.renrivia.game.R.layout.activity_gift_orders);
      sKeys.put("layout/activity_goods_list_0", com.renrivia.game.R.layout.activity_goods_list);
      sKeys.put("layout/activity_guide_page_0", com.renrivia.game.R.layout.activity_guide_page);
      sKeys.put("layout/activity_home_0", com.renrivia.game.R.layout.activity_home);
      sKeys.put("layout/activity_home_pc_0", com.renrivia.game.R.layout.activity_home_pc);
      sKeys.put("layout/activity_inventory_info_0", com.renrivia.game.R.layout.activity_inventory_info);
      sKeys.put("layout/activity_login1_0", com.renrivia.game.R.layout.activity_login1);
      sKeys.put("layout/activity_login_kt_0", com.renrivia.game.R.layout.activity_login_kt);
      sKeys.put("layout/activity_login_new_kt_0", com.renrivia.game.R.layout.activity_login_new_kt);
      sKeys.put("layout/activity_login_pc_0", com.renrivia.game.R.layout.activity_login_pc);
      sKeys.put("layout/activity_pau_success_0", com.renrivia.game.R.layout.activity_pau_success);
      sKeys.put("layout/activity_pay_0", com.renrivia.game.R.layout.activity_pay);
      sKeys.put("layout/activity_pick_game_0", com.renrivia.game.R.layout.activity_pick_game);
      sKeys.put("layout/activity_pick_interest_0", com.renrivia.game.R.layout.activity_pick_interest);
      sKeys.put("layout/activity_pick_worker_0", com.renrivia.game.R.layout.activity_pick_worker);
      sKeys.put("layout/activity_preview_0", com.renrivia.game.R.layout.activity_preview);
      sKeys.put("layout/activity_preview_keyboard_0", com.renrivia.game.R.layout.activity_preview_keyboard);
      sKeys.put("layout/activity_record_0", com.renrivia.game.R.layout.activity_record);
      sKeys.put("layout/activity_renewal_detail_0", com.renrivia.game.R.layout.activity_renewal_detail);
      sKeys.put("layout/activity_save_success_0", com.renrivia.game.R.layout.activity_save_success);
      sKeys.put("layout/activity_selected_coupon_0", com.renrivia.game.R.layout.activity_selected_coupon);
      sKeys.put("layout/activity_setting_0", com.renrivia.game.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_virtual_key_0", com.renrivia.game.R.layout.activity_setting_virtual_key);
      sKeys.put("layout/activity_show_gving_order_0", com.renrivia.game.R.layout.activity_show_gving_order);
      sKeys.put("layout/activity_stream_setting_0", com.renrivia.game.R.layout.activity_stream_setting);
      sKeys.put("layout/activity_test_0", com.renrivia.game.R.layout.activity_test);
      sKeys.put("layout/activity_test_page_0", com.renrivia.game.R.layout.activity_test_page);
      sKeys.put("layout/activity_tips_key_0", com.renrivia.game.R.layout.activity_tips_key);
      sKeys.put("layout/activity_topup_0", com.renrivia.game.R.layout.activity_topup);
      sKeys.put("layout/activity_user_material_0", com.renrivia.game.R.layout.activity_user_material);
      sKeys.put("layout/activity_web_0", com.renrivia.game.R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", com.renrivia.game.R.layout.activity_webview);
      sKeys.put("layout/app_title_bar_0", com.renrivia.game.R.layout.app_title_bar);
      sKeys.put("layout/dialog_active_0", com.renrivia.game.R.layout.dialog_active);
      sKeys.put("layout/dialog_download_progress_0", com.renrivia.game.R.layout.dialog_download_progress);
      sKeys.put("layout/dialog_keyboard_type_0", com.renrivia.game.R.layout.dialog_keyboard_type);
      sKeys.put("layout/dialog_mic_and_reading_writing_0", com.renrivia.game.R.layout.dialog_mic_and_reading_writing);
      sKeys.put("layout/dialog_promo_code_0", com.renrivia.game.R.layout.dialog_promo_code);
      sKeys.put("layout/dialog_push_permission_0", com.renrivia.game.R.layout.dialog_push_permission);
      sKeys.put("layout/dialog_read_and_write_0", com.renrivia.game.R.layout.dialog_read_and_write);
      sKeys.put("layout/dialog_share_0", com.renrivia.game.R.layout.dialog_share);
      sKeys.put("layout/dialog_stream_dialog_0", com.renrivia.game.R.layout.dialog_stream_dialog);
      sKeys.put("layout/dialog_stream_tips_0", com.renrivia.game.R.layout.dialog_stream_tips);
      sKeys.put("layout/dialog_update_version_0", com.renrivia.game.R.layout.dialog_update_version);
      sKeys.put("layout/fragment_cloud_pc_0", com.renrivia.game.R.layout.fragment_cloud_pc);
      sKeys.put("layout/fragment_coupon_tab_0", com.renrivia.game.R.layout.fragment_coupon_tab);
      sKeys.put("layout/fragment_find_0", com.renrivia.game.R.layout.fragment_find);
      sKeys.put("layout/fragment_find_list_0", com.renrivia.game.R.layout.fragment_find_list);
      sKeys.put("layout/fragment_game_keyboard_storage_0", com.renrivia.game.R.layout.fragment_game_keyboard_storage);
      sKeys.put("layout/fragment_game_keyboard_storage2_0", com.renrivia.game.R.layout.fragment_game_keyboard_storage2);
      sKeys.put("layout/fragment_game_setting_0", com.renrivia.game.R.layout.fragment_game_setting);
      sKeys.put("layout/fragment_gamepad_button_test_0", com.renrivia.game.R.layout.fragment_gamepad_button_test);
      sKeys.put("layout/fragment_gamepad_joystick_test_0", com.renrivia.game.R.layout.fragment_gamepad_joystick_test);
      sKeys.put("layout/fragment_gamepad_trigger_test_0", com.renrivia.game.R.layout.fragment_gamepad_trigger_test);
      sKeys.put("layout/fragment_gamepad_vibration_test_0", com.renrivia.game.R.layout.fragment_gamepad_vibration_test);
      sKeys.put("layout/fragment_gift_0", com.renrivia.game.R.layout.fragment_gift);
      sKeys.put("layout/fragment_gs_display_options_0", com.renrivia.game.R.layout.fragment_gs_display_options);
      sKeys.put("layout/fragment_gs_display_setting_0", com.renrivia.game.R.layout.fragment_gs_display_setting);
      sKeys.put("layout/fragment_gs_main_menu_0", com.renrivia.game.R.layout.fragment_gs_main_menu);
      sKeys.put("layout/fragment_gs_operate_0", com.renrivia.game.R.layout.fragment_gs_operate);
      sKeys.put("layout/fragment_gs_shortcut_0", com.renrivia.game.R.layout.fragment_gs_shortcut);
      sKeys.put("layout/fragment_keyboard_plan_0", com.renrivia.game.R.layout.fragment_keyboard_plan);
      sKeys.put("layout/fragment_keyboard_storage_0", com.renrivia.game.R.layout.fragment_keyboard_storage);
      sKeys.put("layout/fragment_keyboard_storage2_0", com.renrivia.game.R.layout.fragment_keyboard_storage2);
      // The key keeps the spelling fragment_keyborad; a lookup of "layout/fragment_keyboard_0"
      // would return 0.
      sKeys.put("layout/fragment_keyborad_0", com.renrivia.game.R.layout.fragment_keyborad);
      sKeys.put("layout/fragment_manage_plan_0", com.renrivia.game.R.layout.fragment_manage_plan);
      sKeys.put("layout/fragment_me_0", com.renrivia.game.R.layout.fragment_me);
      sKeys.put("layout/fragment_phone_input_0", com.renrivia.game.R.layout.fragment_phone_input);
      sKeys.put("layout/fragment_search_history_0", com.renrivia.game.R.layout.fragment_search_history);
      sKeys.put("layout/fragment_search_plan_0", com.renrivia.game.R.layout.fragment_search_plan);
      sKeys.put("layout/fragment_search_result_0", com.renrivia.game.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_stream_0", com.renrivia.game.R.layout.fragment_stream);
      sKeys.put("layout/fragment_user_0", com.renrivia.game.R.layout.fragment_user);
      sKeys.put("layout/fragment_verify_code_0", com.renrivia.game.R.layout.fragment_verify_code);
      sKeys.put("layout/include_cloudpc_onhook_0", com.renrivia.game.R.layout.include_cloudpc_onhook);
      sKeys.put("layout/include_cloudpc_runing_0", com.renrivia.game.R.layout.include_cloudpc_runing);
      sKeys.put("layout/include_find_detail_0", com.renrivia.game.R.layout.include_find_detail);
      sKeys.put("layout/include_game_search_0", com.renrivia.game.R.layout.include_game_search);
      sKeys.put("layout/include_setting_net_info_0", com.renrivia.game.R.layout.include_setting_net_info);
      sKeys.put("layout/include_virtual_keyboard_container_0", com.renrivia.game.R.layout.include_virtual_keyboard_container);
      sKeys.put("layout/item_ad_article_0", com.renrivia.game.R.layout.item_ad_article);
      sKeys.put("layout/item_add_key_mouse_0", com.renrivia.game.R.layout.item_add_key_mouse);
      sKeys.put("layout/item_add_key_rocker_0", com.renrivia.game.R.layout.item_add_key_rocker);
      sKeys.put("layout/item_banner_0", com.renrivia.game.R.layout.item_banner);
      sKeys.put("layout/item_card_info_0", com.renrivia.game.R.layout.item_card_info);
      sKeys.put("layout/item_card_info_small_0", com.renrivia.game.R.layout.item_card_info_small);
      sKeys.put("layout/item_coupon_info_0", com.renrivia.game.R.layout.item_coupon_info);
      sKeys.put("layout/item_coupon_info_small_0", com.renrivia.game.R.layout.item_coupon_info_small);
      sKeys.put("layout/item_direction_0", com.renrivia.game.R.layout.item_direction);
      sKeys.put("layout/item_empty_0", com.renrivia.game.R.layout.item_empty);
      sKeys.put("layout/item_empty1_0", com.renrivia.game.R.layout.item_empty1);
      sKeys.put("layout/item_empty2_0", com.renrivia.game.R.layout.item_empty2);
      sKeys.put("layout/item_game_0", com.renrivia.game.R.layout.item_game);
      sKeys.put("layout/item_game_launcher_0", com.renrivia.game.R.layout.item_game_launcher);
      sKeys.put("layout/item_game_launcher_small_0", com.renrivia.game.R.layout.item_game_launcher_small);
      sKeys.put("layout/item_game_search_0", com.renrivia.game.R.layout.item_game_search);
      sKeys.put("layout/item_game_storage_keyboard_0", com.renrivia.game.R.layout.item_game_storage_keyboard);
      // The key is item_game_storage_keyboard2_0, with no underscore before the 2, matching the
      // tag that case 118 expects.
      sKeys.put("layout/item_game_storage_keyboard2_0", com.renrivia.game.R.layout.item_game_storage_keyboard2);
      sKeys.put("layout/item_gift_orders_0", com.renrivia.game.R.layout.item_gift_orders);
      sKeys.put("layout/item_goods_0", com.renrivia.game.R.layout.item_goods);
      sKeys.put("layout/item_goods_new_header_0", com.renrivia.game.R.layout.item_goods_new_header);
      sKeys.put("layout/item_goods_new_item_0", com.renrivia.game.R.layout.item_goods_new_item);
      sKeys.put("layout/item_goods_new_item_pc_0", com.renrivia.game.R.layout.item_goods_new_item_pc);
      sKeys.put("layout/item_hangup_0", com.renrivia.game.R.layout.item_hangup);
      sKeys.put("layout/item_inner_rec_0", com.renrivia.game.R.layout.item_inner_rec);
      sKeys.put("layout/item_input_0", com.renrivia.game.R.layout.item_input);
      sKeys.put("layout/item_keyboard_list_0", com.renrivia.game.R.layout.item_keyboard_list);
      sKeys.put("layout/item_keyboard_plan_0", com.renrivia.game.R.layout.item_keyboard_plan);
      sKeys.put("layout/item_keyboard_search_menu_0", com.renrivia.game.R.layout.item_keyboard_search_menu);
      sKeys.put("layout/item_keyboard_user_menu_0", com.renrivia.game.R.layout.item_keyboard_user_menu);
      sKeys.put("layout/item_pick_flow_0", com.renrivia.game.R.layout.item_pick_flow);
      sKeys.put("layout/item_pick_interest_0", com.renrivia.game.R.layout.item_pick_interest);
      sKeys.put("layout/item_platform_keyboard_0", com.renrivia.game.R.layout.item_platform_keyboard);
      sKeys.put("layout/item_record_0", com.renrivia.game.R.layout.item_record);
      sKeys.put("layout/item_renewal_0", com.renrivia.game.R.layout.item_renewal);
      sKeys.put("layout/item_selected_node_0", com.renrivia.game.R.layout.item_selected_node);
      sKeys.put("layout/item_setting_0", com.renrivia.game.R.layout.item_setting);
      sKeys.put("layout/item_setting_logout_0", com.renrivia.game.R.layout.item_setting_logout);
      sKeys.put("layout/item_storage_keyboard_0", com.renrivia.game.R.layout.item_storage_keyboard);
      // The key is item_storage_keyboard_2_0, with an underscore before the 2, matching the tag
      // that case 140 expects; the two storage keyboard items cannot be looked up under each
      // other's spelling.
      sKeys.put("layout/item_storage_keyboard_2_0", com.renrivia.game.R.layout.item_storage_keyboard_2);
      sKeys.put("layout/item_stream_float_ball_0", com.renrivia.game.R.layout.item_stream_float_ball);
      sKeys.put("layout/item_viewpager_0", com.renrivia.game.R.layout.item_viewpager);
      sKeys.put("layout/item_viewpager2_0", com.renrivia.game.R.layout.item_viewpager2);
      sKeys.put("layout/item_xbox_direction_0", com.renrivia.game.R.layout.item_xbox_direction);
      sKeys.put("layout/layout_cloud_pc_inner_0", com.renrivia.game.R.layout.layout_cloud_pc_inner);
      sKeys.put("layout/layout_cloud_pc_title_0", com.renrivia.game.R.layout.layout_cloud_pc_title);
      sKeys.put("layout/layout_need_login_0", com.renrivia.game.R.layout.layout_need_login);
      sKeys.put("layout/layout_services_page_rec_0", com.renrivia.game.R.layout.layout_services_page_rec);
      sKeys.put("layout/layout_stream_setting_combination_0", com.renrivia.game.R.layout.layout_stream_setting_combination);
      sKeys.put("layout/layout_stream_setting_control_0", com.renrivia.game.R.layout.layout_stream_setting_control);
      sKeys.put("layout/layout_stream_setting_frame_0", com.renrivia.game.R.layout.layout_stream_setting_frame);
      sKeys.put("layout/layout_tab_0", com.renrivia.game.R.layout.layout_tab);
      sKeys.put("layout/list_tips_0", com.renrivia.game.R.layout.list_tips);
      sKeys.put("layout/list_title_0", com.renrivia.game.R.layout.list_title);
      sKeys.put("layout/pop_float_ball_menu_0", com.renrivia.game.R.layout.pop_float_ball_menu);
      sKeys.put("layout/popup_input_device_layout_0", com.renrivia.game.R.layout.popup_input_device_layout);
      sKeys.put("layout/popup_stream_keyboard_commend_0", com.renrivia.game.R.layout.popup_stream_keyboard_commend);
      sKeys.put("layout/stream_ending_0", com.renrivia.game.R.layout.stream_ending);
      sKeys.put("layout/title_bar_0", com.renrivia.game.R.layout.title_bar);
      sKeys.put("layout/title_bar1_0", com.renrivia.game.R.layout.title_bar1);
      sKeys.put("layout/toast_usb_type_0", com.renrivia.game.R.layout.toast_usb_type);
      sKeys.put("layout/user_dialog_auth_0", com.renrivia.game.R.layout.user_dialog_auth);
      sKeys.put("layout/user_dialog_auth_success_0", com.renrivia.game.R.layout.user_dialog_auth_success);
      sKeys.put("layout/view_edit_game_keyboard_menu_0", com.renrivia.game.R.layout.view_edit_game_keyboard_menu);
      sKeys.put("layout/view_float_ball_menu_0", com.renrivia.game.R.layout.view_float_ball_menu);
      sKeys.put("layout/view_float_ball_quick_0", com.renrivia.game.R.layout.view_float_ball_quick);
      sKeys.put("layout/view_float_base_info_detail_0", com.renrivia.game.R.layout.view_float_base_info_detail);
      sKeys.put("layout/view_float_display_setting_0", com.renrivia.game.R.layout.view_float_display_setting);
      sKeys.put("layout/view_float_main_menu_0", com.renrivia.game.R.layout.view_float_main_menu);
      sKeys.put("layout/view_float_operate_setting_0", com.renrivia.game.R.layout.view_float_operate_setting);
      sKeys.put("layout/view_mouse_opterate_0", com.renrivia.game.R.layout.view_mouse_opterate);
      sKeys.put("layout/view_recommend_game_key_0", com.renrivia.game.R.layout.view_recommend_game_key);
      // view_xbox_gamepad is listed before the viewstub keys, in the same order as its number 173.
      sKeys.put("layout/view_xbox_gamepad_0", com.renrivia.game.R.layout.view_xbox_gamepad);
      sKeys.put("layout/viewstub_game_setting_storage_0", com.renrivia.game.R.layout.viewstub_game_setting_storage);
      sKeys.put("layout/viewstub_game_setting_times_0", com.renrivia.game.R.layout.viewstub_game_setting_times);
      // Last of the 176 entries, the same count as the capacity and as INTERNAL_LAYOUT_ID_LOOKUP.
      // A tag added to the switch methods but not here would still bind, yet getLayoutId would map
      // it back to 0.
      sKeys.put("layout/viewstub_preselected_node_info_0", com.renrivia.game.R.layout.viewstub_preselected_node_info);
    }
  }
}
