/*
 * Holds one snapshot of the keyboard client's settings, built either from explicit values or from
 * SharedPreferences for a given device orientation, and returns each setting through a plain
 * getter. The reading constructor picks orientation-specific keys by two different tests: some
 * follow PreferenceUtil.isLandscapeKeyboardSettingActive, others follow whether the orientation
 * equals Configuration.ORIENTATION_LANDSCAPE. Settings with no stored value take the literal
 * default passed at each read. The static putKeyboardPlacement writes the keyboard's placement
 * under the same orientation keys, so an instance built afterwards for that orientation reads
 * those values back, and the private Key enum maps every setting to its stored string.
 */
package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;

import org.dorsabex.android.inputmethod.japanese.ViewManagerInterface.LayoutAdjustment;
import org.dorsabex.android.inputmethod.japanese.emoji.EmojiProviderType;
import org.dorsabex.android.inputmethod.japanese.view.SkinType;

public class ClientSidePreference {

  /**
   * Status of the candidate row.
   */
  public enum CandidateRow {
    /**
     * The reading constructor looks this up under the landscape or portrait candidate-row key,
     * chosen by the raw device orientation, with TWO passed as the default.
     */
    ONE,
    TWO,
    THREE,
  }

  /**
   * Selectable keyboard layouts.
   */
  public enum KeyboardLayout {
    /**
     * Each layout carries a fixed id from 1 to 4 that does not depend on declaration order, so
     * reordering the constants changes ordinal() but not getId().
     */
    TWELVE_KEYS(1),
    QWERTY(2),
    GODAN(3),
    ARTE(4),
    ;

    private final int id;

    private KeyboardLayout(int id) {
      this.id = id;
    }

    /**
     * Returns the numeric ID of this layout.
     */
    public int getId() {
      return id;
    }
  }

  /**
   * Selectable input styles.
   */
  public enum InputStyle {
    /**
     * Both orientations share one input style: the reading constructor always reads it from
     * pref_portrait_input_style_key, with TOGGLE_FLICK passed as the default.
     */
    TOGGLE,
    TOGGLE_FLICK,
    TOGGLE_FLICK_TFSI,
    TOGGLE_FLICK_TFBI,
    TOGGLE_FLICK_TFEI,
    FLICK,
    FLICK_TFI_LV1,
    FLICK_TFI_LV2,
    FLICK_TFI_LV_B,
  }

  /**
   * TFI用　段と列の選択ストローク
   */
  public enum TfiAgyouStroke {
    /**
     * Read from one key shared by both orientations, with STROKE_A passed as the default.
     */
    STROKE_A,
    STROKE_B,
    STROKE_C,
    STROKE_D,
    STROKE_E,
    STROKE_F,
    STROKE_OFF
  }


  /**
   * TFI用　段と列の選択角度
   */
  public enum TfiUdanKakudo { KAKUDO_45,KAKUDO_50, KAKUDO_55,KAKUDO_60,
    /**
     * Read from one key shared by both orientations, with KAKUDO_55 passed as the default.
     */
    KAKUDO_65,KAKUDO_70,KAKUDO_75}


    /**
     * TrimFlick設定
     */
    public enum TrimFlickSettei {
        /**
         * Read from one key shared by both orientations, with SOKUON_ONLY passed as the default.
         */
        SOKUON_ONLY,
        DAKUON_ONLY,
        UE_DAKUON_YOKO_SOKUON,
    }


    /**
     * TrimFlick終着点曲線パターン設定
     */
    public enum TfiCurvePattern {
        /**
         * Read from one key shared by both orientations, with NON passed as the default.
         */
        ARTE_ORIGIN,
        ARTE_HANTOKEI,
        ARTE_TOKEI,
        NON,
        CURVE_JUNKYO,
    }


    /**
     * The reading constructor looks this up under one of four keys, landscape or portrait and
     * plain or _skb, with QWERTY passed as the default.
     */
    public enum InputEnglishStyle{
    NON,
    ARTE,
    FLICK,
    QWERTY,
        QWERTY123;
  }

    public enum CapsOrSmall{
        SMALL,CAPS;
    }

  /**
   * The mapping from the actual hardware keys to Mozc keys.
   */
  public enum HardwareKeyMap {
    /**
     * Default key mapping.
     */
    DEFAULT,

    /**
     * Key mapping used for Japanese 109A keyboard.
     */
    JAPANESE109A,
  }

