package com.zm.fission.fataar;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int wf_shell_anim_bottom_in = 2130772079;

    public static int wf_shell_anim_bottom_out = 2130772080;

    public static int wf_shell_anim_fade_in = 2130772081;

    public static int wf_shell_anim_fade_out = 2130772082;
  }

  public static final class color {
    private color() {}

    public static int wf_shell_df_advice = 2131100847;

    public static int wf_shell_df_black_a = 2131100848;

    public static int wf_shell_df_error_warn = 2131100849;

    public static int wf_shell_df_success_warn = 2131100850;

    public static int wf_shell_df_title_5 = 2131100851;

    public static int wf_shell_df_title_8 = 2131100852;

    public static int wf_shell_df_title_bg_6 = 2131100853;

    public static int wf_shell_df_white = 2131100854;

    public static int wf_shell_df_white_e = 2131100855;

    public static int wf_shell_sdk_df_black = 2131100856;
  }

  public static final class dimen {
    private dimen() {}

    public static int wf_shell_df_item_left = 2131167821;

    public static int wf_shell_df_item_right = 2131167822;
  }

  public static final class drawable {
    private drawable() {}

    public static int wf_shell_default_app_icon = 2131232386;

    public static int wf_shell_df_icon_arrow = 2131232387;

    public static int wf_shell_df_icon_back_arrow = 2131232388;

    public static int wf_shell_df_icon_right = 2131232389;

    public static int wf_shell_df_icon_wrong = 2131232390;

    public static int wf_shell_df_shape_content_bg = 2131232391;

    public static int wf_shell_df_shape_item_bg = 2131232392;

    public static int wf_shell_icon_ad_logo = 2131232393;

    public static int wf_shell_layer_list_download_notification_progress = 2131232394;

    public static int wf_shell_shape_solid_0285f0_corner25 = 2131232395;
  }

  public static final class id {
    private id() {}

    public static int wf_df_app_msg_txt = 2131365970;

    public static int wf_df_check_slot_id = 2131365971;

    public static int wf_df_code_check_txt = 2131365972;

    public static int wf_df_document_txt = 2131365973;

    public static int wf_df_fragment_rl = 2131365974;

    public static int wf_df_history_listview = 2131365975;

    public static int wf_df_slot_detail_back_image = 2131365976;

    public static int wf_df_slot_id_et = 2131365977;

    public static int wf_df_test_listview = 2131365978;

    public static int wf_sdk_df_detail_request_ad = 2131365979;

    public static int wf_sdk_df_detail_slot_request_log = 2131365980;

    public static int wf_sdk_df_detail_slot_type = 2131365981;

    public static int wf_sdk_df_item_app_id = 2131365982;

    public static int wf_sdk_df_item_extra = 2131365983;

    public static int wf_sdk_df_item_image_dependency = 2131365984;

    public static int wf_sdk_df_item_result = 2131365985;

    public static int wf_sdk_df_item_slot_id = 2131365986;

    public static int wf_sdk_df_item_slot_style = 2131365987;

    public static int wf_sdk_df_item_title = 2131365988;

    public static int wf_sdk_df_item_token_id = 2131365989;

    public static int wf_sdk_df_item_txt = 2131365990;

    public static int wf_sdk_df_list_view = 2131365991;

    public static int wf_sdk_df_request_error_layout = 2131365992;

    public static int wf_sdk_df_request_error_msg = 2131365993;

    public static int wf_sdk_df_request_status = 2131365994;

    public static int wf_sdk_df_request_status_tv = 2131365995;

    public static int wf_sdk_df_web_view = 2131365996;

    public static int wf_sdk_notification_download_app_name_tv = 2131365997;

    public static int wf_sdk_notification_download_control_tv = 2131365998;

    public static int wf_sdk_notification_download_iv = 2131365999;

    public static int wf_sdk_notification_download_pb = 2131366000;

    public static int wf_sdk_notification_download_progress_ll = 2131366001;

    public static int wf_sdk_notification_download_progress_tv = 2131366002;

    public static int wf_sdk_notification_download_tips_tv = 2131366003;

    public static int wf_sdk_notification_root_ll = 2131366004;
  }

  public static final class layout {
    private layout() {}

    public static int wf_shell_df_item_app_info = 2131559472;

    public static int wf_shell_df_item_basic_dependency = 2131559473;

    public static int wf_shell_df_item_common_params = 2131559474;

    public static int wf_shell_df_item_privacy = 2131559475;

    public static int wf_shell_df_item_slot_history = 2131559476;

    public static int wf_shell_df_item_slot_test = 2131559477;

    public static int wf_shell_df_item_title = 2131559478;

    public static int wf_shell_df_layout_activity_defective_status = 2131559479;

    public static int wf_shell_df_layout_activity_slot_detail = 2131559480;

    public static int wf_shell_df_layout_fragment_app_info = 2131559481;

    public static int wf_shell_df_layout_fragment_code_check = 2131559482;

    public static int wf_shell_df_layout_fragment_document_api = 2131559483;

    public static int wf_shell_layout_download_notification = 2131559484;
  }

  public static final class raw {
    private raw() {}

    public static int com_zm_adx_keep = 2131820545;
  }

  public static final class string {
    private string() {}

    public static int exo_download_completed = 2131886269;

    public static int exo_download_description = 2131886270;

    public static int exo_download_downloading = 2131886271;

    public static int exo_download_failed = 2131886272;

    public static int exo_download_notification_channel_name = 2131886273;

    public static int exo_download_paused = 2131886274;

    public static int exo_download_paused_for_network = 2131886275;

    public static int exo_download_paused_for_wifi = 2131886276;

    public static int exo_download_removing = 2131886277;

    public static int wf_shell_df_app_id = 2131886887;

    public static int wf_shell_df_app_msg = 2131886888;

    public static int wf_shell_df_app_name = 2131886889;

    public static int wf_shell_df_app_token = 2131886890;

    public static int wf_shell_df_code_check = 2131886891;

    public static int wf_shell_df_document_detail = 2131886892;

    public static int wf_shell_df_history_slot_id = 2131886893;

    public static int wf_shell_df_query_slot_id = 2131886894;

    public static int wf_shell_df_request_ad = 2131886895;

    public static int wf_shell_df_request_error_msg = 2131886896;

    public static int wf_shell_df_request_status = 2131886897;

    public static int wf_shell_df_slot_detail = 2131886898;

    public static int wf_shell_df_slot_fail = 2131886899;

    public static int wf_shell_df_slot_id = 2131886900;

    public static int wf_shell_df_slot_id_en = 2131886901;

    public static int wf_shell_df_slot_success = 2131886902;

    public static int wf_shell_df_slot_type = 2131886903;

    public static int wf_shell_df_test_slot_id = 2131886904;
  }

  public static final class style {
    private style() {}

    public static int wfSdkDfContainerLayoutStyle = 2131952988;

    public static int wfSdkDfItemLayoutStyle = 2131952989;

    public static int wfSdkDfSubTextLeftStyle = 2131952990;

    public static int wfSdkDfSubTextRightStyle = 2131952991;

    public static int wfSdkDfTitleViewStyle = 2131952992;
  }

  public static final class xml {
    private xml() {}

    public static int fda_sdk_file_paths = 2132082697;

    public static int wf_sdk_file_paths = 2132082712;
  }
}
