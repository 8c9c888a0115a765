/*
 * Keeps a composing string and a caret index, and on each key press rewrites the text just before
 * the caret so that typed Latin letters become hiragana (and a few katakana). The single method
 * forms two lookup strings from the one or two characters before the caret plus the new key. It
 * tries a three-character table, then a two-character table, then the bare vowels, and finally
 * inserts the key itself. The chosen text replaces zero, one or two characters before the caret,
 * and the caret moves to just after it. Calls must therefore come one key at a time, with the
 * caret left where the previous call put it.
 */
package com.dornetro.mozc.arte;

public class ArteEventConverter_copy {
    /**
     * Caret index into mihenkanmoji; romakana reads the characters before it and leaves it just
     * past the text it inserted. It must stay between 0 and the buffer length for the substring,
     * delete and insert calls to stay in range.
     */
    int slm_caretAt = 0;
    /**
     * Text being composed. Letters that have not yet formed a kana stay here as typed, so a later
     * key can combine with them through the tables.
     */
    public String mihenkanmoji = "";
    /**
     * romakana sets this at its start, so the method never reads the initial value; after the
     * table lookups it ends as 2, 1 or 0.
     */
    int n_char = 1000;
    /**
     * nmatu1 is the one character before the caret and nmatu2 the two characters before it; they
     * are the context the new key is matched against. As fields they keep the last call's values
     * between calls.
     */
    String nmatu1 = "";
    String nmatu2 = "";
    /**
     * nkmatu2 is one preceding character plus the key, and nkmatu3 is two preceding characters
     * plus the key; every table branch compares against one of these.
     */
    String nkmatu2 = "";
    String nkmatu3 = "";