  private final boolean isHapticFeedbackEnabled;
  private final long hapticFeedbackDuration; // in ms.
  private final boolean isSoundFeedbackEnabled;
  /**
   * Stored exactly as given or read, with no clamping; the reading constructor uses 50 when
   * nothing is saved.
   */
  private final int soundFeedbackVolume;
  /**
   * The reading constructor uses 20 when nothing is saved.
   */
  private final int candidateTextSize;
  private final boolean isPopupFeedbackEnabled;
  private final boolean isFlickDirectionFeedbackEnabled;
  private final boolean isMicrophoneButtonEnabled;
  /**
   * Taken from the landscape or the portrait layout key according to the landscape-keyboard check,
   * not the raw device orientation.
   */
  private final KeyboardLayout keyboardLayout;
  private final InputStyle inputStyle;
  private final TfiAgyouStroke tfiAgyouStroke;
  private final TfiUdanKakudo tfiUdanKakudo;
    private final TrimFlickSettei trimFlickSettei;
  private final TfiCurvePattern tfiCurvePattern;
  private boolean showFilckLettr;
  private boolean showNumber;
  private boolean tfiSiyouSeigenMode;
  /**
   * pref001 to pref010 map one to one onto Key.PREF_001 to PREF_010; when nothing is stored they
   * read false, except pref006 and pref007, which read true.
   */
  private boolean pref001;
  private boolean pref002;
  private boolean pref003;
  private boolean pref004;
  private boolean pref005;
  private boolean pref006;
  private boolean pref007;
  private boolean pref008;
  private boolean pref009;
  private boolean pref010;
  /**
   * When nothing is stored, prefc003, prefc006 and prefc007 read true and the other prefc flags
   * read false.
   */
  private boolean prefc001;
  private boolean prefc002;
  private boolean prefc003;
  private boolean prefc004;
  private boolean prefc005;
  private boolean prefc006;
  private boolean prefc007;
  private boolean prefc008;
  private boolean prefx;
  /**
   * Both read false when nothing is stored.
   */
  private boolean prefd001, prefd002;
  /**
   * The reading constructor uses false when nothing is saved.
   */
  private boolean showGlobe;
  private boolean emojiNagaosi;
  private final InputEnglishStyle inputEnglishStyle;
  private final boolean qwertyLayoutForAlphabet;
  private final boolean fullscreenMode;
  /**
   * Read from the orientation's flick-sensitivity key, the Key constants named HARDWARE_WARRANT,
   * chosen by the landscape-keyboard check; 0 when nothing is saved.
   */
  private final int flickSensitivity;
  private final EmojiProviderType emojiProviderType;
  private final HardwareKeyMap hardwareKeyMap;
  private final SkinType skinType;
  /**
   * Package-private and not final. It is always the skin from the main skin key, so it can differ
   * from skinType only when Arte.keyboard_ichi_size sends skinType to the _subs key.
   */
  SkinType defaultSkinType;
  private final LayoutAdjustment layoutAdjustment;
  /**
   * The reading constructor uses 100 when nothing is saved for the current orientation.
   */
  private final int keyboardHeightRatio; // percentage.
  /**
   * Per orientation; the reading constructor uses 80 when nothing is saved.
   */
  private final int sayuuyoseRate;
  private final CandidateRow candidateRow;

