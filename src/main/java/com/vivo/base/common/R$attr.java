/*
 * Holds a flat table of named int values as public static fields of a final class that cannot be
 * instantiated, so callers read them only as R$attr.name. There are no methods and no shared
 * logic: each field gets its value from its initializer when the class is first initialized and is
 * only read from then on. The 826 values rise strictly down the list from 2130968576 to
 * 2130969449, one distinct value per name. Because the fields are not final, readers fetch them at
 * run time rather than having them copied in at compile time, and any assignment made elsewhere is
 * seen by every reader.
 */
package com.vivo.base.common;

/**
 * Declared final, so no subclass can add to or hide these fields. With only static members, the
 * class serves purely as a namespace: every use is a static read such as R$attr.color, and no
 * state belongs to an instance.
 */
public final class R$attr {
    /**
     * The private constructor stops code outside this class from calling new R$attr(), and nothing
     * inside the class creates an instance, so the fields are reached only through the class name.
     */
    private R$attr() {}

    /**
     * This is the lowest value in the table. Counting this line, 826 fields follow, up to
     * 2130969449 on the last line. That span holds 2130969449 - 2130968576 + 1 = 874 integers, so
     * 48 integers inside it belong to no field. Look values up by name and never compute one field
     * from another by adding an offset, because the gaps make such arithmetic land on the wrong
     * field or on none.
     */
    public static int DOWN_DURATION = 2130968576;
    /**
     * This is a separate value from interpolatorDown (2130968970) and strokeInterpolatorDown
     * (2130969320). Names that read alike here never share a value, so one cannot stand in for
     * another.
     */
    public static int DOWN_INTERPOLATOR = 2130968577;
    /**
     * The names are ordered by character code, so names beginning with an upper-case letter come
     * before every lower-case name. That is why END_TINT_COLOR, at 2130968578, sits ahead of
     * ScrollIndicatorSize rather than near endIconTint.
     */
    public static int END_TINT_COLOR = 2130968578;
    /**
     * This field differs from scroll_indicator_size (2130969244) by more than six hundred. The two
     * spellings are distinct fields with distinct values, not aliases, so code that tests for one
     * will not match the other.
     */
    public static int ScrollIndicatorSize = 2130968579;
    /**
     * This is distinct from scroll_item_space (2130969246) and itemSpace (2130968995). Three names
     * that look related map to three different values, so changing which name a caller uses
     * changes the integer it receives.
     */
    public static int ScrollItemSpace = 2130968580;
    /**
     * This field is unrelated in value to scroll_item_text_size (2130969249) and
     * scroll_item_string_size (2130969247). Any mapping between them would have to be written out
     * explicitly, because nothing in the numbers links them.
     */
    public static int ScrollItemTextSize = 2130968581;
    /**
     * UP_DURATION (2130968582) and durationUp (2130968859) are separate entries, and so are
     * strokeDurationUp (2130969317) and DOWN_DURATION (2130968576). Use the exact name the
     * consuming code expects.
     */
    public static int UP_DURATION = 2130968582;
    public static int UP_INTERPOLATOR = 2130968583;
    /**
     * X_SCALE (2130968584) and scaleX (2130969226) are different values, and so are Y_SCALE
     * (2130968585) and scaleY (2130969227). The upper-case and camel-case spellings cannot be
     * swapped.
     */
    public static int X_SCALE = 2130968584;
    public static int Y_SCALE = 2130968585;
    /**
     * This is the first name starting with a lower-case letter. Its value, 2130968586, directly
     * follows Y_SCALE at 2130968585, so the upper-case block and the lower-case block join with no
     * gap.
     */
    public static int actionBarDivider = 2130968586;
    public static int actionBarItemBackground = 2130968587;
    public static int actionBarPopupTheme = 2130968588;
    public static int actionBarSize = 2130968589;
    public static int actionBarSplitStyle = 2130968590;
    public static int actionBarStyle = 2130968591;
    public static int actionBarTabBarStyle = 2130968592;
    public static int actionBarTabStyle = 2130968593;
    public static int actionBarTabTextStyle = 2130968594;
    public static int actionBarTheme = 2130968595;
    public static int actionBarWidgetTheme = 2130968596;
    public static int actionButtonStyle = 2130968597;
    public static int actionDropDownStyle = 2130968598;
    public static int actionLayout = 2130968599;
    public static int actionMenuTextAppearance = 2130968600;
    public static int actionMenuTextColor = 2130968601;
    public static int actionModeBackground = 2130968602;
    public static int actionModeCloseButtonStyle = 2130968603;
    public static int actionModeCloseDrawable = 2130968604;
    public static int actionModeCopyDrawable = 2130968605;
    public static int actionModeCutDrawable = 2130968606;
    public static int actionModeFindDrawable = 2130968607;
    public static int actionModePasteDrawable = 2130968608;
    public static int actionModePopupWindowStyle = 2130968609;
    public static int actionModeSelectAllDrawable = 2130968610;
    public static int actionModeShareDrawable = 2130968611;
    public static int actionModeSplitBackground = 2130968612;
    public static int actionModeStyle = 2130968613;
    public static int actionModeWebSearchDrawable = 2130968614;
    public static int actionOverflowButtonStyle = 2130968615;
    public static int actionOverflowMenuStyle = 2130968616;
    public static int actionProviderClass = 2130968617;
    public static int actionTextColorAlpha = 2130968618;
    public static int actionViewClass = 2130968619;
    public static int activityChooserViewStyle = 2130968620;
    public static int alertDialogButtonGroupStyle = 2130968621;
    public static int alertDialogCenterButtons = 2130968622;
    public static int alertDialogStyle = 2130968623;
    public static int alertDialogTheme = 2130968624;
    public static int allowStacking = 2130968625;
    /**
     * The name is kept exactly as written. At 2130968626 it is a separate field from alpha
     * (2130968627). It sorts ahead of alpha because its fourth character, 'a', comes before 'h'.
     */
    public static int alpahEnd = 2130968626;
    /**
     * Because these are plain static int fields, a read such as R$attr.alpha always produces the
     * initializer value 2130968627 unless some code assigns the field. There is no lazy lookup or
     * caching step between the declaration and the reader.
     */
    public static int alpha = 2130968627;
    public static int alphabeticModifiers = 2130968628;
    /**
     * Between alphabeticModifiers (2130968628) and animType (2130968630) the integer 2130968629 is
     * skipped. This is the first of the 48 unused integers inside the table's range.
     */
    public static int animType = 2130968630;
    public static int animationMode = 2130968631;
    public static int appBarLayoutStyle = 2130968632;
    public static int arrowHeadLength = 2130968633;
    public static int arrowShaftLength = 2130968634;
    public static int autoCompleteTextViewStyle = 2130968635;
    public static int autoSizeMaxTextSize = 2130968636;
    public static int autoSizeMinTextSize = 2130968637;
    public static int autoSizePresetSizes = 2130968638;
    public static int autoSizeStepGranularity = 2130968639;
    public static int autoSizeTextType = 2130968640;
    public static int background = 2130968641;
    public static int backgroundColor = 2130968642;
    public static int backgroundInsetBottom = 2130968643;
    public static int backgroundInsetEnd = 2130968644;
    public static int backgroundInsetStart = 2130968645;
    public static int backgroundInsetTop = 2130968646;
    public static int backgroundOverlayColorAlpha = 2130968647;
    public static int backgroundSplit = 2130968648;
    public static int backgroundStacked = 2130968649;
    public static int backgroundTint = 2130968650;
    public static int backgroundTintMode = 2130968651;
    public static int badgeGravity = 2130968652;
    public static int badgeStyle = 2130968653;
    public static int badgeTextColor = 2130968654;
    /**
     * Two integers, 2130968655 and 2130968656, are skipped between badgeTextColor (2130968654) and
     * barLength (2130968657). A further one, 2130968658, is skipped before
     * barrierAllowsGoneWidgets.
     */
    public static int barLength = 2130968657;
    public static int barrierAllowsGoneWidgets = 2130968659;
    public static int barrierDirection = 2130968660;
    public static int behavior_autoHide = 2130968661;
    public static int behavior_autoShrink = 2130968662;
    public static int behavior_expandedOffset = 2130968663;
    public static int behavior_fitToContents = 2130968664;
    public static int behavior_halfExpandedRatio = 2130968665;
    public static int behavior_hideable = 2130968666;
    public static int behavior_overlapTop = 2130968667;
    public static int behavior_peekHeight = 2130968668;
    public static int behavior_saveFlags = 2130968669;
    public static int behavior_skipCollapsed = 2130968670;
    /**
     * Around the bo- and bott- names several single integers go unused: 2130968671 before
     * boolButtonBg, 2130968673 before borderWidth, 2130968677 before bottomNavigationStyle, and
     * 2130968679 before bottomSheetDialogTheme.
     */
    public static int boolButtonBg = 2130968672;
    public static int borderWidth = 2130968674;
    public static int borderlessButtonStyle = 2130968675;
    public static int bottomAppBarStyle = 2130968676;
    public static int bottomNavigationStyle = 2130968678;
    public static int bottomSheetDialogTheme = 2130968680;
    public static int bottomSheetStyle = 2130968681;
    public static int bottomShow = 2130968682;
    public static int boxBackgroundColor = 2130968683;
    public static int boxBackgroundMode = 2130968684;
    public static int boxCollapsedPaddingTop = 2130968685;
    public static int boxCornerRadiusBottomEnd = 2130968686;
    public static int boxCornerRadiusBottomStart = 2130968687;
    public static int boxCornerRadiusTopEnd = 2130968688;
    public static int boxCornerRadiusTopStart = 2130968689;
    public static int boxStrokeColor = 2130968690;
    public static int boxStrokeWidth = 2130968691;
    public static int boxStrokeWidthFocused = 2130968692;
    public static int buttonBarButtonStyle = 2130968693;
    public static int buttonBarNegativeButtonStyle = 2130968694;
    public static int buttonBarNeutralButtonStyle = 2130968695;
    public static int buttonBarPositiveButtonStyle = 2130968696;
    public static int buttonBarStyle = 2130968697;
    public static int buttonCompat = 2130968698;
    public static int buttonGravity = 2130968699;
    public static int buttonIconDimen = 2130968700;
    public static int buttonPanelSideLayout = 2130968701;
    public static int buttonStyle = 2130968702;
    public static int buttonStyleSmall = 2130968703;
    public static int buttonTint = 2130968704;
    public static int buttonTintMode = 2130968705;
    /**
     * Three integers, 2130968706 to 2130968708, lie unused between buttonTintMode (2130968705) and
     * canSelect (2130968709). From here to chipSurfaceColor the values run contiguously for 40
     * fields.
     */
    public static int canSelect = 2130968709;
    public static int cardBackgroundColor = 2130968710;
    public static int cardCornerRadius = 2130968711;
    public static int cardElevation = 2130968712;
    public static int cardForegroundColor = 2130968713;
    public static int cardMaxElevation = 2130968714;
    public static int cardPreventCornerOverlap = 2130968715;
    public static int cardUseCompatPadding = 2130968716;
    public static int cardViewStyle = 2130968717;
    public static int chainUseRtl = 2130968718;
    public static int checkboxStyle = 2130968719;
    public static int checkbox_svgChecked = 2130968720;
    public static int checkbox_svgUnChecked = 2130968721;
    public static int checkedButton = 2130968722;
    public static int checkedChip = 2130968723;
    public static int checkedIcon = 2130968724;
    public static int checkedIconEnabled = 2130968725;
    public static int checkedIconTint = 2130968726;
    public static int checkedIconVisible = 2130968727;
    public static int checkedTextViewStyle = 2130968728;
    public static int chipBackgroundColor = 2130968729;
    public static int chipCornerRadius = 2130968730;
    public static int chipEndPadding = 2130968731;
    public static int chipGroupStyle = 2130968732;
    public static int chipIcon = 2130968733;
    public static int chipIconEnabled = 2130968734;
    public static int chipIconSize = 2130968735;
    public static int chipIconTint = 2130968736;
    public static int chipIconVisible = 2130968737;
    public static int chipMinHeight = 2130968738;
    public static int chipMinTouchTargetSize = 2130968739;
    public static int chipSpacing = 2130968740;
    public static int chipSpacingHorizontal = 2130968741;
    public static int chipSpacingVertical = 2130968742;
    public static int chipStandaloneStyle = 2130968743;
    public static int chipStartPadding = 2130968744;
    public static int chipStrokeColor = 2130968745;
    public static int chipStrokeWidth = 2130968746;
    public static int chipStyle = 2130968747;
    public static int chipSurfaceColor = 2130968748;
    /**
     * The values jump from chipSurfaceColor (2130968748) to closeIcon (2130968751), skipping
     * 2130968749 and 2130968750. Then 81 contiguous fields follow, ending at defaultQueryHint.
     */
    public static int closeIcon = 2130968751;
    public static int closeIconEnabled = 2130968752;
    public static int closeIconEndPadding = 2130968753;
    public static int closeIconSize = 2130968754;
    public static int closeIconStartPadding = 2130968755;
    public static int closeIconTint = 2130968756;
    public static int closeIconVisible = 2130968757;
    public static int closeItemLayout = 2130968758;
    public static int collapseContentDescription = 2130968759;
    public static int collapseIcon = 2130968760;
    public static int collapsedTitleGravity = 2130968761;
    public static int collapsedTitleTextAppearance = 2130968762;
    public static int color = 2130968763;
    public static int colorAccent = 2130968764;
    public static int colorBackgroundFloating = 2130968765;
    public static int colorButtonNormal = 2130968766;
    public static int colorControlActivated = 2130968767;
    public static int colorControlHighlight = 2130968768;
    public static int colorControlNormal = 2130968769;
    public static int colorError = 2130968770;
    public static int colorOnBackground = 2130968771;
    public static int colorOnError = 2130968772;
    public static int colorOnPrimary = 2130968773;
    public static int colorOnPrimarySurface = 2130968774;
    public static int colorOnSecondary = 2130968775;
    public static int colorOnSurface = 2130968776;
    public static int colorPrimary = 2130968777;
    public static int colorPrimaryDark = 2130968778;
    public static int colorPrimarySurface = 2130968779;
    public static int colorPrimaryVariant = 2130968780;
    public static int colorSecondary = 2130968781;
    public static int colorSecondaryVariant = 2130968782;
    public static int colorSurface = 2130968783;
    public static int colorSwitchThumbNormal = 2130968784;
    public static int commitIcon = 2130968785;
    public static int constraintSet = 2130968786;
    public static int constraint_referenced_ids = 2130968787;
    public static int content = 2130968788;
    public static int contentDescription = 2130968789;
    public static int contentInsetEnd = 2130968790;
    public static int contentInsetEndWithActions = 2130968791;
    public static int contentInsetLeft = 2130968792;
    public static int contentInsetRight = 2130968793;
    public static int contentInsetStart = 2130968794;
    public static int contentInsetStartWithNavigation = 2130968795;
    public static int contentPadding = 2130968796;
    public static int contentPaddingBottom = 2130968797;
    public static int contentPaddingLeft = 2130968798;
    public static int contentPaddingRight = 2130968799;
    public static int contentPaddingTop = 2130968800;
    public static int contentScrim = 2130968801;
    public static int controlBackground = 2130968802;
    public static int coordinatorLayoutStyle = 2130968803;
    public static int cornerFamily = 2130968804;
    public static int cornerFamilyBottomLeft = 2130968805;
    public static int cornerFamilyBottomRight = 2130968806;
    public static int cornerFamilyTopLeft = 2130968807;
    public static int cornerFamilyTopRight = 2130968808;
    public static int cornerFillet = 2130968809;
    /**
     * cornerRadius (2130968810) is a separate value from lCornerRadius (2130969007),
     * dialogCornerRadius (2130968833) and cardCornerRadius (2130968711). Each name carries its own
     * integer, even where the words overlap.
     */
    public static int cornerRadius = 2130968810;
    public static int cornerRadiusLeftBottom = 2130968811;
    public static int cornerRadiusLeftTop = 2130968812;
    public static int cornerRadiusRightBottom = 2130968813;
    public static int cornerRadiusRightTop = 2130968814;
    public static int cornerSize = 2130968815;
    public static int cornerSizeBottomLeft = 2130968816;
    public static int cornerSizeBottomRight = 2130968817;
    public static int cornerSizeTopLeft = 2130968818;
    public static int cornerSizeTopRight = 2130968819;
    public static int counterEnabled = 2130968820;
    public static int counterMaxLength = 2130968821;
    public static int counterOverflowTextAppearance = 2130968822;
    public static int counterOverflowTextColor = 2130968823;
    public static int counterTextAppearance = 2130968824;
    public static int counterTextColor = 2130968825;
    public static int customNavigationLayout = 2130968826;
    public static int dayInvalidStyle = 2130968827;
    public static int daySelectedStyle = 2130968828;
    public static int dayStyle = 2130968829;
    public static int dayTodayStyle = 2130968830;
    public static int defaultQueryHint = 2130968831;
    /**
     * 2130968832 is unused between defaultQueryHint (2130968831) and this field (2130968833).
     */
    public static int dialogCornerRadius = 2130968833;
    public static int dialogPreferredPadding = 2130968834;
    public static int dialogTheme = 2130968835;
    /**
     * This field is at 2130968840 and dialogTheme is at 2130968835, so the four integers
     * 2130968836 to 2130968839 are unused here. It is also distinct from
     * rl_disallow_intercept_enable (2130969208), and each spelling keeps its own value.
     */
    public static int disallowintercept_enable = 2130968840;
    public static int displayOptions = 2130968841;
    public static int divider = 2130968842;
    public static int dividerHorizontal = 2130968843;
    public static int dividerPadding = 2130968844;
    public static int dividerVertical = 2130968845;
    public static int drawableBottomCompat = 2130968846;
    public static int drawableEndCompat = 2130968847;
    public static int drawableLeftCompat = 2130968848;
    public static int drawableRightCompat = 2130968849;
    public static int drawableSize = 2130968850;
    public static int drawableStartCompat = 2130968851;
    public static int drawableTint = 2130968852;
    public static int drawableTintMode = 2130968853;
    public static int drawableTopCompat = 2130968854;
    public static int drawerArrowStyle = 2130968855;
    public static int dropDownListViewStyle = 2130968856;
    public static int dropdownListPreferredItemHeight = 2130968857;
    /**
     * This is one of several similar duration names, each with its own value: durationDown
     * 2130968858, DOWN_DURATION 2130968576, and strokeDurationDown 2130969316. They are not
     * interchangeable.
     */
    public static int durationDown = 2130968858;
    public static int durationUp = 2130968859;
    public static int dx = 2130968860;
    public static int dy = 2130968861;
    public static int editTextBackground = 2130968862;
    public static int editTextColor = 2130968863;
    public static int editTextStyle = 2130968864;
    public static int elevation = 2130968865;
    public static int elevationOverlayColor = 2130968866;
    public static int elevationOverlayEnabled = 2130968867;
    public static int emptyVisibility = 2130968868;
    public static int enableAnim = 2130968869;
    public static int enabled = 2130968870;
    public static int endIconCheckable = 2130968871;
    public static int endIconContentDescription = 2130968872;
    public static int endIconDrawable = 2130968873;
    public static int endIconMode = 2130968874;
    public static int endIconTint = 2130968875;
    public static int endIconTintMode = 2130968876;
    public static int enforceMaterialTheme = 2130968877;
    public static int enforceTextAppearance = 2130968878;
    public static int ensureMinTouchTargetSize = 2130968879;
    public static int errorEnabled = 2130968880;
    public static int errorIconDrawable = 2130968881;
    public static int errorIconTint = 2130968882;
    public static int errorIconTintMode = 2130968883;
    public static int errorTextAppearance = 2130968884;
    public static int errorTextColor = 2130968885;
    public static int expandActivityOverflowButtonDrawable = 2130968886;
    public static int expanded = 2130968887;
    public static int expandedTitleGravity = 2130968888;
    public static int expandedTitleMargin = 2130968889;
    public static int expandedTitleMarginBottom = 2130968890;
    public static int expandedTitleMarginEnd = 2130968891;
    public static int expandedTitleMarginStart = 2130968892;
    public static int expandedTitleMarginTop = 2130968893;
    public static int expandedTitleTextAppearance = 2130968894;
    public static int extendMotionSpec = 2130968895;
    public static int extendedFloatingActionButtonStyle = 2130968896;
    public static int fabAlignmentMode = 2130968897;
    public static int fabAnimationMode = 2130968898;
    public static int fabCradleMargin = 2130968899;
    public static int fabCradleRoundedCornerRadius = 2130968900;
    public static int fabCradleVerticalOffset = 2130968901;
    public static int fabCustomSize = 2130968902;
    public static int fabSize = 2130968903;
    public static int fastScrollEnabled = 2130968904;
    public static int fastScrollHorizontalThumbDrawable = 2130968905;
    public static int fastScrollHorizontalTrackDrawable = 2130968906;
    public static int fastScrollVerticalThumbDrawable = 2130968907;
    public static int fastScrollVerticalTrackDrawable = 2130968908;
    public static int fel_edge = 2130968909;
    public static int fel_size_bottom = 2130968910;
    public static int fel_size_left = 2130968911;
    public static int fel_size_right = 2130968912;
    public static int fel_size_top = 2130968913;
    public static int filletEnable = 2130968914;
    public static int firstBaselineToTopHeight = 2130968915;
    public static int floatingActionButtonStyle = 2130968916;
    public static int font = 2130968917;
    public static int fontFamily = 2130968918;
    public static int fontProviderAuthority = 2130968919;
    public static int fontProviderCerts = 2130968920;
    public static int fontProviderFetchStrategy = 2130968921;
    public static int fontProviderFetchTimeout = 2130968922;
    public static int fontProviderPackage = 2130968923;
    public static int fontProviderQuery = 2130968924;
    public static int fontStyle = 2130968925;
    public static int fontVariationSettings = 2130968926;
    public static int fontWeight = 2130968927;
    /**
     * This field sits right after fontWeight (2130968927) because '_' has a higher character code
     * than 'W'. The two neighbouring names are still distinct fields, holding 2130968927 and
     * 2130968928.
     */
    public static int font_weight = 2130968928;
    public static int foregroundInsidePadding = 2130968929;
    public static int gapBetweenBars = 2130968930;
    public static int goIcon = 2130968931;
    public static int half_round_corner = 2130968932;
    public static int half_round_overlay_color = 2130968933;
    public static int half_round_radius = 2130968934;
    public static int headerLayout = 2130968935;
    public static int height = 2130968936;
    public static int helperText = 2130968937;
    public static int helperTextEnabled = 2130968938;
    public static int helperTextTextAppearance = 2130968939;
    public static int helperTextTextColor = 2130968940;
    public static int hideMotionSpec = 2130968941;
    public static int hideOnContentScroll = 2130968942;
    public static int hideOnScroll = 2130968943;
    public static int hintAnimationEnabled = 2130968944;
    public static int hintEnabled = 2130968945;
    public static int hintTextAppearance = 2130968946;
    public static int hintTextColor = 2130968947;
    public static int homeAsUpIndicator = 2130968948;
    public static int homeLayout = 2130968949;
    public static int hoveredFocusedTranslationZ = 2130968950;
    public static int icon = 2130968951;
    public static int iconEndPadding = 2130968952;
    public static int iconGravity = 2130968953;
    public static int iconPadding = 2130968954;
    public static int iconSize = 2130968955;
    public static int iconStartPadding = 2130968956;
    public static int iconTint = 2130968957;
    public static int iconTintMode = 2130968958;
    public static int icon_only_itemLayout = 2130968959;
    public static int iconifiedByDefault = 2130968960;
    public static int iconmore = 2130968961;
    public static int imageButtonStyle = 2130968962;
    /**
     * Three integers, 2130968963 to 2130968965, are skipped after imageButtonStyle (2130968962).
     * Two more single gaps follow nearby: 2130968968 before insetForeground and 2130968972 before
     * isLightTheme.
     */
    public static int indeterminateProgressStyle = 2130968966;
    public static int initialActivityCount = 2130968967;
    public static int insetForeground = 2130968969;
    /**
     * Of the similar names, interpolatorDown (2130968970) and interpolatorUp (2130968971) are
     * adjacent, while DOWN_INTERPOLATOR (2130968577) and UP_INTERPOLATOR (2130968583) are far
     * away. Which family a caller uses decides the integer it passes.
     */
    public static int interpolatorDown = 2130968970;
    public static int interpolatorUp = 2130968971;
    public static int isLightTheme = 2130968973;
    public static int isMaterialTheme = 2130968974;
    public static int isShowShadow = 2130968975;
    public static int isSym = 2130968976;
    public static int itemBackground = 2130968977;
    public static int itemFillColor = 2130968978;
    public static int itemHorizontalPadding = 2130968979;
    public static int itemHorizontalTranslationEnabled = 2130968980;
    public static int itemIconPadding = 2130968981;
    public static int itemIconSize = 2130968982;
    public static int itemIconTint = 2130968983;
    public static int itemMaxLines = 2130968984;
    public static int itemPadding = 2130968985;
    public static int itemRippleColor = 2130968986;
    public static int itemShapeAppearance = 2130968987;
    public static int itemShapeAppearanceOverlay = 2130968988;
    public static int itemShapeFillColor = 2130968989;
    public static int itemShapeInsetBottom = 2130968990;
    public static int itemShapeInsetEnd = 2130968991;
    public static int itemShapeInsetStart = 2130968992;
    public static int itemShapeInsetTop = 2130968993;
    /**
     * 2130968994 is unused between itemShapeInsetTop and itemSpace. Note that itemSpace
     * (2130968995) and itemSpacing (2130968996) are adjacent but separate values.
     */
    public static int itemSpace = 2130968995;
    public static int itemSpacing = 2130968996;
    public static int itemStrokeColor = 2130968997;
    public static int itemStrokeWidth = 2130968998;
    public static int itemTextAppearance = 2130968999;
    public static int itemTextAppearanceActive = 2130969000;
    public static int itemTextAppearanceInactive = 2130969001;
    public static int itemTextColor = 2130969002;
    /**
     * Three integers, 2130969003 to 2130969005, are skipped after itemTextColor (2130969002). From
     * this field the values run contiguously for 71 fields, through layout_scrollInterpolator at
     * 2130969076.
     */
    public static int keylines = 2130969006;
    /**
     * The l-prefixed names are kept as written. Each holds its own value, apart from the
     * unprefixed forms: lStrokeColor 2130969009 versus strokeColor 2130969315, and lStrokeWidth
     * 2130969012 versus strokeWidth 2130969322.
     */
    public static int lCornerRadius = 2130969007;
    public static int lStrokeAnimEnable = 2130969008;
    public static int lStrokeColor = 2130969009;
    public static int lStrokeEnable = 2130969010;
    public static int lStrokeEndWidth = 2130969011;
    public static int lStrokeWidth = 2130969012;
    public static int labelVisibilityMode = 2130969013;
    public static int lastBaselineToBottomHeight = 2130969014;
    public static int layout = 2130969015;
    public static int layoutManager = 2130969016;
    public static int layout_anchor = 2130969017;
    public static int layout_anchorGravity = 2130969018;
    public static int layout_behavior = 2130969019;
    public static int layout_collapseMode = 2130969020;
    public static int layout_collapseParallaxMultiplier = 2130969021;
    public static int layout_constrainedHeight = 2130969022;
    public static int layout_constrainedWidth = 2130969023;
    /**
     * The layout_constraint names run in unbroken order from 2130969024 to 2130969062. Because
     * they are ordered by character code, the _creator, _toBaselineOf and similar suffixes fall by
     * spelling, not by grouping.
     */
    public static int layout_constraintBaseline_creator = 2130969024;
    public static int layout_constraintBaseline_toBaselineOf = 2130969025;
    public static int layout_constraintBottom_creator = 2130969026;
    public static int layout_constraintBottom_toBottomOf = 2130969027;
    public static int layout_constraintBottom_toTopOf = 2130969028;
    public static int layout_constraintCircle = 2130969029;
    public static int layout_constraintCircleAngle = 2130969030;
    public static int layout_constraintCircleRadius = 2130969031;
    public static int layout_constraintDimensionRatio = 2130969032;
    public static int layout_constraintEnd_toEndOf = 2130969033;
    public static int layout_constraintEnd_toStartOf = 2130969034;
    public static int layout_constraintGuide_begin = 2130969035;
    public static int layout_constraintGuide_end = 2130969036;
    public static int layout_constraintGuide_percent = 2130969037;
    public static int layout_constraintHeight_default = 2130969038;
    public static int layout_constraintHeight_max = 2130969039;
    public static int layout_constraintHeight_min = 2130969040;
    public static int layout_constraintHeight_percent = 2130969041;
    public static int layout_constraintHorizontal_bias = 2130969042;
    public static int layout_constraintHorizontal_chainStyle = 2130969043;
    public static int layout_constraintHorizontal_weight = 2130969044;
    public static int layout_constraintLeft_creator = 2130969045;
    public static int layout_constraintLeft_toLeftOf = 2130969046;
    public static int layout_constraintLeft_toRightOf = 2130969047;
    public static int layout_constraintRight_creator = 2130969048;
    public static int layout_constraintRight_toLeftOf = 2130969049;
    public static int layout_constraintRight_toRightOf = 2130969050;
    public static int layout_constraintStart_toEndOf = 2130969051;
    public static int layout_constraintStart_toStartOf = 2130969052;
    public static int layout_constraintTop_creator = 2130969053;
    public static int layout_constraintTop_toBottomOf = 2130969054;
    public static int layout_constraintTop_toTopOf = 2130969055;
    public static int layout_constraintVertical_bias = 2130969056;
    public static int layout_constraintVertical_chainStyle = 2130969057;
    public static int layout_constraintVertical_weight = 2130969058;
    public static int layout_constraintWidth_default = 2130969059;
    public static int layout_constraintWidth_max = 2130969060;
    public static int layout_constraintWidth_min = 2130969061;
    public static int layout_constraintWidth_percent = 2130969062;
    public static int layout_dodgeInsetEdges = 2130969063;
    public static int layout_editor_absoluteX = 2130969064;
    public static int layout_editor_absoluteY = 2130969065;
    public static int layout_goneMarginBottom = 2130969066;
    public static int layout_goneMarginEnd = 2130969067;
    public static int layout_goneMarginLeft = 2130969068;
    public static int layout_goneMarginRight = 2130969069;
    public static int layout_goneMarginStart = 2130969070;
    public static int layout_goneMarginTop = 2130969071;
    public static int layout_insetEdge = 2130969072;
    public static int layout_keyline = 2130969073;
    public static int layout_optimizationLevel = 2130969074;
    public static int layout_scrollFlags = 2130969075;
    public static int layout_scrollInterpolator = 2130969076;
    /**
     * 2130969077 is unused after layout_scrollInterpolator. Two more integers, 2130969083 and
     * 2130969084, are skipped between lineSpacing (2130969082) and listChoiceBackgroundIndicator
     * (2130969085).
     */
    public static int leftShow = 2130969078;
    public static int liftOnScroll = 2130969079;
    public static int liftOnScrollTargetViewId = 2130969080;
    public static int lineHeight = 2130969081;
    public static int lineSpacing = 2130969082;
    public static int listChoiceBackgroundIndicator = 2130969085;
    public static int listChoiceIndicatorMultipleAnimated = 2130969086;
    public static int listChoiceIndicatorSingleAnimated = 2130969087;
    public static int listDividerAlertDialog = 2130969088;
    public static int listItemLayout = 2130969089;
    public static int listLayout = 2130969090;
    public static int listMenuViewStyle = 2130969091;
    public static int listPopupWindowStyle = 2130969092;
    public static int listPreferredItemHeight = 2130969093;
    public static int listPreferredItemHeightLarge = 2130969094;
    public static int listPreferredItemHeightSmall = 2130969095;
    public static int listPreferredItemPaddingEnd = 2130969096;
    public static int listPreferredItemPaddingLeft = 2130969097;
    public static int listPreferredItemPaddingRight = 2130969098;
    public static int listPreferredItemPaddingStart = 2130969099;
    public static int logo = 2130969100;
    public static int logoDescription = 2130969101;
    /**
     * This field and the lottie_ names below occupy the contiguous run 2130969102 to 2130969119,
     * 18 values with no gap. A field added inside that run would clash with an existing value
     * unless the later values were moved.
     */
    public static int lottieAnimationViewStyle = 2130969102;
    public static int lottie_autoPlay = 2130969103;
    public static int lottie_cacheComposition = 2130969104;
    public static int lottie_clipToCompositionBounds = 2130969105;
    public static int lottie_colorFilter = 2130969106;
    public static int lottie_enableMergePathsForKitKatAndAbove = 2130969107;
    public static int lottie_fallbackRes = 2130969108;
    public static int lottie_fileName = 2130969109;
    public static int lottie_ignoreDisabledSystemAnimations = 2130969110;
    public static int lottie_imageAssetsFolder = 2130969111;
    public static int lottie_loop = 2130969112;
    public static int lottie_progress = 2130969113;
    public static int lottie_rawRes = 2130969114;
    public static int lottie_renderMode = 2130969115;
    public static int lottie_repeatCount = 2130969116;
    public static int lottie_repeatMode = 2130969117;
    public static int lottie_speed = 2130969118;
    public static int lottie_url = 2130969119;
    /**
     * 2130969120 and 2130969121 are unused between lottie_url (2130969119) and this field
     * (2130969122).
     */
    public static int materialAlertDialogBodyTextStyle = 2130969122;
    public static int materialAlertDialogTheme = 2130969123;
    public static int materialAlertDialogTitleIconStyle = 2130969124;
    public static int materialAlertDialogTitlePanelStyle = 2130969125;
    public static int materialAlertDialogTitleTextStyle = 2130969126;
    public static int materialButtonOutlinedStyle = 2130969127;
    public static int materialButtonStyle = 2130969128;
    public static int materialButtonToggleGroupStyle = 2130969129;
    public static int materialCalendarDay = 2130969130;
    public static int materialCalendarFullscreenTheme = 2130969131;
    public static int materialCalendarHeaderConfirmButton = 2130969132;
    public static int materialCalendarHeaderDivider = 2130969133;
    public static int materialCalendarHeaderLayout = 2130969134;
    public static int materialCalendarHeaderSelection = 2130969135;
    public static int materialCalendarHeaderTitle = 2130969136;
    public static int materialCalendarHeaderToggleButton = 2130969137;
    public static int materialCalendarStyle = 2130969138;
    public static int materialCalendarTheme = 2130969139;
    public static int materialCardViewStyle = 2130969140;
    public static int materialThemeOverlay = 2130969141;
    public static int maxActionInlineWidth = 2130969142;
    public static int maxButtonHeight = 2130969143;
    public static int maxCharacterCount = 2130969144;
    public static int maxHeight = 2130969145;
    public static int maxImageSize = 2130969146;
    public static int measureWithLargestChild = 2130969147;
    public static int menu = 2130969148;
    /**
     * 2130969149 and 2130969150 are skipped after menu (2130969148), and 2130969152 is skipped
     * before multiChoiceItemLayout. This field is also separate from chipMinTouchTargetSize
     * (2130968739).
     */
    public static int minTouchTargetSize = 2130969151;
    public static int multiChoiceItemLayout = 2130969153;
    public static int navigationContentDescription = 2130969154;
    public static int navigationIcon = 2130969155;
    public static int navigationMode = 2130969156;
    public static int navigationViewStyle = 2130969157;
    public static int number = 2130969158;
    public static int numericModifiers = 2130969159;
    public static int overlapAnchor = 2130969160;
    public static int paddingBottomNoButtons = 2130969161;
    public static int paddingEnd = 2130969162;
    public static int paddingStart = 2130969163;
    public static int paddingTopNoTitle = 2130969164;
    public static int panelBackground = 2130969165;
    public static int panelMenuListTheme = 2130969166;
    public static int panelMenuListWidth = 2130969167;
    public static int passwordToggleContentDescription = 2130969168;
    public static int passwordToggleDrawable = 2130969169;
    public static int passwordToggleEnabled = 2130969170;
    public static int passwordToggleTint = 2130969171;
    public static int passwordToggleTintMode = 2130969172;
    public static int pickerBanner = 2130969173;
    public static int pickerTextColor = 2130969174;
    public static int pickerTextSize = 2130969175;
    public static int pop_horizontalOffset = 2130969176;
    public static int pop_itemTextAppearance = 2130969177;
    public static int pop_maxPopWidth = 2130969178;
    public static int pop_minPopWidth = 2130969179;
    public static int pop_verticalOffset = 2130969180;
    public static int popupMenuBackground = 2130969181;
    public static int popupMenuStyle = 2130969182;
    public static int popupTheme = 2130969183;
    public static int popupWindowStyle = 2130969184;
    public static int preserveIconSpacing = 2130969185;
    public static int pressedTranslationZ = 2130969186;
    public static int progressBarPadding = 2130969187;
    public static int progressBarStyle = 2130969188;
    /**
     * 2130969189 is unused after progressBarStyle (2130969188). Two more integers, 2130969195 and
     * 2130969196, lie unused after radiobutton_svgUnChecked (2130969194).
     */
    public static int queryBackground = 2130969190;
    public static int queryHint = 2130969191;
    public static int radioButtonStyle = 2130969192;
    public static int radiobutton_svgChecked = 2130969193;
    public static int radiobutton_svgUnChecked = 2130969194;
    public static int rangeFillColor = 2130969197;
    public static int ratingBarStyle = 2130969198;
    public static int ratingBarStyleIndicator = 2130969199;
    public static int ratingBarStyleSmall = 2130969200;
    public static int realtimeBlurRadius = 2130969201;
    public static int realtimeDownsampleFactor = 2130969202;
    public static int realtimeOverlayColor = 2130969203;
    public static int recyclerViewStyle = 2130969204;
    public static int reverseLayout = 2130969205;
    public static int rightShow = 2130969206;
    public static int rippleColor = 2130969207;
    /**
     * The rl_ names fill the contiguous run 2130969208 to 2130969217. Directly after it, the
     * round_ names take 2130969218 to 2130969225, with no unused integer between the two groups.
     */
    public static int rl_disallow_intercept_enable = 2130969208;
    public static int rl_load_more_enabled = 2130969209;
    public static int rl_load_more_footer_index = 2130969210;
    public static int rl_load_more_footer_max_offset = 2130969211;
    public static int rl_nested_scrolling_enable = 2130969212;
    public static int rl_refresh_enabled = 2130969213;
    public static int rl_refresh_header_index = 2130969214;
    public static int rl_refresh_header_max_offset = 2130969215;
    public static int rl_swipe_target_index = 2130969216;
    public static int rl_touch_enable = 2130969217;
    /**
     * round_corner (2130969221) is distinct from half_round_corner (2130968932) and from
     * cornerRadius (2130968810). Similar suffixes across prefixes never share a value here.
     */
    public static int round_as_circle = 2130969218;
    public static int round_bottom_left_corner = 2130969219;
    public static int round_bottom_right_corner = 2130969220;
    public static int round_corner = 2130969221;
    public static int round_stroke_color = 2130969222;
    public static int round_stroke_width = 2130969223;
    public static int round_top_left_corner = 2130969224;
    public static int round_top_right_corner = 2130969225;
    public static int scaleX = 2130969226;
    public static int scaleY = 2130969227;
    public static int scrimAnimationDuration = 2130969228;
    public static int scrimBackground = 2130969229;
    public static int scrimVisibleHeightTrigger = 2130969230;
    public static int scrollItemColor = 2130969231;
    public static int scrollItemHeight = 2130969232;
    public static int scrollItemPickerGap = 2130969233;
    public static int scrollItemSize = 2130969234;
    public static int scrollNumberPicker = 2130969235;
    /**
     * The scroll_ names form a single unbroken run of 25 fields, from 2130969236 to 2130969260.
     * They sort after scrollNumberPicker (2130969235) because '_' has a higher character code than
     * the capitals in the camel-case names.
     */
    public static int scroll_atmospheric = 2130969236;
    public static int scroll_curtain = 2130969237;
    public static int scroll_curtain_color = 2130969238;
    public static int scroll_curved = 2130969239;
    public static int scroll_cyclic = 2130969240;
    public static int scroll_data = 2130969241;
    public static int scroll_indicator = 2130969242;
    public static int scroll_indicator_color = 2130969243;
    public static int scroll_indicator_size = 2130969244;
    public static int scroll_item_align = 2130969245;
    public static int scroll_item_space = 2130969246;
    public static int scroll_item_string_size = 2130969247;
    public static int scroll_item_text_color = 2130969248;
    public static int scroll_item_text_size = 2130969249;
    public static int scroll_item_text_space = 2130969250;
    public static int scroll_maximum_width_text = 2130969251;
    public static int scroll_maximum_width_text_position = 2130969252;
    public static int scroll_same_width = 2130969253;
    public static int scroll_selected_item_position = 2130969254;
    public static int scroll_selected_item_text_color = 2130969255;
    public static int scroll_textSize_changed = 2130969256;
    public static int scroll_unit_text_color = 2130969257;
    public static int scroll_unit_text_gap = 2130969258;
    public static int scroll_unit_text_size = 2130969259;
    public static int scroll_visible_item_count = 2130969260;
    public static int searchHintIcon = 2130969261;
    public static int searchIcon = 2130969262;
    public static int searchViewStyle = 2130969263;
    public static int seekBarStyle = 2130969264;
    public static int selectableItemBackground = 2130969265;
    public static int selectableItemBackgroundBorderless = 2130969266;
    public static int selectedItemColor = 2130969267;
    public static int selectedItemSize = 2130969268;
    public static int shadowBackColor = 2130969269;
    public static int shadowColor = 2130969270;
    public static int shadowColorEnd = 2130969271;
    public static int shadowLimit = 2130969272;
    public static int shapeAppearance = 2130969273;
    public static int shapeAppearanceLargeComponent = 2130969274;
    public static int shapeAppearanceMediumComponent = 2130969275;
    public static int shapeAppearanceOverlay = 2130969276;
    public static int shapeAppearanceSmallComponent = 2130969277;
    /**
     * Single integers are skipped around here: 2130969278 before showAsAction, 2130969291 before
     * spanCount, and 2130969304 before state_above_anchor.
     */
    public static int showAsAction = 2130969279;
    public static int showDividers = 2130969280;
    public static int showMotionSpec = 2130969281;
    public static int showText = 2130969282;
    public static int showTitle = 2130969283;
    public static int shrinkMotionSpec = 2130969284;
    public static int singleChoiceItemLayout = 2130969285;
    public static int singleLine = 2130969286;
    public static int singleSelection = 2130969287;
    public static int snackbarButtonStyle = 2130969288;
    public static int snackbarStyle = 2130969289;
    public static int sourceType = 2130969290;
    public static int spanCount = 2130969292;
    public static int spinBars = 2130969293;
    public static int spinnerDropDownItemStyle = 2130969294;
    public static int spinnerStyle = 2130969295;
    public static int splitTrack = 2130969296;
    public static int srcCompat = 2130969297;
    public static int stackFromEnd = 2130969298;
    public static int startIconCheckable = 2130969299;
    public static int startIconContentDescription = 2130969300;
    public static int startIconDrawable = 2130969301;
    public static int startIconTint = 2130969302;
    public static int startIconTintMode = 2130969303;
    public static int state_above_anchor = 2130969305;
    public static int state_collapsed = 2130969306;
    public static int state_collapsible = 2130969307;
    public static int state_dragged = 2130969308;
    public static int state_liftable = 2130969309;
    public static int state_lifted = 2130969310;
    public static int statusBarBackground = 2130969311;
    public static int statusBarForeground = 2130969312;
    public static int statusBarScrim = 2130969313;
    /**
     * This field (2130969314) and lStrokeAnimEnable (2130969008) are unrelated values. The same
     * holds for strokeEnable (2130969318) versus lStrokeEnable (2130969010), and strokeEndWidth
     * (2130969319) versus lStrokeEndWidth (2130969011).
     */
    public static int strokeAnimEnable = 2130969314;
    public static int strokeColor = 2130969315;
    public static int strokeDurationDown = 2130969316;
    public static int strokeDurationUp = 2130969317;
    public static int strokeEnable = 2130969318;
    public static int strokeEndWidth = 2130969319;
    public static int strokeInterpolatorDown = 2130969320;
    public static int strokeInterpolatorUp = 2130969321;
    public static int strokeWidth = 2130969322;
    public static int subMenuArrow = 2130969323;
    public static int submitBackground = 2130969324;
    /**
     * 2130969325 is unused after submitBackground (2130969324). 2130969331 is likewise skipped
     * between suggestionRowLayout (2130969330) and switchMinWidth (2130969332).
     */
    public static int subtitle = 2130969326;
    public static int subtitleTextAppearance = 2130969327;
    public static int subtitleTextColor = 2130969328;
    public static int subtitleTextStyle = 2130969329;
    public static int suggestionRowLayout = 2130969330;
    public static int switchMinWidth = 2130969332;
    public static int switchPadding = 2130969333;
    public static int switchStyle = 2130969334;
    public static int switchTextAppearance = 2130969335;
    public static int tabBackground = 2130969336;
    public static int tabContentStart = 2130969337;
    public static int tabGravity = 2130969338;
    public static int tabIconTint = 2130969339;
    public static int tabIconTintMode = 2130969340;
    public static int tabIndicator = 2130969341;
    public static int tabIndicatorAnimationDuration = 2130969342;
    public static int tabIndicatorColor = 2130969343;
    public static int tabIndicatorFullWidth = 2130969344;
    public static int tabIndicatorGravity = 2130969345;
    public static int tabIndicatorHeight = 2130969346;
    public static int tabInlineLabel = 2130969347;
    public static int tabMaxWidth = 2130969348;
    public static int tabMinWidth = 2130969349;
    public static int tabMode = 2130969350;
    public static int tabPadding = 2130969351;
    public static int tabPaddingBottom = 2130969352;
    public static int tabPaddingEnd = 2130969353;
    public static int tabPaddingStart = 2130969354;
    public static int tabPaddingTop = 2130969355;
    public static int tabRippleColor = 2130969356;
    public static int tabSelectedTextColor = 2130969357;
    public static int tabStyle = 2130969358;
    public static int tabTextAppearance = 2130969359;
    public static int tabTextColor = 2130969360;
    public static int tabUnboundedRipple = 2130969361;
    /**
     * 2130969362 is unused after tabUnboundedRipple (2130969361). 2130969391 is skipped between
     * textLocale (2130969390) and textStartPadding (2130969392).
     */
    public static int textAllCaps = 2130969363;
    public static int textAppearanceBody1 = 2130969364;
    public static int textAppearanceBody2 = 2130969365;
    public static int textAppearanceButton = 2130969366;
    public static int textAppearanceCaption = 2130969367;
    public static int textAppearanceHeadline1 = 2130969368;
    public static int textAppearanceHeadline2 = 2130969369;
    public static int textAppearanceHeadline3 = 2130969370;
    public static int textAppearanceHeadline4 = 2130969371;
    public static int textAppearanceHeadline5 = 2130969372;
    public static int textAppearanceHeadline6 = 2130969373;
    public static int textAppearanceLargePopupMenu = 2130969374;
    public static int textAppearanceLineHeightEnabled = 2130969375;
    public static int textAppearanceListItem = 2130969376;
    public static int textAppearanceListItemSecondary = 2130969377;
    public static int textAppearanceListItemSmall = 2130969378;
    public static int textAppearanceOverline = 2130969379;
    public static int textAppearancePopupMenuHeader = 2130969380;
    public static int textAppearanceSearchResultSubtitle = 2130969381;
    public static int textAppearanceSearchResultTitle = 2130969382;
    public static int textAppearanceSmallPopupMenu = 2130969383;
    public static int textAppearanceSubtitle1 = 2130969384;
    public static int textAppearanceSubtitle2 = 2130969385;
    public static int textColorAlertDialogListItem = 2130969386;
    public static int textColorSearchUrl = 2130969387;
    public static int textEndPadding = 2130969388;
    public static int textInputStyle = 2130969389;
    public static int textLocale = 2130969390;
    public static int textStartPadding = 2130969392;
    public static int theme = 2130969393;
    public static int themeLineHeight = 2130969394;
    public static int thickness = 2130969395;
    public static int thumbTextPadding = 2130969396;
    public static int thumbTint = 2130969397;
    public static int thumbTintMode = 2130969398;
    public static int tickMark = 2130969399;
    public static int tickMarkTint = 2130969400;
    public static int tickMarkTintMode = 2130969401;
    public static int tint = 2130969402;
    public static int tintMode = 2130969403;
    public static int title = 2130969404;
    public static int titleEnabled = 2130969405;
    public static int titleMargin = 2130969406;
    public static int titleMarginBottom = 2130969407;
    public static int titleMarginEnd = 2130969408;
    public static int titleMarginStart = 2130969409;
    public static int titleMarginTop = 2130969410;
    public static int titleMargins = 2130969411;
    public static int titleTextAppearance = 2130969412;
    public static int titleTextColor = 2130969413;
    public static int titleTextStyle = 2130969414;
    /**
     * The spelling of this name is kept as written. It follows titleTextStyle (2130969414) because
     * '_' sorts after 'T', and its neighbour title_right_itemLayout holds 2130969416.
     */
    public static int title_buttom_itemLayout = 2130969415;
    public static int title_right_itemLayout = 2130969416;
    public static int toolbarId = 2130969417;
    public static int toolbarNavigationButtonStyle = 2130969418;
    public static int toolbarStyle = 2130969419;
    public static int tooltipForegroundColor = 2130969420;
    public static int tooltipFrameBackground = 2130969421;
    public static int tooltipText = 2130969422;
    /**
     * Two integers, 2130969423 and 2130969424, are skipped between tooltipText (2130969422) and
     * topShow (2130969425). Together with the other four *Show names, this field holds its own
     * separate value.
     */
    public static int topShow = 2130969425;
    public static int touch_enable = 2130969426;
    public static int track = 2130969427;
    public static int trackTint = 2130969428;
    public static int trackTintMode = 2130969429;
    public static int ttcIndex = 2130969430;
    public static int useCompatPadding = 2130969431;
    public static int useMaterialThemeColors = 2130969432;
    /**
     * This value (2130969433) is unrelated to useMaterialThemeColors (2130969432), even though the
     * two are adjacent. Names that differ only in underscores or case are always separate fields.
     */
    public static int use_system_color = 2130969433;
    public static int viewInflaterClass = 2130969434;
    public static int voiceIcon = 2130969435;
    /**
     * 2130969436 is the last unused integer in the table. It sits between voiceIcon (2130969435)
     * and windowActionBar (2130969437), and from there the values stay contiguous to the end.
     */
    public static int windowActionBar = 2130969437;
    public static int windowActionBarOverlay = 2130969438;
    public static int windowActionModeOverlay = 2130969439;
    public static int windowFixedHeightMajor = 2130969440;
    public static int windowFixedHeightMinor = 2130969441;
    public static int windowFixedWidthMajor = 2130969442;
    public static int windowFixedWidthMinor = 2130969443;
    public static int windowMinWidthMajor = 2130969444;
    public static int windowMinWidthMinor = 2130969445;
    public static int windowNoTitle = 2130969446;
    public static int yearSelectedStyle = 2130969447;
    public static int yearStyle = 2130969448;
    /**
     * This is the highest value, 2130969449, so every field falls in 2130968576..2130969449. All
     * of those fit well inside the positive int range, and no two fields share a value. Since the
     * field is not final, it cannot serve as a switch case label, which requires a constant
     * expression.
     */
    public static int yearTodayStyle = 2130969449;
}
