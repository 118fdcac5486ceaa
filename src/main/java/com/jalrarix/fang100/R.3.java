package com.jalrarix.fang100;

public final class R {
	public static final class dimen {
		public static final int length1 = 0x7f070000;
		public static final int length2 = 0x7f070001;
		public static final int length3 = 0x7f070002;
		public static final int length4 = 0x7f070003;
		public static final int length5 = 0x7f070004;
		public static final int length10 = 0x7f070005;
		public static final int length15 = 0x7f070006;
		public static final int length20 = 0x7f070007;
		public static final int length25 = 0x7f070008;
		public static final int length30 = 0x7f070009;
		public static final int length35 = 0x7f07000a;
		public static final int length40 = 0x7f07000b;
		public static final int length45 = 0x7f07000c;
		public static final int length50 = 0x7f07000d;
		public static final int length55 = 0x7f07000e;
		public static final int length60 = 0x7f07000f;
		public static final int length65 = 0x7f070010;
		public static final int length70 = 0x7f070011;
		public static final int length75 = 0x7f070012;
		public static final int length80 = 0x7f070013;
		public static final int length85 = 0x7f070014;
		public static final int length90 = 0x7f070015;
		public static final int length95 = 0x7f070016;
		public static final int length100 = 0x7f070017;
		public static final int length110 = 0x7f070018;
		public static final int length120 = 0x7f070019;
		public static final int length130 = 0x7f07001a;
		public static final int length140 = 0x7f07001b;
		public static final int length150 = 0x7f07001c;
		public static final int length200 = 0x7f07001d;
		public static final int length250 = 0x7f07001e;
		public static final int length300 = 0x7f07001f;
		public static final int header_title = 0x7f070020;
		public static final int header_btn = 0x7f070021;

		/**
		 * Defines attributes for the line indicator.
		 */
		public static final int default_line_indicator_line_width = 0x7f070025;
		public static final int default_line_indicator_gap_width = 0x7f070026;
		public static final int default_line_indicator_stroke_width = 0x7f070027;

		/**
		 * Defines attributes for the title indicator.
		 */
		public static final int default_title_indicator_clip_padding = 0x7f070028;
		public static final int default_title_indicator_footer_line_height = 0x7f070029;
		public static final int default_title_indicator_footer_indicator_height = 0x7f07002a;
		public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f07002b;
		public static final int default_title_indicator_footer_padding = 0x7f07002c;
		public static final int default_title_indicator_text_size = 0x7f07002d;
		public static final int default_title_indicator_title_padding = 0x7f07002e;
		public static final int default_title_indicator_top_padding = 0x7f07002f;

		/**
		 * Defines attributes for the Rangbar
		 */
		public static final int rangbar_txt_size = 0x7f070022;
		/**
		 * Defines attributes for the Circle peager indicator.
		 */
		public static final int default_circle_indicator_radius = 0x7f070023;
		public static final int default_circle_indicator_stroke_width = 0x7f070024;

		public static final int length_200 = 0x7f070031;
		public static final int screen_width = 0x7f070030;
		public static final int spacing_half = 0x7f070032;
		public static final int spacing = 0x7f070033;
		public static final int spacing2 = 0x7f070034;
		public static final int spacing3 = 0x7f070035;
		public static final int item_spacing = 0x7f070036;
		public static final int tv_height = 0x7f070037;
		public static final int item_padding = 0x7f07003a;
		/**
		 * 标题栏高度
		 */
		public static final int topbar_height = 0x7f07003b;
		/**
		 * 导航栏返回箭头图标距离周边的间隔
		 */
		public static final int topbar_back_button_padding = 0x7f07003c;

		public static final int dp91 = 0x7f070038;
		public static final int dp61 = 0x7f070039;
		// 底部菜单
		public static final int home_bottonbar_height = 0x7f07003d;
		public static final int home_find_margin_top = 0x7f07003e;
		public static final int home_round_imageview_degree = 0x7f07003f;
		public static final int home_radiogroup_height = 0x7f070059;
		public static final int home_text_height = 0x7f070056;
		public static final int home_narrow_button_height = 0x7f070054;
		public static final int home_button_height = 0x7f070055;
		public static final int text_drawable_width = 0x7f070057;
		public static final int thread_drawable_width = 0x7f070058;
		public static final int text_size_18sp = 0x7f07009a;
		public static final int text_size_16sp = 0x7f07009b;
		public static final int report_title = 0x7f07009c;
		public static final int title_size = 0x7f070099;