  /**
   * Builds a snapshot from explicit values without touching SharedPreferences. Each enum argument
   * goes through Preconditions.checkNotNull, which throws NullPointerException on null, while
   * numbers and booleans are stored unchecked.
   */
  public ClientSidePreference(
      boolean isHapticFeedbackEnabled,
      long hapticFeedbackDuration, // in ms.
      boolean isSoundFeedbackEnabled,
      int soundFeedbackVolume,
      int candidateTextSize,
      int sayuuyoseRate,
      boolean isPopupFeedbackEnabled,
      boolean isFlickDirectionFeedbackEnabled,
      KeyboardLayout keyboardLayout,
      InputStyle inputStyle,
      TfiAgyouStroke tfiAgyouStroke,
      TfiUdanKakudo tfiUdanKakudo,
      TrimFlickSettei trimFlickSettei,
      TfiCurvePattern tfiCurvePattern,
      CandidateRow candidateRow,
      boolean showFilckLettr,
      boolean showNumber,
      boolean tfiSiyouSeigenMode,
        boolean pref001,
        boolean pref002,
        boolean pref003,
        boolean pref004,
        boolean pref005,
        boolean pref006,
            boolean pref007,
            boolean pref008,
            boolean pref009,
            boolean pref010,
            boolean pref011,
      boolean emojiNagaosi,
        boolean prefc001,
        boolean prefc002,
        boolean prefc003,
        boolean prefc004,
        boolean prefc005,
        boolean prefc006,
        boolean prefc007,
        boolean prefc008,
            boolean prefx,
            boolean prefd001,
            boolean prefd002,
      InputEnglishStyle inputEnglishStyle,
      boolean qwertyLayoutForAlphabet,
      boolean fullscreenMode,
      int flickSensitivity,
      EmojiProviderType emojiProviderType,
      HardwareKeyMap hardwareKeyMap,
      SkinType skinType,
      boolean isMicrophoneButtonEnabled,
      LayoutAdjustment layoutAdjustment,
      int keyboardHeightRatio) {
    this.isHapticFeedbackEnabled = isHapticFeedbackEnabled;
    this.hapticFeedbackDuration = hapticFeedbackDuration;
    this.isSoundFeedbackEnabled = isSoundFeedbackEnabled;
    this.soundFeedbackVolume = soundFeedbackVolume;
    this.candidateTextSize = candidateTextSize;
    this.sayuuyoseRate = sayuuyoseRate;
    this.candidateRow = Preconditions.checkNotNull(candidateRow);
    this.isPopupFeedbackEnabled = isPopupFeedbackEnabled;
    this.isFlickDirectionFeedbackEnabled = isFlickDirectionFeedbackEnabled;
    this.keyboardLayout = Preconditions.checkNotNull(keyboardLayout);
    this.inputStyle = Preconditions.checkNotNull(inputStyle);
    this.tfiAgyouStroke = Preconditions.checkNotNull(tfiAgyouStroke);
    this.tfiUdanKakudo = Preconditions.checkNotNull(tfiUdanKakudo);
    this.trimFlickSettei = Preconditions.checkNotNull(trimFlickSettei);
    this.tfiCurvePattern = Preconditions.checkNotNull(tfiCurvePattern);

    this.showFilckLettr = showFilckLettr;
    this.showNumber = showNumber;
    this.showFilckLettr = showFilckLettr;
    this.tfiSiyouSeigenMode = tfiSiyouSeigenMode;
    this.pref001 = pref001;
    this.pref002 = pref002;
    this.pref003 = pref003;
    this.pref004 = pref004;
    this.pref005 = pref005;
    this.pref006 = pref006;
    this.pref007 = pref007;
    this.pref008 = pref008;
    this.pref009 = pref009;
    this.pref010 = pref010;
    this.prefc001 = prefc001;
    this.prefc002 = prefc002;
    this.prefc003 = prefc003;
    this.prefc004 = prefc004;
    this.prefc005 = prefc005;
    this.prefc006 = prefc006;
    this.prefc007 = prefc007;
    this.prefc008 = prefc008;
    this.prefx = prefx;
    this.prefd001 = prefd001;
    this.prefd002 = prefd002;
    this.emojiNagaosi = emojiNagaosi;
    this.inputEnglishStyle = Preconditions.checkNotNull(inputEnglishStyle);
    this.qwertyLayoutForAlphabet = qwertyLayoutForAlphabet;
    this.fullscreenMode = fullscreenMode;
    this.flickSensitivity = flickSensitivity;
    this.emojiProviderType = Preconditions.checkNotNull(emojiProviderType);
    this.hardwareKeyMap = Preconditions.checkNotNull(hardwareKeyMap);
    this.skinType = Preconditions.checkNotNull(skinType);
    // No separate main-key skin is passed here, so the default skin is simply the given skin.
    this.defaultSkinType = this.skinType;
    this.isMicrophoneButtonEnabled = isMicrophoneButtonEnabled;
    this.layoutAdjustment = Preconditions.checkNotNull(layoutAdjustment);
    this.keyboardHeightRatio = keyboardHeightRatio;
  }

