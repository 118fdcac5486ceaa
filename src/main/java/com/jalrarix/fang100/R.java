package com.jalrarix.fang100;

public final class R {
    public static final class anim {
        public static final int activity_botton_in=0x7f040000;
        public static final int activity_botton_out=0x7f040001;
        public static final int activity_close_enter=0x7f040002;
        public static final int activity_close_exit=0x7f040003;
        public static final int activity_open_enter=0x7f040004;
        public static final int activity_open_exit=0x7f040005;
        public static final int activity_without_nothing=0x7f040006;
        public static final int anim_bottom_in=0x7f040007;
        public static final int anim_bottom_out=0x7f040008;
        public static final int anim_right_in=0x7f040009;
        public static final int anim_right_out=0x7f04000a;
        public static final int anim_zsb_form_in=0x7f04000b;
        public static final int anim_zsb_form_out=0x7f04000c;
        public static final int dialog_botton_in=0x7f04000d;
        public static final int dialog_botton_out=0x7f04000e;
        public static final int dync_in_right=0x7f04000f;
        public static final int dync_out_left=0x7f040010;
        public static final int fade_in=0x7f040011;
        public static final int fade_out=0x7f040012;
        public static final int finddialog_botton_out=0x7f040013;
        public static final int footer_appear=0x7f040014;
        public static final int footer_disappear=0x7f040015;
        public static final int good_ratio_anim=0x7f040016;
        public static final int gridview_anim=0x7f040017;
        public static final int gridview_anim_layout=0x7f040018;
        public static final int in_translate_botton=0x7f040019;
        public static final int loading=0x7f04001a;
        public static final int loading_anim=0x7f04001b;
        public static final int out_to_up=0x7f04001c;
        public static final int out_to_up_back=0x7f04001d;
        public static final int pophidden_anim=0x7f04001e;
        public static final int popshow_anim=0x7f04001f;
        public static final int progress_rate=0x7f040020;
        public static final int progress_scale=0x7f040021;
        public static final int progress_translate=0x7f040022;
        public static final int push_bottom_in=0x7f040023;
        public static final int push_buttom_out=0x7f040024;
        public static final int push_down_in=0x7f040025;
        public static final int push_down_in_no_alpha=0x7f040026;
        public static final int push_down_out=0x7f040027;
        public static final int push_down_out_no_alpha=0x7f040028;
        public static final int push_up_in=0x7f040029;
        public static final int push_up_out=0x7f04002a;
        public static final int search_in=0x7f04002b;
        public static final int search_out=0x7f04002c;
        public static final int slide_fix=0x7f04002d;
        public static final int slide_in_bottom=0x7f04002e;
        public static final int slide_in_left=0x7f04002f;
        public static final int slide_in_right=0x7f040030;
        public static final int slide_in_top=0x7f040031;
        public static final int slide_in_up=0x7f040032;
        public static final int slide_out_bottom=0x7f040033;
        public static final int slide_out_down=0x7f040034;
        public static final int slide_out_left=0x7f040035;
        public static final int slide_out_right=0x7f040036;
        public static final int slide_out_top=0x7f040037;
        public static final int task_close_enter=0x7f040038;
        public static final int task_close_exit=0x7f040039;
        public static final int task_open_enter=0x7f04003a;
        public static final int task_open_exit=0x7f04003b;
        public static final int up_to_out=0x7f04003c;
        public static final int up_to_out_back=0x7f04003d;
        public static final int wallpaper_close_enter=0x7f04003e;
        public static final int wallpaper_close_exit=0x7f04003f;
        public static final int wallpaper_enter=0x7f040040;
        public static final int wallpaper_exit=0x7f040041;
        public static final int wallpaper_intra_close_enter=0x7f040042;
        public static final int wallpaper_intra_close_exit=0x7f040043;
        public static final int wallpaper_intra_open_enter=0x7f040044;
        public static final int wallpaper_intra_open_exit=0x7f040045;
        public static final int wallpaper_open_enter=0x7f040046;
        public static final int wallpaper_open_exit=0x7f040047;
        public static final int zoom_in=0x7f040048;
        public static final int zoom_out=0x7f040049;
    }
    public static final class array {
        public static final int cooper_group_titles=0x7f0c0004;
        public static final int country_codes=0x7f0c0003;
        public static final int customer_manage_titles=0x7f0c0006;
        public static final int delete=0x7f0c0001;
        public static final int home_page_top_button=0x7f0c0009;
        public static final int house_manage_titles=0x7f0c0008;
        public static final int my_cooper_group_titles=0x7f0c0005;
        public static final int select_foolorlay=0x7f0c0007;
        public static final int smiley_array=0x7f0c0002;
        public static final int uploadway=0x7f0c0000;
    }
    public static final class attr {
        public static final int Button_bg=0x7f0100b3;
        public static final int Check_text_color=0x7f0100b1;
        public static final int Def_check_index=0x7f0100b0;
        public static final int Normal_text_color=0x7f0100b2;
        public static final int SwipeBackLayoutStyle=0x7f010091;
        public static final int actionSheetBackground=0x7f010093;
        public static final int actionSheetPadding=0x7f01009b;
        public static final int actionSheetStyle=0x7f010092;
        public static final int actionSheetTextSize=0x7f01009e;
        public static final int activeColor=0x7f010064;
        public static final int activeRadius=0x7f01006a;
        public static final int activeType=0x7f010068;
        public static final int adapterViewBackground=0x7f010085;
        public static final int affiliationBtnVisable=0x7f0100e1;
        public static final int affiliationBtnbackground=0x7f0100e8;
        public static final int animAlphaStart=0x7f0100dc;
        public static final int animDuration=0x7f0100db;
        public static final int animationDuration=0x7f01006b;
        public static final int aspectRatioX=0x7f010015;
        public static final int aspectRatioY=0x7f010016;
        public static final int backBtnVisable=0x7f0100df;
        public static final int backBtnbackground=0x7f0100e6;
        public static final int back_color=0x7f01000d;
        public static final int background=0x7f0100be;
        public static final int background_color=0x7f0100fc;
        public static final int background_drawable=0x7f0100fd;
        public static final int barColor=0x7f010003;
        public static final int barWeight=0x7f010002;
        public static final int behindOffset=0x7f01007a;
        public static final int behindScrollScale=0x7f01007c;
        public static final int behindWidth=0x7f01007b;
        public static final int bg_drawable=0x7f010036;
        public static final int bg_nor=0x7f0100c8;
        public static final int bg_sel=0x7f0100c9;
        public static final int border_color=0x7f0100d5;
        public static final int border_width=0x7f0100d4;
        public static final int bottom_height=0x7f0100d2;
        public static final int bottom_width=0x7f0100d3;
        public static final int btn_color=0x7f01003c;
        public static final int btn_leftText=0x7f010037;
        public static final int btn_rightText=0x7f010038;
        public static final int btn_textsize=0x7f01003d;
        public static final int cancelButtonBackground=0x7f010094;
        public static final int cancelButtonMarginTop=0x7f01009d;
        public static final int cancelButtonTextColor=0x7f010099;
        public static final int center_in_parent=0x7f0100c4;
        public static final int centered=0x7f010045;
        public static final int circleSeparation=0x7f010069;
        public static final int clipPadding=0x7f010056;
        public static final int closedHandle=0x7f010072;
        public static final int codePadding=0x7f0100f0;
        public static final int codeText=0x7f0100ed;
        public static final int codeTextBackground=0x7f0100ef;
        public static final int codeTextColor=0x7f0100ee;
        public static final int colNums=0x7f010021;
        public static final int collapseDrawable=0x7f0100de;
        public static final int connectingLineColor=0x7f010005;
        public static final int connectingLineWeight=0x7f010004;
        public static final int content=0x7f01006e;
        public static final int debug=0x7f0100e9;
        public static final int detail_field_expand_style=0x7f01001a;
        public static final int detail_field_label=0x7f010018;
        public static final int detail_field_short_num=0x7f010019;
        public static final int divider_color=0x7f0100c2;
        public static final int divider_width=0x7f0100c0;
        public static final int drawText=0x7f010027;
        public static final int edge_flag=0x7f01008d;
        public static final int edge_size=0x7f01008c;
        public static final int expandDrawable=0x7f0100dd;
        public static final int fadeDegree=0x7f010082;
        public static final int fadeDelay=0x7f010062;
        public static final int fadeEnabled=0x7f010081;
        public static final int fadeLength=0x7f010063;
        public static final int fadeOut=0x7f010066;
        public static final int fades=0x7f010061;
        public static final int fillColor=0x7f010050;
        public static final int fixAspectRatio=0x7f010014;
        public static final int footerColor=0x7f010057;
        public static final int footerIndicatorHeight=0x7f01005a;
        public static final int footerIndicatorStyle=0x7f010059;
        public static final int footerIndicatorUnderlinePadding=0x7f01005b;
        public static final int footerLineHeight=0x7f010058;
        public static final int footerPadding=0x7f01005c;
        public static final int footerView=0x7f01008a;
        public static final int galleryHeight=0x7f01002b;
        public static final int galleryPaddingBottom=0x7f010031;
        public static final int galleryPaddingLeft=0x7f01002e;
        public static final int galleryPaddingRight=0x7f010030;
        public static final int galleryPaddingTop=0x7f01002f;
        public static final int galleryPosition=0x7f01002c;
        public static final int gallerySpacing=0x7f01002d;
        public static final int galleryWidth=0x7f01002a;
        public static final int gapWidth=0x7f010055;
        public static final int guidelines=0x7f010013;
        public static final int handle=0x7f01006d;
        public static final int headerAni=0x7f01008b;
        public static final int headerBackground=0x7f010086;
        public static final int headerTextColor=0x7f010087;
        public static final int headerView=0x7f010089;
        public static final int hideheigh=0x7f0100f9;
        public static final int horizontalSpacing=0x7f010022;
        public static final int horizontalSpacing_jjr=0x7f0100f7;
        public static final int imageResource=0x7f010017;
        public static final int img_orientation=0x7f0100b5;
        public static final int inactiveColor=0x7f010065;
        public static final int inactiveType=0x7f010067;
        public static final int is_scrool=0x7f01009f;
        public static final int item_margin=0x7f0100cb;
        public static final int item_padding=0x7f0100ca;
        public static final int left_drawable=0x7f01003a;
        public static final int left_height=0x7f0100cc;
        public static final int left_width=0x7f0100cd;
        public static final int linePosition=0x7f01005d;
        public static final int lineSpace=0x7f0100f1;
        public static final int lineSpacingExtra=0x7f010012;
        public static final int lineWidth=0x7f010054;
        public static final int linearFlying=0x7f01006f;
        public static final int linespacingextra=0x7f01001e;
        public static final int margin_bottom=0x7f0100b7;
        public static final int margin_left=0x7f0100b8;
        public static final int margin_right=0x7f0100b9;
        public static final int margin_top=0x7f0100b6;
        public static final int maxCollapsedLines=0x7f0100da;
        public static final int mode=0x7f010077;
        public static final int nodata=0x7f0100fa;
        public static final int nodataImage=0x7f01000c;
        public static final int normalTextColor=0x7f0100ec;
        public static final int normalTextSize=0x7f0100eb;
        public static final int offImage=0x7f010026;
        public static final int offText=0x7f010029;
        public static final int onImage=0x7f010025;
        public static final int onText=0x7f010028;
        public static final int openedHandle=0x7f010071;
        public static final int otherButtonBottomBackground=0x7f010097;
        public static final int otherButtonMiddleBackground=0x7f010096;
        public static final int otherButtonSingleBackground=0x7f010098;
        public static final int otherButtonSpacing=0x7f01009c;
        public static final int otherButtonTextColor=0x7f01009a;
        public static final int otherButtonTopBackground=0x7f010095;
        public static final int paddingBottom=0x7f0100f5;
        public static final int paddingLeft=0x7f0100f2;
        public static final int paddingRight=0x7f0100f3;
        public static final int paddingTop=0x7f0100f4;
        public static final int pageColor=0x7f010051;
        public static final int pageMargin=0x7f010032;
        public static final int pageMarginColor=0x7f010034;
        public static final int pageMarginDrawable=0x7f010033;
        public static final int position=0x7f01006c;
        public static final int pstsDividerColor=0x7f0100a2;
        public static final int pstsDividerPadding=0x7f0100a5;
        public static final int pstsIndicatorColor=0x7f0100a0;
        public static final int pstsIndicatorHeight=0x7f0100a3;
        public static final int pstsScrollOffset=0x7f0100a7;
        public static final int pstsShouldExpand=0x7f0100a9;
        public static final int pstsTabBackground=0x7f0100a8;
        public static final int pstsTabPaddingLeftRight=0x7f0100a6;
        public static final int pstsTextAllCaps=0x7f0100aa;
        public static final int pstsUnderlineColor=0x7f0100a1;
        public static final int pstsUnderlineHeight=0x7f0100a4;
        public static final int pullmode=0x7f010088;
        public static final int pushButtonisShow=0x7f0100fb;
        public static final int radius=0x7f010049;
        public static final int rightTxtValue=0x7f0100e4;
        public static final int rightTxtVisable=0x7f0100e3;
        public static final int right_drawable=0x7f01003b;
        public static final int right_height=0x7f0100ce;
        public static final int right_width=0x7f0100cf;
        public static final int roundRectPadding=0x7f0100ad;
        public static final int roundRectRadius=0x7f0100ae;
        public static final int s_background=0x7f0100d6;
        public static final int selectedBold=0x7f01005e;
        public static final int selectedColor=0x7f010046;
        public static final int selectedTabTextColor=0x7f0100ab;
        public static final int selectorDrawable=0x7f010084;
        public static final int selectorEnabled=0x7f010083;
        public static final int shadowDrawable=0x7f01007f;
        public static final int shadowWidth=0x7f010080;
        public static final int shadow_bottom=0x7f010090;
        public static final int shadow_left=0x7f01008e;
        public static final int shadow_right=0x7f01008f;
        public static final int showMoreBtnVisable=0x7f0100e0;
        public static final int showMoreBtnbackground=0x7f0100e7;
        public static final int sidebuffer=0x7f01001b;
        public static final int snap=0x7f010052;
        public static final int stretchMode=0x7f010024;
        public static final int strokeColor=0x7f010053;
        public static final int strokeWidth=0x7f010047;
        public static final int tabTextColor=0x7f0100af;
        public static final int tabTextSize=0x7f0100ac;
        public static final int tab_background=0x7f0100bf;
        public static final int tab_color=0x7f010041;
        public static final int tab_padding=0x7f0100c3;
        public static final int tab_selected_background=0x7f010040;
        public static final int tab_selected_color=0x7f010042;
        public static final int tab_text=0x7f010044;
        public static final int tab_text_color=0x7f0100bb;
        public static final int tab_text_color_selected=0x7f0100bc;
        public static final int tab_textsize=0x7f010043;
        public static final int tab_width=0x7f0100c1;
        public static final int text=0x7f0100ea;
        public static final int textColor=0x7f010011;
        public static final int textSize=0x7f010010;
        public static final int text_Size=0x7f0100b4;
        public static final int text_color_item=0x7f0100ba;
        public static final int text_color_nor=0x7f0100c5;
        public static final int text_color_sel=0x7f0100c6;
        public static final int text_size=0x7f0100c7;
        public static final int text_size_item=0x7f0100bd;
        public static final int textcolor=0x7f01001f;
        public static final int textsize=0x7f010020;
        public static final int textwidth=0x7f01001c;
        public static final int textwidth_jjr=0x7f01000f;
        public static final int thumbColorNormal=0x7f010009;
        public static final int thumbColorPressed=0x7f01000a;
        public static final int thumbImageNormal=0x7f010007;
        public static final int thumbImagePressed=0x7f010008;
        public static final int thumbRadius=0x7f010006;
        public static final int tickCount=0x7f010000;
        public static final int tickHeight=0x7f010001;
        public static final int titlePadding=0x7f01005f;
        public static final int title_color=0x7f01003e;
        public static final int title_textsize=0x7f01003f;
        public static final int topPadding=0x7f010060;
        public static final int top_height=0x7f0100d0;
        public static final int top_width=0x7f0100d1;
        public static final int touchModeAbove=0x7f01007d;
        public static final int touchModeBehind=0x7f01007e;
        public static final int transitionDrawable=0x7f010073;
        public static final int transitionDrawableLength=0x7f010074;
        public static final int transitionTextColorDown=0x7f010076;
        public static final int transitionTextColorUp=0x7f010075;
        public static final int translateType=0x7f0100f8;
        public static final int tv_title=0x7f010039;
        public static final int tv_titleValue=0x7f0100e5;
        public static final int tv_titleVisable=0x7f0100e2;
        public static final int txt_no_data=0x7f01000b;
        public static final int typeface=0x7f01001d;
        public static final int typeface_jjr=0x7f01000e;
        public static final int unselectedColor=0x7f010048;
        public static final int useGallery=0x7f010035;
        public static final int verticalSpacing=0x7f010023;
        public static final int verticalSpacing_jjr=0x7f0100f6;
        public static final int viewAbove=0x7f010078;
        public static final int viewBehind=0x7f010079;
        public static final int vpiCirclePageIndicatorStyle=0x7f01004a;
        public static final int vpiIconPageIndicatorStyle=0x7f01004b;
        public static final int vpiLinePageIndicatorStyle=0x7f01004c;
        public static final int vpiTabPageIndicatorStyle=0x7f01004e;
        public static final int vpiTitlePageIndicatorStyle=0x7f01004d;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01004f;
        public static final int weight=0x7f010070;
        public static final int word_color=0x7f0100d8;
        public static final int word_color_sel=0x7f0100d9;
        public static final int word_size=0x7f0100d7;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0d0000;
        public static final int default_circle_indicator_snap=0x7f0d0001;
        public static final int default_line_indicator_centered=0x7f0d0002;
        public static final int default_title_indicator_selected_bold=0x7f0d0003;
        public static final int default_underline_indicator_fades=0x7f0d0004;
    }
    public static final class color {
        public static final int AliceBlue=2131231008;
        public static final int AntiqueWhite=2131231009;
        public static final int Aqua=2131231010;
        public static final int Aquamarine=2131231011;
        public static final int Azure=2131231012;
        public static final int Beige=2131231013;
        public static final int Bisque=2131231014;
        public static final int Black=2131231015;
        public static final int BlanchedAlmond=2131231016;
        public static final int Blue=2131231017;
        public static final int BlueViolet=2131231018;
        public static final int Brown=2131231019;
        public static final int BurlyWood=2131231020;
        public static final int CadetBlue=2131231021;
        public static final int Chartreuse=2131231022;
        public static final int Chocolate=2131231023;
        public static final int Coral=2131231024;
        public static final int CornflowerBlue=2131231025;
        public static final int Cornsilk=2131231026;
        public static final int Crimson=2131231027;
        public static final int Cyan=2131231028;
        public static final int DarkBlue=2131231029;
        public static final int DarkCyan=2131231030;
        public static final int DarkGoldenRod=2131231031;
        public static final int DarkGray=2131231032;
        public static final int DarkGreen=2131231033;
        public static final int DarkKhaki=2131231034;
        public static final int DarkMagenta=2131231035;
        public static final int DarkOliveGreen=2131231036;
        public static final int DarkOrchid=2131231038;
        public static final int DarkRed=2131231039;
        public static final int DarkSalmon=2131231040;
        public static final int DarkSeaGreen=2131231041;
        public static final int DarkSlateBlue=2131231042;
        public static final int DarkSlateGray=2131231043;
        public static final int DarkTurquoise=2131231044;
        public static final int DarkViolet=2131231045;
        public static final int Darkorange=2131231037;
        public static final int DeepPink=2131231046;
        public static final int DeepSkyBlue=2131231047;
        public static final int DimGray=2131231048;
        public static final int DodgerBlue=2131231049;
        public static final int Feldspar=2131231050;
        public static final int FireBrick=2131231051;
        public static final int FloralWhite=2131231052;
        public static final int ForestGreen=2131231053;
        public static final int Fuchsia=2131231054;
        public static final int Gainsboro=2131231055;
        public static final int GhostWhite=2131231056;
        public static final int Gold=2131231057;
        public static final int GoldenRod=2131231058;
        public static final int Gray=2131231059;
        public static final int Green=2131231060;
        public static final int GreenYellow=2131231061;
        public static final int HoneyDew=2131231062;
        public static final int HotPink=2131231063;
        public static final int IndianRed=2131231064;
        public static final int Indigo=2131231065;
        public static final int Ivory=2131231066;
        public static final int Khaki=2131231067;
        public static final int Lavender=2131231068;
        public static final int LavenderBlush=2131231069;
        public static final int LawnGreen=2131231070;
        public static final int LemonChiffon=2131231071;
        public static final int LightBlue=2131231072;
        public static final int LightCoral=2131231073;
        public static final int LightCyan=2131231074;
        public static final int LightGoldenRodYellow=2131231075;
        public static final int LightGreen=2131231077;
        public static final int LightGrey=2131231076;
        public static final int LightPink=2131231078;
        public static final int LightSalmon=2131231079;
        public static final int LightSeaGreen=2131231080;
        public static final int LightSkyBlue=2131231081;
        public static final int LightSlateBlue=2131231082;
        public static final int LightSlateGray=2131231083;
        public static final int LightSteelBlue=2131231084;
        public static final int LightYellow=2131231085;
        public static final int Lime=2131231086;
        public static final int LimeGreen=2131231087;
        public static final int Linen=2131231088;
        public static final int Magenta=2131231089;
        public static final int Maroon=2131231090;
        public static final int MediumAquaMarine=2131231091;
        public static final int MediumBlue=2131231092;
        public static final int MediumOrchid=2131231093;
        public static final int MediumPurple=2131231094;
        public static final int MediumSeaGreen=2131231095;
        public static final int MediumSlateBlue=2131231096;
        public static final int MediumSpringGreen=2131231097;
        public static final int MediumTurquoise=2131231098;
        public static final int MediumVioletRed=2131231099;
        public static final int MidnightBlue=2131231100;
        public static final int MintCream=2131231101;
        public static final int MistyRose=2131231102;
        public static final int Moccasin=2131231103;
        public static final int NavajoWhite=2131231104;
        public static final int Navy=2131231105;
        public static final int OldLace=2131231106;
        public static final int Olive=2131231107;
        public static final int OliveDrab=2131231108;
        public static final int Orange=2131231109;
        public static final int OrangeRed=2131231110;
        public static final int Orchid=2131231111;
        public static final int PaleGoldenRod=2131231112;
        public static final int PaleGreen=2131231113;
        public static final int PaleTurquoise=2131231114;
        public static final int PaleVioletRed=2131231115;
        public static final int PapayaWhip=2131231116;
        public static final int PeachPuff=2131231117;
        public static final int Peru=2131231118;
        public static final int Pink=2131231119;
        public static final int Plum=2131231120;
        public static final int PowderBlue=2131231121;
        public static final int Purple=2131231122;
        public static final int Red=2131231123;
        public static final int RosyBrown=2131231124;
        public static final int RoyalBlue=2131231125;
        public static final int SaddleBrown=2131231126;
        public static final int Salmon=2131231127;
        public static final int SandyBrown=2131231128;
        public static final int SeaGreen=2131231129;
        public static final int SeaShell=2131231130;
        public static final int Sienna=2131231131;
        public static final int Silver=2131231132;
        public static final int SkyBlue=2131231133;
        public static final int SlateBlue=2131231134;
        public static final int SlateGray=2131231135;
        public static final int Snow=2131231136;
        public static final int SpringGreen=2131231137;
        public static final int SteelBlue=2131231138;
        public static final int Tan=2131231139;
        public static final int Teal=2131231140;
        public static final int Thistle=2131231141;
        public static final int Tomato=2131231142;
        public static final int Transparent=2131231151;
        public static final int Turquoise=2131231143;
        public static final int Violet=2131231144;
        public static final int VioletRed=2131231145;
        public static final int Wheat=2131231146;
        public static final int White=2131231147;
        public static final int WhiteSmoke=2131231148;
        public static final int Yellow=2131231149;
        public static final int YellowGreen=2131231150;
        public static final int account_out_color=2131230863;
        public static final int active_color=2131230812;
        public static final int active_color_jjr=2131230961;
        public static final int add=2131230901;
        public static final int around_list_botton_line=2131230865;
        public static final int background=2131230733;
        public static final int background_Slider=2131231001;
        public static final int background_content=2131231003;
        public static final int background_tab_pressed=2131230770;
        public static final int bean_green=2131230924;
        public static final int bean_oranger=2131230925;
        public static final int bg_bottonbar=2131230831;
        public static final int bg_buy=2131230868;
        public static final int bg_color=2131230763;
        public static final int bg_default_img_color=2131230765;
        public static final int bg_gray=2131230846;
        public static final int bg_home_divider_line=2131230845;
        public static final int bg_main=2131230811;
        public static final int bg_main_color=2131230843;
        public static final int bg_manager=2131230738;
        public static final int bg_manager_choose=2131230852;
        public static final int bg_manager_search=2131230737;
        public static final int bg_more_item=2131230814;
        public static final int bg_more_item_pressed=2131230815;
        public static final int bg_person_normal=2131230826;
        public static final int bg_person_selected=2131230825;
        public static final int bg_share=2131230756;
        public static final int bg_topbar_color=2131230764;
        public static final int bg_topbar_green=2131230850;
        public static final int bg_user_guide=2131230910;
        public static final int black=2131230723;
        public static final int black_333333=2131230929;
        public static final int black_666666=2131230930;
        public static final int black_alpha=2131230757;
        public static final int black_alpha2=2131230818;
        public static final int black_aplha_50=2131230736;
        public static final int blue=2131230728;
        public static final int blue_0060bd=2131230991;
        public static final int blue_0061b0=2131230949;
        public static final int blue_3e99e6=2131230950;
        public static final int bluefont=2131230881;
        public static final int border=2131230902;
        public static final int border_line=2131230974;
        public static final int btn_cancel_textcolor=2131231152;
        public static final int btn_color=2131230773;
        public static final int btn_default_normal=2131230914;
        public static final int btn_default_normal_disable=2131230915;
        public static final int btn_default_normal_disable_focused=2131230918;
        public static final int btn_default_pressed=2131230916;
        public static final int btn_default_selected=2131230917;
        public static final int btn_guide=2131230772;
        public static final int btn_guide_press=2131230771;
        public static final int cancael_btn_bg=2131230774;
        public static final int choose_eara_item_press_color=2131230905;
        public static final int circle_fillcolor=2131230816;
        public static final int circle_pagecolor=2131230817;
        public static final int city_clicked=2131230838;
        public static final int cloud_blue=2131230840;
        public static final int cloud_green=2131230841;
        public static final int cloud_orange=2131230842;
        public static final int cloud_red=2131230839;
        public static final int color1=2131231004;
        public static final int color2=2131231005;
        public static final int color3=2131231006;
        public static final int color4=2131231007;
        public static final int content_color=2131230776;
        public static final int content_colors=2131230879;
        public static final int dark_blue=2131230790;
        public static final int dark_blue_text=2131230779;
        public static final int dark_gray=2131230828;
        public static final int dark_text_fail=2131230780;
        public static final int dark_text_succ=2131230781;
        public static final int date_event_color=2131230793;
        public static final int default_circle_indicator_fill_color=2131230747;
        public static final int default_circle_indicator_page_color=2131230748;
        public static final int default_circle_indicator_stroke_color=2131230749;
        public static final int default_line_indicator_selected_color=2131230750;
        public static final int default_line_indicator_unselected_color=2131230751;
        public static final int default_title_indicator_footer_color=2131230752;
        public static final int default_title_indicator_selected_color=2131230753;
        public static final int default_title_indicator_text_color=2131230754;
        public static final int default_underline_indicator_selected_color=2131230755;
        public static final int deploy_max=2131230971;
        public static final int deploy_progress=2131230970;
        public static final int dialog_btn_bg=2131230769;
        public static final int divider_line=2131230806;
        public static final int divider_top_line=2131230833;
        public static final int dividing_line=2131230995;
        public static final int dividing_line2=2131230998;
        public static final int dividing_line3=2131230999;
        public static final int dividing_line4=2131231000;
        public static final int drop_down_to_refresh_list_header_font_color=2131230729;
        public static final int edit_input=2131230913;
        public static final int editcolor=2131230878;
        public static final int edittext_bg=2131230885;
        public static final int expandle_text=2131230844;
        public static final int filter_divider_line=2131230807;
        public static final int font_color=2131230869;
        public static final int font_color_red=2131230870;
        public static final int font_hint_color=2131230871;
        public static final int forum_active_color=2131230861;
        public static final int forum_inactive_color=2131230860;
        public static final int full_transparent=2131230768;
        public static final int gold=2131230722;
        public static final int gray=2131230726;
        public static final int gray_555555=2131230939;
        public static final int gray_666666=2131230936;
        public static final int gray_757575=2131230947;
        public static final int gray_808080=2131230948;
        public static final int gray_999999=2131230940;
        public static final int gray_c6c6c6=2131230945;
        public static final int gray_cccccc=2131230941;
        public static final int gray_d1d1d1=2131230944;
        public static final int gray_d6d6d6=2131230937;
        public static final int gray_dbdbdb=2131230938;
        public static final int gray_e0e0e0=2131230934;
        public static final int gray_e5e5e5=2131230935;
        public static final int gray_e7e7e7=2131230932;
        public static final int gray_ececec=2131230933;
        public static final int gray_eeeeee=2131230943;
        public static final int gray_f0f0f0=2131230946;
        public static final int gray_f7f7f7=2131230931;
        public static final int gray_fafafa=2131230942;
        public static final int gray_light=2131230909;
        public static final int gray_press=2131230827;
        public static final int green_1cc680=2131230953;
        public static final int green_btn_bg=2131230897;
        public static final int green_btn_bg_press=2131230898;
        public static final int green_f=2131230896;
        public static final int green_text_color=2131230962;
        public static final int group_blue=2131230847;
        public static final int group_house_commonbar_text=2131230849;
        public static final int group_normal=2131230848;
        public static final int half_black_20=2131230783;
        public static final int half_black_70=2131230784;
        public static final int half_gray=2131230832;
        public static final int half_transparent=2131230963;
        public static final int high_light_green_color=2131230782;
        public static final int hint_color=2131230777;
        public static final int home_page_button_blue=2131230954;
        public static final int home_page_button_green=2131230956;
        public static final int home_page_button_orange=2131230955;
        public static final int house_dujia=2131230886;
        public static final int house_key=2131230887;
        public static final int house_pic=2131230890;
        public static final int house_private=2131230891;
        public static final int house_share=2131230888;
        public static final int house_sipan=2131230889;
        public static final int icon_blue=2131230873;
        public static final int icon_green=2131230872;
        public static final int icon_orange=2131230875;
        public static final int im_face_border=2131230796;
        public static final int result_image_border=2131230797;
        public static final int image_btn_default=2131231153;
        public static final int inactive_color=2131230813;
        public static final int indicator_fillcolor=2131230761;
        public static final int indicator_pagecolor=2131230762;
        public static final int item_photo_text=2131230819;
        public static final int labelColor=2131230724;
        public static final int labelColorChoose=2131230725;
        public static final int light_blue=2131230778;
        public static final int light_grag=2131230851;
        public static final int light_gray=2131230829;
        public static final int light_gray2=2131230830;
        public static final int light_green=2131230791;
        public static final int light_orange=2131230792;
        public static final int line=2131230877;
        public static final int line_blue=2131230795;
        public static final int line_gray=2131230894;
        public static final int list_divider=2131230908;
        public static final int list_divider_line=2131230808;
        public static final int list_map_normal=2131230834;
        public static final int loan_title=2131230965;
        public static final int luru=2131230880;
        public static final int mail_list_item=2131231154;
        public static final int menu_1=2131230820;
        public static final int menu_2=2131230821;
        public static final int menu_3=2131230822;
        public static final int menu_4=2131230823;
        public static final int menu_5=2131230824;
        public static final int news_normal=2131230836;
        public static final int news_readed=2131230837;
        public static final int no_color=2131230906;
        public static final int no_select_color=2131230867;
        public static final int orange=2131230732;
        public static final int orange_bd5600=2131230960;
        public static final int orange_eb5a1b=2131230957;
        public static final int orange_ec6c00=2131230959;
        public static final int orange_f0892e=2131230958;
        public static final int orange_ff6600=2131230899;
        public static final int orange_red=2131230895;
        public static final int org_pic=2131230900;
        public static final int person_center_orange=2131230980;
        public static final int personal_black=2131230967;
        public static final int photo_pick_bg_transparent=2131230988;
        public static final int popup_main_background=2131230904;
        public static final int possible_result_points=2131230805;
        public static final int pull_refresh_textview=2131230721;
        public static final int refersh_max=2131230969;
        public static final int refersh_progress=2131230968;
        public static final int repository_max=2131230973;
        public static final int repository_progress=2131230972;
        public static final int result_minor_text=2131230798;
        public static final int result_points=2131230799;
        public static final int result_text=2131230800;
        public static final int result_view=2131230801;
        public static final int search_divider_line=2131230809;
        public static final int search_divider_line2=2131230810;
        public static final int search_line_color=2131230907;
        public static final int select_color=2131230866;
        public static final int select_store_item_bg=2131230985;
        public static final int select_store_item_text=2131230987;
        public static final int select_store_section_bg=2131230984;
        public static final int select_store_section_text=2131230986;
        public static final int shallow_gray=2131230966;
        public static final int shape_button_orange=2131230874;
        public static final int share_cancel=2131230758;
        public static final int share_cancel_pressed=2131230759;
        public static final int share_item_name=2131230760;
        public static final int splash_bg=2131230989;
        public static final int tab_menu_bg=2131230990;
        public static final int tab_normal=2131230835;
        public static final int tab_orange=2131230911;
        public static final int tab_text_selector=2131231155;
        public static final int textColor_Dialog=2131230919;
        public static final int textColor_SubTitle=2131230997;
        public static final int textColor_TabTitle=2131231002;
        public static final int textColor_Title=2131230794;
        public static final int textColor_normal=2131230994;
        public static final int textColor_normal2=2131230789;
        public static final int textColor_qkh=2131230996;
        public static final int textColor_selected=2131230993;
        public static final int textColor_trancation_item_black=2131230920;
        public static final int textColor_trancation_item_gry=2131230921;
        public static final int textColor_trancation_item_gry2=2131230922;
        public static final int text_black=2131230853;
        public static final int text_blue=2131230983;
        public static final int text_cancel=2131230785;
        public static final int text_deep_gray=2131230864;
        public static final int text_hf=2131230964;
        public static final int text_hint=2131230734;
        public static final int text_home_botton_normal=2131230786;
        public static final int text_home_botton_sel=2131230787;
        public static final int text_light_gray=2131230854;
        public static final int text_orange=2131230788;
        public static final int text_title_right=2131230912;
        public static final int textcolor_paycenter_black=2131230927;
        public static final int textcolor_paycenter_black1=2131230928;
        public static final int textcolor_paycenter_red=2131230926;
        public static final int thread_date_corlor=2131230858;
        public static final int thread_floor_corlor=2131230859;
        public static final int thread_type_corlor=2131230857;
        public static final int title_bg_color=2131230862;
        public static final int title_color=2131230775;
        public static final int topbar_bg_color=2131230766;
        public static final int topbar_bg_line_color=2131230767;
        public static final int trancation_item_bg=2131230923;
        public static final int transparent=2131230720;
        public static final int transparent_activity=2131230727;
        public static final int tv_detial_bg=2131230855;
        public static final int tv_gray_bg=2131230856;
        public static final int txt_blue=2131230892;
        public static final int txt_gray=2131230893;
        public static final int txt_orange=2131230882;
        public static final int unit=2131230883;
        public static final int unit_font=2131230884;
        public static final int up_bg=2131230903;
        public static final int uppicbtn=2131230876;
        public static final int viewfinder_frame=2131230802;
        public static final int viewfinder_laser=2131230803;
        public static final int viewfinder_mask=2131230804;
        public static final int vpi__background_holo_dark=2131230739;
        public static final int vpi__background_holo_light=2131230740;
        public static final int vpi__bright_foreground_disabled_holo_dark=2131230743;
        public static final int vpi__bright_foreground_disabled_holo_light=2131230744;
        public static final int vpi__bright_foreground_holo_dark=2131230741;
        public static final int vpi__bright_foreground_holo_light=2131230742;
        public static final int vpi__bright_foreground_inverse_holo_dark=2131230745;
        public static final int vpi__bright_foreground_inverse_holo_light=2131230746;
        public static final int vpi__dark_theme=2131231156;
        public static final int vpi__light_theme=2131231157;
        public static final int white=2131230731;
        public static final int white_aplha_50=2131230735;
        public static final int white_fafafa=2131230992;
        public static final int white_ffffff=2131230952;
        public static final int white_gb=2131230982;
        public static final int white_gray=2131230730;
        public static final int white_text=2131230981;
        public static final int yellow_ff6600=2131230951;
        public static final int yesterday_add_max=2131230976;
        public static final int yesterday_add_no_sus_progress=2131230978;
        public static final int yesterday_add_progress=2131230975;
        public static final int yesterday_add_sus_max=2131230979;
        public static final int yesterday_add_sus_progress=2131230977;
    }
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
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int bg_qujian=0x7f02002a;
        public static final int btn_dialog=0x7f020047;
        public static final int btn_dialog_normal=0x7f020048;
        public static final int btn_dialog_pressed=0x7f020049;
        public static final int btn_down=0x7f02004a;
        public static final int btn_up=0x7f020068;
        public static final int ico_down_fold=0x7f0200a6;
        public static final int ico_man=0x7f0200a7;
        public static final int ico_up_unfold=0x7f0200a8;
        public static final int img_setting=0x7f0200dd;
        public static final int mm_title_functionframe_line=0x7f0200ed;
        public static final int mm_title_functionframe_pressed=0x7f0200ee;
        public static final int progressbar_bg=0x7f020102;
        public static final int title_function_bg=0x7f02014d;
        public static final int title_list_selector=0x7f02014e;
        public static final int bg_bank_h=0x7f02014f;
        public static final int bg_bank_n=0x7f020150;
        public static final int bg_blue=0x7f020151;
        public static final int bg_bus_h=0x7f020152;
        public static final int bg_bus_n=0x7f020153;
        public static final int bg_green=0x7f020154;
        public static final int bg_hospital_h=0x7f020155;
        public static final int bg_hospital_n=0x7f020156;
        public static final int bg_metro_h=0x7f020157;
        public static final int bg_metro_n=0x7f020158;
        public static final int bg_orange=0x7f020159;
        public static final int bg_restaurant_h=0x7f02015a;
        public static final int bg_restaurant_n=0x7f02015b;
        public static final int bg_school_h=0x7f02015c;
        public static final int bg_school_n=0x7f02015d;
        public static final int bg_shopping_h=0x7f02015e;
        public static final int bg_shopping_n=0x7f02015f;
        public static final int bg_tab_down=0x7f020160;
        public static final int bg_tab_up=0x7f020161;
        public static final int bg_white=0x7f020162;
        public static final int btn_brokers_h=0x7f020163;
        public static final int btn_brokers_n=0x7f020164;
        public static final int btn_gray_bg=0x7f020165;
        public static final int btn_green_rounded_select=0x7f020166;
        public static final int btn_metro_s=0x7f020167;
        public static final int btn_mine_h=0x7f020168;
        public static final int btn_mine_n=0x7f020169;
        public static final int btn_n=0x7f02016a;
        public static final int btn_orange_bg=0x7f02016b;
        public static final int btn_room_h=0x7f02016c;
        public static final int btn_room_n=0x7f02016d;
        public static final int btn_s=0x7f02016e;
        public static final int btn_screen_d=0x7f02016f;
        public static final int btn_screen_s=0x7f020170;
        public static final int btn_sell_h=0x7f020171;
        public static final int btn_sell_n=0x7f020172;
        public static final int cancel_btn_selector=0x7f020173;
        public static final int ic_launcher=0x7f020174;
        public static final int ic_net_error=0x7f020175;
        public static final int icon_collection2=0x7f020176;
        public static final int icon_friend=0x7f020177;
        public static final int icon_location=0x7f020178;
        public static final int icon_map_bank=0x7f020179;
        public static final int icon_map_bus=0x7f02017a;
        public static final int icon_map_hospital=0x7f02017b;
        public static final int icon_map_location=0x7f02017c;
        public static final int icon_map_restaurant=0x7f02017d;
        public static final int icon_map_school=0x7f02017e;
        public static final int icon_map_shopping=0x7f02017f;
        public static final int icon_map_subway=0x7f020180;
        public static final int icon_nodata=0x7f020181;
        public static final int icon_nohouse=0x7f020182;
        public static final int icon_resource=0x7f020183;
        public static final int icon_schedule=0x7f020184;
        public static final int icon_search2=0x7f020185;
        public static final int icon_wechat=0x7f020186;
        public static final int icon_wrong=0x7f020187;
        public static final int pic_detail=0x7f020188;
        public static final int pic_people=0x7f020189;
        public static final int pic_small=0x7f02018a;
        public static final int selector_btn_collection=0x7f02018b;
        public static final int selector_btn_collection_cancel=0x7f02018c;
        public static final int selector_home_list=0x7f02018d;
        public static final int selector_home_map=0x7f02018e;
        public static final int selector_map_metro=0x7f02018f;
        public static final int shape_appointment_bg_orange=0x7f020190;
        public static final int shape_appointment_bg_white=0x7f020191;
        public static final int shape_gray_border_button=0x7f020192;
        public static final int shape_map_blue=0x7f020193;
        public static final int shape_map_green=0x7f020194;
        public static final int shape_map_orange=0x7f020195;
        public static final int shape_orange_border_button=0x7f020196;
        public static final int shape_orange_border_textview=0x7f020197;
        public static final int tab_left_h=0x7f020198;
        public static final int tab_left_n=0x7f020199;
        public static final int tab_middle_h=0x7f02019a;
        public static final int tab_middle_n=0x7f02019b;
        public static final int tab_right_h=0x7f02019c;
        public static final int tab_right_n=0x7f02019d;
        public static final int tab_switch_bg_normal=0x7f02019e;
        public static final int tab_switch_bg_press=0x7f02019f;
    }
    public static final class layout {
        public static final int crop_image_view=0x7f03002a;
        public static final int expand_lay=0x7f030039;
        public static final int expand_lay_new=0x7f03003a;
        public static final int expandable_textview_field=0x7f03003b;
        public static final int expandable_textview_field_arrow=0x7f03003c;
        public static final int head=0x7f03003e;
        public static final int list_footer_more=0x7f03004f;
        public static final int no_data_layout=0x7f03005d;
        public static final int title_popup=0x7f030071;
        public static final int activity_about=0x7f030072;
        public static final int activity_brokerhouselist=0x7f030073;
        public static final int activity_city_selecter=0x7f030074;
        public static final int activity_codescan=0x7f030075;
        public static final int activity_findpassword=0x7f030076;
        public static final int activity_loan_cal=0x7f030077;
        public static final int activity_login=0x7f030078;
        public static final int activity_map=0x7f030079;
        public static final int activity_mycollection=0x7f03007a;
        public static final int activity_myorder=0x7f03007b;
        public static final int activity_mywanthouse=0x7f03007c;
        public static final int activity_onekey=0x7f03007d;
        public static final int activity_onekeynext=0x7f03007e;
        public static final int activity_setting=0x7f03007f;
        public static final int activity_user_protocol=0x7f030080;
        public static final int activity_webview=0x7f030081;
        public static final int appointment_layout=0x7f030082;
        public static final int area_wheelview=0x7f030083;
        public static final int bigphotoview=0x7f030084;
        public static final int bottom_dialog_vg=0x7f030085;
        public static final int broker_area_item=0x7f030086;
        public static final int broker_area_wheelview=0x7f030087;
        public static final int broker_list=0x7f030088;
        public static final int broker_list_item=0x7f030089;
        public static final int brokerinfo_house_item=0x7f03008a;
        public static final int buy_house_detail=0x7f03008b;
        public static final int buy_house_item=0x7f03008c;
        public static final int buy_house_list=0x7f03008d;
        public static final int cancel_order_alert_dialog_layout=0x7f03008e;
        public static final int choose_item=0x7f03008f;
        public static final int choose_item_multi=0x7f030090;
        public static final int citys_listview_item=0x7f030091;
        public static final int date_time_view=0x7f030092;
        public static final int dialog_kanfang_layout=0x7f030093;
        public static final int empty_layout_cooper=0x7f030094;
        public static final int entrust_house_item=0x7f030095;
        public static final int entrust_layout=0x7f030096;
        public static final int fr_list=0x7f030097;
        public static final int layout_brokerinfo=0x7f030098;
        public static final int layout_dist=0x7f030099;
        public static final int layout_guide=0x7f03009a;
        public static final int layout_guide1=0x7f03009b;
        public static final int layout_guide2=0x7f03009c;
        public static final int layout_guide3=0x7f03009d;
        public static final int layout_guide4=0x7f03009e;
        public static final int layout_more=0x7f03009f;
        public static final int layout_region=0x7f0300a0;
        public static final int layout_search_item=0x7f0300a1;
        public static final int layout_show_house_list=0x7f0300a2;
        public static final int layout_show_metro_list=0x7f0300a3;
        public static final int layout_show_new_house=0x7f0300a4;
        public static final int loadfail_layout=0x7f0300a5;
        public static final int loading_dialog=0x7f0300a6;
        public static final int main=0x7f0300a7;
        public static final int map_circle_text=0x7f0300a8;
        public static final int map_detail_name=0x7f0300a9;
        public static final int mine=0x7f0300aa;
        public static final int modify_name_dialog_layout=0x7f0300ab;
        public static final int myorder_listview_item=0x7f0300ac;
        public static final int mywant_listview_item=0x7f0300ad;
        public static final int new_house_detail=0x7f0300ae;
        public static final int new_house_item=0x7f0300af;
        public static final int photoview=0x7f0300b0;
        public static final int rent_house_detail=0x7f0300b1;
        public static final int rent_house_item=0x7f0300b2;
        public static final int search_cooperation_layout=0x7f0300b3;
        public static final int sell_house_list=0x7f0300b4;
        public static final int share_gridview_item=0x7f0300b5;
        public static final int share_poup=0x7f0300b6;
        public static final int show_big_pic=0x7f0300b7;
        public static final int splash=0x7f0300b8;
        public static final int top_layout=0x7f0300b9;
        public static final int update_dialog_layout=0x7f0300ba;
        public static final int view_single_list=0x7f0300bb;
        public static final int capture=0x7f0300bc;
        public static final int activity_loan_cal_sel_pro=0x7f0300bd;
        public static final int activity_loan_cal_method_one_result=0x7f0300be;
        public static final int activity_loan_cal_method_two_result=0x7f0300bf;
    }
    public static final class raw {
        public static final int msg2=0x7f050000;
    }
    public static final class id {
        public static final int bg_loading=0x7f090131;
        public static final int bg_pop=0x7f090218;
        public static final int bg_search_block=0x7f090165;
        public static final int bg_yzm=0x7f0900e2;
        public static final int big_area_listview=0x7f0900e8;
        public static final int blank_imageview=0x7f0900e6;
        public static final int block_avg=0x7f090166;
        public static final int block_info=0x7f090164;
        public static final int block_name=0x7f09011b;
        public static final int bmapView=0x7f09007c;
        public static final int both=0x7f090026;
        public static final int bottom=0x7f090019;
        public static final int bottom_dialog_vg_ll=0x7f0900ea;
        public static final int bottom_tool=0x7f0900c7;
        public static final int botton=0x7f09002a;
        public static final int breakline1=0x7f0901f0;
        public static final int breakline2=0x7f0900bd;
        public static final int broker=0x7f0901a6;
        public static final int broker_company_textview=0x7f0900fa;
        public static final int broker_house_listview=0x7f090030;
        public static final int broker_image_layout=0x7f0901bf;
        public static final int broker_imageview=0x7f0901c0;
        public static final int broker_info_layout=0x7f0900f5;
        public static final int broker_layout=0x7f0901be;
        public static final int broker_listview=0x7f0900f2;
        public static final int broker_name=0x7f090124;
        public static final int broker_name_textview=0x7f0900f6;
        public static final int broker_parentview=0x7f0900ec;
        public static final int broker_phone=0x7f090123;
        public static final int broker_photo_imageview=0x7f0900f4;
        public static final int broker_photo_layout=0x7f0900f3;
        public static final int broker_service_area_textview=0x7f0900f9;
        public static final int broker_store_textview=0x7f0900fb;
        public static final int broker_telphone_textview=0x7f0900fc;
        public static final int brokerfragment=0x7f0901a2;
        public static final int btCal=0x7f090064;
        public static final int bt_more=0x7f090172;
        public static final int bt_more_ico=0x7f090174;
        public static final int bt_more_text=0x7f090173;
        public static final int btn=0x7f09013f;
        public static final int btn_back=0x7f0900c8;
        public static final int btn_begin=0x7f09018f;
        public static final int btn_clear_input=0x7f0900f0;
        public static final int btn_forward=0x7f0900c9;
        public static final int btn_left=0x7f09017e;
        public static final int btn_man=0x7f0900de;
        public static final int btn_reload=0x7f0900ca;
        public static final int btn_retry=0x7f09015a;
        public static final int btn_right=0x7f090180;
        public static final int btn_send=0x7f0900e1;
        public static final int btn_woman=0x7f0900df;
        public static final int buildyear=0x7f09011a;
        public static final int bus=0x7f09008d;
        public static final int button1=0x7f090080;
        public static final int buy=0x7f0901a4;
        public static final int buy_price_textview=0x7f0900a3;
        public static final int buy_price_view=0x7f0900a2;
        public static final int buyfragment=0x7f0901a0;
        public static final int bw_detail=0x7f09011d;
        public static final int cal_result_msg=0x7f090075;
        public static final int calculator=0x7f090116;
        public static final int call=0x7f090128;
        public static final int call_imageview=0x7f0900fd;
        public static final int cancel=0x7f090162;
        public static final int cancel_button=0x7f0900e7;
        public static final int catalog=0x7f090208;
        public static final int cb1=0x7f090139;
        public static final int cb1_layout=0x7f090138;
        public static final int cb2=0x7f09013b;
        public static final int cb2_layout=0x7f09013a;
        public static final int cb3=0x7f09013d;
        public static final int cb3_layout=0x7f09013c;
        public static final int center_x=0x7f09001a;
        public static final int center_y=0x7f09001b;
        public static final int change=0x7f09012b;
        public static final int city_item_header_text=0x7f090141;
        public static final int city_name=0x7f090142;
        public static final int citys_item_header_text=0x7f090140;
        public static final int citys_listview=0x7f090044;
        public static final int citys_sidebar=0x7f090045;
        public static final int clear_history=0x7f0901f1;
        public static final int collection=0x7f09010c;
        public static final int collection_imageview=0x7f0901ae;
        public static final int collection_textview=0x7f0901af;
        public static final int commit=0x7f0900e4;
        public static final int company=0x7f090126;
        public static final int confirm_password_edittext=0x7f09004a;
        public static final int container=0x7f0901d1;
        public static final int content=0x7f0900cc;
        public static final int content_banner_viewflow=0x7f0901e4;
        public static final int contents_supplement_text_view=0x7f09003e;
        public static final int contents_text_view=0x7f09003d;
        public static final int cus_loading_text=0x7f09019e;
        public static final int customicon=0x7f09007f;
        public static final int data=0x7f0901f4;
        public static final int decode=0x7f090005;
        public static final int decode_failed=0x7f090006;
        public static final int decode_succeeded=0x7f090007;
        public static final int defaulticon=0x7f09007e;
        public static final int describe=0x7f0900d4;
        public static final int dialog_button_cancel=0x7f09014c;
        public static final int dialog_button_ok=0x7f09014b;
        public static final int dialog_message=0x7f09014a;
        public static final int dialog_message_pic=0x7f090149;
        public static final int dialog_title=0x7f090148;
        public static final int dialog_title_ico=0x7f090147;
        public static final int diamond_rating=0x7f0900f7;
        public static final int district=0x7f090194;
        public static final int divider_cal_pro=0x7f090188;
        public static final int drop_down_to_refresh_list_image=0x7f090155;
        public static final int drop_down_to_refresh_list_last_updated_text=0x7f090157;
        public static final int drop_down_to_refresh_list_progress=0x7f090154;
        public static final int drop_down_to_refresh_list_text=0x7f090156;
        public static final int edit_username_imageview=0x7f0901ab;
        public static final int eimg=0x7f09016d;
        public static final int empty_icon=0x7f090158;
        public static final int empty_layout=0x7f0901f2;
        public static final int empty_title=0x7f090159;
        public static final int empty_view=0x7f09018a;
        public static final int error_layout=0x7f0901f3;
        public static final int etUserBusinessMoney=0x7f090053;
        public static final int etUserFoundMoney=0x7f090057;
        public static final int et_search=0x7f0901eb;
        public static final int exit_login_button=0x7f0900c4;
        public static final int expandTxt=0x7f09016b;
        public static final int expand_collapse=0x7f09000f;
        public static final int expandable_text=0x7f09000e;
        public static final int expandlay=0x7f09016a;
        public static final int fail_reason=0x7f09019b;
        public static final int file_size_textview=0x7f090216;
        public static final int fill=0x7f090022;
        public static final int filter_arrow=0x7f0900ee;
        public static final int filter_layout=0x7f0900ed;
        public static final int first_loading=0x7f090176;
        public static final int first_loading_ani=0x7f090178;
        public static final int fitment=0x7f090118;
        public static final int fiveroom_textview=0x7f0900ae;
        public static final int fl_desc=0x7f09016f;
        public static final int fl_text=0x7f090177;
        public static final int floor=0x7f090117;
        public static final int format_text_view=0x7f090036;
        public static final int format_text_view_label=0x7f090035;
        public static final int forword=0x7f090119;
        public static final int fourroom_textview=0x7f0900ad;
        public static final int fr_topbar=0x7f090175;
        public static final int fragment=0x7f09019f;
        public static final int friend_circle=0x7f0901fe;
        public static final int fullscreen=0x7f090024;
        public static final int gomap=0x7f09011f;
        public static final int gridview=0x7f090002;
        public static final int head_arrowImageView=0x7f09017a;
        public static final int head_contentLayout=0x7f090179;
        public static final int head_lastUpdatedTextView=0x7f09017d;
        public static final int head_progressBar=0x7f09017b;
        public static final int head_tipsTextView=0x7f09017c;
        public static final int headerAniImgV=0x7f0901e6;
        public static final int heart_rating=0x7f0900f8;
        public static final int hospital=0x7f090091;
        public static final int house_info_textview=0x7f0901c3;
        public static final int house_layout=0x7f0901c1;
        public static final int house_listview=0x7f090096;
        public static final int house_name_textview=0x7f0901c2;
        public static final int house_pic=0x7f0900d3;
        public static final int huxing=0x7f0901d2;
        public static final int huxing_des=0x7f0901d3;
        public static final int icon=0x7f09020b;
        public static final int ido=0x7f09015f;
        public static final int imageview=0x7f0901f7;
        public static final int imglay=0x7f09016c;
        public static final int inc_cal_pro=0x7f090187;
        public static final int inc_loan_year_business=0x7f09005a;
        public static final int inc_loan_year_found=0x7f09005e;
        public static final int increase=0x7f0901f5;
        public static final int indicator=0x7f09018c;
        public static final int item=0x7f09013e;
        public static final int iv=0x7f09018e;
        public static final int iv1=0x7f09014e;
        public static final int iv2=0x7f090150;
        public static final int iv3=0x7f090152;
        public static final int iv_photo=0x7f09018d;
        public static final int kanfang=0x7f0901dc;
        public static final int labelMonth=0x7f090076;
        public static final int labelMonthRepayAll=0x7f090079;
        public static final int labelMonthRepayBusiness=0x7f090077;
        public static final int labelMonthRepayFound=0x7f090078;
        public static final int lableUserBusinessLoanYear=0x7f090059;
        public static final int lableUserBusinessMoney=0x7f090051;
        public static final int lableUserFoundLoanYear=0x7f09005d;
        public static final int lableUserFoundMoney=0x7f090055;
        public static final int launch_product_query=0x7f090008;
        public static final int left=0x7f09001c;
        public static final int left_text=0x7f090211;
        public static final int list=0x7f09015e;
        public static final int list1=0x7f090191;
        public static final int list2=0x7f090192;
        public static final int list3=0x7f090193;
        public static final int listView=0x7f09007b;
        public static final int list_filter=0x7f09012d;
        public static final int list_layout=0x7f09015d;
        public static final int listdetail=0x7f090190;
        public static final int listhistorty=0x7f0901ef;
        public static final int listview=0x7f0901ed;
        public static final int listview1=0x7f090145;
        public static final int listview2=0x7f090146;
        public static final int load_more=0x7f090199;
        public static final int loading_process_dialog_progressBar=0x7f090132;
        public static final int loading_progressbar=0x7f09019d;
        public static final int loading_text=0x7f090133;
        public static final int location_city_textview=0x7f090042;
        public static final int login_button=0x7f0901ac;
        public static final int lp_around=0x7f0901d4;
        public static final int lp_chwinfo=0x7f0901d7;
        public static final int lp_cubagerate=0x7f0901d9;
        public static final int lp_dist_name=0x7f0901ce;
        public static final int lp_jftime=0x7f0901cc;
        public static final int lp_kfs=0x7f0901da;
        public static final int lp_kptime=0x7f0901cb;
        public static final int lp_loc=0x7f0901cf;
        public static final int lp_property=0x7f0901cd;
        public static final int lp_sale=0x7f0901ca;
        public static final int lp_traffic=0x7f0901d5;
        public static final int lp_viresrate=0x7f0901d8;
        public static final int lp_wygs=0x7f0901db;
        public static final int lp_yznums=0x7f0901d6;
        public static final int maker_layout=0x7f090101;
        public static final int man_button=0x7f0900b2;
        public static final int manage_house_list=0x7f090136;
        public static final int map=0x7f09008c;
        public static final int map_all=0x7f090130;
        public static final int margin=0x7f090025;
        public static final int mark1=0x7f0900d8;
        public static final int mark2=0x7f0900d9;
        public static final int mark3=0x7f0900da;
        public static final int mendian=0x7f090127;
        public static final int message=0x7f090210;
        public static final int meta_text_view=0x7f09003c;
        public static final int meta_text_view_label=0x7f09003b;
        public static final int metro=0x7f09008e;
        public static final int mine=0x7f0901a7;
        public static final int minefragment=0x7f0901a3;
        public static final int monospace=0x7f090010;
        public static final int more=0x7f09012f;
        public static final int more_layout=0x7f090104;
        public static final int more_progress=0x7f0901e5;
        public static final int mothRepays=0x7f09007a;
        public static final int mycollection_layout=0x7f0901ad;
        public static final int myhouse_imageview=0x7f0901b1;
        public static final int myhouse_textview=0x7f0901b2;
        public static final int myloc=0x7f090081;
        public static final int mylocation=0x7f090135;
        public static final int myorder_imageview=0x7f0901b4;
        public static final int myorder_layout=0x7f0901b3;
        public static final int myorder_listview=0x7f090097;
        public static final int myorder_textview=0x7f0901b5;
        public static final int mywant_layout=0x7f09009a;
        public static final int mywant_listview=0x7f09009d;
        public static final int mywanthouse_layout=0x7f0901b0;
        public static final int name=0x7f0900d6;
        public static final int name_1=0x7f090195;
        public static final int name_edittext=0x7f0900b1;
        public static final int name_textview=0x7f0900b0;
        public static final int negativeButton=0x7f0900ce;
        public static final int new_house=0x7f090196;
        public static final int next=0x7f090167;
        public static final int next_button=0x7f0900af;
        public static final int no=0x7f09011c;
        public static final int nodataImage=0x7f0901e0;
        public static final int none=0x7f09001f;
        public static final int normal=0x7f090011;
        public static final int number=0x7f090161;
        public static final int off=0x7f090014;
        public static final int ok_button=0x7f09004b;
        public static final int oldhouse_textview=0x7f090094;
        public static final int on=0x7f090015;
        public static final int onTouch=0x7f090016;
        public static final int one_key_house=0x7f090134;
        public static final int oneroom_textview=0x7f0900aa;
        public static final int page=0x7f090108;
        public static final int page_bg=0x7f090106;
        public static final int page_info=0x7f09010e;
        public static final int page_last=0x7f090107;
        public static final int page_next=0x7f090109;
        public static final int panelContent=0x7f0901e3;
        public static final int panelHandle=0x7f0901e2;
        public static final int parent_view=0x7f090105;
        public static final int parentview=0x7f09009e;
        public static final int password_edittext=0x7f090049;
        public static final int password_imageview=0x7f090086;
        public static final int password_layout=0x7f090085;
        public static final int password_login_textview=0x7f090082;
        public static final int password_login_tip_textvew=0x7f09008a;
        public static final int phone=0x7f0900e0;
        public static final int pic_num=0x7f0901fb;
        public static final int pics=0x7f09010d;
        public static final int pop_bg_gray=0x7f090137;
        public static final int positiveButton=0x7f0900cd;
        public static final int preview_view=0x7f090031;
        public static final int price=0x7f0900d5;
        public static final int price_danwei=0x7f0900ff;
        public static final int price_danwei_textview=0x7f0901c5;
        public static final int price_layout=0x7f0900fe;
        public static final int price_rangebar=0x7f0900a4;
        public static final int price_textview=0x7f0901c4;
        public static final int progress=0x7f0900cf;
        public static final int progress_number=0x7f0900d1;
        public static final int progress_percent=0x7f0900d0;
        public static final int protocol_webview=0x7f0900c5;
        public static final int pullDownFromTop=0x7f090027;
        public static final int pullUpFromBottom=0x7f090028;
        public static final int pull_to_refresh_image=0x7f0901e8;
        public static final int pull_to_refresh_progress=0x7f090198;
        public static final int pull_to_refresh_text=0x7f0901e7;
        public static final int pull_to_refresh_updated_at=0x7f0901e9;
        public static final int push_imageview=0x7f0900bf;
        public static final int push_layout=0x7f0900be;
        public static final int push_textview=0x7f0900c0;
        public static final int pwd_imageview=0x7f0900c2;
        public static final int pwd_layout=0x7f0900c1;
        public static final int pwd_textview=0x7f0900c3;
        public static final int qqzone=0x7f090200;
        public static final int quit=0x7f090009;
        public static final int qushu=0x7f090125;
        public static final int radioGroup=0x7f09007d;
        public static final int realtabcontent=0x7f09020e;
        public static final int reason1=0x7f09014d;
        public static final int reason2=0x7f09014f;
        public static final int reason3=0x7f090151;
        public static final int region=0x7f09012e;
        public static final int rent_price_textview=0x7f0900a6;
        public static final int rent_price_view=0x7f0900a5;
        public static final int rent_rangebar=0x7f0900a7;
        public static final int renthouse_textview=0x7f090095;
        public static final int reset_location_button=0x7f090043;
        public static final int restart_preview=0x7f09000a;
        public static final int restaurant=0x7f090090;
        public static final int result_button_view=0x7f09003f;
        public static final int result_tip=0x7f0901ec;
        public static final int result_view=0x7f090033;
        public static final int retry=0x7f09019c;
        public static final int return_scan_result=0x7f09000b;
        public static final int righ_text_button=0x7f090214;
        public static final int right=0x7f09001d;
        public static final int right_button=0x7f090212;
        public static final int right_image_button=0x7f090213;
        public static final int room=0x7f090114;
        public static final int room_layout=0x7f0901dd;
        public static final int sale=0x7f090197;
        public static final int sans=0x7f090012;
        public static final int sao_imageview=0x7f0901b7;
        public static final int sao_layout=0x7f0901b6;
        public static final int sao_textview=0x7f0901b8;
        public static final int school=0x7f09008f;
        public static final int search=0x7f09012c;
        public static final int search_book_contents_failed=0x7f09000c;
        public static final int search_book_contents_succeeded=0x7f09000d;
        public static final int search_edittext=0x7f0900f1;
        public static final int search_imageview=0x7f0900ef;
        public static final int secondaryProgress=0x7f09021a;
        public static final int select_city=0x7f09012a;
        public static final int select_time=0x7f0900db;
        public static final int selected_view=0x7f090001;
        public static final int sell=0x7f0901a5;
        public static final int sellfragment=0x7f0901a1;
        public static final int sellhouse_textview=0x7f090189;
        public static final int serif=0x7f090013;
        public static final int setting_imageview=0x7f0901ba;
        public static final int setting_layout=0x7f0901b9;
        public static final int setting_textview=0x7f0901bb;
        public static final int share=0x7f09010b;
        public static final int share_gridview=0x7f0901f9;
        public static final int share_item_view=0x7f0901f6;
        public static final int share_poplayout_cancel=0x7f090206;
        public static final int share_poplayout_popupwindow=0x7f0901fc;
        public static final int share_shadow=0x7f090207;
        public static final int share_text=0x7f0901fd;
        public static final int shopper_button=0x7f090040;
        public static final int shopping=0x7f090093;
        public static final int sina_weibo=0x7f090201;
        public static final int small_area_listview=0x7f0900e9;
        public static final int sousuojilu=0x7f0901ee;
        public static final int status=0x7f090160;
        public static final int status_view=0x7f090041;
        public static final int stroke=0x7f090023;
        public static final int submit_button=0x7f0900b6;
        public static final int submit_login_button=0x7f090089;
        public static final int subway=0x7f090103;
        public static final int subway2=0x7f090111;
        public static final int subway3=0x7f090113;
        public static final int swipe=0x7f09020a;
        public static final int system_msg=0x7f090203;
        public static final int telphone_edittext=0x7f090046;
        public static final int telphone_imageview=0x7f090084;
        public static final int telphone_textview=0x7f0900b4;
        public static final int tencent_weibo=0x7f090202;
        public static final int text=0x7f090018;
        public static final int textview=0x7f0901f8;
        public static final int threeroom_textview=0x7f0900ac;
        public static final int time=0x7f0900dc;
        public static final int time_icon=0x7f0901bc;
        public static final int time_text_view=0x7f09003a;
        public static final int time_text_view_label=0x7f090039;
        public static final int time_textview=0x7f0901bd;
        public static final int tips=0x7f09020d;
        public static final int title=0x7f0900cb;
        public static final int title_center_bt=0x7f090182;
        public static final int title_left_bt=0x7f090181;
        public static final int title_list=0x7f09020f;
        public static final int title_right_bt=0x7f090183;
        public static final int title_textveiw=0x7f0901ea;
        public static final int title_textview=0x7f09010a;
        public static final int top=0x7f09001e;
        public static final int topbar=0x7f09002e;
        public static final int topgroup=0x7f09004d;
        public static final int traffic_bg=0x7f090102;
        public static final int traffic_bg1=0x7f09010f;
        public static final int traffic_bg2=0x7f090110;
        public static final int traffic_bg3=0x7f090112;
        public static final int triangle=0x7f090020;
        public static final int tvLoanTimesBusiness=0x7f09006d;
        public static final int tvLoanTimesFound=0x7f090073;
        public static final int tvMonth=0x7f090184;
        public static final int tvMonthRepayAll=0x7f090185;
            public static final int webcontent=0x7f090000;
        public static final int arrow=0x7f090017;
        public static final int ImageView_image=0x7f090143;
        public static final int CropOverlayView=0x7f090144;
        public static final int bLay=0x7f090169;
        public static final int tv_detail_field_label=0x7f09016e;
        public static final int tv_desc_short=0x7f090170;
        public static final int tv_desc_long=0x7f090171;
        public static final int txt_no_data=0x7f0901e1;
        public static final int about_layout=0x7f09021b;
        public static final int about_webview=0x7f09021c;
        public static final int address=0x7f09021d;
        public static final int agreement_layout=0x7f09021e;
        public static final int all_page=0x7f09021f;
        public static final int area=0x7f090220;
        public static final int area_layout=0x7f090221;
        public static final int area_name_textview=0x7f090222;
        public static final int area_rangebar=0x7f090223;
        public static final int area_textview=0x7f090224;
        public static final int area_wheelview_popupwindow=0x7f090225;
        public static final int avg=0x7f090226;
        public static final int avg_danwei=0x7f090227;
        public static final int avg_layout=0x7f090228;
        public static final int back=0x7f090229;
        public static final int bank=0x7f09022a;
        public static final int bewrite=0x7f09022b;
        public static final int bg=0x7f09022c;
        public static final int bg_broker=0x7f09022d;
        public static final int bg_broker_info=0x7f09022e;
        public static final int bg_huxing=0x7f09022f;
        public static final int bg_ido=0x7f090230;
        public static final int tvPayMethod=0x7f090231;
        public static final int tvShowUserBusinessRate=0x7f090232;
        public static final int tvShowUserFoundRate=0x7f090233;
        public static final int tvUserBusinessLoanYear=0x7f090234;
        public static final int tvUserBusinessRate=0x7f090235;
        public static final int tvUserFoundLoanYear=0x7f090236;
        public static final int tv_nodata=0x7f090237;
        public static final int tworoom_textview=0x7f090238;
        public static final int typedes=0x7f090239;
        public static final int update=0x7f09023a;
        public static final int update_version_textview=0x7f09023b;
        public static final int use_name=0x7f09023c;
        public static final int userBusinessLoanYearLayout=0x7f09023d;
        public static final int userBusinessMoneyLayout=0x7f09023e;
        public static final int userFoundLoanYearLayout=0x7f09023f;
        public static final int userFoundMoneyLayout=0x7f090240;
        public static final int user_info=0x7f090241;
        public static final int username_layout=0x7f090242;
        public static final int username_textview=0x7f090243;
        public static final int vcode_button=0x7f090244;
        public static final int vcode_edittext=0x7f090245;
        public static final int vcode_layout=0x7f090246;
        public static final int vcode_login_textview=0x7f090247;
        public static final int vcode_login_tip_textvew=0x7f090248;
        public static final int viewpager=0x7f090249;
        public static final int vp_home=0x7f09024a;
        public static final int want_time_textview=0x7f09024b;
        public static final int wantbuy_textview=0x7f09024c;
        public static final int wantinfo_textveiw=0x7f09024d;
        public static final int wantrent_textview=0x7f09024e;
        public static final int web_progress=0x7f09024f;
        public static final int webview=0x7f090250;
        public static final int woman_button=0x7f090251;
        public static final int yanzm=0x7f090252;
        public static final int yixiangquyu_edittext=0x7f090253;
        public static final int yuyue=0x7f090254;
        public static final int tvLoanMoney=0x7f090255;
        public static final int tvLoanTimes=0x7f090256;
        public static final int tvMonthRepay=0x7f090257;
        public static final int tvTotalRepay=0x7f090258;
        public static final int tvTotalRate=0x7f090259;
    }
    public static final class styleable {
        public static final int[] ActionSheet = {
            0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096,
            0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a,
            0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e
        };
        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 8;
        public static final int ActionSheet_actionSheetTextSize = 11;
        public static final int ActionSheet_cancelButtonBackground = 1;
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        public static final int ActionSheet_cancelButtonTextColor = 6;
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        public static final int ActionSheet_otherButtonSpacing = 9;
        public static final int ActionSheet_otherButtonTextColor = 7;
        public static final int ActionSheet_otherButtonTopBackground = 2;
        public static final int[] ActionSheets = {
            0x7f010092
        };
        public static final int ActionSheets_actionSheetStyle = 0;
        public static final int[] AlbumView = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035
        };
        public static final int AlbumView_galleryHeight = 1;
        public static final int AlbumView_galleryPaddingBottom = 7;
        public static final int AlbumView_galleryPaddingLeft = 4;
        public static final int AlbumView_galleryPaddingRight = 6;
        public static final int AlbumView_galleryPaddingTop = 5;
        public static final int AlbumView_galleryPosition = 2;
        public static final int AlbumView_gallerySpacing = 3;
        public static final int AlbumView_galleryWidth = 0;
        public static final int AlbumView_pageMargin = 8;
        public static final int AlbumView_pageMarginColor = 10;
        public static final int AlbumView_pageMarginDrawable = 9;
        public static final int AlbumView_useGallery = 11;
        public static final int[] AutoLineFeedLayout = {
            0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5,
            0x7f0100f6, 0x7f0100f7
        };
        public static final int AutoLineFeedLayout_horizontalSpacing_jjr = 5;
        public static final int AutoLineFeedLayout_paddingBottom = 3;
        public static final int AutoLineFeedLayout_paddingLeft = 0;
        public static final int AutoLineFeedLayout_paddingRight = 1;
        public static final int AutoLineFeedLayout_paddingTop = 2;
        public static final int AutoLineFeedLayout_verticalSpacing_jjr = 4;
        public static final int[] CYTextView = {
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012
        };
        public static final int CYTextView_lineSpacingExtra = 4;
        public static final int CYTextView_textColor = 3;
        public static final int CYTextView_textSize = 2;
        public static final int CYTextView_textwidth_jjr = 1;
        public static final int CYTextView_typeface_jjr = 0;
        public static final int[] CircleFlowIndicator = {
            0x7f010045, 0x7f010049, 0x7f010064,
            0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068,
            0x7f010069, 0x7f01006a
        };
        public static final int CircleFlowIndicator_activeColor = 2;
        public static final int CircleFlowIndicator_activeRadius = 8;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 0;
        public static final int CircleFlowIndicator_circleSeparation = 7;
        public static final int CircleFlowIndicator_fadeOut = 4;
        public static final int CircleFlowIndicator_inactiveColor = 3;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 1;
        public static final int[] CircleImageView = {
            0x7f0100d4, 0x7f0100d5
        };
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010045, 0x7f010047,
            0x7f010049, 0x7f010050, 0x7f010051, 0x7f010052,
            0x7f010053
        };
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 5;
        public static final int CirclePageIndicator_pageColor = 6;
        public static final int CirclePageIndicator_radius = 4;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int[] CodeTextView = {
            0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec,
            0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0,
            0x7f0100f1
        };
        public static final int CodeTextView_codePadding = 7;
        public static final int CodeTextView_codeText = 4;
        public static final int CodeTextView_codeTextBackground = 6;
        public static final int CodeTextView_codeTextColor = 5;
        public static final int CodeTextView_debug = 0;
        public static final int CodeTextView_lineSpace = 8;
        public static final int CodeTextView_normalTextColor = 3;
        public static final int CodeTextView_normalTextSize = 2;
        public static final int CodeTextView_text = 1;
        public static final int[] CropImageView = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_guidelines = 0;
        public static final int CropImageView_imageResource = 4;
        public static final int[] ExpandableTextView = {
            0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd,
            0x7f0100de
        };
        public static final int ExpandableTextView_animAlphaStart = 2;
        public static final int ExpandableTextView_animDuration = 1;
        public static final int ExpandableTextView_collapseDrawable = 4;
        public static final int ExpandableTextView_expandDrawable = 3;
        public static final int ExpandableTextView_maxCollapsedLines = 0;
        public static final int[] ExpandableTextViewField = {
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        public static final int ExpandableTextViewField_detail_field_label = 0;
        public static final int ExpandableTextViewField_detail_field_short_num = 1;
        public static final int ExpandableTextViewField_detail_field_expand_style = 2;
        public static final int[] FlowTabBarView = {
            0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
            0x7f010044
        };
        public static final int FlowTabBarView_tab_color = 1;
        public static final int FlowTabBarView_tab_selected_background = 0;
        public static final int FlowTabBarView_tab_selected_color = 2;
        public static final int FlowTabBarView_tab_text = 4;
        public static final int FlowTabBarView_tab_textsize = 3;
        public static final int[] HeadNavigateView = {
            0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039,
            0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
            0x7f01003e, 0x7f01003f
        };
        public static final int HeadNavigateView_bg_drawable = 0;
        public static final int HeadNavigateView_btn_color = 6;
        public static final int HeadNavigateView_btn_leftText = 1;
        public static final int HeadNavigateView_btn_rightText = 2;
        public static final int HeadNavigateView_btn_textsize = 7;
        public static final int HeadNavigateView_left_drawable = 4;
        public static final int HeadNavigateView_right_drawable = 5;
        public static final int HeadNavigateView_title_color = 8;
        public static final int HeadNavigateView_title_textsize = 9;
        public static final int HeadNavigateView_tv_title = 3;
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010045, 0x7f010046, 0x7f010047,
            0x7f010048, 0x7f010054, 0x7f010055
        };
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int[] MultiScreenTab = {
            0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8,
            0x7f0100c9, 0x7f0100ca, 0x7f0100cb
        };
        public static final int MultiScreenTab_bg_nor = 3;
        public static final int MultiScreenTab_bg_sel = 4;
        public static final int MultiScreenTab_item_margin = 6;
        public static final int MultiScreenTab_item_padding = 5;
        public static final int MultiScreenTab_text_color_nor = 0;
        public static final int MultiScreenTab_text_color_sel = 1;
        public static final int MultiScreenTab_text_size = 2;
        public static final int[] NoSpaceTextView = {
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020
        };
        public static final int NoSpaceTextView_linespacingextra = 2;
        public static final int NoSpaceTextView_textcolor = 3;
        public static final int NoSpaceTextView_textsize = 4;
        public static final int NoSpaceTextView_textwidth = 0;
        public static final int NoSpaceTextView_typeface = 1;
        public static final int[] no_data_view = {
            0x7f01000b, 0x7f01000c
        };
        public static final int no_data_view_nodataImage = 1;
        public static final int no_data_view_txt_no_data = 0;
        public static final int[] PagerIndicatorButtonGroup = {
            0x7f0100b0, 0x7f0100b1, 0x7f0100b2,
            0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6,
            0x7f0100b7, 0x7f0100b8, 0x7f0100b9
        };
        public static final int PagerIndicatorButtonGroup_Button_bg = 3;
        public static final int PagerIndicatorButtonGroup_Check_text_color = 1;
        public static final int PagerIndicatorButtonGroup_Def_check_index = 0;
        public static final int PagerIndicatorButtonGroup_Normal_text_color = 2;
        public static final int PagerIndicatorButtonGroup_img_orientation = 5;
        public static final int PagerIndicatorButtonGroup_margin_bottom = 7;
        public static final int PagerIndicatorButtonGroup_margin_left = 8;
        public static final int PagerIndicatorButtonGroup_margin_right = 9;
        public static final int PagerIndicatorButtonGroup_margin_top = 6;
        public static final int PagerIndicatorButtonGroup_text_Size = 4;
        public static final int[] PagerSlidingTabStrip = {
            0x7f0100a0, 0x7f0100a1, 0x7f0100a2,
            0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6,
            0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa,
            0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae,
            0x7f0100af
        };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        public static final int PagerSlidingTabStrip_roundRectPadding = 13;
        public static final int PagerSlidingTabStrip_roundRectRadius = 14;
        public static final int PagerSlidingTabStrip_selectedTabTextColor = 11;
        public static final int PagerSlidingTabStrip_tabTextColor = 15;
        public static final int PagerSlidingTabStrip_tabTextSize = 12;
        public static final int[] Panel = {
            0x7f01006b, 0x7f01006c, 0x7f01006d,
            0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071,
            0x7f010072
        };
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 7;
        public static final int Panel_content = 3;
        public static final int Panel_handle = 2;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 6;
        public static final int Panel_position = 1;
        public static final int Panel_weight = 5;
        public static final int[] PullGridView = {
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024
        };
        public static final int PullGridView_colNums = 0;
        public static final int PullGridView_horizontalSpacing = 1;
        public static final int PullGridView_stretchMode = 3;
        public static final int PullGridView_verticalSpacing = 2;
        public static final int[] PullToRefresh = {
            0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
            0x7f010089, 0x7f01008a, 0x7f01008b
        };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_footerView = 5;
        public static final int PullToRefresh_headerAni = 6;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_headerView = 4;
        public static final int PullToRefresh_pullmode = 3;
        public static final int[] RangeBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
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
        public static final int[] ScrollViewPager = {
            0x7f01009f
        };
        public static final int ScrollViewPager_is_scrool = 0;
        public static final int[] SideBar = {
            0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9
        };
        public static final int SideBar_s_background = 0;
        public static final int SideBar_word_color = 2;
        public static final int SideBar_word_color_sel = 3;
        public static final int SideBar_word_size = 1;
        public static final int[] SlidingMenu = {
            0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a,
            0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e,
            0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
            0x7f010083, 0x7f010084
        };
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int[] SmoothButton = {
            0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076
        };
        public static final int SmoothButton_transitionDrawable = 0;
        public static final int SmoothButton_transitionDrawableLength = 1;
        public static final int SmoothButton_transitionTextColorDown = 3;
        public static final int SmoothButton_transitionTextColorUp = 2;
        public static final int[] SwipeBackLayout = {
            0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f,
            0x7f010090
        };
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int[] Switch = {
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029
        };
        public static final int Switch_drawText = 2;
        public static final int Switch_offImage = 1;
        public static final int Switch_offText = 4;
        public static final int Switch_onImage = 0;
        public static final int Switch_onText = 3;
        public static final int[] TextViewPlus = {
            0x7f0100cc, 0x7f0100cd, 0x7f0100ce, 0x7f0100cf,
            0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3
        };
        public static final int TextViewPlus_bottom_height = 6;
        public static final int TextViewPlus_bottom_width = 7;
        public static final int TextViewPlus_left_height = 0;
        public static final int TextViewPlus_left_width = 1;
        public static final int TextViewPlus_right_height = 2;
        public static final int TextViewPlus_right_width = 3;
        public static final int TextViewPlus_top_height = 4;
        public static final int TextViewPlus_top_width = 5;
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f010046,
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
            0x7f01005e, 0x7f01005f, 0x7f010060
        };
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int[] TopGroupButton = {
            0x7f0100ba, 0x7f0100bb, 0x7f0100bc,
            0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
            0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4
        };
        public static final int TopGroupButton_background = 4;
        public static final int TopGroupButton_center_in_parent = 10;
        public static final int TopGroupButton_divider_color = 8;
        public static final int TopGroupButton_divider_width = 6;
        public static final int TopGroupButton_tab_background = 5;
        public static final int TopGroupButton_tab_padding = 9;
        public static final int TopGroupButton_tab_text_color = 1;
        public static final int TopGroupButton_tab_text_color_selected = 2;
        public static final int TopGroupButton_tab_width = 7;
        public static final int TopGroupButton_text_color_item = 0;
        public static final int TopGroupButton_text_size_item = 3;
        public static final int[] UnderlinePageIndicator = {
            0x010100d4, 0x7f010046, 0x7f010061, 0x7f010062,
            0x7f010063
        };
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int[] ViewFlow = {
            0x7f01001b
        };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] ViewPagerIndicator = {
            0x7f01004a, 0x7f01004b, 0x7f01004c,
            0x7f01004d, 0x7f01004e, 0x7f01004f
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] pushview = {
            0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb,
            0x7f0100fc, 0x7f0100fd
        };
        public static final int pushview_background_color = 4;
        public static final int pushview_background_drawable = 5;
        public static final int pushview_hideheigh = 1;
        public static final int pushview_nodata = 2;
        public static final int pushview_pushButtonisShow = 3;
        public static final int pushview_translateType = 0;
        public static final int[] topbar = {
            0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
            0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6,
            0x7f0100e7, 0x7f0100e8
        };
        public static final int topbar_affiliationBtnVisable = 2;
        public static final int topbar_affiliationBtnbackground = 9;
        public static final int topbar_backBtnVisable = 0;
        public static final int topbar_backBtnbackground = 7;
        public static final int topbar_rightTxtValue = 5;
        public static final int topbar_rightTxtVisable = 4;
        public static final int topbar_showMoreBtnVisable = 1;
        public static final int topbar_showMoreBtnbackground = 8;
        public static final int topbar_tv_titleValue = 6;
        public static final int topbar_tv_titleVisable = 3;
        public static final int[] expand_txt_view = {
            0x7f01000d
        };
        public static final int expand_txt_view_back_color = 0;
    }
    public static final class string {
        public static final int app_name=0x7f0a0000;
        public static final int p2refresh_head_load_more=0x7f0a0001;
        public static final int p2refresh_end_load_more=0x7f0a0002;
        public static final int p2refresh_end_click_load_more=0x7f0a0003;
        public static final int p2refresh_release_refresh=0x7f0a0004;
        public static final int p2refresh_pull_to_refresh=0x7f0a0005;
        public static final int p2refresh_doing_head_refresh=0x7f0a0006;
        public static final int p2refresh_doing_end_refresh=0x7f0a0007;
        public static final int p2refresh_refresh_lasttime=0x7f0a0008;
        public static final int location=0x7f0a0009;
        public static final int action_ok=0x7f0a000a;
        public static final int message_location=0x7f0a000b;
        public static final int action_allow=0x7f0a000c;
        public static final int action_dont_allow=0x7f0a000d;
        public static final int baidu_key_error=0x7f0a000e;
        public static final int broker=0x7f0a000f;
        public static final int broker_company=0x7f0a0010;
        public static final int broker_service_area=0x7f0a0011;
        public static final int broker_store=0x7f0a0012;
        public static final int broker_telphone=0x7f0a0013;
        public static final int business_rate=0x7f0a0014;
        public static final int confirm_password_error=0x7f0a0015;
        public static final int confirm_password_not_empty=0x7f0a0016;
        public static final int edit_username=0x7f0a0017;
        public static final int find_password_title=0x7f0a0018;
        public static final int found_rate=0x7f0a0019;
        public static final int get_vcode=0x7f0a001a;
        public static final int get_vcode_again=0x7f0a001b;
        public static final int house_is_soldout=0x7f0a001c;
        public static final int load_error=0x7f0a001d;
        public static final int loading=0x7f0a001e;
        public static final int login_loading=0x7f0a001f;
        public static final int login_title=0x7f0a0020;
        public static final int msg_empty_business_money=0x7f0a0021;
        public static final int msg_empty_found_money=0x7f0a0022;
        public static final int msg_load_error=0x7f0a0023;
        public static final int my_order=0x7f0a0024;
        public static final int my_wanthouse=0x7f0a0025;
        public static final int mynearby=0x7f0a0026;
        public static final int near=0x7f0a0027;
        public static final int net_error=0x7f0a0028;
        public static final int no_data=0x7f0a0029;
        public static final int nolimted=0x7f0a002a;
        public static final int password_not_empty=0x7f0a002b;
        public static final int password_not_error=0x7f0a002c;
        public static final int setting_modify_password=0x7f0a002d;
        public static final int share_house_title=0x7f0a002e;
        public static final int submit_loading=0x7f0a002f;
        public static final int telphone_not_empty=0x7f0a0030;
        public static final int telphone_short=0x7f0a0031;
        public static final int text_http_parse_error=0x7f0a0032;
        public static final int text_http_request_error=0x7f0a0033;
        public static final int text_network_unavailable=0x7f0a0034;
        public static final int text_no_data=0x7f0a0035;
        public static final int text_urlget_title=0x7f0a0036;
        public static final int uc_my_collection=0x7f0a0037;
        public static final int uc_sao=0x7f0a0038;
        public static final int uc_setting=0x7f0a0039;
        public static final int username_empty=0x7f0a003a;
        public static final int username_error=0x7f0a003b;
        public static final int username_short=0x7f0a003c;
        public static final int vcode_not_empty=0x7f0a003d;
        public static final int vcode_short=0x7f0a003e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int font16_gray=0x7f0b0002;
        public static final int detail_info_field_value_style_new=0x7f0b0003;
        public static final int dialog=0x7f0b0004;
        public static final int choose_picture=0x7f0b0005;
        public static final int PopupWindowAnimation=0x7f0b0006;
    }
}