		public static final int item_body_size = 0x7f070095;
		public static final int item_sub_body_size = 0x7f070096;
		public static final int item_description_size = 0x7f070097;
		public static final int item_title_size = 0x7f070098;
		public static final int detail_bottom_tool_height = 0x7f070046;
		// 筛选栏高度
		public static final int filter_bar_height = 0x7f070040;

		// 侧滑菜单偏移量
		public static final int slidingmenu_offset = 0x7f070041;
		public static final int tiny2_padding_length = 0x7f070042;
		public static final int tiny_padding_length3 = 0x7f070043;
		// 菜单阴影大小
		public static final int shadow_width = 0x7f070044;
		public static final int detail_field_height = 0x7f070045;
		public static final int thumb_img_width = 0x7f070047;
		public static final int thumb_img_height = 0x7f070048;
		public static final int headview_margin_top = 0x7f070049;
		public static final int length105 = 0x7f07004a;
		public static final int length170 = 0x7f07004b;
		public static final int award_image_width = 0x7f07004f;
		public static final int award_image_height = 0x7f070050;
		public static final int award_shade = 0x7f07004e;
		public static final int award_image_margine_bottom = 0x7f07004d;
		public static final int award_image_marging_top = 0x7f07004c;
		public static final int borrower_item_marging = 0x7f070051;
		public static final int borrower_item_padding = 0x7f070052;
		public static final int borrower_item_height = 0x7f070053;
		public static final int house_share_edittext_width = 0x7f070079;
		public static final int title_height = 0x7f07007a;
		// 运营广告尺寸
		public static final int fragment_rent_ad_height = 0x7f07007b;

		public static final int fragment_msg_tab_widget_padding = 0x7f07007c;
		public static final int tab_indicator_text_paddingTop = 0x7f07007d;
		public static final int tab_indicator_paddingTop = 0x7f07007e;
		public static final int activity_indentify_padding = 0x7f07007f;
		public static final int item_indentify_padding = 0x7f070080;
		public static final int bottom_bar_height = 0x7f070081;
		public static final int bottom_bar_padding = 0x7f070082;
		public static final int mark_padding1 = 0x7f070083;
		public static final int mark_padding = 0x7f070084;
		public static final int mark_padding_2 = 0x7f070085;

		public static final int detail_item_padding = 0x7f070086;
		public static final int indicator_radiobutton_padding = 0x7f070087;
		public static final int person_home_gap = 0x7f07008a;
		public static final int cutomer_margin_left = 0x7f07008b;
		public static final int activity_indentify_padding_jjr = 0x7f070089;
		public static final int title_height_jjr = 0x7f070088;
		public static final int cutomer_item_high = 0x7f07008c;
		public static final int cutomer_item_top = 0x7f07008d;
		public static final int cutomer_item_center = 0x7f07008e;
		public static final int cutomer_ico_left = 0x7f07008f;
		public static final int cutomer_ico_right = 0x7f070090;
		public static final int cutomer_button_right = 0x7f070091;
		public static final int cutomer_button_high = 0x7f070092;
		public static final int cutomer_button_width = 0x7f070093;
		public static final int cutomer_desc_title_high = 0x7f070094;
		public static final int login_tab_height = 0x7f07009e;
		public static final int landscape_breakline_view_height = 0x7f07009d;

		/**
		 * 注册、登录页面布局尺寸
		 */
		public static final int login_password_login_textview_textsize = 0x7f07009f;
		public static final int login_content_margin_top = 0x7f0700a0;
		public static final int login_content_margin_left = 0x7f0700a1;

