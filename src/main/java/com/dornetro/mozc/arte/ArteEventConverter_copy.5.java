/*
 * Fields record a tap as the key code where it went down, the code where it went up, and flags for
 * the route between them, and inputLikeSHO turns a tap that goes down on S into an SH syllable.
 * The method reads these fields but writes only preChar and prepreChar, so the caller must set the
 * tap codes, turnHorT and the flags before calling it. Each letter goes to inputCharsForMozc first
 * and then to addAlphabet.
 */
package com.dornetro.mozc.arte;

public class ArteEventConverter_copy {
    /**
     * Holds a character code that is compared against char literals such as 'A'; the default 0
     * matches none of them.
     */
    int tapUpCode = 0;

    /**
     * Only 'S' lets inputLikeSHO send anything; with the default 0 it returns false at once.
     */
    private int tapDownCode = 0;
    /**
     * Both this and prepreChar are set to "N" in the N branches when je is 0; no other code in
     * this class reads them.
     */
    private String preChar = "";
    private String prepreChar = "";
    private boolean isInputSH = false;

    /**
     * Compared with 'H' only for the A and E endings; any other value, including 0, sends nothing
     * for those endings.
     */
    private int turnHorT = 0;
    /**
     * For U and N endings via_HandO is tested first, so it wins when several flags are true: a tap
     * up on U with via_HandO and via_HandU both set sends S, H, O, U.
     */
    private boolean via_HandO = false;
    private boolean via_HandU = false;
    private boolean isVia_E = false;
    boolean via_HandA = false;

    /**
     * When 0, every N ending sends a second N to inputCharsForMozc without addAlphabet; any other
     * value sends a single N.
     */
    public int je = 0;

    /*
     * When S was pressed and the tap ended on a vowel or N, sends "SH" plus the vowel
     * (and N) that the route through H picked. Returns true if anything was sent.
     */
    boolean inputLikeSHO() {
        // Stays false when no branch matches, for example tapUpCode 'A' with turnHorT 0, so the
        // caller can tell that nothing was sent.
        boolean gotTheFunc = false;
        if (tapDownCode == 'S') {
            // This list only narrows the input to the five endings; each inner branch still needs
            // its own route condition before it sends anything.
            if (tapUpCode == 'A' || tapUpCode == 'U' || tapUpCode == 'E' || tapUpCode == 'O' || tapUpCode == 'N') {
                if (tapUpCode == 'A') {
                    if (turnHorT == 'H') {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('A');
                        addAlphabet('A');
                        gotTheFunc = true;
                    }
                }
                else if (tapUpCode == 'O') {
                    if (via_HandO) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('O');
                        addAlphabet('O');
                        gotTheFunc = true;
                    }
                }
                else if (tapUpCode == 'U') {
                    // A U ending after via_HandO gives SHOU, so this test must come before
                    // via_HandU, which gives SHU.
                    if (via_HandO) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('O');
                        addAlphabet('O');

                        inputCharsForMozc('U');
                        addAlphabet('U');
                        gotTheFunc = true;
                    }
                    else if (via_HandU) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('U');
                        addAlphabet('U');
                        gotTheFunc = true;
                    }
                }
                else if (tapUpCode == 'E') {
                    if (turnHorT == 'H') {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('E');
                        addAlphabet('E');
                        gotTheFunc = true;
                    }
                }
                else if (tapUpCode == 'N') {
                    if (via_HandO) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('O');
                        addAlphabet('O');

                        inputCharsForMozc('N');
                        addAlphabet('N');


                        // The extra N skips addAlphabet, and both previous-character fields are
                        // set to N, so S, H, O, N with je 0 sends N twice.
                        if (je == 0) {
                            inputCharsForMozc('N');
                            prepreChar = "N";
                            preChar = "N";
                        }
                        gotTheFunc = true;
                    }
                    else if (via_HandU) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('U');
                        addAlphabet('U');

                        inputCharsForMozc('N');
                        addAlphabet('N');


                        if (je == 0) {
                            inputCharsForMozc('N');
                            prepreChar = "N";
                            preChar = "N";
                        }
                        gotTheFunc = true;
                    }
                    else if (via_HandA) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('A');
                        addAlphabet('A');

                        inputCharsForMozc('N');
                        addAlphabet('N');


                        if (je == 0) {
                            inputCharsForMozc('N');
                            prepreChar = "N";
                            preChar = "N";
                        }
                        gotTheFunc = true;
                    }
                    else if (isInputSH && isVia_E) {
                        inputCharsForMozc('S');
                        addAlphabet('S');

                        inputCharsForMozc('H');
                        addAlphabet('H');

                        inputCharsForMozc('E');
                        addAlphabet('E');

                        inputCharsForMozc('N');
                        addAlphabet('N');


                        if (je == 0) {
                            inputCharsForMozc('N');
                            prepreChar = "N";
                            preChar = "N";
                        }
                        gotTheFunc = true;
                    }
                }
            }
        }

        // True exactly when some branch sent at least four letters, such as S, H, A.
        return gotTheFunc;
    }

}
