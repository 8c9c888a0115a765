package org.dorsabex.android.inputmethod.japanese.keyboard;

import com.dornetro.mozc.arte.R;

import java.util.Collections;
import java.util.List;

/** A keyboard read from its file under res/xml: rows top to bottom, in pixels of the view. */
public class Keyboard {

  /**
   * The keyboards by the names that Arte.keyboard_Specification holds, each with its file.
   */
  public enum KeyboardSpecification {
    TWELVE_KEY_FLICK_KANA(R.xml.kbd_twelvekey_kana),
    TWELVE_KEY_FLICK_ALPHABET(R.xml.kbd_twelvekey_alphabet),
    TWELVE_KEY_TOGGLE_QWERTY_ALPHABET(R.xml.kbd_qwerty_alphabet),
    TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW(R.xml.kbd_qwerty_alphabet_num123),
    QWERTY_ALPHABET(R.xml.kbd_qwerty_alphabet),
    QWERTY_ALPHABET_NUMBER(R.xml.kbd_qwerty_number),
    QWERTY_KANA(R.xml.kbd_qwerty_kana),
    GODAN_KANA(R.xml.kbd_godan_kana),
    GODAN_ABC(R.xml.kbd_godan_abc),
    ARTE_PREFENCE_AND_MATERIAL_KANA(R.xml.kbd_arte_material),
    ARTE_NORMAL_SKIN_KANA(R.xml.kbd_arte_normal),
    ARTE_PREFENCE_AND_MATERIAL_ABC(R.xml.kbd_arte_material),
    ARTE_NORMAL_SKIN_ABC(R.xml.kbd_arte_normal);

    public final int xmlResourceId;

    KeyboardSpecification(int xmlResourceId) {
      this.xmlResourceId = xmlResourceId;
    }
  }

  private final float flickThreshold;
  private final List<Row> rowList;
  public final int contentLeft;
  public final int contentTop;
  public final int contentRight;
  public final int contentBottom;

  public Keyboard(float flickThreshold, List<Row> rowList,
      int contentRight, int contentBottom) {
    this.flickThreshold = flickThreshold;
    this.rowList = Collections.unmodifiableList(rowList);
    this.contentLeft = 0;
    this.contentTop = 0;
    this.contentRight = contentRight;
    this.contentBottom = contentBottom;
  }

  /** The distance in pixels past which a touch counts as a flick. */
  public float getFlickThreshold() {
    return flickThreshold;
  }

  public List<Row> getRowList() {
    return rowList;
  }
}