		public static final int login_telphone_height = 0x7f0700a2;
		public static final int login_telphone_margin_left = 0x7f0700a3;
		public static final int login_telphone_edittext_textsize = 0x7f0700a5;
		public static final int login_telphone_edittext_height = 0x7f0700a4;
		public static final int login_telphone_edittext_paddingleft = 0x7f0700a6;
		public static final int login_vcode_edittext_paddingleft = 0x7f0700a7;
		public static final int login_vcode_button_height = 0x7f0700a8;
		public static final int login_vcode_button_paddingleft = 0x7f0700a9;
		public static final int login_vcode_button_textsize = 0x7f0700aa;
		public static final int login_submit_login_margin_top = 0x7f0700ab;
		public static final int login_submit_login_button_height = 0x7f0700ac;
		public static final int login_submit_login_button_textsize = 0x7f0700ad;
		public static final int login_tip_textview_margin_top = 0x7f0700ae;

		public static final int login_password_tip_textview_textsize = 0x7f0700af;
		public static final int login_vcode_tip_textview_textsize = 0x7f0700b0;

		/**
		 * 忘记密码页面
		 */
		public static final int findpwd_telphone_edittext_margin_left = 0x7f0700b2;
		public static final int findpwd_telphone_edittext_width = 0x7f0700b3;
		public static final int findpwd_vcode_edittext_margin_left = 0x7f0700b4;
		public static final int findpwd_breakline_margin_top = 0x7f0700b1;
		public static final int findpwd_ok_button_margin_top = 0x7f0700b5;

		/**
		 * 用户中心页面尺寸
		 */
		public static final int uc_userheader_layout_margin_top = 0x7f0700b6;
		public static final int uc_username_textsize = 0x7f0700b7;
		public static final int uc_username_textveiw_margin_top = 0x7f0700b8;
		public static final int uc_telphone_textveiw_margin_top = 0x7f0700bb;
		public static final int uc_telphone_textsize = 0x7f0700ba;
		public static final int uc_editname_imageview_width = 0x7f0700b9;
		public static final int uc_edit_username_imageview_margin_left = 0x7f0700bc;

		public static final int uc_item_height = 0x7f0700bd;
		public static final int uc_user_layout_height = 0x7f0700bf;
		public static final int uc_item_padding = 0x7f0700be;
		public static final int uc_item_textview_textsize = 0x7f0700c1;
		public static final int uc_item_textview_padding = 0x7f0700c2;

		public static final int uc_login_button_height = 0x7f0700c3;
		public static final int uc_login_button_textsize = 0x7f0700c4;
		public static final int uc_breakline_margin_top = 0x7f0700c0;

		/**
		 * 经纪人列表
		 */
		public static final int broker_list_item_photo_width = 0x7f0700c5;
		public static final int broker_list_item_photo_height = 0x7f0700c6;
		public static final int broker_list_item_margin = 0x7f0700c7;
		public static final int broker_list_info_margin_left = 0x7f0700c8;

		public static final int broker_list_info_name_textsize = 0x7f0700c9;
		public static final int broker_list_info_other_textsize = 0x7f0700ca;
		public static final int broker_list_info_other_margin_top = 0x7f0700cb;
		public static final int broker_list_item_height = 0x7f0700cc;

		public static final int broker_list_title_height = 0x7f0700cd;
		public static final int broker_list_title_area_textsize = 0x7f0700cf;
		public static final int broker_list_title_area_margin_left = 0x7f0700ce;
		public static final int broker_list_title_area_filter_margin_left = 0x7f0700d0;

		public static final int broker_list_search_layout_height = 0x7f0700d1;
		public static final int broker_list_search_margin_left = 0x7f0700d2;
		public static final int broker_list_search_margin_right = 0x7f0700d3;
		public static final int broker_list_search_icon_margin_left = 0x7f0700d4;
		public static final int broker_list_search_edittext_margin = 0x7f0700d5;
		public static final int broker_list_search_edittext_textsize = 0x7f0700d6;

		public static final int broker_list_pop_height = 0x7f0700d7;
		public static final int broker_list_pop_button_width = 0x7f0700d8;
		public static final int broker_list_pop_button_height = 0x7f0700d9;
		public static final int broker_list_pop_button_textsize = 0x7f0700da;
		public static final int broker_list_pop_button_margin = 0x7f0700db;
		public static final int broker_list_pop_buttons_view_height = 0x7f0700dc;