  /**
   * Reads every setting from preference for deviceOrientation, a Configuration.ORIENTATION_*
   * value. Any value other than ORIENTATION_LANDSCAPE, ORIENTATION_UNDEFINED for example, takes
   * the portrait keys in the raw-orientation tests below. Only preference is null-checked up
   * front; resources is first used when the skin keys are read.
   */
  public ClientSidePreference(SharedPreferences preference, Resources resources,
                              int deviceOrientation) {

    Preconditions.checkNotNull(preference);

    // getBoolean and getInt return the given default when the key is absent and throw
    // ClassCastException when a value of another type is stored under it.
    isHapticFeedbackEnabled = preference.getBoolean(
        Key.HAPTIC_FEEDBACK_ENABLED.toString(), false);
    // Read as an int, widened into the long field, and 30 when unset.
    hapticFeedbackDuration = preference.getInt(
        Key.HAPTIC_FEEDBACK_DURATION.toString(), 30);
    isSoundFeedbackEnabled = preference.getBoolean(
        Key.SOUND_FEEDBACK_ENABLED.toString(), false);
    soundFeedbackVolume = preference.getInt(
        Key.SOUND_FEEDBACK_VOLUME.toString(), 50);
    candidateTextSize = preference.getInt(
        Key.CANDIDATE_TEXT_SIZE.toString(), 20);
    isPopupFeedbackEnabled = preference.getBoolean(
        Key.PREF_POPUP_FEEDBACK_KEY.toString(), true);
    isFlickDirectionFeedbackEnabled = preference.getBoolean(
        Key.PREF_FLICK_DIRECTION_FEEDBACK_KEY.toString(),
        false);
    isMicrophoneButtonEnabled = preference.getBoolean(
        Key.PREF_VOICE_INPUT_KEY.toString(), true);
          // Runs the landscape-keyboard check just for this debug log, with the same arguments as
          // the branch that follows.
          Log.d("METT", "正　ランドスケープ判別 ble　＝ " + PreferenceUtil.isLandscapeKeyboardSettingActive(preference, deviceOrientation) + " / deviceOrientation　＝" + deviceOrientation);

          final String key_inputmode;
          final String qwertyLayoutForAlphabet_key;
          final String hardwareWarrant_key;
          // This test picks the keys for the keyboard layout, English style, QWERTY-for-alphabet
          // and flick sensitivity. If it returns false on a landscape device, these settings come
          // from portrait keys while layout adjustment and height ratio below still come from
          // landscape keys.
          if (PreferenceUtil.isLandscapeKeyboardSettingActive(preference, deviceOrientation)) {
              // Arte.keyboard_ichi_size switches the English style key to its _skb variant; the
              // branch below does the same for portrait.
              if (Arte.keyboard_ichi_size) {
                  key_inputmode = Key.PREF_LANDSCAPE_INPUT_ENGLISH_STYLE_SKB.toString();
              } else {
                  key_inputmode = Key.PREF_LANDSCAPE_INPUT_ENGLISH_STYLE.toString();
              }
              keyboardLayout = PreferenceUtil.getEnum(preference, Key.PREF_LANDSCAPE_KEYBOARD_LAYOUT.toString(), KeyboardLayout.class, KeyboardLayout.TWELVE_KEYS, KeyboardLayout.GODAN);
              qwertyLayoutForAlphabet_key = Key.PREF_LANDSCAPE_QWERTY_LAYOUT_FOR_ALPHABET.toString();
              hardwareWarrant_key = Key.PREF_LANDSCAPE_HARDWARE_WARRANT.toString();
          } else {
              if (Arte.keyboard_ichi_size) {
                  key_inputmode = Key.PREF_PORTRAIT_INPUT_ENGLISH_STYLE_SKB.toString();
              } else {
                  key_inputmode = Key.PREF_PORTRAIT_INPUT_ENGLISH_STYLE.toString();
              }
              keyboardLayout = PreferenceUtil.getEnum(preference, Key.PREF_PORTRAIT_KEYBOARD_LAYOUT.toString(), KeyboardLayout.class, KeyboardLayout.TWELVE_KEYS, KeyboardLayout.GODAN);
              qwertyLayoutForAlphabet_key = Key.PREF_PORTRAIT_QWERTY_LAYOUT_FOR_ALPHABET.toString();
              hardwareWarrant_key = Key.PREF_PORTRAIT_HARDWARE_WARRANT.toString();
          }
          // These keys depend only on whether deviceOrientation is landscape, not on the
          // landscape-keyboard check above; each is assigned in both branches before use.
          String layoutAdjustment_key;
          String candidateRow_key;
          String fullscreenMode_key;
          String keyboardHeightRatio_key;
          String sayuuyoseRate_key;
          if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
              layoutAdjustment_key = Key.PREF_LANDSCAPE_LAYOUT_ADJUSTMENT.toString();
              candidateRow_key = Key.PREF_LANDSCAPE_CANDIDATE_ROW.toString();
              keyboardHeightRatio_key = Key.PREF_LANDSCAPE_KEYBOARD_HEIGHT_RATIO.toString();
              sayuuyoseRate_key = Key.PREF_LANDSCAPE_SAYUUYOSE_RATE.toString();
          } else {
              layoutAdjustment_key = Key.PREF_PORTRAIT_LAYOUT_ADJUSTMENT.toString();
              candidateRow_key = Key.PREF_PORTRAIT_CANDIDATE_ROW.toString();
              keyboardHeightRatio_key = Key.PREF_PORTRAIT_KEYBOARD_HEIGHT_RATIO.toString();
              sayuuyoseRate_key = Key.PREF_PORTRAIT_SAYUUYOSE_RATE.toString();

          }
          // The fullscreen key follows the same raw-orientation test as the keys above.
          if (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
              fullscreenMode_key = Key.PREF_LANDSCAPE_FULLSCREEN_KEY.toString();
          } else {
              fullscreenMode_key = Key.PREF_PORTRAIT_FULLSCREEN_KEY.toString();
          }

