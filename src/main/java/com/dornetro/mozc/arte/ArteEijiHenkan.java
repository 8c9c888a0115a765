package com.dornetro.mozc.arte;

import java.util.Vector;

/**
 * The English-conversion buffer: the letters typed on the Arte keyboard, kept so that the
 * conversion panel can offer them as a word in place of the kana they made.
 */
public class ArteEijiHenkan {

  /** One typed letter. */
  public static class CharAnaBSnum {
    public final char alphabetChar;

    CharAnaBSnum(char alphabetChar) {
      this.alphabetChar = alphabetChar;
    }
  }

  public final Vector<CharAnaBSnum> vec_charAnaBSnum = new Vector<CharAnaBSnum>();

  public void addAlphabet(char key) {
    vec_charAnaBSnum.add(new CharAnaBSnum(key));
  }

  /** Empties the buffer; returns true as the converter's resetALL does. */
  public boolean resetALL() {
    vec_charAnaBSnum.clear();
    return true;
  }
}
