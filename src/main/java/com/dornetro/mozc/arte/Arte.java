package com.dornetro.mozc.arte;
import org.dorsabex.android.inputmethod.japanese.preference.ClientSidePreference;
/** Shared state of the Arte keyboard, its drawers and the screens around it. */
public class Arte {
  // A. Key geometry
  public static int Key_Height;
  public static int key_firstWidth;
  public static int key_secondWidth;
  public static int key_spacerWidth;
  public static int key_VerticalGap;
  // B. Display / panel / window geometry
  public static int realDisplayWidth;
  public static int realDisplayHeight;
  public static int tanpenPanelWidth;
  public static int tyouhenPanelWidth;
  public static boolean landscape;
  public static boolean landscapeCange;
  public static int landscapePaneltanpen;
  public static int landscapePaneltyouhen;
  public static int contentViewHeight_;
  public static int canvasWidth_forPopUp;
  public static int canvasHight_forPopUp;
  public static int keyboard_width;
  public static int keyboard_height;
  public static int keyboardFrameHeight;
  public static int imeWindowHeight;
  public static int originalInputFrameHeight;
  public static int underFrameHeight;
  public static int currentSpanForArtePopUp;
  public static boolean keyboardAsideOnLeft;
  public static boolean keyboardAsideOnRight;
  public static int virtualWidth;
  public static int virtualHeight;
  public static boolean isTablet;
  // C. Font sizing
  public static float fontScale;
  public static float popUpFontSize;
  public static float sampleTextWitdh;
  public static float candidateFontSize;
  // D. Settings / layout selection
  public static String skinType = "";
  public static boolean skinType_material_light_group;
  public static String keyboard_Specification = "TWELVE_KEY_FLICK_KANA";
  public static String KeyboardLayout = "TWELVE_KEYS";
  public static String pref_portrait_layout_adjustment_key = "";
  public static int keyIconCapital200_not100;
  public static boolean isTwelvekeys_Kana_withFlick;
  public static boolean sujiKigoMode;
  public static boolean eigoMode;
  public static boolean isAlwaysHalfSpace;
  public static boolean showNumber;
  public static boolean rightDownNum;
  public static int sfiStage;
  public static boolean y_treatment_arte;
  public static boolean useMiniTenkey;
  public static boolean popUp;
  public static boolean oto_Vaibu_atTurn;
  public static ClientSidePreference.TrimFlickSettei trimFlickSettei = ClientSidePreference.TrimFlickSettei.SOKUON_ONLY;
  public static boolean trimFlick_forArteRomaji;
  public static boolean isGoogleMessaging;
  public static boolean samsung;
  // E. Romaji-engine stroke state shared with drawing/popup
  public static int an;
  public static boolean twinTap;
  public static int twinTap_forCanvas;
  public static String match_hiragana = "";
  public static boolean goVia_Y_A_forHanten;
  public static boolean throughPartOfRect;
  public static boolean isRectDraw;
  public static boolean commitTextFlag_forSwypeEijiHenkan;
  public static boolean change_daku;
  public static String aDDalphaBet = "";
  public static boolean inputAtMark;
  // F. Mini ten-key and English conversion
  public static boolean isDrawMiniTenkey;
  public static boolean inputFromMiniTenkey;
  public static boolean dialogAsEijiNotSuji;
  public static boolean isEijiHenkan;
  public static boolean isAcitionUp_forEijiHenkan;
  public static int keyCode_forEijiHenkan;
  public static boolean inSujiMode;
  public static boolean isCapsQwerty;
  public static boolean nanam_tel;
  // G. Twelve-key flick / trim-flick / dakuten bars
  public static int isSatelliteFlick;
  public static int scfTouchPoint;
  public static int scfTouchPoint_p0;
  public static int scfTouchPoint_p1;
  public static boolean multi_touch;
  public static boolean onup;
  public static int dakuTouch;
  public static boolean turnFlick_chang_daku_by_trimFlick;
  public static boolean timerOneceFlag;
  // H. Web conversion
  public static boolean isConvertByWeb;
  public static boolean isWebConvertListAppeared;
  // I. Purchase / billing / survey / activity flags
  public static boolean purchase_inapp;
  public static int purchase_subs_int;
  public static String purchaseDayStr = "";
  public static boolean isZenkinou_kaihou_ichijoho;
  public static boolean dialogVisibility;
  public static boolean activityFinishFlag;
  public static boolean keyboard_ichi_size;
  public static String ankeet_1_item = "未選択";
  public static String ankeet_2_item = "未選択";
  public static String ankeet_3_item = "未選択";
  public static int sandou1_ankeetSaisou2;
}