      // Input style and the TFI, trim flick and curve pattern settings each have one key shared by
      // both orientations.
      inputStyle = PreferenceUtil.getEnum(preference, Key.PREF_PORTRAIT_INPUT_STYLE.toString(), InputStyle.class, InputStyle.TOGGLE_FLICK);
      tfiAgyouStroke = PreferenceUtil.getEnum(preference, Key.TFI_AGYOU_STROKE_SETTING.toString(), TfiAgyouStroke.class, TfiAgyouStroke.STROKE_A);
      tfiUdanKakudo = PreferenceUtil.getEnum(preference, Key.TFI_UDAN_KAKUDO_SETTING.toString(), TfiUdanKakudo.class, TfiUdanKakudo.KAKUDO_55);
      trimFlickSettei = PreferenceUtil.getEnum(preference, Key.TRIM_FLICK_SETTING.toString(), TrimFlickSettei.class, TrimFlickSettei.SOKUON_ONLY);
      tfiCurvePattern = PreferenceUtil.getEnum(preference, Key.TFI_CURVE_PATTERN_SETTING.toString(), TfiCurvePattern.class, TfiCurvePattern.NON);
      showFilckLettr = preference.getBoolean(Key.SHOW_FLAICK_LETTER_TITLE.toString(), true);
      Log.d("BLC","showFilckLettr = " + showFilckLettr );
      showNumber = preference.getBoolean(Key.SHOW_NUMBER.toString(), false);
      tfiSiyouSeigenMode = preference.getBoolean(Key.PREF_TFI_SIYOU_SEIGEN_MODE.toString(), false);
      pref001 = preference.getBoolean(Key.PREF_001.toString(), false);
      pref002= preference.getBoolean(Key.PREF_002.toString(), false);
      pref003= preference.getBoolean(Key.PREF_003.toString(), false);
      pref004= preference.getBoolean(Key.PREF_004.toString(), false);
      pref005= preference.getBoolean(Key.PREF_005.toString(), false);
      Log.d("CDW","pref005 = "+pref005);
      pref006= preference.getBoolean(Key.PREF_006.toString(), true);
      pref007= preference.getBoolean(Key.PREF_007.toString(), true);
      pref008= preference.getBoolean(Key.PREF_008.toString(), false);
      pref009= preference.getBoolean(Key.PREF_009.toString(), false);
      pref010= preference.getBoolean(Key.PREF_010.toString(), false);
      prefc001= preference.getBoolean(Key.PREF_c001.toString(), false);
      prefc002= preference.getBoolean(Key.PREF_c002.toString(), false);
      prefc003= preference.getBoolean(Key.PREF_c003.toString(), true);
      prefc004= preference.getBoolean(Key.PREF_c004.toString(), false);
      prefc005= preference.getBoolean(Key.PREF_c005.toString(), false);
      prefc006= preference.getBoolean(Key.PREF_c006.toString(), true);
      prefc007= preference.getBoolean(Key.PREF_c007.toString(), true);
      prefc008= preference.getBoolean(Key.PREF_c008.toString(), false);
      prefx= preference.getBoolean(Key.PREF_x.toString(), false);
      prefd001= preference.getBoolean(Key.PREF_d001.toString(), false);
      prefd002= preference.getBoolean(Key.PREF_d002.toString(), false);
      showGlobe = preference.getBoolean(Key.SHOW_GLOBE.toString(), false);
      emojiNagaosi = preference.getBoolean(Key.EMOJI_NAGAKOSI.toString(), false);
          // Uses key_inputmode from the branch above, so both the orientation test and
          // Arte.keyboard_ichi_size decide which stored style is read.
          inputEnglishStyle = PreferenceUtil.getEnum(preference, key_inputmode,
                  InputEnglishStyle.class, InputEnglishStyle.QWERTY);
          qwertyLayoutForAlphabet = preference.getBoolean(qwertyLayoutForAlphabet_key,
                  false);
      fullscreenMode = preference.getBoolean(fullscreenMode_key, false);
      // hardwareWarrant_key holds the string of a flick-sensitivity preference, chosen by the
      // landscape-keyboard check.
      flickSensitivity = preference.getInt(hardwareWarrant_key, 0);
      // EmojiProviderType.NONE is passed as the default.
      emojiProviderType = PreferenceUtil.getEnum(preference,
              Key.PREF_EMOJI_PROVIDER_TYPE.toString(),
              EmojiProviderType.class, EmojiProviderType.NONE);

      hardwareKeyMap = PreferenceUtil.getEnum(preference, Key.PREF_HARDWARE_KEYMAP.toString(),
              HardwareKeyMap.class, HardwareKeyMap.DEFAULT);
      // If Arte.keyboard_ichi_size is false, the skin comes from the key named by
      // pref_skin_type_key, otherwise from pref_skin_type_key_subs. SkinType.valueOf runs before
      // the read, so it throws IllegalArgumentException if the default resource string names no
      // SkinType constant, even when a skin is stored.
      if (! Arte.keyboard_ichi_size){
          skinType = PreferenceUtil.getEnum(
                  preference, resources.getString(R.string.pref_skin_type_key), SkinType.class,
                  SkinType.valueOf(resources.getString(R.string.pref_skin_type_default)));
      }else{skinType = PreferenceUtil.getEnum(
              preference, resources.getString(R.string.pref_skin_type_key_subs), SkinType.class,
              SkinType.valueOf(resources.getString(R.string.pref_skin_type_default)));
      }
          // Always read from the main skin key, so it equals skinType whenever
          // Arte.keyboard_ichi_size is false.
          defaultSkinType = PreferenceUtil.getEnum(
                  preference, resources.getString(R.string.pref_skin_type_key), SkinType.class,
                  SkinType.valueOf(resources.getString(R.string.pref_skin_type_default)));