    // Converts the romaji ending at the caret into kana; n_char is how many characters before the caret get replaced.
    void romakana(String tmpKey){
        String s2 = "";
        // Assume the longest match first. A hit in the three-character table replaces the two
        // buffered characters, because the key itself is never in the buffer.
        n_char=2;
        // These guards keep substring in range near the start of the buffer. With the caret at 1
        // only one character precedes it, so nmatu2 is emptied and nkmatu3 is just the key, e.g.
        // "A", which matches no three-character entry.
        if (slm_caretAt >= 1) {
            nmatu1 = mihenkanmoji.substring(
                    slm_caretAt - 1, slm_caretAt);
            if (slm_caretAt >= 2) {
                nmatu2 = mihenkanmoji.substring(
                        slm_caretAt - 2, slm_caretAt);
            } else {
                nmatu2 = "";
            }
        } else {
            nmatu1 = "";
        }
        // All table keys are uppercase and equals is case-sensitive, so lowercase keys or buffer
        // text never match and end up inserted literally.
        nkmatu2 = nmatu1 + tmpKey;
        nkmatu3 = nmatu2 + tmpKey;
        // Example: buffer "KY", caret 2, key "A". nkmatu3 is "KYA", so s2 becomes "きゃ" and n_char
        // stays 2; "KY" is replaced and the caret ends at 0 + 2 = 2.
        if (nkmatu3.equals("KYA")) {
            s2 = "きゃ";
        } else if ((nkmatu3.equals("LTU")) || (nkmatu3.equals("XTU"))) {
            s2 = "っ";
        } else if (nkmatu3.equals("JYN")) {
            // Entries whose result ends in a Latin letter keep that letter in the buffer after the
            // small tsu, so the next key can still combine with it through these tables.
            s2 = "っJ";
        } else if (nkmatu3.equals("GYK")) {
            s2 = "っG";
        } else if (nkmatu3.equals("ZYS")) {
            s2 = "っZ";
        } else if (nkmatu3.equals("DYT")) {
            s2 = "っD";
        } else if (nkmatu3.equals("BYH")) {
            s2 = "っB";
        } else if (nkmatu3.equals("MYI")) {
            s2 = "っM";
        } else if (nkmatu3.equals("WYE")) {
            s2 = "っW";
        } else if (nkmatu3.equals("KYI")) {
            s2 = "きぃ";
        } else if (nkmatu3.equals("KYU")) {
            s2 = "きゅ";
        } else if (nkmatu3.equals("KYE")) {
            s2 = "きぇ";
        } else if (nkmatu3.equals("KYO")) {
            s2 = "きょ";
        } else if(nkmatu3.equals("SYA")){
            s2="しゃ";
        } else if(nkmatu3.equals("SYI")){
            s2="し";
        } else if(nkmatu3.equals("SYU")){
            s2="しゅ";
        } else if(nkmatu3.equals("SYE")){
            s2="しぇ";
        } else if(nkmatu3.equals("SYO")){
            s2="しょ";
        } else if(nkmatu3.equals("SHA")){
            s2="しゃ";
        } else if(nkmatu3.equals("SHI")){
            s2="し";
        } else if(nkmatu3.equals("SHU")){
            s2="しゅ";
        } else if(nkmatu3.equals("SHE")){
            s2="しぇ";
        } else if(nkmatu3.equals("SHO")){
            s2="しょ";
        } else if(nkmatu3.equals("TYA")){
            s2="ちゃ";
        } else if(nkmatu3.equals("TYI")){
            s2="ち";
        } else if(nkmatu3.equals("TYU")){
            s2="ちゅ";
        } else if(nkmatu3.equals("TYE")){
            s2="ちぇ";
        } else if(nkmatu3.equals("TYO")){
            s2="ちょ";
        } else if(nkmatu3.equals("THI")){
            s2="てぃ";
        } else if(nkmatu3.equals("CHA")){
            s2="ちゃ";
        } else if(nkmatu3.equals("CHI")){
            s2="ち";
        } else if(nkmatu3.equals("CHU")){
            s2="ちゅ";
        } else if(nkmatu3.equals("CHE")){
            s2="ちぇ";
        } else if(nkmatu3.equals("CHO")){
            s2="ちょ";
        } else if(nkmatu3.equals("NYA")){
            s2="にゃ";
        } else if(nkmatu3.equals("NYI")){
            s2="にぃ";
        } else if(nkmatu3.equals("NYU")){
            s2="にゅ";
        } else if(nkmatu3.equals("NYE")){
            s2="にぇ";
        } else if(nkmatu3.equals("NYO")){
            s2="にょ";
        } else if(nkmatu3.equals("HYA")){
            s2="ひゃ";
        } else if(nkmatu3.equals("HYI")){
            s2="ひぃ";
        } else if(nkmatu3.equals("HYU")){
            s2="ひゅ";
        } else if(nkmatu3.equals("HYE")){
            s2="ひぇ";
        } else if(nkmatu3.equals("HYO")){
            s2="ひょ";
        } else if(nkmatu3.equals("FYA")){
            s2="ふゃ";
        } else if(nkmatu3.equals("FYI")){
            s2="ふぃ";
        } else if(nkmatu3.equals("FYU")){
            s2="ふゅ";
        } else if(nkmatu3.equals("FYE")){
            s2="ふぇ";
        } else if(nkmatu3.equals("FYO")){
            s2="ふょ";
        } else if(nkmatu3.equals("MYA")){
            s2="みゃ";
        } else if(nkmatu3.equals("MYU")){
            s2="みゅ";
        } else if(nkmatu3.equals("MYO")){
            s2="みょ";
        } else if(nkmatu3.equals("RYA")){
            s2="りゃ";
        } else if(nkmatu3.equals("RYI")){
            s2="りぃ";
        } else if(nkmatu3.equals("RYU")){
            s2="りゅ";
        } else if(nkmatu3.equals("RYE")){
            s2="りぇ";
        } else if(nkmatu3.equals("RYO")){
            s2="りょ";
        } else if(nkmatu3.equals("DYA")){
            s2="ぢゃ";
        } else if(nkmatu3.equals("DYI")){
            s2="ぢぃ";
        } else if(nkmatu3.equals("DYU")){
            s2="ぢゅ";
        } else if(nkmatu3.equals("DYE")){
            s2="ぢぇ";
        } else if(nkmatu3.equals("DYO")){
            s2="ぢょ";
        } else if(nkmatu3.equals("DHA")){
            s2="でゃ";
        } else if(nkmatu3.equals("DHI")){
            s2="でぃ";
        } else if(nkmatu3.equals("DHU")){
            s2="でゅ";
        } else if(nkmatu3.equals("GYA")){
            s2="ぎゃ";
        } else if(nkmatu3.equals("GYI")){
            s2="ぎぃ";
        } else if(nkmatu3.equals("GYU")){
            s2="ぎゅ";
        } else if(nkmatu3.equals("GYE")){
            s2="ぎぇ";
        } else if(nkmatu3.equals("GYO")){
            s2="ぎょ";
        } else if(nkmatu3.equals("ZYA")){
            s2="じゃ";
        } else if(nkmatu3.equals("ZYI")){
            s2="じぃ";
        } else if(nkmatu3.equals("ZYU")){
            s2="じゅ";
        } else if(nkmatu3.equals("ZYE")){
            s2="じぇ";
        } else if(nkmatu3.equals("ZYO")){
            s2="じょ";
        } else if(nkmatu3.equals("JYA")){
            s2="じゃ";
        } else if(nkmatu3.equals("JYI")) {
            s2 = "じぃ";
        } else if(nkmatu3.equals("JYU")){
            s2="じゅ";
        } else if(nkmatu3.equals("JYE")){
            s2="じぇ";
        } else if(nkmatu3.equals("JYO") ){
            s2="じょ";
        } else if(nkmatu3.equals("BYA")){
            s2="びゃ";
        } else if(nkmatu3.equals("BYI")){
            s2="びぃ";
        } else if(nkmatu3.equals("BYU")){
            s2="びゅ";
        } else if(nkmatu3.equals("BYE")){
            s2="びぇ";
        } else if(nkmatu3.equals("BYO")){
            s2="びょ";
        } else if(nkmatu3.equals("PYA")){
            s2="ぴゃ";
        } else if(nkmatu3.equals("PYI")){
            s2="ぴぃ";
        } else if(nkmatu3.equals("PYU")){
            s2="ぴゅ";
        } else if(nkmatu3.equals("PYE")){
            s2="ぴぇ";
        } else if(nkmatu3.equals("PYO")){
            s2="ぴょ";
        } else if(nkmatu3.equals("LYA")
                || nkmatu3.equals("XYA")){
            s2="ゃ";
        } else if(nkmatu3.equals("LYI")
                || nkmatu3.equals("XYI")){
            s2="ぃ";
        } else if(nkmatu3.equals("LYU")
                || nkmatu3.equals("LYA")
                || nkmatu3.equals("XYU")
                || nkmatu3.equals("XYA")){
            s2="ゅ";
        } else if(nkmatu3.equals("LYE")
                || nkmatu3.equals("XYE")){
            s2="ぇ";
        } else if(nkmatu3.equals("LYO")
                || nkmatu3.equals("XYO")){
            s2="ょ";
        } else if(nkmatu3.equals("KKA")){
            // A doubled consonant followed by a vowel becomes small tsu plus the kana, e.g. buffer
            // "KK" and key "A" give "っか".
            s2="っか";
        } else if(nkmatu3.equals("KKI")){
            s2="っき";
        } else if(nkmatu3.equals("KKU")){
            s2="っく";
        } else if(nkmatu3.equals("KKE")){
            s2="っけ";
        } else if(nkmatu3.equals("KKO")){
            s2="っこ";
        } else if(nkmatu3.equals("SSA")){
            s2="っさ";
        } else if(nkmatu3.equals("SSI")){
            s2="っし";
        } else if(nkmatu3.equals("KKY")){
            // Doubled consonant before Y: buffer "KK" and key "Y" become "っKY", with the caret
            // after Y. The next "A" then sees nmatu2 "KY", matches "KYA" and yields "っきゃ".
            s2="っKY";
        } else if(nkmatu3.equals("TTY")){
            s2="っTY";
        } else if(nkmatu3.equals("TTH")){
            s2="っTH";
        } else if(nkmatu3.equals("NNY")){
            s2="っNY";
        } else if(nkmatu3.equals("HHY")){
            s2="っHY";
        } else if(nkmatu3.equals("RRY")){
            s2="っRY";
        } else if(nkmatu3.equals("SSY")){
            s2="っSY";
        } else if(nkmatu3.equals("NNU")){
            s2="っぬ";
        } else if(nkmatu3.equals("HHA")){
            s2="っは";
        } else if(nkmatu3.equals("HHI")){
            s2="っひ";
        } else if(nkmatu3.equals("RRO")){
            s2="っろ";
        } else if(nkmatu3.equals("WWA")){
            s2="っわ";
        } else if(nkmatu3.equals("PPA")){
            s2="っぱ";
        } else if(nkmatu3.equals("PPI")){
            s2="っぴ";
        } else if(nkmatu3.equals("PPU")){
            s2="っぷ";
        } else if(nkmatu3.equals("PPE")){
            s2="っぺ";
        } else if(nkmatu3.equals("NNN")){
            s2="ん";
        } else{
            // No three-character match, so the method falls back to replacing only the single
            // character before the caret.
            n_char=1;
        }
        if(n_char==1){
            // Example: buffer "K", caret 1, key "A". nkmatu3 is "A" and matches nothing, and
            // nkmatu2 "KA" gives "か", which replaces "K" at index 0 and leaves the caret at 1.
            if(nkmatu2.equals("NN")){
                s2="ん";
            } else if(nkmatu2.equals("KA")){
                s2="か";
            } else if(nkmatu2.equals("YY")){
                // Empty result: the preceding Y is deleted and nothing is inserted, so the caret
                // moves back by one.
                s2="";
            } else if(nkmatu2.equals("PP")){
                // A doubled consonant here becomes small tsu plus the letter, e.g. buffer "T" and
                // key "T" give "っT". A following "A" then matches "TA" against that T, and the
                // buffer reads "った". Doubled consonants not listed here, such as "KK", stay as two
                // letters until the three-character table sees the vowel.
                s2="っP";
            } else if(nkmatu2.equals("NN")){
                s2="っN";
            } else if(nkmatu2.equals("TT")){
                s2="っT";
            } else if(nkmatu2.equals("HH")){
                s2="っH";
            } else if(nkmatu2.equals("RR")){
                s2="っR";
            } else if(nkmatu2.equals("KI")){
                s2="き";
            } else if(nkmatu2.equals("KU")){
                s2="く";
            } else if(nkmatu2.equals("KE")){
                s2="け";
            } else if(nkmatu2.equals("KO")){
                s2="こ";
            } else if(nkmatu2.equals("SA")){
                s2="さ";
            } else if(nkmatu2.equals("SI")){
                s2="し";
            } else if(nkmatu2.equals("SU")){
                s2="す";
            } else if(nkmatu2.equals("SE")){
                s2="せ";
            } else if(nkmatu2.equals("SO")){
                s2="そ";
            } else if(nkmatu2.equals("HA")){
                s2="は";
            } else if(nkmatu2.equals("HI")){
                s2="ひ";
            } else if(nkmatu2.equals("HU")){
                s2="ふ";
            } else if(nkmatu2.equals("HE")){
                s2="へ";
            } else if(nkmatu2.equals("HO")){
                s2="ほ";
            } else if(nkmatu2.equals("TA")){
                s2="た";
            } else if(nkmatu2.equals("TI")){
                s2="ち";
            } else if(nkmatu2.equals("TU")){
                s2="つ";
            } else if(nkmatu2.equals("TE")){
                s2="て";
            } else if(nkmatu2.equals("TO")){
                s2="と";
            } else if(nkmatu2.equals("NA")){
                s2="な";
            } else if(nkmatu2.equals("NI")){
                s2="に";
            } else if(nkmatu2.equals("NU")){
                s2="ぬ";
            } else if(nkmatu2.equals("NE")){
                s2="ね";
            } else if(nkmatu2.equals("NO")){
                s2="の";
            } else if(nkmatu2.equals("MA")){
                s2="ま";
            } else if(nkmatu2.equals("MI")){
                s2="み";
            } else if(nkmatu2.equals("MU")){
                s2="む";
            } else if(nkmatu2.equals("ME")){
                s2="め";
            } else if(nkmatu2.equals("MO")){
                s2="も";
            } else if(nkmatu2.equals("DA")){
                s2="だ";
            } else if(nkmatu2.equals("DI")){
                s2="ぢ";
            } else if(nkmatu2.equals("DU")){
                s2="づ";
            } else if(nkmatu2.equals("DE")){
                s2="で";
            } else if(nkmatu2.equals("DO")){
                s2="ど";
            } else if(nkmatu2.equals("YA")){
                s2="や";
            } else if(nkmatu2.equals("YI")){
                s2="YI";
            } else if(nkmatu2.equals("YU")){
                s2="ゆ";
            } else if(nkmatu2.equals("YE")){
                s2="いぇ";
            } else if(nkmatu2.equals("YO")){
                s2="よ";
            } else if(nkmatu2.equals("WA")){
                s2="わ";
            } else if(nkmatu2.equals("WI")){
                s2="うぃ";
            } else if(nkmatu2.equals("WU")){
                s2="う";
            } else if(nkmatu2.equals("WE")){
                s2="うぇ";
            } else if(nkmatu2.equals("WO")){
                s2="を";
            } else if(nkmatu2.equals("GA")){
                s2="が";
            } else if(nkmatu2.equals("GI")){
                s2="ぎ";
            } else if(nkmatu2.equals("GU")){
                s2="ぐ";
            } else if(nkmatu2.equals("GE")){
                s2="げ";
            } else if(nkmatu2.equals("GO")){
                s2="ご";
            } else if(nkmatu2.equals("ZA")){
                s2="ざ";
            } else if(nkmatu2.equals("ZI")){
                s2="じ";
            } else if(nkmatu2.equals("ZU")){
                s2="ず";
            } else if(nkmatu2.equals("ZE")){
                s2="ぜ";
            } else if(nkmatu2.equals("ZO")){
                s2="ぞ";
            } else if(nkmatu2.equals("JI")){
                s2="じ";
            } else if(nkmatu2.equals("JA")){
                s2="じゃ";
            } else if(nkmatu2.equals("JU")){
                s2="じゅ";
            } else if(nkmatu2.equals("JE")){
                s2="じぇ";
            } else if(nkmatu2.equals("JO")){
                s2="じょ";
            } else if(nkmatu2.equals("BA")){
                s2="ば";
            } else if(nkmatu2.equals("BI")){
                s2="び";
            } else if(nkmatu2.equals("BU")){
                s2="ぶ";
            } else if(nkmatu2.equals("BE")){
                s2="べ";
            } else if(nkmatu2.equals("BO")){
                s2="ぼ";
            } else if(nkmatu2.equals("PA")){
                s2="ぱ";
            } else if(nkmatu2.equals("PI")){
                s2="ぴ";
            } else if(nkmatu2.equals("PU")){
                s2="ぷ";
            } else if(nkmatu2.equals("PE")){
                s2="ぺ";
            } else if(nkmatu2.equals("PO")){
                s2="ぽ";
            } else if(nkmatu2.equals("RA")){
                s2="ら";
            } else if(nkmatu2.equals("RI")){
                s2="り";
            } else if(nkmatu2.equals("RU")){
                s2="る";
            } else if(nkmatu2.equals("RE")){
                s2="れ";
            } else if(nkmatu2.equals("RO")){
                s2="ろ";
            } else if(nkmatu2.equals("LA")
                    ||  nkmatu2.equals("XA")){
                s2="ぁ";
            } else if(nkmatu2.equals("LI")
                    ||  nkmatu2.equals("XI")){
                s2="ぃ";
            } else if(nkmatu2.equals("LU")
                    ||  nkmatu2.equals("XU")){
                s2="ぅ";
            } else if(nkmatu2.equals("LE")
                    ||  nkmatu2.equals("XE")){
                s2="ぇ";
            } else if(nkmatu2.equals("LO")
                    ||  nkmatu2.equals("XO")){
                s2="ぉ";
            } else if(nkmatu2.equals("VA")){
                // The V rows yield katakana, unlike the other rows of these tables.
                s2="ヴァ";
            } else if(nkmatu2.equals("VI")){
                s2="ヴィ";
            } else if(nkmatu2.equals("VU")){
                s2="ヴ";
            } else if(nkmatu2.equals("VE")){
                s2="ヴェ";
            } else if(nkmatu2.equals("VO")){
                s2="ヴォ";
            } else if(nkmatu2.equals("FA")){
                s2="ふぁ";
            } else if(nkmatu2.equals("FI")){
                s2="ふぃ";
            } else if(nkmatu2.equals("FU")){
                s2="ふ";
            } else if(nkmatu2.equals("FE")){
                s2="ふぇ";
            } else if(nkmatu2.equals("FO")){
                s2="ふぉ";
            } else{
                // Neither table matched, so nothing before the caret is replaced and only the key
                // itself can become text.
                n_char=0;
            }
            if(n_char == 0){
                // A vowel with no matching letter before it becomes its kana on its own, e.g. key
                // "A" typed after "ん" gives "あ".
                if(tmpKey.equals("A")){
                    s2="あ";
                } else if(tmpKey.equals("I")){
                    s2="い";
                } else if(tmpKey.equals("U")){
                    s2="う";
                } else if(tmpKey.equals("E")){
                    s2="え";
                } else if(tmpKey.equals("O")){
                    s2="お";
                } else{
                    n_char = -1;
                }
                // No kana matched: insert the key itself.
                if(n_char == -1){
                    // n_char goes back to 0 so the literal key is inserted without deleting
                    // anything. Consonants typed this way are what later two- and three-character
                    // matches read back.
                    n_char = 0;
                    s2 = tmpKey;
                }
            }
        }
        // Rebuilds the buffer by removing the n_char characters before the caret and putting s2 in
        // their place. When n_char is 0 the delete range is empty, so this is a pure insert at the
        // caret.
        StringBuffer mihen = new StringBuffer(mihenkanmoji);
        // at is where the replacement starts: the caret minus 2, 1 or 0, depending on which table
        // matched.
        int at = slm_caretAt - n_char;
        mihen.delete(at, slm_caretAt);
        mihen.insert(at, s2);
        // The caret goes after the inserted text, so it can move by other than one. "KY" + "A"
        // keeps it at 2, "KK" + "Y" moves it forward one, and "Y" + "Y" moves it back one.
        slm_caretAt = at + s2.length();
        mihenkanmoji = mihen.toString();
    }
}
