package com.jalrarix.fang100;

public final class R {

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
}