      // putKeyboardPlacement writes this value as the constant's name(); FILL is passed as the
      // default.
      layoutAdjustment = PreferenceUtil.getEnum(
              preference, layoutAdjustment_key, LayoutAdjustment.class, LayoutAdjustment.FILL);
      keyboardHeightRatio = preference.getInt(
              keyboardHeightRatio_key, 100);
      sayuuyoseRate = preference.getInt(
              sayuuyoseRate_key, 80);
      // Span and position use the same raw-orientation keys that putKeyboardPlacement writes, and
      // both are 0 until a placement has been saved.
      boolean landscape = deviceOrientation == Configuration.ORIENTATION_LANDSCAPE;
      sayuuyoseSpan = preference.getInt((landscape
          ? Key.PREF_LANDSCAPE_SAYUUYOSE_SPAN : Key.PREF_PORTRAIT_SAYUUYOSE_SPAN).toString(), 0);
      keyboardPosition = preference.getInt((landscape
          ? Key.PREF_LANDSCAPE_KEYBOARD_POSITION : Key.PREF_PORTRAIT_KEYBOARD_POSITION).toString(), 0);
      // TWO is passed as the default, as noted on the enum.
      candidateRow = PreferenceUtil.getEnum(
              preference, candidateRow_key, CandidateRow.class,
              CandidateRow.TWO);

  }




  public boolean isHapticFeedbackEnabled() {
    return isHapticFeedbackEnabled;
  }

  public long getHapticFeedbackDuration() {
    return hapticFeedbackDuration;
  }

  public boolean isSoundFeedbackEnabled() {
    return isSoundFeedbackEnabled;
  }

  public int getSoundFeedbackVolume() {
    return soundFeedbackVolume;
  }

  public int getCandidateTextSize() {
    return candidateTextSize;
  }

  public int getSayuuyoseRate(){return sayuuyoseRate;}

  public CandidateRow getCandidateRow(){return candidateRow;}

  public boolean isPopupFeedbackEnabled() {
    return isPopupFeedbackEnabled;
  }

  public boolean isFlickDirectionFeedbackEnabled() {
    return isFlickDirectionFeedbackEnabled;
  }

  public KeyboardLayout getKeyboardLayout() {
    return keyboardLayout;
  }

  public InputStyle getInputStyle() {
    return inputStyle;
  }

  public TfiAgyouStroke getTfiAgyouStroke() {
    return tfiAgyouStroke;
  }

  public TfiUdanKakudo getTfiUdanKakudo() {
    return tfiUdanKakudo;
  }

    public TrimFlickSettei getTrimFlickSettei() {
        return trimFlickSettei;
    }

    public TfiCurvePattern getTfiCurvePattern() {
    return tfiCurvePattern;
  }

  public boolean isShowFilckLettr() {
    return showFilckLettr;
  }

  public boolean isShowNumber() {
    return showNumber;
  }

  public boolean isTfiSiyouSeigenMode() {return tfiSiyouSeigenMode;  }

  public boolean isPref001() {return pref001;  }

  public boolean isPref002() {return pref002;  }

  public boolean isPref003() {return pref003;  }

  public boolean isPref004() {return pref004;  }

  public boolean isPref005() {return pref005;  }

  public boolean isPref006() {return pref006;  }

  public boolean isPref007() {return pref007;  }

  public boolean isPref008() {return pref008;  }

  public boolean isPref009() {return pref009;  }

  public boolean isPref010() {return pref010;  }

  public boolean isPrefc001() {return prefc001;  }

  public boolean isPrefc002() {return prefc002;  }

  public boolean isPrefc003() {return prefc003;  }

  public boolean isPrefc004() {return prefc004;  }

  public boolean isPrefc005() {return prefc005;  }

  public boolean isPrefc006() {return prefc006;  }

  public boolean isPrefc007() {return prefc007;  }

  public boolean isPrefc008() {return prefc008;  }
  public boolean isPrefx() {return prefx;  }
  public boolean isPrefd001() { return prefd001; }
  public boolean isPrefd002() { return prefd002; }


  public boolean isShowGlobe() {
    return showGlobe;
  }
  public boolean isEmojiNagaosi() {
    return emojiNagaosi;
  }


  public InputEnglishStyle getInputEnglishStyle() {
    return inputEnglishStyle;
  }


  public boolean isQwertyLayoutForAlphabet() {
    return qwertyLayoutForAlphabet;
  }

  public boolean isFullscreenMode() {
    return fullscreenMode;
  }

  public int getFlickSensitivity() {
    return flickSensitivity;
  }

  public EmojiProviderType getEmojiProviderType() {
    return emojiProviderType;
  }

  public HardwareKeyMap getHardwareKeyMap() {
    return hardwareKeyMap;
  }

  public SkinType getSkinType() {
    return skinType;
  }

    /**
     * Equals getSkinType() for instances built from explicit values, and for those read while
     * Arte.keyboard_ichi_size is false.
     */
    public SkinType getDefaultSkinType() {
        return defaultSkinType;
    }
  public boolean isMicrophoneButtonEnabled() {
    return isMicrophoneButtonEnabled;
  }

  public LayoutAdjustment getLayoutAdjustment() {
    return layoutAdjustment;
  }

  public int getKeyboardHeightRatio() {
    return keyboardHeightRatio;
  }

  /**
   * Assigned in the reading constructor from the orientation's span and position keys.
   */
  private int sayuuyoseSpan;
  private int keyboardPosition;

  public int getSayuuyoseSpan() {
    return sayuuyoseSpan;
  }

  public int getKeyboardPosition() {
    return keyboardPosition;
  }

  /**
   * Stores where the keyboard was moved, shifted and resized to, under the keys of
   * deviceOrientation that the constructor reads back.
   */
  public static void putKeyboardPlacement(SharedPreferences preference, int deviceOrientation,
      LayoutAdjustment layoutAdjustment, int keyboardHeightRatio, int sayuuyoseRate,
      int sayuuyoseSpan, int keyboardPosition) {
    // Uses the same test as the reading constructor, so values saved with ORIENTATION_LANDSCAPE
    // are read back by an instance built with ORIENTATION_LANDSCAPE, and any other orientation
    // writes the portrait keys.
    boolean landscape = deviceOrientation == Configuration.ORIENTATION_LANDSCAPE;
    // All five values go through one editor and one apply(), which updates the in-memory
    // preferences at once and writes to disk in the background, so an instance built right
    // afterwards already sees them. layoutAdjustment must not be null, since name() is called on
    // it.
    preference.edit()
        .putString((landscape ? Key.PREF_LANDSCAPE_LAYOUT_ADJUSTMENT
            : Key.PREF_PORTRAIT_LAYOUT_ADJUSTMENT).toString(), layoutAdjustment.name())
        .putInt((landscape ? Key.PREF_LANDSCAPE_KEYBOARD_HEIGHT_RATIO
            : Key.PREF_PORTRAIT_KEYBOARD_HEIGHT_RATIO).toString(), keyboardHeightRatio)
        .putInt((landscape ? Key.PREF_LANDSCAPE_SAYUUYOSE_RATE
            : Key.PREF_PORTRAIT_SAYUUYOSE_RATE).toString(), sayuuyoseRate)
        .putInt((landscape ? Key.PREF_LANDSCAPE_SAYUUYOSE_SPAN
            : Key.PREF_PORTRAIT_SAYUUYOSE_SPAN).toString(), sayuuyoseSpan)
        .putInt((landscape ? Key.PREF_LANDSCAPE_KEYBOARD_POSITION
            : Key.PREF_PORTRAIT_KEYBOARD_POSITION).toString(), keyboardPosition)
        .apply();
  }

  /**
   * Describes keys which are used to store preference on the SharedPreference.
   */
  private enum Key {
    /**
     * Each constant's string is the stored SharedPreferences key; changing a string leaves values
     * saved under the old one unread, so readers fall back to their defaults.
     */
    HAPTIC_FEEDBACK_ENABLED("pref_haptic_feedback_key"),
    HAPTIC_FEEDBACK_DURATION("pref_haptic_feedback_duration_key"),
    SOUND_FEEDBACK_ENABLED("pref_sound_feedback_key"),
    SOUND_FEEDBACK_VOLUME("pref_sound_feedback_volume_key"),
    CANDIDATE_TEXT_SIZE("pref_candidate_text_size_key"),
    PREF_POPUP_FEEDBACK_KEY("pref_popup_feedback_key"),
    PREF_FLICK_DIRECTION_FEEDBACK_KEY("pref_flick_direction_feedback_key"),
    PREF_VOICE_INPUT_KEY("pref_voice_input_key"),
    PREF_HARDWARE_KEYMAP("pref_hardware_keymap"),

    PREF_LANDSCAPE_KEYBOARD_LAYOUT("pref_landscape_keyboard_layout_key"),
    PREF_PORTRAIT_KEYBOARD_LAYOUT("pref_portrait_keyboard_layout_key"),

    PREF_PORTRAIT_INPUT_STYLE("pref_portrait_input_style_key"),

    TFI_AGYOU_STROKE_SETTING("tfi_agyou_stroke_setting_key"),

    TFI_UDAN_KAKUDO_SETTING("tfi_udan_kakudo_setting_key"),

      TRIM_FLICK_SETTING("trim_flick_setting_key"),

      TFI_CURVE_PATTERN_SETTING("tfi_curve_pattern_setting_key"),

      SHOW_FLAICK_LETTER_TITLE("pref_show_flick_Letter_title_key"),

    SHOW_NUMBER("pref_show_number_key"),
    PREF_TFI_SIYOU_SEIGEN_MODE("pref_tfi_siyou_seigen_mode"),

      PREF_001("pref_001"),
      PREF_002("pref_002"),
      PREF_003("pref_003"),
      PREF_004("pref_004"),
      PREF_005("pref_005x"),
      PREF_006("pref_006"),
      PREF_007("pref_007"),
      PREF_008("pref_008"),
      PREF_009("pref_009"),
      PREF_010("pref_010"),

    PREF_c001("pref_c001"),
      PREF_c002("pref_c002"),
      PREF_c003("pref_c003"),
      PREF_c004("pref_c004"),
      PREF_c005("pref_c005"),
      PREF_c006("pref_c006"),
      PREF_c007("pref_c007"),
      PREF_c008("pref_c008"),
      PREF_x("pref_x"),

      PREF_d001("pref_d001"),
      PREF_d002("pref_d002"),

      SHOW_GLOBE("pref_show_globe_key"),
      EMOJI_NAGAKOSI("pref_emoji_nagaosi_key"),


    /**
     * The _SKB variants are chosen instead of these when Arte.keyboard_ichi_size is set.
     */
    PREF_LANDSCAPE_INPUT_ENGLISH_STYLE("pref_landscape_input_english_key"),
    PREF_PORTRAIT_INPUT_ENGLISH_STYLE("pref_portrait_input_english_key"),

    PREF_LANDSCAPE_INPUT_ENGLISH_STYLE_SKB("pref_landscape_input_english_key_skb"),
    PREF_PORTRAIT_INPUT_ENGLISH_STYLE_SKB("pref_portrait_input_english_key_skb"),
    PREF_PORTRAIT_QWERTY_LAYOUT_FOR_ALPHABET("pref_portrait_qwerty_layout_for_alphabet_key"),
    PREF_LANDSCAPE_QWERTY_LAYOUT_FOR_ALPHABET("pref_landscape_qwerty_layout_for_alphabet_key"),

    /**
     * These constants are the flick-sensitivity keys behind flickSensitivity, despite their
     * constant names.
     */
    PREF_PORTRAIT_HARDWARE_WARRANT("pref_portrait_flick_sensitivity_key"),
    PREF_LANDSCAPE_HARDWARE_WARRANT("pref_landscape_flick_sensitivity_key"),

    PREF_LANDSCAPE_LAYOUT_ADJUSTMENT("pref_landscape_layout_adjustment_key"),
    PREF_PORTRAIT_LAYOUT_ADJUSTMENT("pref_portrait_layout_adjustment_key"),
    /**
     * Each placement setting has one landscape key and one portrait key; putKeyboardPlacement
     * writes them and the reading constructor reads them.
     */
    PREF_LANDSCAPE_KEYBOARD_HEIGHT_RATIO("pref_landscape_keyboard_height_ratio_key"),
    PREF_PORTRAIT_KEYBOARD_HEIGHT_RATIO("pref_portrait_keyboard_height_ratio_key"),
    PREF_LANDSCAPE_SAYUUYOSE_RATE("pref_landscape_sayuuyose_rate_key"),
    PREF_PORTRAIT_SAYUUYOSE_RATE("pref_portrait_sayuuyose_rate_key"),
    /** Where the keyboard was moved to (px): its margin from the side it is shifted to, its lift. */
    PREF_LANDSCAPE_SAYUUYOSE_SPAN("pref_landscape_sayuuyose_span_key"),
    PREF_PORTRAIT_SAYUUYOSE_SPAN("pref_portrait_sayuuyose_span_key"),
    PREF_LANDSCAPE_KEYBOARD_POSITION("pref_landscape_keyboard_position_key"),
    PREF_PORTRAIT_KEYBOARD_POSITION("pref_portrait_keyboard_position_key"),

    PREF_LANDSCAPE_CANDIDATE_ROW("pref_landscape_candidate_row_key"),
    PREF_PORTRAIT_CANDIDATE_ROW("pref_portrait_candidate_row_key"),

    PREF_LANDSCAPE_FULLSCREEN_KEY("pref_landscape_fullscreen_key"),
    PREF_PORTRAIT_FULLSCREEN_KEY("pref_portrait_fullscreen_key"),

    /** Provider type of Emoji symbols. */
    PREF_EMOJI_PROVIDER_TYPE("pref_emoji_provider_type"),


    ;

    /**
     * The literal SharedPreferences key. toString returns it, which is why callers pass
     * Key.X.toString() rather than name().
     */
    private final String stringRepresentation;

    Key(String stringRepresentation) {
      this.stringRepresentation = stringRepresentation;
    }

    @Override
    public String toString() {
      return stringRepresentation;
    }
  }

}
