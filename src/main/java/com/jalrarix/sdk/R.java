package com.jalrarix.sdk;

/**
 * 自动生成。请勿修改。
 *
 */
public final class R {
    public static final class attr {
        public static final int aspectRatioX = 0x7f010015;
        public static final int aspectRatioY = 0x7f010016;
        public static final int back_color = 0x7f01000d;
        public static final int barColor = 0x7f010003;
        public static final int barWeight = 0x7f010002;
        public static final int connectingLineColor = 0x7f010005;
        public static final int connectingLineWeight = 0x7f010004;
        public static final int detail_field_expand_style = 0x7f01001a;
        public static final int detail_field_label = 0x7f010018;
        public static final int detail_field_short_num = 0x7f010019;
        public static final int fixAspectRatio = 0x7f010014;
        public static final int guidelines = 0x7f010013;
        public static final int imageResource = 0x7f010017;
        public static final int lineSpacingExtra = 0x7f010012;
        public static final int nodataImage = 0x7f01000c;
        public static final int textColor = 0x7f010011;
        public static final int textSize = 0x7f010010;
        public static final int textwidth_jjr = 0x7f01000f;
        public static final int thumbColorNormal = 0x7f010009;
        public static final int thumbColorPressed = 0x7f01000a;
        public static final int thumbImageNormal = 0x7f010007;
        public static final int thumbImagePressed = 0x7f010008;
        public static final int thumbRadius = 0x7f010006;
        public static final int tickCount = 0x7f010000;
        public static final int tickHeight = 0x7f010001;
        public static final int txt_no_data = 0x7f01000b;
        public static final int typeface_jjr = 0x7f01000e;
    }
    public static final class color {
        public static final int black = 0x7f080003;
        public static final int blue = 0x7f080008;
        public static final int gold = 0x7f080002;
        public static final int gray = 0x7f080006;
        public static final int labelColor = 0x7f080004;
        public static final int labelColorChoose = 0x7f080005;
        public static final int pull_refresh_textview = 0x7f080001;
        public static final int transparent = 0x7f080000;
        public static final int transparent_activity = 0x7f080007;
    }
    public static final class dimen {
        public static final int header_btn = 0x7f070021;
        public static final int header_title = 0x7f070020;
        public static final int length1 = 0x7f070000;
        public static final int length10 = 0x7f070005;
        public static final int length100 = 0x7f070017;
        public static final int length110 = 0x7f070018;
        public static final int length120 = 0x7f070019;
        public static final int length130 = 0x7f07001a;
        public static final int length140 = 0x7f07001b;
        public static final int length15 = 0x7f070006;
        public static final int length150 = 0x7f07001c;
        public static final int length2 = 0x7f070001;
        public static final int length20 = 0x7f070007;
        public static final int length200 = 0x7f07001d;
        public static final int length25 = 0x7f070008;
        public static final int length250 = 0x7f07001e;
        public static final int length3 = 0x7f070002;
        public static final int length30 = 0x7f070009;
        public static final int length300 = 0x7f07001f;
        public static final int length35 = 0x7f07000a;
        public static final int length4 = 0x7f070003;
        public static final int length40 = 0x7f07000b;
        public static final int length45 = 0x7f07000c;
        public static final int length5 = 0x7f070004;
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
        public static final int rangbar_txt_size = 0x7f070022;
    }
    public static final class drawable {
        public static final int arrow = 0x7f020000;
        public static final int bg_qujian = 0x7f02002a;
        public static final int btn_dialog = 0x7f020047;
        public static final int btn_dialog_normal = 0x7f020048;
        public static final int btn_dialog_pressed = 0x7f020049;
        public static final int btn_down = 0x7f02004a;
        public static final int btn_up = 0x7f020068;
        public static final int ico_down_fold = 0x7f0200a6;
        public static final int ico_man = 0x7f0200a7;
        public static final int ico_up_unfold = 0x7f0200a8;
        public static final int img_setting = 0x7f0200dd;
        public static final int mm_title_functionframe_line = 0x7f0200ed;
        public static final int mm_title_functionframe_pressed = 0x7f0200ee;
        public static final int progressbar_bg = 0x7f020102;
        public static final int title_function_bg = 0x7f02014d;
        public static final int title_list_selector = 0x7f02014e;
    }
    public static final class id {
        public static final int CropOverlayView = 0x7f090144;
        public static final int ImageView_image = 0x7f090143;
        public static final int arrow = 0x7f090017;
        public static final int bLay = 0x7f090169;
        public static final int bt_more = 0x7f090172;
        public static final int bt_more_ico = 0x7f090174;
        public static final int bt_more_text = 0x7f090173;
        public static final int eimg = 0x7f09016d;
        public static final int expandTxt = 0x7f09016b;
        public static final int expandlay = 0x7f09016a;
        public static final int fl_desc = 0x7f09016f;
        public static final int head_arrowImageView = 0x7f09017a;
        public static final int head_contentLayout = 0x7f090179;
        public static final int head_lastUpdatedTextView = 0x7f09017d;
        public static final int head_progressBar = 0x7f09017b;
        public static final int head_tipsTextView = 0x7f09017c;
        public static final int imglay = 0x7f09016c;
        public static final int load_more = 0x7f090199;
        public static final int monospace = 0x7f090010;
        public static final int nodataImage = 0x7f0901e0;
        public static final int normal = 0x7f090011;
        public static final int off = 0x7f090014;
        public static final int on = 0x7f090015;
        public static final int onTouch = 0x7f090016;
        public static final int pull_to_refresh_progress = 0x7f090198;
        public static final int sans = 0x7f090012;
        public static final int serif = 0x7f090013;
        public static final int text = 0x7f090018;
        public static final int title_list = 0x7f09020f;
        public static final int tv_desc_long = 0x7f090171;
        public static final int tv_desc_short = 0x7f090170;
        public static final int tv_detail_field_label = 0x7f09016e;
        public static final int txt_no_data = 0x7f0901e1;
        public static final int webcontent = 0x7f090000;
    }
    public static final class layout {
        public static final int crop_image_view = 0x7f03002a;
        public static final int expand_lay = 0x7f030039;
        public static final int expand_lay_new = 0x7f03003a;
        public static final int expandable_textview_field = 0x7f03003b;
        public static final int expandable_textview_field_arrow = 0x7f03003c;
        public static final int head = 0x7f03003e;
        public static final int list_footer_more = 0x7f03004f;
        public static final int no_data_layout = 0x7f03005d;
        public static final int title_popup = 0x7f030071;
    }
    public static final class string {
        public static final int action_allow = 0x7f0a000c;
        public static final int action_dont_allow = 0x7f0a000d;
        public static final int action_ok = 0x7f0a000a;
        public static final int app_name = 0x7f0a0000;
        public static final int location = 0x7f0a0009;
        public static final int message_location = 0x7f0a000b;
        public static final int p2refresh_doing_end_refresh = 0x7f0a0007;
        public static final int p2refresh_doing_head_refresh = 0x7f0a0006;
        public static final int p2refresh_end_click_load_more = 0x7f0a0003;
        public static final int p2refresh_end_load_more = 0x7f0a0002;
        public static final int p2refresh_head_load_more = 0x7f0a0001;
        public static final int p2refresh_pull_to_refresh = 0x7f0a0005;
        public static final int p2refresh_refresh_lasttime = 0x7f0a0008;
        public static final int p2refresh_release_refresh = 0x7f0a0004;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppTheme = 0x7f0b0001;
        public static final int detail_info_field_value_style_new = 0x7f0b0003;
        public static final int font16_gray = 0x7f0b0002;
    }
    public static final class styleable {
        public static final int[] CYTextView = { 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
        public static final int CYTextView_lineSpacingExtra = 4;
        public static final int CYTextView_textColor = 3;
        public static final int CYTextView_textSize = 2;
        public static final int CYTextView_textwidth_jjr = 1;
        public static final int CYTextView_typeface_jjr = 0;
        public static final int[] CropImageView = { 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_guidelines = 0;
        public static final int CropImageView_imageResource = 4;
        public static final int[] ExpandableTextViewField = { 0x7f010018, 0x7f010019, 0x7f01001a };
        public static final int ExpandableTextViewField_detail_field_expand_style = 2;
        public static final int ExpandableTextViewField_detail_field_label = 0;
        public static final int ExpandableTextViewField_detail_field_short_num = 1;
        public static final int[] RangeBar = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a };
        public static final int RangeBar_barColor = 3;
        public static final int RangeBar_barWeight = 2;
        public static final int RangeBar_connectingLineColor = 5;
        public static final int RangeBar_connectingLineWeight = 4;
        public static final int RangeBar_thumbColorNormal = 9;
        public static final int RangeBar_thumbColorPressed = 10;
        public static final int RangeBar_thumbImageNormal = 7;
        public static final int RangeBar_thumbImagePressed = 8;
        public static final int RangeBar_thumbRadius = 6;
        public static final int RangeBar_tickCount = 0;
        public static final int RangeBar_tickHeight = 1;
        public static final int[] expand_txt_view = { 0x7f01000d };
        public static final int expand_txt_view_back_color = 0;
        public static final int[] no_data_view = { 0x7f01000b, 0x7f01000c };
        public static final int no_data_view_nodataImage = 1;
        public static final int no_data_view_txt_no_data = 0;
    }
}
