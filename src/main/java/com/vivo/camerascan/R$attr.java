/*
 * Maps each of 874 attribute names to an integer identifier, one public static int field per name,
 * and holds no other state or logic. The values run without gaps from 0x7f040000 to 0x7f040369,
 * and the names follow character-code order. Uppercase letters therefore sort before lowercase
 * ones, and an underscore sorts after every uppercase letter but before every lowercase one. Other
 * code reads a field, such as R$attr.color, to get the identifier it passes wherever an attribute
 * id is expected. The fields are static but not final, so Java reads each one at run time instead
 * of folding it in as a constant, and none of them can appear as a case label in a switch.
 */
package com.vivo.camerascan;

/**
 * The dollar sign is part of this top-level class's name, so Java source refers to it as R$attr.
 */
public final class R$attr {
	/**
	 * Offsets start here: subtracting 0x7f040000 from any value in this class gives the number of
	 * fields declared above it. DOWN_DURATION has offset 0 and yearTodayStyle, the last field, has
	 * offset 0x369, which is 873.
	 */
	public static int DOWN_DURATION = 0x7f040000;
	/**
	 * DOWN_INTERPOLATOR is a separate identifier from interpolatorDown (0x7f04018a) and
	 * strokeInterpolatorDown (0x7f0402e8). Code that compares attribute ids has to use the exact
	 * field it means, because near-synonyms never share a value here.
	 */
	public static int DOWN_INTERPOLATOR = 0x7f040001;
	public static int END_TINT_COLOR = 0x7f040002;
	/**
	 * ScrollIndicatorSize begins with a capital, so it sorts among the all-caps names, between
	 * END_TINT_COLOR and UP_DURATION, because 'S' falls between 'E' and 'U'. Its value 0x7f040003
	 * differs from scroll_indicator_size at 0x7f04029c.
	 */
	public static int ScrollIndicatorSize = 0x7f040003;
	/**
	 * ScrollItemSpace (offset 4) is a separate identifier from itemSpace (0x7f0401a3) and
	 * scroll_item_space (0x7f04029e). Each of the three resolves independently.
	 */
	public static int ScrollItemSpace = 0x7f040004;
	public static int ScrollItemTextSize = 0x7f040005;
	/**
	 * UP_DURATION at 0x7f040006 is not interchangeable with durationUp at 0x7f04011b or
	 * strokeDurationUp at 0x7f0402e5, although the names look related.
	 */
	public static int UP_DURATION = 0x7f040006;
	public static int UP_INTERPOLATOR = 0x7f040007;
	/**
	 * X_SCALE and Y_SCALE hold offsets 8 and 9 and close the uppercase block. scaleX and scaleY
	 * further down hold 0x7f04028a and 0x7f04028b, so the two pairs must not be mixed.
	 */
	public static int X_SCALE = 0x7f040008;
	public static int Y_SCALE = 0x7f040009;
	/**
	 * The lowercase names begin here at offset 0x0a, which is 10, directly after Y_SCALE at offset
	 * 9. Ten fields precede this one, matching the ten uppercase-initial names above.
	 */
	public static int actionBarDivider = 0x7f04000a;
	public static int actionBarItemBackground = 0x7f04000b;
	public static int actionBarPopupTheme = 0x7f04000c;
	public static int actionBarSize = 0x7f04000d;
	public static int actionBarSplitStyle = 0x7f04000e;
	public static int actionBarStyle = 0x7f04000f;
	public static int actionBarTabBarStyle = 0x7f040010;
	public static int actionBarTabStyle = 0x7f040011;
	public static int actionBarTabTextStyle = 0x7f040012;
	public static int actionBarTheme = 0x7f040013;
	public static int actionBarWidgetTheme = 0x7f040014;
	public static int actionButtonStyle = 0x7f040015;
	public static int actionDropDownStyle = 0x7f040016;
	public static int actionLayout = 0x7f040017;
	public static int actionMenuTextAppearance = 0x7f040018;
	public static int actionMenuTextColor = 0x7f040019;
	public static int actionModeBackground = 0x7f04001a;
	public static int actionModeCloseButtonStyle = 0x7f04001b;
	public static int actionModeCloseDrawable = 0x7f04001c;
	public static int actionModeCopyDrawable = 0x7f04001d;
	public static int actionModeCutDrawable = 0x7f04001e;
	public static int actionModeFindDrawable = 0x7f04001f;
	public static int actionModePasteDrawable = 0x7f040020;
	public static int actionModePopupWindowStyle = 0x7f040021;
	public static int actionModeSelectAllDrawable = 0x7f040022;
	public static int actionModeShareDrawable = 0x7f040023;
	public static int actionModeSplitBackground = 0x7f040024;
	public static int actionModeStyle = 0x7f040025;
	public static int actionModeWebSearchDrawable = 0x7f040026;
	public static int actionOverflowButtonStyle = 0x7f040027;
	public static int actionOverflowMenuStyle = 0x7f040028;
	public static int actionProviderClass = 0x7f040029;
	public static int actionTextColorAlpha = 0x7f04002a;
	public static int actionViewClass = 0x7f04002b;
	public static int activityChooserViewStyle = 0x7f04002c;
	public static int alertDialogButtonGroupStyle = 0x7f04002d;
	public static int alertDialogCenterButtons = 0x7f04002e;
	public static int alertDialogStyle = 0x7f04002f;
	public static int alertDialogTheme = 0x7f040030;
	public static int allowStacking = 0x7f040031;
	/**
	 * alpahEnd sorts before alpha because its fourth character 'a' precedes 'h'. It keeps its
	 * spelling in Java references, and its identifier 0x7f040032 is distinct from alpha at
	 * 0x7f040033.
	 */
	public static int alpahEnd = 0x7f040032;
	public static int alpha = 0x7f040033;
	public static int alphabeticModifiers = 0x7f040034;
	public static int angular_size = 0x7f040035;
	public static int animType = 0x7f040036;
	public static int animationMode = 0x7f040037;
	public static int appBarLayoutStyle = 0x7f040038;
	public static int arrowHeadLength = 0x7f040039;
	public static int arrowShaftLength = 0x7f04003a;
	public static int autoCompleteTextViewStyle = 0x7f04003b;
	public static int autoSizeMaxTextSize = 0x7f04003c;
	public static int autoSizeMinTextSize = 0x7f04003d;
	public static int autoSizePresetSizes = 0x7f04003e;
	public static int autoSizeStepGranularity = 0x7f04003f;
	public static int autoSizeTextType = 0x7f040040;
	/**
	 * background sits at offset 0x41, so 65 fields come before it. This can be checked by counting
	 * the names from DOWN_DURATION onward.
	 */
	public static int background = 0x7f040041;
	public static int backgroundColor = 0x7f040042;
	public static int backgroundInsetBottom = 0x7f040043;
	public static int backgroundInsetEnd = 0x7f040044;
	public static int backgroundInsetStart = 0x7f040045;
	public static int backgroundInsetTop = 0x7f040046;
	public static int backgroundOverlayColorAlpha = 0x7f040047;
	public static int backgroundSplit = 0x7f040048;
	public static int backgroundStacked = 0x7f040049;
	/**
	 * backgroundTint and backgroundTintMode are consecutive (0x4a and 0x4b) because
	 * "backgroundTint" is a prefix of the longer name, and a prefix always sorts first.
	 */
	public static int backgroundTint = 0x7f04004a;
	public static int backgroundTintMode = 0x7f04004b;
	public static int badgeGravity = 0x7f04004c;
	public static int badgeStyle = 0x7f04004d;
	public static int badgeTextColor = 0x7f04004e;
	/**
	 * ball_color and ball_radius follow badgeTextColor because the third character 'l' follows
	 * 'd'. Underscore-style and camel-case names are interleaved purely by character code.
	 */
	public static int ball_color = 0x7f04004f;
	public static int ball_radius = 0x7f040050;
	public static int barLength = 0x7f040051;
	public static int bar_width = 0x7f040052;
	public static int barrierAllowsGoneWidgets = 0x7f040053;
	public static int barrierDirection = 0x7f040054;
	public static int behavior_autoHide = 0x7f040055;
	public static int behavior_autoShrink = 0x7f040056;
	public static int behavior_expandedOffset = 0x7f040057;
	public static int behavior_fitToContents = 0x7f040058;
	public static int behavior_halfExpandedRatio = 0x7f040059;
	public static int behavior_hideable = 0x7f04005a;
	public static int behavior_overlapTop = 0x7f04005b;
	public static int behavior_peekHeight = 0x7f04005c;
	public static int behavior_saveFlags = 0x7f04005d;
	public static int behavior_skipCollapsed = 0x7f04005e;
	/**
	 * block_height is followed by boolButtonBg at offset 0x60, because "bl" sorts before "bo".
	 */
	public static int block_height = 0x7f04005f;
	public static int boolButtonBg = 0x7f040060;
	public static int borderRadius = 0x7f040061;
	public static int borderWidth = 0x7f040062;
	public static int borderlessButtonStyle = 0x7f040063;
	public static int bottomAppBarStyle = 0x7f040064;
	public static int bottomLeftRadius = 0x7f040065;
	public static int bottomNavigationStyle = 0x7f040066;
	public static int bottomRightRadius = 0x7f040067;
	public static int bottomSheetDialogTheme = 0x7f040068;
	public static int bottomSheetStyle = 0x7f040069;
	public static int bottomShow = 0x7f04006a;
	public static int boxBackgroundColor = 0x7f04006b;
	public static int boxBackgroundMode = 0x7f04006c;
	public static int boxCollapsedPaddingTop = 0x7f04006d;
	public static int boxCornerRadiusBottomEnd = 0x7f04006e;
	public static int boxCornerRadiusBottomStart = 0x7f04006f;
	public static int boxCornerRadiusTopEnd = 0x7f040070;
	public static int boxCornerRadiusTopStart = 0x7f040071;
	public static int boxStrokeColor = 0x7f040072;
	public static int boxStrokeWidth = 0x7f040073;
	public static int boxStrokeWidthFocused = 0x7f040074;
	public static int buttonBarButtonStyle = 0x7f040075;
	public static int buttonBarNegativeButtonStyle = 0x7f040076;
	public static int buttonBarNeutralButtonStyle = 0x7f040077;
	public static int buttonBarPositiveButtonStyle = 0x7f040078;
	public static int buttonBarStyle = 0x7f040079;
	public static int buttonCompat = 0x7f04007a;
	public static int buttonGravity = 0x7f04007b;
	public static int buttonIconDimen = 0x7f04007c;
	public static int buttonPanelSideLayout = 0x7f04007d;
	public static int buttonStyle = 0x7f04007e;
	public static int buttonStyleSmall = 0x7f04007f;
	public static int buttonTint = 0x7f040080;
	public static int buttonTintMode = 0x7f040081;
	/**
	 * button_text follows buttonTintMode because '_' (0x5F) sorts after 'T' (0x54). The three
	 * button_* fields therefore take offsets 0x82 to 0x84 after every buttonT* name.
	 */
	public static int button_text = 0x7f040082;
	public static int button_text_color = 0x7f040083;
	public static int button_text_size = 0x7f040084;
	public static int canSelect = 0x7f040085;
	public static int cardBackgroundColor = 0x7f040086;
	public static int cardCornerRadius = 0x7f040087;
	public static int cardElevation = 0x7f040088;
	public static int cardForegroundColor = 0x7f040089;
	public static int cardMaxElevation = 0x7f04008a;
	public static int cardPreventCornerOverlap = 0x7f04008b;
	public static int cardUseCompatPadding = 0x7f04008c;
	public static int cardViewStyle = 0x7f04008d;
	public static int chainUseRtl = 0x7f04008e;
	public static int checkboxStyle = 0x7f04008f;
	/**
	 * checkbox_svgChecked follows checkboxStyle because '_' sorts after 'S'. It is a different
	 * identifier from radiobutton_svgChecked at 0x7f040269.
	 */
	public static int checkbox_svgChecked = 0x7f040090;
	public static int checkbox_svgUnChecked = 0x7f040091;
	public static int checkedButton = 0x7f040092;
	public static int checkedChip = 0x7f040093;
	public static int checkedIcon = 0x7f040094;
	public static int checkedIconEnabled = 0x7f040095;
	public static int checkedIconTint = 0x7f040096;
	public static int checkedIconVisible = 0x7f040097;
	public static int checkedTextViewStyle = 0x7f040098;
	public static int chipBackgroundColor = 0x7f040099;
	public static int chipCornerRadius = 0x7f04009a;
	public static int chipEndPadding = 0x7f04009b;
	public static int chipGroupStyle = 0x7f04009c;
	public static int chipIcon = 0x7f04009d;
	public static int chipIconEnabled = 0x7f04009e;
	public static int chipIconSize = 0x7f04009f;
	public static int chipIconTint = 0x7f0400a0;
	public static int chipIconVisible = 0x7f0400a1;
	public static int chipMinHeight = 0x7f0400a2;
	public static int chipMinTouchTargetSize = 0x7f0400a3;
	public static int chipSpacing = 0x7f0400a4;
	public static int chipSpacingHorizontal = 0x7f0400a5;
	public static int chipSpacingVertical = 0x7f0400a6;
	public static int chipStandaloneStyle = 0x7f0400a7;
	public static int chipStartPadding = 0x7f0400a8;
	public static int chipStrokeColor = 0x7f0400a9;
	public static int chipStrokeWidth = 0x7f0400aa;
	public static int chipStyle = 0x7f0400ab;
	public static int chipSurfaceColor = 0x7f0400ac;
	public static int circle_color = 0x7f0400ad;
	public static int circle_radius = 0x7f0400ae;
	public static int closeIcon = 0x7f0400af;
	public static int closeIconEnabled = 0x7f0400b0;
	public static int closeIconEndPadding = 0x7f0400b1;
	public static int closeIconSize = 0x7f0400b2;
	public static int closeIconStartPadding = 0x7f0400b3;
	public static int closeIconTint = 0x7f0400b4;
	public static int closeIconVisible = 0x7f0400b5;
	public static int closeItemLayout = 0x7f0400b6;
	public static int collapseContentDescription = 0x7f0400b7;
	public static int collapseIcon = 0x7f0400b8;
	public static int collapsedTitleGravity = 0x7f0400b9;
	public static int collapsedTitleTextAppearance = 0x7f0400ba;
	/**
	 * color sits at offset 0xbb, which is 187. The colorXxx names follow it because a name always
	 * sorts after its own prefix.
	 */
	public static int color = 0x7f0400bb;
	public static int colorAccent = 0x7f0400bc;
	public static int colorBackgroundFloating = 0x7f0400bd;
	public static int colorButtonNormal = 0x7f0400be;
	public static int colorControlActivated = 0x7f0400bf;
	public static int colorControlHighlight = 0x7f0400c0;
	public static int colorControlNormal = 0x7f0400c1;
	public static int colorError = 0x7f0400c2;
	public static int colorOnBackground = 0x7f0400c3;
	public static int colorOnError = 0x7f0400c4;
	public static int colorOnPrimary = 0x7f0400c5;
	public static int colorOnPrimarySurface = 0x7f0400c6;
	public static int colorOnSecondary = 0x7f0400c7;
	public static int colorOnSurface = 0x7f0400c8;
	public static int colorPrimary = 0x7f0400c9;
	public static int colorPrimaryDark = 0x7f0400ca;
	public static int colorPrimarySurface = 0x7f0400cb;
	public static int colorPrimaryVariant = 0x7f0400cc;
	public static int colorSecondary = 0x7f0400cd;
	public static int colorSecondaryVariant = 0x7f0400ce;
	public static int colorSurface = 0x7f0400cf;
	public static int colorSwitchThumbNormal = 0x7f0400d0;
	public static int commitIcon = 0x7f0400d1;
	public static int constraintSet = 0x7f0400d2;
	/**
	 * constraint_referenced_ids sorts after constraintSet because '_' comes after 'S'. Its
	 * identifier 0x7f0400d3 is unrelated to the layout_constraint* block starting at 0x7f0401c0.
	 */
	public static int constraint_referenced_ids = 0x7f0400d3;
	public static int content = 0x7f0400d4;
	public static int contentDescription = 0x7f0400d5;
	public static int contentInsetEnd = 0x7f0400d6;
	public static int contentInsetEndWithActions = 0x7f0400d7;
	public static int contentInsetLeft = 0x7f0400d8;
	public static int contentInsetRight = 0x7f0400d9;
	public static int contentInsetStart = 0x7f0400da;
	public static int contentInsetStartWithNavigation = 0x7f0400db;
	public static int contentPadding = 0x7f0400dc;
	public static int contentPaddingBottom = 0x7f0400dd;
	public static int contentPaddingLeft = 0x7f0400de;
	public static int contentPaddingRight = 0x7f0400df;
	public static int contentPaddingTop = 0x7f0400e0;
	public static int contentScrim = 0x7f0400e1;
	public static int controlBackground = 0x7f0400e2;
	public static int coordinatorLayoutStyle = 0x7f0400e3;
	public static int cornerFamily = 0x7f0400e4;
	public static int cornerFamilyBottomLeft = 0x7f0400e5;
	public static int cornerFamilyBottomRight = 0x7f0400e6;
	public static int cornerFamilyTopLeft = 0x7f0400e7;
	public static int cornerFamilyTopRight = 0x7f0400e8;
	public static int cornerFillet = 0x7f0400e9;
	public static int cornerRadius = 0x7f0400ea;
	/**
	 * The cornerRadius* names (0xeb to 0xee) and the cornerSize* names (0xf0 to 0xf3) are separate
	 * groups, and cornerFamily* names come before both. Each corner attribute has its own
	 * identifier.
	 */
	public static int cornerRadiusLeftBottom = 0x7f0400eb;
	public static int cornerRadiusLeftTop = 0x7f0400ec;
	public static int cornerRadiusRightBottom = 0x7f0400ed;
	public static int cornerRadiusRightTop = 0x7f0400ee;
	public static int cornerSize = 0x7f0400ef;
	public static int cornerSizeBottomLeft = 0x7f0400f0;
	public static int cornerSizeBottomRight = 0x7f0400f1;
	public static int cornerSizeTopLeft = 0x7f0400f2;
	public static int cornerSizeTopRight = 0x7f0400f3;
	public static int counterEnabled = 0x7f0400f4;
	public static int counterMaxLength = 0x7f0400f5;
	public static int counterOverflowTextAppearance = 0x7f0400f6;
	public static int counterOverflowTextColor = 0x7f0400f7;
	public static int counterTextAppearance = 0x7f0400f8;
	public static int counterTextColor = 0x7f0400f9;
	public static int customNavigationLayout = 0x7f0400fa;
	public static int dayInvalidStyle = 0x7f0400fb;
	public static int daySelectedStyle = 0x7f0400fc;
	public static int dayStyle = 0x7f0400fd;
	public static int dayTodayStyle = 0x7f0400fe;
	public static int defaultQueryHint = 0x7f0400ff;
	/**
	 * default_select_item follows defaultQueryHint at 0x7f040100 because '_' sorts after 'Q'. It
	 * is a separate entry from any default-named id above.
	 */
	public static int default_select_item = 0x7f040100;
	public static int dialogCornerRadius = 0x7f040101;
	public static int dialogPreferredPadding = 0x7f040102;
	public static int dialogTheme = 0x7f040103;
	/**
	 * The diffuse_* names occupy four consecutive offsets, 0x104 to 0x107, before
	 * disallowintercept_enable at 0x108.
	 */
	public static int diffuse_color = 0x7f040104;
	public static int diffuse_coreColor = 0x7f040105;
	public static int diffuse_coreRadius = 0x7f040106;
	public static int diffuse_maxWidth = 0x7f040107;
	/**
	 * disallowintercept_enable at 0x7f040108 and rl_disallow_intercept_enable at 0x7f040278 are
	 * distinct identifiers, although the names differ only by prefix and underscores.
	 */
	public static int disallowintercept_enable = 0x7f040108;
	public static int displayOptions = 0x7f040109;
	public static int divider = 0x7f04010a;
	public static int dividerHorizontal = 0x7f04010b;
	public static int dividerPadding = 0x7f04010c;
	public static int dividerVertical = 0x7f04010d;
	public static int drawableBottomCompat = 0x7f04010e;
	public static int drawableEndCompat = 0x7f04010f;
	public static int drawableLeftCompat = 0x7f040110;
	public static int drawableRightCompat = 0x7f040111;
	public static int drawableSize = 0x7f040112;
	public static int drawableStartCompat = 0x7f040113;
	public static int drawableTint = 0x7f040114;
	public static int drawableTintMode = 0x7f040115;
	public static int drawableTopCompat = 0x7f040116;
	public static int drawerArrowStyle = 0x7f040117;
	public static int dropDownListViewStyle = 0x7f040118;
	public static int dropdownListPreferredItemHeight = 0x7f040119;
	/**
	 * durationDown and durationUp (0x11a and 0x11b) are separate from DOWN_DURATION and
	 * UP_DURATION at offsets 0 and 6. Reading one field never yields the value of another.
	 */
	public static int durationDown = 0x7f04011a;
	public static int durationUp = 0x7f04011b;
	/**
	 * dx and dy are the two shortest names in this stretch and take offsets 0x11c and 0x11d,
	 * between durationUp and editTextBackground.
	 */
	public static int dx = 0x7f04011c;
	public static int dy = 0x7f04011d;
	public static int editTextBackground = 0x7f04011e;
	public static int editTextColor = 0x7f04011f;
	public static int editTextStyle = 0x7f040120;
	public static int elevation = 0x7f040121;
	public static int elevationOverlayColor = 0x7f040122;
	public static int elevationOverlayEnabled = 0x7f040123;
	public static int emptyVisibility = 0x7f040124;
	public static int enableAnim = 0x7f040125;
	public static int enabled = 0x7f040126;
	public static int endIconCheckable = 0x7f040127;
	public static int endIconContentDescription = 0x7f040128;
	public static int endIconDrawable = 0x7f040129;
	public static int endIconMode = 0x7f04012a;
	public static int endIconTint = 0x7f04012b;
	public static int endIconTintMode = 0x7f04012c;
	public static int enforceMaterialTheme = 0x7f04012d;
	public static int enforceTextAppearance = 0x7f04012e;
	public static int ensureMinTouchTargetSize = 0x7f04012f;
	public static int errorEnabled = 0x7f040130;
	public static int errorIconDrawable = 0x7f040131;
	public static int errorIconTint = 0x7f040132;
	public static int errorIconTintMode = 0x7f040133;
	public static int errorTextAppearance = 0x7f040134;
	public static int errorTextColor = 0x7f040135;
	public static int expandActivityOverflowButtonDrawable = 0x7f040136;
	public static int expanded = 0x7f040137;
	public static int expandedTitleGravity = 0x7f040138;
	public static int expandedTitleMargin = 0x7f040139;
	public static int expandedTitleMarginBottom = 0x7f04013a;
	public static int expandedTitleMarginEnd = 0x7f04013b;
	public static int expandedTitleMarginStart = 0x7f04013c;
	public static int expandedTitleMarginTop = 0x7f04013d;
	public static int expandedTitleTextAppearance = 0x7f04013e;
	public static int extendMotionSpec = 0x7f04013f;
	public static int extendedFloatingActionButtonStyle = 0x7f040140;
	public static int fabAlignmentMode = 0x7f040141;
	public static int fabAnimationMode = 0x7f040142;
	public static int fabCradleMargin = 0x7f040143;
	public static int fabCradleRoundedCornerRadius = 0x7f040144;
	public static int fabCradleVerticalOffset = 0x7f040145;
	public static int fabCustomSize = 0x7f040146;
	public static int fabSize = 0x7f040147;
	public static int fastScrollEnabled = 0x7f040148;
	public static int fastScrollHorizontalThumbDrawable = 0x7f040149;
	public static int fastScrollHorizontalTrackDrawable = 0x7f04014a;
	public static int fastScrollVerticalThumbDrawable = 0x7f04014b;
	public static int fastScrollVerticalTrackDrawable = 0x7f04014c;
	/**
	 * The fel_* names take offsets 0x14d to 0x151. fel_edge sorts first because 'e' precedes 's'
	 * in fel_size_*.
	 */
	public static int fel_edge = 0x7f04014d;
	public static int fel_size_bottom = 0x7f04014e;
	public static int fel_size_left = 0x7f04014f;
	public static int fel_size_right = 0x7f040150;
	public static int fel_size_top = 0x7f040151;
	public static int filletEnable = 0x7f040152;
	public static int firstBaselineToTopHeight = 0x7f040153;
	public static int floatingActionButtonStyle = 0x7f040154;
	public static int font = 0x7f040155;
	public static int fontFamily = 0x7f040156;
	public static int fontProviderAuthority = 0x7f040157;
	public static int fontProviderCerts = 0x7f040158;
	public static int fontProviderFetchStrategy = 0x7f040159;
	public static int fontProviderFetchTimeout = 0x7f04015a;
	public static int fontProviderPackage = 0x7f04015b;
	public static int fontProviderQuery = 0x7f04015c;
	public static int fontStyle = 0x7f04015d;
	public static int fontVariationSettings = 0x7f04015e;
	public static int fontWeight = 0x7f04015f;
	/**
	 * fontWeight (0x15f) and font_weight (0x160) are adjacent but distinct, ordered by 'W' (0x57)
	 * before '_' (0x5F).
	 */
	public static int font_weight = 0x7f040160;
	public static int foregroundInsidePadding = 0x7f040161;
	public static int gapBetweenBars = 0x7f040162;
	public static int goIcon = 0x7f040163;
	/**
	 * The half_round_* names take offsets 0x164 to 0x166 and are separate from the round_* names
	 * at 0x282 onward.
	 */
	public static int half_round_corner = 0x7f040164;
	public static int half_round_overlay_color = 0x7f040165;
	public static int half_round_radius = 0x7f040166;
	public static int headerLayout = 0x7f040167;
	public static int height = 0x7f040168;
	public static int helperText = 0x7f040169;
	public static int helperTextEnabled = 0x7f04016a;
	public static int helperTextTextAppearance = 0x7f04016b;
	public static int helperTextTextColor = 0x7f04016c;
	public static int hideMotionSpec = 0x7f04016d;
	public static int hideOnContentScroll = 0x7f04016e;
	public static int hideOnScroll = 0x7f04016f;
	public static int hintAnimationEnabled = 0x7f040170;
	public static int hintEnabled = 0x7f040171;
	public static int hintTextAppearance = 0x7f040172;
	public static int hintTextColor = 0x7f040173;
	public static int homeAsUpIndicator = 0x7f040174;
	public static int homeLayout = 0x7f040175;
	public static int hoveredFocusedTranslationZ = 0x7f040176;
	public static int icon = 0x7f040177;
	public static int iconEndPadding = 0x7f040178;
	public static int iconGravity = 0x7f040179;
	public static int iconPadding = 0x7f04017a;
	public static int iconSize = 0x7f04017b;
	public static int iconStartPadding = 0x7f04017c;
	public static int iconTint = 0x7f04017d;
	public static int iconTintMode = 0x7f04017e;
	/**
	 * icon_only_itemLayout falls between iconTintMode and iconifiedByDefault because '_' sorts
	 * after 'T' but before the lowercase 'i'.
	 */
	public static int icon_only_itemLayout = 0x7f04017f;
	public static int iconifiedByDefault = 0x7f040180;
	public static int iconmore = 0x7f040181;
	public static int imageButtonStyle = 0x7f040182;
	public static int image_height = 0x7f040183;
	public static int image_src = 0x7f040184;
	public static int image_width = 0x7f040185;
	public static int indeterminateProgressStyle = 0x7f040186;
	public static int initialActivityCount = 0x7f040187;
	public static int inner_circle_radius = 0x7f040188;
	public static int insetForeground = 0x7f040189;
	/**
	 * interpolatorDown and interpolatorUp (0x18a and 0x18b) sit apart from DOWN_INTERPOLATOR
	 * (offset 1) and UP_INTERPOLATOR (offset 7).
	 */
	public static int interpolatorDown = 0x7f04018a;
	public static int interpolatorUp = 0x7f04018b;
	public static int isBold = 0x7f04018c;
	public static int isLightTheme = 0x7f04018d;
	public static int isMaterialTheme = 0x7f04018e;
	public static int isShowShadow = 0x7f04018f;
	public static int isSym = 0x7f040190;
	public static int itemBackground = 0x7f040191;
	public static int itemFillColor = 0x7f040192;
	public static int itemHorizontalPadding = 0x7f040193;
	public static int itemHorizontalTranslationEnabled = 0x7f040194;
	public static int itemIconPadding = 0x7f040195;
	public static int itemIconSize = 0x7f040196;
	public static int itemIconTint = 0x7f040197;
	public static int itemMaxLines = 0x7f040198;
	public static int itemPadding = 0x7f040199;
	public static int itemRippleColor = 0x7f04019a;
	public static int itemShapeAppearance = 0x7f04019b;
	public static int itemShapeAppearanceOverlay = 0x7f04019c;
	public static int itemShapeFillColor = 0x7f04019d;
	public static int itemShapeInsetBottom = 0x7f04019e;
	public static int itemShapeInsetEnd = 0x7f04019f;
	public static int itemShapeInsetStart = 0x7f0401a0;
	public static int itemShapeInsetTop = 0x7f0401a1;
	public static int itemSize = 0x7f0401a2;
	/**
	 * itemSpace at 0x7f0401a3 is one of three space-like identifiers, along with ScrollItemSpace
	 * and scroll_item_space. itemSpacing follows it directly because "itemSpace" is its prefix.
	 */
	public static int itemSpace = 0x7f0401a3;
	public static int itemSpacing = 0x7f0401a4;
	public static int itemStrokeColor = 0x7f0401a5;
	public static int itemStrokeWidth = 0x7f0401a6;
	public static int itemTextAppearance = 0x7f0401a7;
	public static int itemTextAppearanceActive = 0x7f0401a8;
	public static int itemTextAppearanceInactive = 0x7f0401a9;
	public static int itemTextColor = 0x7f0401aa;
	/**
	 * item_height, item_text_color and item_width follow every itemXxx name because '_' sorts
	 * after every uppercase letter, and they take offsets 0x1ab to 0x1ad.
	 */
	public static int item_height = 0x7f0401ab;
	public static int item_text_color = 0x7f0401ac;
	public static int item_width = 0x7f0401ad;
	public static int keylines = 0x7f0401ae;
	/**
	 * The l-prefixed group starting here (lCornerRadius, lStroke*) sorts before
	 * labelVisibilityMode because 'C' and 'S' are uppercase and precede 'a'. Its values 0x1af to
	 * 0x1b4 differ from cornerRadius and from the stroke* names.
	 */
	public static int lCornerRadius = 0x7f0401af;
	public static int lStrokeAnimEnable = 0x7f0401b0;
	public static int lStrokeColor = 0x7f0401b1;
	public static int lStrokeEnable = 0x7f0401b2;
	public static int lStrokeEndWidth = 0x7f0401b3;
	public static int lStrokeWidth = 0x7f0401b4;
	public static int labelVisibilityMode = 0x7f0401b5;
	public static int lastBaselineToBottomHeight = 0x7f0401b6;
	/**
	 * layout sits at offset 0x1b7. layoutManager comes next, and then the layout_* names run from
	 * 0x1b9 to 0x1f4, because 'M' sorts before '_'.
	 */
	public static int layout = 0x7f0401b7;
	public static int layoutManager = 0x7f0401b8;
	public static int layout_anchor = 0x7f0401b9;
	public static int layout_anchorGravity = 0x7f0401ba;
	public static int layout_behavior = 0x7f0401bb;
	public static int layout_collapseMode = 0x7f0401bc;
	public static int layout_collapseParallaxMultiplier = 0x7f0401bd;
	public static int layout_constrainedHeight = 0x7f0401be;
	public static int layout_constrainedWidth = 0x7f0401bf;
	/**
	 * Each layout_constraint* name has its own identifier. For example,
	 * layout_constraintBottom_toBottomOf is 0x7f0401c3 and layout_constraintBottom_toTopOf is
	 * 0x7f0401c4.
	 */
	public static int layout_constraintBaseline_creator = 0x7f0401c0;
	public static int layout_constraintBaseline_toBaselineOf = 0x7f0401c1;
	public static int layout_constraintBottom_creator = 0x7f0401c2;
	public static int layout_constraintBottom_toBottomOf = 0x7f0401c3;
	public static int layout_constraintBottom_toTopOf = 0x7f0401c4;
	public static int layout_constraintCircle = 0x7f0401c5;
	public static int layout_constraintCircleAngle = 0x7f0401c6;
	public static int layout_constraintCircleRadius = 0x7f0401c7;
	public static int layout_constraintDimensionRatio = 0x7f0401c8;
	public static int layout_constraintEnd_toEndOf = 0x7f0401c9;
	public static int layout_constraintEnd_toStartOf = 0x7f0401ca;
	public static int layout_constraintGuide_begin = 0x7f0401cb;
	public static int layout_constraintGuide_end = 0x7f0401cc;
	public static int layout_constraintGuide_percent = 0x7f0401cd;
	public static int layout_constraintHeight_default = 0x7f0401ce;
	public static int layout_constraintHeight_max = 0x7f0401cf;
	public static int layout_constraintHeight_min = 0x7f0401d0;
	public static int layout_constraintHeight_percent = 0x7f0401d1;
	public static int layout_constraintHorizontal_bias = 0x7f0401d2;
	public static int layout_constraintHorizontal_chainStyle = 0x7f0401d3;
	public static int layout_constraintHorizontal_weight = 0x7f0401d4;
	public static int layout_constraintLeft_creator = 0x7f0401d5;
	public static int layout_constraintLeft_toLeftOf = 0x7f0401d6;
	public static int layout_constraintLeft_toRightOf = 0x7f0401d7;
	public static int layout_constraintRight_creator = 0x7f0401d8;
	public static int layout_constraintRight_toLeftOf = 0x7f0401d9;
	public static int layout_constraintRight_toRightOf = 0x7f0401da;
	public static int layout_constraintStart_toEndOf = 0x7f0401db;
	public static int layout_constraintStart_toStartOf = 0x7f0401dc;
	public static int layout_constraintTop_creator = 0x7f0401dd;
	public static int layout_constraintTop_toBottomOf = 0x7f0401de;
	public static int layout_constraintTop_toTopOf = 0x7f0401df;
	public static int layout_constraintVertical_bias = 0x7f0401e0;
	public static int layout_constraintVertical_chainStyle = 0x7f0401e1;
	public static int layout_constraintVertical_weight = 0x7f0401e2;
	public static int layout_constraintWidth_default = 0x7f0401e3;
	public static int layout_constraintWidth_max = 0x7f0401e4;
	public static int layout_constraintWidth_min = 0x7f0401e5;
	public static int layout_constraintWidth_percent = 0x7f0401e6;
	public static int layout_dodgeInsetEdges = 0x7f0401e7;
	public static int layout_editor_absoluteX = 0x7f0401e8;
	public static int layout_editor_absoluteY = 0x7f0401e9;
	public static int layout_goneMarginBottom = 0x7f0401ea;
	public static int layout_goneMarginEnd = 0x7f0401eb;
	public static int layout_goneMarginLeft = 0x7f0401ec;
	public static int layout_goneMarginRight = 0x7f0401ed;
	public static int layout_goneMarginStart = 0x7f0401ee;
	public static int layout_goneMarginTop = 0x7f0401ef;
	public static int layout_insetEdge = 0x7f0401f0;
	public static int layout_keyline = 0x7f0401f1;
	public static int layout_optimizationLevel = 0x7f0401f2;
	public static int layout_scrollFlags = 0x7f0401f3;
	public static int layout_scrollInterpolator = 0x7f0401f4;
	/**
	 * lead_ball_color follows layout_scrollInterpolator because the second character 'e' follows
	 * 'a'. It is separate from ball_color at 0x7f04004f.
	 */
	public static int lead_ball_color = 0x7f0401f5;
	public static int leftShow = 0x7f0401f6;
	public static int liftOnScroll = 0x7f0401f7;
	public static int liftOnScrollTargetViewId = 0x7f0401f8;
	public static int lineHeight = 0x7f0401f9;
	public static int lineSpacing = 0x7f0401fa;
	/**
	 * line_color and line_width follow lineSpacing because '_' sorts after 'S'. lineHeight at
	 * 0x1f9 comes first in this group.
	 */
	public static int line_color = 0x7f0401fb;
	public static int line_width = 0x7f0401fc;
	public static int listChoiceBackgroundIndicator = 0x7f0401fd;
	public static int listChoiceIndicatorMultipleAnimated = 0x7f0401fe;
	public static int listChoiceIndicatorSingleAnimated = 0x7f0401ff;
	public static int listDividerAlertDialog = 0x7f040200;
	public static int listItemLayout = 0x7f040201;
	public static int listLayout = 0x7f040202;
	public static int listMenuViewStyle = 0x7f040203;
	public static int listPopupWindowStyle = 0x7f040204;
	public static int listPreferredItemHeight = 0x7f040205;
	public static int listPreferredItemHeightLarge = 0x7f040206;
	public static int listPreferredItemHeightSmall = 0x7f040207;
	public static int listPreferredItemPaddingEnd = 0x7f040208;
	public static int listPreferredItemPaddingLeft = 0x7f040209;
	public static int listPreferredItemPaddingRight = 0x7f04020a;
	public static int listPreferredItemPaddingStart = 0x7f04020b;
	public static int logo = 0x7f04020c;
	public static int logoDescription = 0x7f04020d;
	/**
	 * The lottie-prefixed names form one run of 18 identifiers, from 0x20e to 0x21f, and
	 * lottieAnimationViewStyle precedes every lottie_* name because 'A' sorts before '_'.
	 */
	public static int lottieAnimationViewStyle = 0x7f04020e;
	public static int lottie_autoPlay = 0x7f04020f;
	public static int lottie_cacheComposition = 0x7f040210;
	public static int lottie_clipToCompositionBounds = 0x7f040211;
	public static int lottie_colorFilter = 0x7f040212;
	public static int lottie_enableMergePathsForKitKatAndAbove = 0x7f040213;
	public static int lottie_fallbackRes = 0x7f040214;
	public static int lottie_fileName = 0x7f040215;
	public static int lottie_ignoreDisabledSystemAnimations = 0x7f040216;
	public static int lottie_imageAssetsFolder = 0x7f040217;
	public static int lottie_loop = 0x7f040218;
	public static int lottie_progress = 0x7f040219;
	public static int lottie_rawRes = 0x7f04021a;
	public static int lottie_renderMode = 0x7f04021b;
	public static int lottie_repeatCount = 0x7f04021c;
	public static int lottie_repeatMode = 0x7f04021d;
	public static int lottie_speed = 0x7f04021e;
	public static int lottie_url = 0x7f04021f;
	public static int mask = 0x7f040220;
	public static int mask_color = 0x7f040221;
	public static int materialAlertDialogBodyTextStyle = 0x7f040222;
	public static int materialAlertDialogTheme = 0x7f040223;
	public static int materialAlertDialogTitleIconStyle = 0x7f040224;
	public static int materialAlertDialogTitlePanelStyle = 0x7f040225;
	public static int materialAlertDialogTitleTextStyle = 0x7f040226;
	public static int materialButtonOutlinedStyle = 0x7f040227;
	public static int materialButtonStyle = 0x7f040228;
	public static int materialButtonToggleGroupStyle = 0x7f040229;
	public static int materialCalendarDay = 0x7f04022a;
	public static int materialCalendarFullscreenTheme = 0x7f04022b;
	public static int materialCalendarHeaderConfirmButton = 0x7f04022c;
	public static int materialCalendarHeaderDivider = 0x7f04022d;
	public static int materialCalendarHeaderLayout = 0x7f04022e;
	public static int materialCalendarHeaderSelection = 0x7f04022f;
	public static int materialCalendarHeaderTitle = 0x7f040230;
	public static int materialCalendarHeaderToggleButton = 0x7f040231;
	public static int materialCalendarStyle = 0x7f040232;
	public static int materialCalendarTheme = 0x7f040233;
	public static int materialCardViewStyle = 0x7f040234;
	public static int materialThemeOverlay = 0x7f040235;
	public static int maxActionInlineWidth = 0x7f040236;
	public static int maxButtonHeight = 0x7f040237;
	public static int maxCharacterCount = 0x7f040238;
	public static int maxHeight = 0x7f040239;
	public static int maxImageSize = 0x7f04023a;
	public static int measureWithLargestChild = 0x7f04023b;
	public static int menu = 0x7f04023c;
	public static int metaButtonBarButtonStyle = 0x7f04023d;
	public static int metaButtonBarStyle = 0x7f04023e;
	public static int minTouchTargetSize = 0x7f04023f;
	public static int model_type = 0x7f040240;
	public static int multiChoiceItemLayout = 0x7f040241;
	public static int navigationContentDescription = 0x7f040242;
	public static int navigationIcon = 0x7f040243;
	public static int navigationMode = 0x7f040244;
	public static int navigationViewStyle = 0x7f040245;
	public static int number = 0x7f040246;
	public static int numericModifiers = 0x7f040247;
	public static int overlapAnchor = 0x7f040248;
	public static int paddingBottomNoButtons = 0x7f040249;
	public static int paddingEnd = 0x7f04024a;
	public static int paddingStart = 0x7f04024b;
	public static int paddingTopNoTitle = 0x7f04024c;
	public static int panelBackground = 0x7f04024d;
	public static int panelMenuListTheme = 0x7f04024e;
	public static int panelMenuListWidth = 0x7f04024f;
	public static int passwordToggleContentDescription = 0x7f040250;
	public static int passwordToggleDrawable = 0x7f040251;
	public static int passwordToggleEnabled = 0x7f040252;
	public static int passwordToggleTint = 0x7f040253;
	public static int passwordToggleTintMode = 0x7f040254;
	public static int pickerBanner = 0x7f040255;
	public static int pickerTextColor = 0x7f040256;
	public static int pickerTextSize = 0x7f040257;
	/**
	 * The pop_* names take offsets 0x258 to 0x25c and come before popupMenuBackground, because '_'
	 * sorts before 'u'.
	 */
	public static int pop_horizontalOffset = 0x7f040258;
	public static int pop_itemTextAppearance = 0x7f040259;
	public static int pop_maxPopWidth = 0x7f04025a;
	public static int pop_minPopWidth = 0x7f04025b;
	public static int pop_verticalOffset = 0x7f04025c;
	public static int popupMenuBackground = 0x7f04025d;
	public static int popupMenuStyle = 0x7f04025e;
	public static int popupTheme = 0x7f04025f;
	public static int popupWindowStyle = 0x7f040260;
	public static int preserveIconSpacing = 0x7f040261;
	public static int pressedTranslationZ = 0x7f040262;
	public static int progressBarPadding = 0x7f040263;
	public static int progressBarStyle = 0x7f040264;
	public static int progress_color = 0x7f040265;
	public static int queryBackground = 0x7f040266;
	public static int queryHint = 0x7f040267;
	public static int radioButtonStyle = 0x7f040268;
	/**
	 * radiobutton_svgChecked follows radioButtonStyle because lowercase 'b' sorts after uppercase
	 * 'B'. It is distinct from checkbox_svgChecked.
	 */
	public static int radiobutton_svgChecked = 0x7f040269;
	public static int radiobutton_svgUnChecked = 0x7f04026a;
	/**
	 * radius (0x26b) and radius2 (0x26c) are separate identifiers, and the shorter name sorts
	 * first as a prefix.
	 */
	public static int radius = 0x7f04026b;
	public static int radius2 = 0x7f04026c;
	public static int rangeFillColor = 0x7f04026d;
	public static int ratingBarStyle = 0x7f04026e;
	public static int ratingBarStyleIndicator = 0x7f04026f;
	public static int ratingBarStyleSmall = 0x7f040270;
	public static int realtimeBlurRadius = 0x7f040271;
	public static int realtimeDownsampleFactor = 0x7f040272;
	public static int realtimeOverlayColor = 0x7f040273;
	public static int recyclerViewStyle = 0x7f040274;
	public static int reverseLayout = 0x7f040275;
	public static int rightShow = 0x7f040276;
	public static int rippleColor = 0x7f040277;
	/**
	 * The rl_* names run from 0x278 to 0x281. rl_touch_enable there is distinct from touch_enable
	 * at 0x7f040352.
	 */
	public static int rl_disallow_intercept_enable = 0x7f040278;
	public static int rl_load_more_enabled = 0x7f040279;
	public static int rl_load_more_footer_index = 0x7f04027a;
	public static int rl_load_more_footer_max_offset = 0x7f04027b;
	public static int rl_nested_scrolling_enable = 0x7f04027c;
	public static int rl_refresh_enabled = 0x7f04027d;
	public static int rl_refresh_header_index = 0x7f04027e;
	public static int rl_refresh_header_max_offset = 0x7f04027f;
	public static int rl_swipe_target_index = 0x7f040280;
	public static int rl_touch_enable = 0x7f040281;
	/**
	 * The round_* names take offsets 0x282 to 0x289. round_corner sorts after
	 * round_bottom_right_corner because 'c' follows 'b'.
	 */
	public static int round_as_circle = 0x7f040282;
	public static int round_bottom_left_corner = 0x7f040283;
	public static int round_bottom_right_corner = 0x7f040284;
	public static int round_corner = 0x7f040285;
	public static int round_stroke_color = 0x7f040286;
	public static int round_stroke_width = 0x7f040287;
	public static int round_top_left_corner = 0x7f040288;
	public static int round_top_right_corner = 0x7f040289;
	/**
	 * scaleX and scaleY (0x28a and 0x28b) are separate from X_SCALE and Y_SCALE at offsets 8 and
	 * 9.
	 */
	public static int scaleX = 0x7f04028a;
	public static int scaleY = 0x7f04028b;
	public static int scrimAnimationDuration = 0x7f04028c;
	public static int scrimBackground = 0x7f04028d;
	public static int scrimVisibleHeightTrigger = 0x7f04028e;
	public static int scrollItemColor = 0x7f04028f;
	public static int scrollItemHeight = 0x7f040290;
	public static int scrollItemPickerGap = 0x7f040291;
	public static int scrollItemSize = 0x7f040292;
	/**
	 * scrollNumberPicker precedes the scroll_* block because 'N' sorts before '_'. That block then
	 * holds 25 consecutive identifiers, from 0x294 through 0x2ac.
	 */
	public static int scrollNumberPicker = 0x7f040293;
	public static int scroll_atmospheric = 0x7f040294;
	public static int scroll_curtain = 0x7f040295;
	public static int scroll_curtain_color = 0x7f040296;
	public static int scroll_curved = 0x7f040297;
	public static int scroll_cyclic = 0x7f040298;
	public static int scroll_data = 0x7f040299;
	public static int scroll_indicator = 0x7f04029a;
	public static int scroll_indicator_color = 0x7f04029b;
	public static int scroll_indicator_size = 0x7f04029c;
	public static int scroll_item_align = 0x7f04029d;
	public static int scroll_item_space = 0x7f04029e;
	/**
	 * scroll_item_string_size, scroll_item_text_size and ScrollItemTextSize are three distinct
	 * identifiers: 0x29f, 0x2a1 and 0x005.
	 */
	public static int scroll_item_string_size = 0x7f04029f;
	public static int scroll_item_text_color = 0x7f0402a0;
	public static int scroll_item_text_size = 0x7f0402a1;
	public static int scroll_item_text_space = 0x7f0402a2;
	public static int scroll_maximum_width_text = 0x7f0402a3;
	public static int scroll_maximum_width_text_position = 0x7f0402a4;
	public static int scroll_same_width = 0x7f0402a5;
	public static int scroll_selected_item_position = 0x7f0402a6;
	public static int scroll_selected_item_text_color = 0x7f0402a7;
	public static int scroll_textSize_changed = 0x7f0402a8;
	public static int scroll_unit_text_color = 0x7f0402a9;
	public static int scroll_unit_text_gap = 0x7f0402aa;
	public static int scroll_unit_text_size = 0x7f0402ab;
	public static int scroll_visible_item_count = 0x7f0402ac;
	public static int searchHintIcon = 0x7f0402ad;
	public static int searchIcon = 0x7f0402ae;
	public static int searchViewStyle = 0x7f0402af;
	public static int seekBarStyle = 0x7f0402b0;
	public static int selectableItemBackground = 0x7f0402b1;
	public static int selectableItemBackgroundBorderless = 0x7f0402b2;
	public static int selectedItemColor = 0x7f0402b3;
	public static int selectedItemSize = 0x7f0402b4;
	/**
	 * The shadow* names take offsets 0x2b5 to 0x2b8, with shadowBackColor first because 'B' sorts
	 * before 'C'.
	 */
	public static int shadowBackColor = 0x7f0402b5;
	public static int shadowColor = 0x7f0402b6;
	public static int shadowColorEnd = 0x7f0402b7;
	public static int shadowLimit = 0x7f0402b8;
	public static int shapeAppearance = 0x7f0402b9;
	public static int shapeAppearanceLargeComponent = 0x7f0402ba;
	public static int shapeAppearanceMediumComponent = 0x7f0402bb;
	public static int shapeAppearanceOverlay = 0x7f0402bc;
	public static int shapeAppearanceSmallComponent = 0x7f0402bd;
	public static int shouldCutBorderAlpha = 0x7f0402be;
	public static int showAsAction = 0x7f0402bf;
	public static int showDividers = 0x7f0402c0;
	public static int showMotionSpec = 0x7f0402c1;
	public static int showText = 0x7f0402c2;
	public static int showTitle = 0x7f0402c3;
	public static int shrinkMotionSpec = 0x7f0402c4;
	public static int singleChoiceItemLayout = 0x7f0402c5;
	public static int singleLine = 0x7f0402c6;
	public static int singleSelection = 0x7f0402c7;
	public static int snackbarButtonStyle = 0x7f0402c8;
	public static int snackbarStyle = 0x7f0402c9;
	public static int sourceType = 0x7f0402ca;
	public static int space_size = 0x7f0402cb;
	public static int spanCount = 0x7f0402cc;
	public static int spinBars = 0x7f0402cd;
	public static int spinnerDropDownItemStyle = 0x7f0402ce;
	public static int spinnerStyle = 0x7f0402cf;
	public static int splitTrack = 0x7f0402d0;
	public static int srcCompat = 0x7f0402d1;
	public static int stackFromEnd = 0x7f0402d2;
	public static int startIconCheckable = 0x7f0402d3;
	public static int startIconContentDescription = 0x7f0402d4;
	public static int startIconDrawable = 0x7f0402d5;
	public static int startIconTint = 0x7f0402d6;
	public static int startIconTintMode = 0x7f0402d7;
	/**
	 * start_angle follows startIconTintMode because '_' sorts after 'I'. Its value 0x2d8 is
	 * separate from sweep_angle at 0x2f3.
	 */
	public static int start_angle = 0x7f0402d8;
	public static int state_above_anchor = 0x7f0402d9;
	public static int state_collapsed = 0x7f0402da;
	public static int state_collapsible = 0x7f0402db;
	public static int state_dragged = 0x7f0402dc;
	public static int state_liftable = 0x7f0402dd;
	public static int state_lifted = 0x7f0402de;
	public static int statusBarBackground = 0x7f0402df;
	public static int statusBarForeground = 0x7f0402e0;
	public static int statusBarScrim = 0x7f0402e1;
	/**
	 * The stroke* names at 0x2e2 to 0x2ea are separate from the lStroke* names at 0x1b0 to 0x1b4,
	 * so each must be read from its own field.
	 */
	public static int strokeAnimEnable = 0x7f0402e2;
	public static int strokeColor = 0x7f0402e3;
	public static int strokeDurationDown = 0x7f0402e4;
	public static int strokeDurationUp = 0x7f0402e5;
	public static int strokeEnable = 0x7f0402e6;
	public static int strokeEndWidth = 0x7f0402e7;
	public static int strokeInterpolatorDown = 0x7f0402e8;
	public static int strokeInterpolatorUp = 0x7f0402e9;
	public static int strokeWidth = 0x7f0402ea;
	public static int subMenuArrow = 0x7f0402eb;
	public static int submitBackground = 0x7f0402ec;
	public static int submodel_items = 0x7f0402ed;
	public static int subtitle = 0x7f0402ee;
	public static int subtitleTextAppearance = 0x7f0402ef;
	public static int subtitleTextColor = 0x7f0402f0;
	public static int subtitleTextStyle = 0x7f0402f1;
	public static int suggestionRowLayout = 0x7f0402f2;
	public static int sweep_angle = 0x7f0402f3;
	public static int switchMinWidth = 0x7f0402f4;
	public static int switchPadding = 0x7f0402f5;
	public static int switchStyle = 0x7f0402f6;
	public static int switchTextAppearance = 0x7f0402f7;
	public static int tabBackground = 0x7f0402f8;
	public static int tabContentStart = 0x7f0402f9;
	public static int tabGravity = 0x7f0402fa;
	public static int tabIconTint = 0x7f0402fb;
	public static int tabIconTintMode = 0x7f0402fc;
	public static int tabIndicator = 0x7f0402fd;
	public static int tabIndicatorAnimationDuration = 0x7f0402fe;
	public static int tabIndicatorColor = 0x7f0402ff;
	public static int tabIndicatorFullWidth = 0x7f040300;
	public static int tabIndicatorGravity = 0x7f040301;
	public static int tabIndicatorHeight = 0x7f040302;
	public static int tabInlineLabel = 0x7f040303;
	public static int tabMaxWidth = 0x7f040304;
	public static int tabMinWidth = 0x7f040305;
	public static int tabMode = 0x7f040306;
	public static int tabPadding = 0x7f040307;
	public static int tabPaddingBottom = 0x7f040308;
	public static int tabPaddingEnd = 0x7f040309;
	public static int tabPaddingStart = 0x7f04030a;
	public static int tabPaddingTop = 0x7f04030b;
	public static int tabRippleColor = 0x7f04030c;
	public static int tabSelectedTextColor = 0x7f04030d;
	public static int tabStyle = 0x7f04030e;
	public static int tabTextAppearance = 0x7f04030f;
	public static int tabTextColor = 0x7f040310;
	public static int tabUnboundedRipple = 0x7f040311;
	/**
	 * text sits at offset 0x312. Longer names with this prefix, such as textAllCaps and
	 * textAppearance*, follow it in character order.
	 */
	public static int text = 0x7f040312;
	public static int textAllCaps = 0x7f040313;
	public static int textAppearanceBody1 = 0x7f040314;
	public static int textAppearanceBody2 = 0x7f040315;
	public static int textAppearanceButton = 0x7f040316;
	public static int textAppearanceCaption = 0x7f040317;
	public static int textAppearanceHeadline1 = 0x7f040318;
	public static int textAppearanceHeadline2 = 0x7f040319;
	public static int textAppearanceHeadline3 = 0x7f04031a;
	public static int textAppearanceHeadline4 = 0x7f04031b;
	public static int textAppearanceHeadline5 = 0x7f04031c;
	public static int textAppearanceHeadline6 = 0x7f04031d;
	public static int textAppearanceLargePopupMenu = 0x7f04031e;
	public static int textAppearanceLineHeightEnabled = 0x7f04031f;
	public static int textAppearanceListItem = 0x7f040320;
	public static int textAppearanceListItemSecondary = 0x7f040321;
	public static int textAppearanceListItemSmall = 0x7f040322;
	public static int textAppearanceOverline = 0x7f040323;
	public static int textAppearancePopupMenuHeader = 0x7f040324;
	public static int textAppearanceSearchResultSubtitle = 0x7f040325;
	public static int textAppearanceSearchResultTitle = 0x7f040326;
	public static int textAppearanceSmallPopupMenu = 0x7f040327;
	public static int textAppearanceSubtitle1 = 0x7f040328;
	public static int textAppearanceSubtitle2 = 0x7f040329;
	public static int textColorAlertDialogListItem = 0x7f04032a;
	public static int textColorSearchUrl = 0x7f04032b;
	public static int textEndPadding = 0x7f04032c;
	public static int textInputStyle = 0x7f04032d;
	public static int textLocale = 0x7f04032e;
	public static int textMargin = 0x7f04032f;
	public static int textStartPadding = 0x7f040330;
	public static int theme = 0x7f040331;
	public static int themeLineHeight = 0x7f040332;
	public static int thickness = 0x7f040333;
	public static int thumbTextPadding = 0x7f040334;
	public static int thumbTint = 0x7f040335;
	public static int thumbTintMode = 0x7f040336;
	public static int tickMark = 0x7f040337;
	public static int tickMarkTint = 0x7f040338;
	public static int tickMarkTintMode = 0x7f040339;
	public static int tint = 0x7f04033a;
	public static int tintMode = 0x7f04033b;
	public static int title = 0x7f04033c;
	public static int titleEnabled = 0x7f04033d;
	public static int titleMargin = 0x7f04033e;
	public static int titleMarginBottom = 0x7f04033f;
	public static int titleMarginEnd = 0x7f040340;
	public static int titleMarginStart = 0x7f040341;
	public static int titleMarginTop = 0x7f040342;
	public static int titleMargins = 0x7f040343;
	public static int titleTextAppearance = 0x7f040344;
	public static int titleTextColor = 0x7f040345;
	public static int titleTextStyle = 0x7f040346;
	/**
	 * title_buttom_itemLayout and title_right_itemLayout follow titleTextStyle because '_' sorts
	 * after 'T'. The names are used exactly as spelled.
	 */
	public static int title_buttom_itemLayout = 0x7f040347;
	public static int title_right_itemLayout = 0x7f040348;
	public static int toolbarId = 0x7f040349;
	public static int toolbarNavigationButtonStyle = 0x7f04034a;
	public static int toolbarStyle = 0x7f04034b;
	public static int tooltipForegroundColor = 0x7f04034c;
	public static int tooltipFrameBackground = 0x7f04034d;
	public static int tooltipText = 0x7f04034e;
	public static int topLeftRadius = 0x7f04034f;
	public static int topRightRadius = 0x7f040350;
	public static int topShow = 0x7f040351;
	/**
	 * touch_enable at 0x7f040352 is a different identifier from rl_touch_enable at 0x7f040281.
	 */
	public static int touch_enable = 0x7f040352;
	public static int track = 0x7f040353;
	public static int trackTint = 0x7f040354;
	public static int trackTintMode = 0x7f040355;
	public static int ttcIndex = 0x7f040356;
	public static int useCompatPadding = 0x7f040357;
	public static int useMaterialThemeColors = 0x7f040358;
	/**
	 * use_system_color follows useMaterialThemeColors because '_' sorts after 'M', giving it
	 * offset 0x359.
	 */
	public static int use_system_color = 0x7f040359;
	public static int viewInflaterClass = 0x7f04035a;
	public static int voiceIcon = 0x7f04035b;
	/**
	 * vvfrom sorts after voiceIcon because the second character 'v' follows 'o', giving it offset
	 * 0x35c.
	 */
	public static int vvfrom = 0x7f04035c;
	public static int windowActionBar = 0x7f04035d;
	public static int windowActionBarOverlay = 0x7f04035e;
	public static int windowActionModeOverlay = 0x7f04035f;
	public static int windowFixedHeightMajor = 0x7f040360;
	public static int windowFixedHeightMinor = 0x7f040361;
	public static int windowFixedWidthMajor = 0x7f040362;
	public static int windowFixedWidthMinor = 0x7f040363;
	public static int windowMinWidthMajor = 0x7f040364;
	public static int windowMinWidthMinor = 0x7f040365;
	public static int windowNoTitle = 0x7f040366;
	/**
	 * yearSelectedStyle, yearStyle and yearTodayStyle close the table. yearTodayStyle holds
	 * 0x7f040369, and its offset 0x369 = 873 shows that 874 fields are declared in all.
	 */
	public static int yearSelectedStyle = 0x7f040367;
	public static int yearStyle = 0x7f040368;
	public static int yearTodayStyle = 0x7f040369;
	
	/**
	 * The private constructor leaves no way to create an instance from outside the class, so code
	 * reaches the fields only through the class name.
	 */
	private R$attr() {}
}
