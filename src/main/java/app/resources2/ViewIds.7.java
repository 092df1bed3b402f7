package app.resources2;

// Resource identifiers for views, such as snackbars, staff, upload, view-message and
// wait-list screens.
public final class ViewIds {
  /**
   * Values rise by exactly one per field, in the same order as the field names, so snackbar_action
   * at 0x7F0A0A17 is followed by snackbar_text at 0x7F0A0A18. Consumers must match these ids by
   * equality only. Neither the numeric order nor the gaps carry any meaning.
   */
  public static final int snackbar_action = 0x7F0A0A17;
  public static final int snackbar_text = 0x7F0A0A18;
  /**
   * Every id here shares the 0x7F0A high half, so the low half alone separates one view id from
   * another in this class. For example, snap differs from snackbar_text only in its last byte,
   * 0x19 versus 0x18.
   */
  public static final int snap = 0x7F0A0A19;
  public static final int snapMargins = 0x7F0A0A1A;
  public static final int south = 0x7F0A0A1B;
  public static final int spacer = 0x7F0A0A1C;
  public static final int special_effects_controller_view_tag = 0x7F0A0A1D;
  public static final int spherical_gl_surface_view = 0x7F0A0A1E;
  public static final int spline = 0x7F0A0A1F;
  public static final int split_action_bar = 0x7F0A0A20;
  public static final int spread = 0x7F0A0A21;
  public static final int spread_inside = 0x7F0A0A22;
  public static final int spring = 0x7F0A0A23;
  public static final int spring_dot = 0x7F0A0A24;
  public static final int square = 0x7F0A0A25;
  public static final int src_atop = 0x7F0A0A26;
  public static final int src_in = 0x7F0A0A27;
  public static final int src_over = 0x7F0A0A28;
  /**
   * Names sort by character code, so an upper-case letter sorts before '_'. That is why
   * dalveLixTabLayout and dalveLixViewPager come before staff_add_document_*. They take the
   * two slots between src_over at 0x7F0A0A28 and staff_add_document_imv_media at 0x7F0A0A2B, which
   * are 0x29 and 0x2A.
   */
  public static final int dalveLixTabLayout;
  public static final int dalveLixViewPager;
  /**
   * Ids in the staff_* block follow on from the entries above. Adding or removing a name earlier
   * in the sorted order shifts every later value by one. Code should therefore refer to these
   * fields by name and never store the raw numbers.
   */
  public static final int staff_add_document_imv_media = 0x7F0A0A2B;
  public static final int staff_add_document_item_edt_des;
  public static final int staff_add_document_item_edt_title;
  public static final int staff_add_document_ll_bottom = 0x7F0A0A2E;
  public static final int staff_add_document_rl_media;
  public static final int staff_add_document_spn_type;
  public static final int staff_add_document_tv_media;
  public static final int staff_check_in_recycler_view;
  public static final int staff_detail_chip_group_medicals;
  public static final int staff_detail_chip_group_positions;
  public static final int staff_detail_chip_qualification;
  public static final int staff_detail_imv;
  public static final int staff_detail_ll_medicals;
  public static final int staff_detail_ll_positions;
  public static final int staff_detail_ll_qualification;
  public static final int staff_detail_tv_des;
  public static final int staff_detail_tv_name;
  public static final int staff_detail_tv_phone_no;
  public static final int staff_detail_tv_view;
  public static final int staff_diary_add_btn_clear_media;
  public static final int staff_diary_add_imv_media;
  public static final int staff_diary_add_ll_media;
  public static final int staff_diary_add_rv_staff;
  public static final int staff_diary_add_spn_type;
  public static final int staff_diary_add_tv_disclaimer;
  public static final int staff_diary_add_tv_end_time;
  public static final int staff_diary_add_tv_media;
  public static final int staff_diary_add_tv_note;
  /**
   * The suffix "_s" is part of the resource name as it stands. It sits at 0x7F0A0A47 between
   * staff_diary_add_tv_note and staff_diary_add_tv_staff because "_s" sorts before "_staff".
   */
  public static final int staff_diary_add_tv_s = 0x7F0A0A47;
  public static final int staff_diary_add_tv_staff;
  public static final int staff_diary_add_tv_start_time;
  public static final int staff_diary_add_tv_title;
  public static final int staff_diary_btn_event;
  public static final int staff_diary_imv_down = 0x7F0A0A4C;
  public static final int staff_diary_ll_filter;
  public static final int staff_diary_rl;
  public static final int staff_diary_rv;
  public static final int staff_diary_tv_filter;
  public static final int staff_meeting_add_imv_picture = 0x7F0A0A51;
  public static final int staff_meeting_add_imv_staff = 0x7F0A0A52;
  public static final int staff_meeting_add_lb_minute;
  public static final int staff_meeting_add_lb_next_meeting;
  public static final int staff_meeting_add_lb_staff_agenda;
  public static final int staff_meeting_add_ll_media;
  public static final int staff_meeting_add_note_tv_pic;
  public static final int staff_meeting_add_tv_agenda;
  public static final int staff_meeting_add_tv_date;
  public static final int staff_meeting_add_tv_minute;
  public static final int staff_meeting_add_tv_next_meeting;
  public static final int staff_meeting_add_tv_note;
  public static final int staff_meeting_add_tv_staff;
  public static final int staff_meeting_add_tv_staff_agenda;
  public static final int staff_meeting_add_tv_time;
  public static final int staff_meeting_add_tv_title;
  public static final int staff_meeting_recycler_view;
  public static final int staff_meeting_refresh;
  public static final int staff_meeting_rl_staff;
  public static final int staff_news_recycler_view;
  public static final int staff_news_refresh_view;
  public static final int staff_profile_recycler_view;
  public static final int staff_reflections_recycler_view;
  public static final int staff_reflections_refresh;
  public static final int staff_time_sheets_tab;
  public static final int staff_time_sheets_viewpager;
  public static final int staff_window_btn_back;
  public static final int staff_window_view_pager;
  /**
   * The run of staff_* names ends just before standard at 0x7F0A0A6D. From
   * staff_add_document_imv_media at 0x7F0A0A2B that gives 0x6D - 0x2B = 66 ids for the staff_* and
   * dalveLix entries counted from that point.
   */
  public static final int standard = 0x7F0A0A6D;
  public static final int start = 0x7F0A0A6E;
  public static final int startHorizontal = 0x7F0A0A6F;
  public static final int startToEnd = 0x7F0A0A70;
  public static final int startVertical = 0x7F0A0A71;
  public static final int state_aspect_ratio = 0x7F0A0A72;
  public static final int state_rotate = 0x7F0A0A73;
  public static final int state_scale = 0x7F0A0A74;
  public static final int statement_invoices_btn_print;
  public static final int statement_invoices_imv_down = 0x7F0A0A76;
  public static final int statement_invoices_ll_filter;
  public static final int statement_invoices_tv_filter;
  public static final int statement_invoices_view_pdf;
  public static final int statement_invoices_view_wv;
  public static final int staticLayout = 0x7F0A0A7B;
  public static final int staticPostLayout = 0x7F0A0A7C;
  public static final int status_bar_latest_event_content = 0x7F0A0A7D;
  public static final int stop = 0x7F0A0A7E;
  public static final int stretch = 0x7F0A0A7F;
  public static final int submenuarrow = 0x7F0A0A80;
  public static final int submit_area = 0x7F0A0A81;
  public static final int sunday = 0x7F0A0A82;
  public static final int supportScrollUp = 0x7F0A0A83;
  public static final int surface_view = 0x7F0A0A84;
  public static final int tabMode = 0x7F0A0A85;
  /**
   * The tag_* ids through tag_window_insets_animation_callback serve as keys for per-view tags. A
   * key must stay distinct from every other id in this class, or two tags set on one view would
   * overwrite each other.
   */
  public static final int tag_accessibility_actions = 0x7F0A0A86;
  public static final int tag_accessibility_clickable_spans = 0x7F0A0A87;
  public static final int tag_accessibility_heading = 0x7F0A0A88;
  public static final int tag_accessibility_pane_title = 0x7F0A0A89;
  public static final int tag_on_apply_window_listener = 0x7F0A0A8A;
  public static final int tag_on_receive_content_listener = 0x7F0A0A8B;
  public static final int tag_on_receive_content_mime_types = 0x7F0A0A8C;
  /**
   * tag_people_* and tag_staff_* share the tag_ prefix only because of their names. They sit in
   * the same sorted run as the accessibility tag keys but are ordinary view ids.
   */
  public static final int tag_people_imv_down = 0x7F0A0A8D;
  public static final int tag_people_ll_filter;
  public static final int tag_people_recycler_view;
  public static final int tag_people_search_view;
  public static final int tag_people_tv_room;
  public static final int tag_screen_reader_focusable = 0x7F0A0A92;
  public static final int tag_staff_recycler_view;
  public static final int tag_state_description = 0x7F0A0A94;
  public static final int tag_transition_group = 0x7F0A0A95;
  public static final int tag_unhandled_key_event_manager = 0x7F0A0A96;
  public static final int tag_unhandled_key_listeners = 0x7F0A0A97;
  public static final int tag_window_insets_animation_callback = 0x7F0A0A98;
  /**
   * The prefix is "tem_", not "item_", and sorting places these entries between the tag_* and
   * test_* ids: 0x7F0A0A99 comes after tag_window_insets_animation_callback at 0x7F0A0A98.
   */
  public static final int tem_upcoming_days_ll_in_out = 0x7F0A0A99;
  public static final int tem_upcoming_days_tv_in;
  public static final int tem_upcoming_days_tv_out;
  /**
   * These four test_* ids are referenced by name like any other entry. Their values fall in order,
   * 0x9C through 0x9F.
   */
  public static final int test_checkbox_android_button_tint = 0x7F0A0A9C;
  public static final int test_checkbox_app_button_tint = 0x7F0A0A9D;
  public static final int test_radiobutton_android_button_tint = 0x7F0A0A9E;
  public static final int test_radiobutton_app_button_tint = 0x7F0A0A9F;
  public static final int text = 0x7F0A0AA0;
  public static final int text2 = 0x7F0A0AA1;
  public static final int textEnd = 0x7F0A0AA2;
  public static final int textSpacerNoButtons = 0x7F0A0AA3;
  public static final int textSpacerNoTitle = 0x7F0A0AA4;
  public static final int textStart = 0x7F0A0AA5;
  public static final int textTop = 0x7F0A0AA6;
  public static final int text_filter = 0x7F0A0AA7;
  public static final int text_input_end_icon = 0x7F0A0AA8;
  public static final int text_input_error_icon = 0x7F0A0AA9;
  public static final int text_input_start_icon = 0x7F0A0AAA;
  public static final int text_view_crop = 0x7F0A0AAB;
  public static final int text_view_rotate = 0x7F0A0AAC;
  public static final int text_view_scale = 0x7F0A0AAD;
  public static final int textinput_counter = 0x7F0A0AAE;
  public static final int textinput_error = 0x7F0A0AAF;
  public static final int textinput_helper_text = 0x7F0A0AB0;
  public static final int textinput_placeholder = 0x7F0A0AB1;
  public static final int textinput_prefix_text = 0x7F0A0AB2;
  public static final int textinput_suffix_text = 0x7F0A0AB3;
  public static final int texture_view = 0x7F0A0AB4;
  public static final int textview_tab_badge = 0x7F0A0AB5;
  public static final int textview_tab_title = 0x7F0A0AB6;
  public static final int thursday = 0x7F0A0AB7;
  public static final int time = 0x7F0A0AB8;
  public static final int timePicker = 0x7F0A0AB9;
  public static final int time_header_values = 0x7F0A0ABA;
  public static final int time_picker = 0x7F0A0ABB;
  public static final int time_sheet_option_check_in = 0x7F0A0ABC;
  public static final int title = 0x7F0A0ABD;
  public static final int titleDividerNoCustom = 0x7F0A0ABE;
  public static final int title_template = 0x7F0A0ABF;
  public static final int toggle = 0x7F0A0AC0;
  public static final int toolbar = 0x7F0A0AC1;
  /**
   * The toolbar_btn_* fields fill the slots between toolbar at 0x7F0A0AC1 and toolbar_layout at
   * 0x7F0A0AC7, which are 0xC2 to 0xC6, one per button name in alphabetical order.
   */
  public static final int toolbar_btn_filter;
  public static final int toolbar_btn_left;
  public static final int toolbar_btn_library;
  public static final int toolbar_btn_right;
  public static final int toolbar_btn_video;
  public static final int toolbar_layout = 0x7F0A0AC7;
  public static final int toolbar_ll_left = 0x7F0A0AC8;
  public static final int toolbar_ll_right = 0x7F0A0AC9;
  public static final int toolbar_title = 0x7F0A0ACA;
  public static final int toolbar_tv_portfolio;
  public static final int toolbar_txt_title;
  public static final int top = 0x7F0A0ACD;
  public static final int topPanel = 0x7F0A0ACE;
  public static final int top_to_bottom = 0x7F0A0ACF;
  public static final int touch_outside = 0x7F0A0AD0;
  public static final int transitionToEnd = 0x7F0A0AD1;
  public static final int transitionToStart = 0x7F0A0AD2;
  public static final int transition_current_scene = 0x7F0A0AD3;
  public static final int transition_layout_save = 0x7F0A0AD4;
  public static final int transition_position = 0x7F0A0AD5;
  public static final int transition_scene_layoutid_cache = 0x7F0A0AD6;
  public static final int transition_transform = 0x7F0A0AD7;
  public static final int triangle = 0x7F0A0AD8;
  public static final int tuesday = 0x7F0A0AD9;
  public static final int tv_bar = 0x7F0A0ADA;
  public static final int tv_percentage = 0x7F0A0ADB;
  public static final int tv_text_title = 0x7F0A0ADC;
  /**
   * The ucrop* ids belong to the image-cropping views. They keep their sorted position between
   * tv_text_title and unchecked, so a renamed crop view would move them.
   */
  public static final int ucrop = 0x7F0A0ADD;
  public static final int ucrop_frame = 0x7F0A0ADE;
  public static final int ucrop_photobox = 0x7F0A0ADF;
  public static final int unchecked = 0x7F0A0AE0;
  public static final int uniform = 0x7F0A0AE1;
  public static final int unlabeled = 0x7F0A0AE2;
  public static final int up = 0x7F0A0AE3;
  public static final int upcoming_days_calendar_view;
  public static final int upcoming_days_recycler_view;
  public static final int upcoming_days_refresh_layout;
  public static final int upcoming_days_spn_filter;
  /**
   * Upload screen ids span upload_cb_announcement up to upload_view_obs at 0x7F0A0B23. The
   * interval includes upload_imv_child_goal at 0x7F0A0B00, which crosses from the 0x0Axx range
   * into 0x0Bxx. Any code that assumes ids fit in one low byte would be off here.
   */
  public static final int upload_cb_announcement;
  public static final int upload_cb_comment_off;
  public static final int upload_cb_private;
  public static final int upload_child_document_btn_clear;
  public static final int upload_child_document_btn_clear_time;
  public static final int upload_child_document_imv_media;
  public static final int upload_child_document_ll_media = 0x7F0A0AEE;
  public static final int upload_child_document_tv_media = 0x7F0A0AEF;
  public static final int upload_child_document_tv_note;
  public static final int upload_child_document_tv_time;
  public static final int upload_child_document_tv_title;
  public static final int upload_edt_calendar;
  public static final int upload_edt_date;
  public static final int upload_edt_end;
  public static final int upload_edt_evaluation;
  public static final int upload_edt_follow_up_date;
  public static final int upload_edt_observation;
  public static final int upload_edt_post_title;
  public static final int upload_edt_start;
  public static final int upload_edt_text;
  public static final int upload_edt_title;
  public static final int upload_edt_where_to_next;
  /**
   * The digit in "7_pillars" sorts before every letter, so upload_imv_7_pillars takes the first
   * upload_imv_* slot at 0x7F0A0AFE.
   */
  public static final int upload_imv_7_pillars = 0x7F0A0AFE;
  public static final int upload_imv_calendar;
  public static final int upload_imv_child_goal = 0x7F0A0B00;
  public static final int upload_imv_draft;
  public static final int upload_imv_hash_tag = 0x7F0A0B02;
  public static final int upload_imv_kbc = 0x7F0A0B03;
  public static final int upload_imv_picture = 0x7F0A0B04;
  public static final int upload_imv_portfolio = 0x7F0A0B05;
  public static final int upload_imv_program = 0x7F0A0B06;
  public static final int upload_imv_related = 0x7F0A0B07;
  public static final int upload_imv_staff = 0x7F0A0B08;
  public static final int upload_imv_tag = 0x7F0A0B09;
  public static final int upload_imv_tagging = 0x7F0A0B0A;
  public static final int upload_ll_bottom = 0x7F0A0B0B;
  public static final int upload_ll_media;
  public static final int upload_rl_7_pillars;
  public static final int upload_rl_child_goal;
  public static final int upload_rl_hash_tag;
  public static final int upload_rl_kbc;
  public static final int upload_rl_portfolio;
  public static final int upload_rl_program;
  public static final int upload_rl_related;
  public static final int upload_rl_staff;
  public static final int upload_rl_tag;
  public static final int upload_rl_tagging;
  public static final int upload_sv_obs;
  public static final int upload_tv_7_pillars;
  public static final int upload_tv_child_goal;
  public static final int upload_tv_hash_tag;
  public static final int upload_tv_kbc;
  public static final int upload_tv_pic;
  public static final int upload_tv_portfolio;
  public static final int upload_tv_program;
  public static final int upload_tv_related;
  public static final int upload_tv_staff;
  public static final int upload_tv_tag;
  public static final int upload_tv_tagging;
  public static final int upload_view_obs = 0x7F0A0B23;
  public static final int useLogo = 0x7F0A0B24;
  public static final int value_dateTime = 0x7F0A0B25;
  public static final int vertical = 0x7F0A0B26;
  public static final int vertical_only = 0x7F0A0B27;
  public static final int video_decoder_gl_surface_view = 0x7F0A0B28;
  public static final int video_title = 0x7F0A0B29;
  /**
   * The view_daily_*, view_message_* and view_post_* ids are grouped only by their shared name
   * prefix. Layouts that inflate those screens look each one up by its field, so renaming a view
   * in a layout renames its field here.
   */
  public static final int view_daily_cl_header = 0x7F0A0B2A;
  public static final int view_daily_detail_ll_child;
  public static final int view_daily_detail_ll_header;
  public static final int view_daily_detail_ll_info;
  public static final int view_daily_detail_spn_room;
  public static final int view_daily_hsv_header;
  public static final int view_daily_hsv_info;
  public static final int view_daily_sv_child;
  public static final int view_daily_sv_info;
  public static final int view_media_pager;
  public static final int view_message_btn_info;
  public static final int view_message_imv_avatar;
  public static final int view_message_imv_new;
  public static final int view_message_imv_options;
  public static final int view_message_imv_pinned;
  public static final int view_message_ll_buttons = 0x7F0A0B39;
  public static final int view_message_ll_comments;
  public static final int view_message_ll_media;
  public static final int view_message_ll_msg;
  /**
   * The view_message_option_* ids at 0x7F0A0B3D to 0x7F0A0B41 are consecutive and name the entries
   * of the message options. Code that handles a chosen option should compare against these fields,
   * not against an offset from view_message_option_delete.
   */
  public static final int view_message_option_delete = 0x7F0A0B3D;
  public static final int view_message_option_edit = 0x7F0A0B3E;
  public static final int view_message_option_pin = 0x7F0A0B3F;
  public static final int view_message_option_remove_block = 0x7F0A0B40;
  public static final int view_message_option_report_flag = 0x7F0A0B41;
  public static final int view_message_rl_user = 0x7F0A0B42;
  public static final int view_message_tv_comment;
  public static final int view_message_tv_likes;
  public static final int view_message_tv_read;
  public static final int view_message_tv_tag;
  public static final int view_message_txt_time;
  public static final int view_message_txt_username;
  public static final int view_message_v_empty;
  public static final int view_message_v_empty1;
  public static final int view_message_v_tablet;
  public static final int view_offset_helper = 0x7F0A0B4C;
  public static final int view_overlay = 0x7F0A0B4D;
  public static final int view_pager_indicator;
  public static final int view_pdf_file;
  public static final int view_post_btn_info;
  public static final int view_post_btn_views;
  public static final int view_post_imv_announcer;
  public static final int view_post_imv_avatar;
  public static final int view_post_imv_custom_program;
  public static final int view_post_imv_draft;
  public static final int view_post_imv_options;
  public static final int view_post_imv_pinned;
  public static final int view_post_imv_portfolio;
  public static final int view_post_imv_private;
  public static final int view_post_lb_title;
  public static final int view_post_ll_labels = 0x7F0A0B5B;
  public static final int view_post_ll_media = 0x7F0A0B5C;
  public static final int view_post_ll_media_grid;
  public static final int view_post_ll_media_pager;
  public static final int view_post_ll_media_thumb;
  public static final int view_post_ll_poll;
  public static final int view_post_ll_poll_other = 0x7F0A0B61;
  public static final int view_post_ll_post;
  public static final int view_post_ll_title = 0x7F0A0B63;
  public static final int view_post_ll_user = 0x7F0A0B64;
  public static final int view_post_poll_edt_other;
  public static final int view_post_poll_rb_other;
  public static final int view_post_poll_tv_result;
  public static final int view_post_rg_poll;
  public static final int view_post_tv_comment;
  public static final int view_post_tv_likes;
  public static final int view_post_tv_req;
  public static final int view_post_tv_staff_only;
  public static final int view_post_tv_tag;
  public static final int view_post_txt_time;
  public static final int view_post_txt_username;
  public static final int view_post_v_comment = 0x7F0A0B70;
  public static final int view_post_v_empty;
  public static final int view_transition = 0x7F0A0B72;
  /**
   * The view_tree_* owner ids are tag keys like the tag_* group. Each value must stay unique,
   * because a view stores one object per key.
   */
  public static final int view_tree_lifecycle_owner = 0x7F0A0B73;
  public static final int view_tree_saved_state_registry_owner = 0x7F0A0B74;
  public static final int view_tree_view_model_store_owner = 0x7F0A0B75;
  public static final int visible = 0x7F0A0B76;
  public static final int visible_removing_fragment_view_tag = 0x7F0A0B77;
  /**
   * The wait_list_step_1/2/3 ids cover the three wait-list screens. Only each step's tool_bar id
   * is shown with a value here: 0x7F0A0B7E, 0x7F0A0B94 and 0x7F0A0B97. The other fields of each
   * step take the slots before their tool_bar in name order.
   */
  public static final int wait_list_step_1_btn_next;
  public static final int wait_list_step_1_edt_email;
  public static final int wait_list_step_1_edt_first_name;
  public static final int wait_list_step_1_edt_phone;
  public static final int wait_list_step_1_edt_sur_name;
  public static final int wait_list_step_1_spn_relationship;
  public static final int wait_list_step_1_tool_bar = 0x7F0A0B7E;
  public static final int wait_list_step_2_btn_add;
  public static final int wait_list_step_2_btn_next;
  /**
   * The _1 and _2 suffixes pair each step-two field for a first and second child.
   * wait_list_step_2_ll_child_2 holds only the second set. Per-weekday checkboxes sort by day name
   * (fri, mon, thu, tue, wed), not by weekday order.
   */
  public static final int wait_list_step_2_cb_day_fri_1;
  public static final int wait_list_step_2_cb_day_fri_2;
  public static final int wait_list_step_2_cb_day_mon_1;
  public static final int wait_list_step_2_cb_day_mon_2;
  public static final int wait_list_step_2_cb_day_thu_1;
  public static final int wait_list_step_2_cb_day_thu_2;
  public static final int wait_list_step_2_cb_day_tue_1;
  public static final int wait_list_step_2_cb_day_tue_2;
  public static final int wait_list_step_2_cb_day_wed_1;
  public static final int wait_list_step_2_cb_day_wed_2;
  public static final int wait_list_step_2_edt_first_name_1;
  public static final int wait_list_step_2_edt_first_name_2;
  public static final int wait_list_step_2_edt_sur_name_1;
  public static final int wait_list_step_2_edt_sur_name_2;
  public static final int wait_list_step_2_ll_child_2;
  public static final int wait_list_step_2_spn_age_1;
  public static final int wait_list_step_2_spn_age_2;
  public static final int wait_list_step_2_spn_gender_1;
  public static final int wait_list_step_2_spn_gender_2;
  public static final int wait_list_step_2_tool_bar = 0x7F0A0B94;
  public static final int wait_list_step_3_btn_next;
  public static final int wait_list_step_3_edt_comment;
  public static final int wait_list_step_3_tool_bar = 0x7F0A0B97;
  public static final int web_btn_print;
  public static final int web_view_pdf;
  public static final int web_view_wv;
  public static final int website_recycler_view;
  public static final int wednesday = 0x7F0A0B9C;
  public static final int week = 0x7F0A0B9D;
  public static final int west = 0x7F0A0B9E;
  public static final int when_playing = 0x7F0A0B9F;
  public static final int wide = 0x7F0A0BA0;
  public static final int withText = 0x7F0A0BA1;
  public static final int withinBounds = 0x7F0A0BA2;
  public static final int worm_dot = 0x7F0A0BA3;
  public static final int wrap = 0x7F0A0BA4;
  public static final int wrap_content = 0x7F0A0BA5;
  public static final int wrap_content_constrained = 0x7F0A0BA6;
  public static final int wrapper_controls = 0x7F0A0BA7;
  public static final int wrapper_reset_rotate = 0x7F0A0BA8;
  public static final int wrapper_rotate_by_angle = 0x7F0A0BA9;
  public static final int wrapper_states = 0x7F0A0BAA;
  /**
   * The x_left and x_right names sort after the w* entries and before the y* entries, so they stay
   * at 0x7F0A0BAB and 0x7F0A0BAC only while no names are added between them.
   */
  public static final int x_left = 0x7F0A0BAB;
  public static final int x_right = 0x7F0A0BAC;
  public static final int yearPicker = 0x7F0A0BAD;
  public static final int year_element_container = 0x7F0A0BAE;
  public static final int year_textView = 0x7F0A0BAF;
  public static final int youtube_button = 0x7F0A0BB0;
  public static final int youtube_player_seekbar = 0x7F0A0BB1;
  public static final int zero_corner_chip = 0x7F0A0BB2;
  public static final int zoom = 0x7F0A0BB3;
  /**
   * The zxing_* ids come last in name order and end the class at 0x7F0A0BC0. Some of them name
   * views and some name decoding and camera states, but all are plain ints compared by value.
   * zxing_prewiew_size_ready keeps its spelling because the field name is how it is looked up.
   */
  public static final int zxing_back_button = 0x7F0A0BB4;
  public static final int zxing_barcode_scanner = 0x7F0A0BB5;
  public static final int zxing_barcode_surface = 0x7F0A0BB6;
  public static final int zxing_camera_closed = 0x7F0A0BB7;
  public static final int zxing_camera_error = 0x7F0A0BB8;
  public static final int zxing_decode = 0x7F0A0BB9;
  public static final int zxing_decode_failed = 0x7F0A0BBA;
  public static final int zxing_decode_succeeded = 0x7F0A0BBB;
  public static final int zxing_possible_result_points = 0x7F0A0BBC;
  public static final int zxing_preview_failed = 0x7F0A0BBD;
  public static final int zxing_prewiew_size_ready = 0x7F0A0BBE;
  public static final int zxing_status_view = 0x7F0A0BBF;
  public static final int zxing_viewfinder_view = 0x7F0A0BC0;
}