		/**
		 * 经纪人详情
		 */
		public static final int broker_detail_info_margin_top = 0x7f0700dd;
		public static final int broker_detail_house_more_height = 0x7f0700de;
		public static final int broker_detail_house_more_textsize = 0x7f0700df;
		public static final int broker_detail_house_arrow_margin_left = 0x7f0700e0;

		public static final int mywant_info_height = 0x7f0700e2;
		public static final int mywant_info_textsize = 0x7f0700e3;
		public static final int mywant_listitem_time_textview_height = 0x7f0700e4;
		public static final int mywant_listitem_time_textsize = 0x7f0700e5;
		public static final int mywant_listitem_info_textsize = 0x7f0700e6;
		public static final int mywant_listitem_margin = 0x7f0700e7;
		/**
		 * 我的预约列表item尺寸
		 */
		public static final int myorder_listitem_margin = 0x7f0700e8;
		public static final int myorder_listitem_broker_imageview_width = 0x7f0700e9;
		public static final int myorder_listitem_broker_imageview_height = 0x7f0700ea;
		public static final int myorder_listitem_broker_layout_height = 0x7f0700eb;
		public static final int myorder_listitem_brokerinfo_marginleft = 0x7f0700ec;
		public static final int myorder_listitem_brokername_textsize = 0x7f0700ed;
		public static final int myorder_listitem_brokerstore_textsize = 0x7f0700ee;
		public static final int myorder_listitem_brokerstore_margintop = 0x7f0700ef;

		public static final int myorder_dotline_height = 0x7f0700f0;

		public static final int myorder_listitem_house_layout_height = 0x7f0700f1;
		public static final int myorder_listitem_housename_textsize = 0x7f0700f2;
		public static final int myorder_listitem_houseinfo_margintop = 0x7f0700f3;
		public static final int myorder_listitem_house_price_danwei_textszie = 0x7f0700f4;

		public static final int myorder_listitem_time_layout_height = 0x7f0700f5;
		public static final int myorder_listitem_cancelbutton_width = 0x7f0700f6;
		public static final int myorder_listitem_cancelbutton_height = 0x7f0700f7;
		public static final int myorder_listitem_time_textview_marginleft = 0x7f0700f8;

		/**
		 * 选中标志View的属性
		 */
		public static final int checkmark_area = 0x7f0700f9;

		/**
		 * 地区选择界面尺寸
		 */

		public static final int area_name_height = 0x7f0700e1;

		public static final int choose_bottom_height = 0x7f07005a;
		public static final int choose_album_pic_height = 0x7f07005b;
		public static final int service_layout_item_height = 0x7f07005c;
		public static final int service_item_iv_width = 0x7f07005d;
		public static final int service_item_iv_height = 0x7f07005e;
		public static final int select_image_width = 0x7f07005f;
		public static final int select_image_height = 0x7f070060;
		public static final int head_image_width = 0x7f070062;
		public static final int head_image_height = 0x7f070061;
		public static final int around_list_padding_vertical = 0x7f070064;
		public static final int around_list_padding_horizontal = 0x7f070063;
		public static final int around_list_div = 0x7f070065;
		public static final int around_category_width = 0x7f070066;
		public static final int around_lable_padding = 0x7f070067;
		public static final int around_content_padding = 0x7f070068;
		public static final int person_head_width = 0x7f070069;
		public static final int person_head_height = 0x7f07006a;
		public static final int head_info_padding = 0x7f07006b;
		public static final int around_publish_txxt_padding = 0x7f07006c;
		public static final int right_arraw_image_width = 0x7f07006e;
		public static final int right_arraw_image_height = 0x7f07006d;
		public static final int sidebar_size = 0x7f07006f;
		public static final int sidebar_space = 0x7f070070;
		public static final int expand_tab_item_height = 0x7f070071;
		public static final int expand_tab_eara_height = 0x7f070072;
		public static final int activity_horizontal_margin = 0x7f070073;
		public static final int activity_vertical_margin = 0x7f070074;

		public static final int follow_user_size = 0x7f070076;
		public static final int follow_dot_size = 0x7f070075;
		public static final int follow_user_margin = 0x7f070078;
		public static final int follow_dot_margin = 0x7f070077;

	}

}
