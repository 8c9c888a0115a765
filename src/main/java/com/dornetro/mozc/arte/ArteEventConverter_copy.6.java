/*
 * Turns the end of one touch stroke on the keyboard into a sequence of letters and symbols.
 * action_up maps the release point to a key code and combines it with the key pressed down
 * (tapDownCode), the flick direction, and many flags and extremes recording which keys and rows
 * the finger crossed. Each output character goes to inputCharsForMozc and, in most paths, also to
 * addAlphabet, in the order it must appear. action_up reads most fields but does not set them, so
 * they must already describe the current stroke when it runs. preChar, prepreChar, preUpCode and
 * inputchars carry results from one call into the next.
 */
package com.dornetro.mozc.arte;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArteEventConverter_copy {

	/**
	 * Compared with 1 in action_up: when no stroke string matches and column is 1, the release
	 * only resets the shift depth and produces no letter.
	 */
	int column;

	/**
	 * Invalidated on every release that gets past the mini-tenkey check, so the view repaints
	 * after Arte.isRectDraw is cleared.
	 */
	KeyboardView mkv;

	private boolean eijiHenkanShita = false;
	/**
	 * Within action_up this is first reloaded from preCode_forSokuon and only later set to the
	 * current tapUpCode, so the checks in the send block see the earlier stroke's value.
	 */
	private int preUpCode = 0;
	/**
	 * Compared with inputchars[0], and when it is between 65 and 90 ('A' to 'Z') it can withhold
	 * the first letter of a kana stroke.
	 */
	private int preCode_forSokuon = 0;
	private int sideCellWidth_addLine = 0;
	private int cellWidth_addLine = 0;
	private int flicDirection_global = 0;
	/**
	 * preChar and prepreChar hold the two most recent emitted strings; when they join to "NN",
	 * isNn can be set on the next release.
	 */
	private String preChar = "";
	private String prepreChar = "";
	/**
	 * Key code where the stroke started; cast to char it gives the consonant or vowel that flicks
	 * and the lookup tables start from.
	 */
	private int tapDownCode = 0;


	int downRow = 0;
	int downX = 0;
	boolean youonNoY = false;
	boolean youonNoH = false;
	boolean flicAlphabet = false;
	boolean isNn = false;
	/**
	 * Key code under the release point, written at the start of action_up; it is overwritten with
	 * 99 in the flicAlphabet path, and a negative value sets kinouKeyUp.
	 */
	int tapUpCode = 0;
	int preTapDownCode = 0;
	boolean kinouKeyUp = false;

	public boolean isOnTouchMiniTenkey = false; // minTneky使っているときにtrueになる

	private boolean isMultiTouch = false;


	private boolean isInputSH = false;
	private boolean moveInKinouKey = false;
	/**
	 * Slot 0 holds the first character to send and slot 1 an optional second one, which is sent
	 * near the end only when it is non-zero; action_up never resets either slot.
	 */
	char[] inputchars = { 0, 0 };
	/**
	 * Char code of a key the finger passed over, kept as an int; 0 means no such key, and only
	 * vowels or Y are ever sent from it.
	 */
	private int viaWhich = 0;
	private boolean via_YandU = false;
	boolean via_HandA = false;
	private boolean goVia_OE_fromR_oyobi_D = false;
	private boolean goVia_YI_fromKHST = false;
	private boolean goVia_Y_A_fromSNR = false;
	private boolean goVia_I_Y_fromNR = false;
	private int miniXnoY_inColumn2 = 0;
	/**
	 * When miniMoveX_inY minus miniMoveX_inI is positive, leftwardFlag becomes 1, which the IO and
	 * IE mini-tenkey paths require.
	 */
	private int miniMoveX_inY = 0;
	private int miniMoveX_inI = 0;

	/**
	 * Compared with both the release row and the down row: a value deeper than both means the
	 * finger dipped below the stroke's ends.
	 */
	private int mostDeepRow_inColumn2Row4 = 0;
	private int mostDeepCharCode = 0;
	private int mostShallowCharCode = 0;
	/**like"KYOU"**/
	private int mostLeftTrunCharCode_likeKYOU = 0;
	/**
	 * Paired with mostLeftTrunCharCode_likeKYOU: for example, left 'Y' and right 'O' on a U
	 * release gives Y O U after the consonant.
	 */
	private int mostRightTrunCharCode_likeKYOU = 0;
	/**
	 * Starts at 5 so that, until a smaller row is recorded, the shallow check in column 2 cannot
	 * succeed.
	 */
	private int mostShallowRow_inColumn2 = 5;
	private int mostRightMoveX_inRow4 = 0;

	private boolean via_EandI = false;
	private boolean via_IandO = false;
	private boolean via_IandE = false;
	private boolean via_IandA = false;
	private boolean via_H = false;

	/**
	 * A non-zero count on one side cancels a via letter found on the other side, for example a
	 * deep via while mostShallowCountNum is greater than 0.
	 */
	private int mostShallowCountNum = 0;
	private int mostDeepCountNum = 0;

	/**
	 * Compared with 'H' for a down key of A flicked in direction 4 to build CH plus a vowel.
	 */
	private int viaH_for_CHandBoin = 0;
	private int viaH_for_WHO = 0;

	/**
	 * Compared with 'T' to tell XT or LT from XTU or LTU.
	 */
	private int viaT_for_XTandU = 0;

	private boolean ch_and_boin_and_N = false;
	private int preViaCharCode = 0;
	private boolean goVia_Y_A_fromTD = false;
	private boolean via_A = false;
	private boolean via_Y_A = false;
	private boolean result_for_question = false;

	/**
	 * Read as 0, 1 or 10: at 0, N is sent twice after an N ending, and a non-zero value forces the
	 * first letter to be sent and enables the '_' and '@' flicks.
	 */
	public int je = 0;

	/**
	 * If the last letter was one of A, I, U, E or O, the doubled-consonant check is skipped.
	 */
	private char preAlphabet = '\0';

	private boolean isPreUpShiin = false;

	/**
	 * Handles the release at (pointX, pointY). Every path returns true, so the effect lies
	 * entirely in the characters sent and the fields updated. The first matching special case
	 * sends its letters and returns early; otherwise the code falls through to a shared path that
	 * sends inputchars[0], then any via letter, then inputchars[1].
	 */
	private boolean action_up(int pointX, int pointY) {
			// While the mini tenkey is drawn, the release only sets the flag and returns, without
			// a redraw or any letter.
			if (Arte.isDrawMiniTenkey) {
				isOnTouchMiniTenkey = true;
				return true;
			}

			// The redraw is requested before the multi-touch check, so a discarded multi-touch
			// release still repaints.
			Arte.isRectDraw = false;
			mkv.invalidate();
			// A multi-touch release is used up here: the flag is cleared and nothing is sent.
			if (isMultiTouch) {
				isMultiTouch = false;
				return true;
			}

			int col = solveColumn(pointX);
			tapUpCode = tapPointToKeycode(solveRow(pointY), col);

			// upChar starts as the down key and the flick switch may swap it; for example down 'K'
			// with direction 3 becomes 'G'. Only the N-release mini-tenkey paths below use it.
			char upChar = (char) tapDownCode;

			// フリック方向により子音を置き換える
			switch (flicDirection_global) {
				case 1:
					switch (tapDownCode) {
						case 'H':
						{
							upChar = 'P';
							break;
						}
						case 'K':
						{
							upChar = 'X';
							break;
						}
						case 'R':
						{
							upChar = 'J';
							break;
						}

					}
					break;

				case 3:
					switch (tapDownCode) {
						case 'T':
						{
							upChar = 'D';
							break;
						}
						case 'S':
						{
							upChar = 'Z';
							break;
						}
						case 'R':
						{
							upChar = 'W';
							break;
						}
						case 'N':
						{
							upChar = 'M';
							break;
						}
						case 'K':
						{
							upChar = 'G';
							break;
						}
						case 'H':
						{
							upChar = 'B';
							break;
						}

					}
					break;

				case 4:
					switch (tapDownCode) {
						case 'U': {
							upChar = 'V';
							break;
						}
						case 'I': {
							upChar = 'Q';
							break;
						}
						case 'Y': {
							upChar = 'L';
							break;
						}
						case 'A': {
							upChar = 'C';
							break;
						}
					}
					break;
			}

			// minitenkeyタップモーション//
			if (tapUpCode == 'N') {
				// Example: miniMoveX_inY 120 and miniMoveX_inI 80 give 40, which is greater than
				// 0, so leftwardFlag becomes 1.
				int leftwardFlag = 0;
				if (miniMoveX_inY - miniMoveX_inI > 0) {
					leftwardFlag = 1;
				}

				if (via_IandA) {
					int viaICount;
					if (tapDownCode == 'I'
							|| tapDownCode == 'U') {
						viaICount = 1;
					} else {
						viaICount = 0;
					}
					addAlphabet(upChar);
					inputCharsForMozc(upChar);
					if (tapDownCode == 'N'
							|| tapDownCode == 'R') {
						addAlphabet('Y');
						inputCharsForMozc('Y');
					} else if (viaICount == 0) {
						addAlphabet('I');
						inputCharsForMozc('I');
					}
					addAlphabet('A');
					inputCharsForMozc('A');
					addAlphabet('N');
					inputCharsForMozc('N');
					// The extra N goes only to inputCharsForMozc, and both pre strings become "N"
					// so that the next release can detect the NN state.
					if (je == 0) {
						inputCharsForMozc('N');
						prepreChar = "N";
						preChar = "N";
					}
					return true;
				} else if (via_IandO && leftwardFlag == 1) {
					int viaICount;
					if (tapDownCode == 'I') {
						viaICount = 1;
					} else {
						viaICount = 0;
					}
					addAlphabet(upChar);
					inputCharsForMozc(upChar);
					if (viaICount == 0) {
						addAlphabet('I');
						inputCharsForMozc('I');
					}
					addAlphabet('O');
					inputCharsForMozc('O');
					addAlphabet('N');
					inputCharsForMozc('N');
					if (je == 0) {
						inputCharsForMozc('N');
						prepreChar = "N";
						preChar = "N";
					}
					return true;
				} else if (via_IandE && leftwardFlag == 1) {
					int viaICount;
					if (tapDownCode == 'I') {
						viaICount = 1;
					} else {
						viaICount = 0;
					}
					addAlphabet(upChar);
					inputCharsForMozc(upChar);
					if (viaICount == 0) {
						addAlphabet('I');
						inputCharsForMozc('I');
					}
					addAlphabet('E');
					inputCharsForMozc('E');
					addAlphabet('N');
					inputCharsForMozc('N');
					if (je == 0) {
						inputCharsForMozc('N');
						prepreChar = "N";
						preChar = "N";
					}
					return true;
				}

			}
			// With isInputSH set, any release that is not on a vowel or N ends the stroke with
			// only S and H.
			if (isInputSH && tapUpCode != 'N'
					&& tapUpCode != 'A'
					&& tapUpCode != 'I'
					&& tapUpCode != 'U'
					&& tapUpCode != 'E'
					&& tapUpCode != 'O') {
				inputCharsForMozc('S');
				inputCharsForMozc('H');
				addAlphabet('S');
				addAlphabet('H');
				return true;
			}


			if (goVia_YI_fromKHST
					&& tapUpCode == 'I') {
				viaWhich = 'I';
			}
			if (goVia_Y_A_fromSNR
					&& tapUpCode == 'A'
					&& tapDownCode == 'R'
					&& flicDirection_global == 3) {
				viaWhich = 'A';
			}
			if (tapDownCode == 'N'
					|| tapDownCode == 'R') {
				if (tapUpCode == 'A') {
					if (goVia_I_Y_fromNR) {
						viaWhich = 'Y';
					} else {
						viaWhich = 0;
					}
				}
			}
			if (tapDownCode == 'T') {
				if (tapUpCode == 'A') {
					if (goVia_Y_A_fromTD) {
						viaWhich = 'Y';
					} else {
						viaWhich = 0;
					}
				}
			}

			// A release that maps to code 0 never reaches the stroke tables. Direction 1 sends F,
			// P or X for down K, H or A, and any other key sends nothing; direction 2 sends a
			// bracket or, for down U, '~' or an apostrophe depending on je.
			if (tapUpCode == 0) {
				if (flicDirection_global == 1) {
					if (tapDownCode == 'K') {
						inputchars[0] = 'F';
					} else if (tapDownCode == 'H') {
						inputchars[0] = 'P';

					} else if (tapDownCode == 'A') {
						inputchars[0] = 'X';

					} else {
						return true;
					}
					inputCharsForMozc(inputchars[0]);
					addAlphabet(inputchars[0]);
				} else if (flicDirection_global == 2) {
					{
						if (tapDownCode == 'E') {
							inputchars[0] = '(';
						} else if (tapDownCode == 'O') {
							inputchars[0] = ')';
						} else if (tapDownCode == 'U') {
							if (je == 0) {
								inputchars[0] = '~';
							} else {
								inputchars[0] = '\'';
							}
						}
					}
					inputCharsForMozc(inputchars[0]);
					addAlphabet(inputchars[0]);
				}

				return true;
			}

			// Down A flicked in direction 1: a release on T gives XT, passing T and releasing on U
			// gives XTU, and passing T then releasing elsewhere still gives XT.
			if (tapDownCode == 'A' && flicDirection_global == 1) {
				if (tapUpCode == 'T') {
					inputCharsForMozc('X');
					inputCharsForMozc('T');
					addAlphabet('X');
					addAlphabet('T');
					return true;
				} else if (viaT_for_XTandU == 'T') {
					if (tapUpCode == 'U') {
						inputCharsForMozc('X');
						inputCharsForMozc('T');
						inputCharsForMozc('U');
						addAlphabet('X');
						addAlphabet('T');
						addAlphabet('U');
						return true;
					} else {
						inputCharsForMozc('X');
						inputCharsForMozc('T');
						addAlphabet('X');
						addAlphabet('T');
						return true;
					}
				}
			}
			// Same rule as the A flick above, with L in place of X, for down Y flicked in
			// direction 4.
			if (tapDownCode == 'Y' && flicDirection_global == 4) {
				if (tapUpCode == 'T') {
					inputCharsForMozc('L');
					inputCharsForMozc('T');
					addAlphabet('L');
					addAlphabet('T');
					return true;
				} else if (viaT_for_XTandU == 'T') {
					if (tapUpCode == 'U') {
						inputCharsForMozc('L');
						inputCharsForMozc('T');
						inputCharsForMozc('U');
						addAlphabet('L');
						addAlphabet('T');
						addAlphabet('U');
						return true;
					} else {
						inputCharsForMozc('L');
						inputCharsForMozc('T');
						addAlphabet('L');
						addAlphabet('T');
						return true;
					}
				}
			}


			// Down R released on O after passing H gives W H O.
			if (tapDownCode == 'R'
					&& tapUpCode == 'O' && viaH_for_WHO == 'H') {
				inputCharsForMozc('W');
				inputCharsForMozc('H');
				inputCharsForMozc('O');
				addAlphabet('W');
				addAlphabet('H');
				addAlphabet('O');
				return true;
			}

			// Down A flicked in direction 4: a release on H gives CH, and after passing H a vowel
			// gives CH plus that vowel. N gives CH, preViaCharCode and N only when
			// ch_and_boin_and_N is set; S gives CHA only after via A. Anything else leaves code at
			// 0 and falls through.
			if (tapDownCode == 'A' && flicDirection_global == 4) {
				if (tapUpCode == 'H') {
					inputCharsForMozc('C');
					inputCharsForMozc('H');
					addAlphabet('C');
					addAlphabet('H');
					return true;
				} else if (viaH_for_CHandBoin == 'H') {

					int code = 0;
					if (tapUpCode == 'A') {
						code = 'A';
					} else if (tapUpCode == 'I') {
						code = 'I';
					} else if (tapUpCode == 'U') {
						code = 'U';
					} else if (tapUpCode == 'E') {
						code = 'E';
					} else if (tapUpCode == 'O') {
						code = 'O';
					} else if (tapUpCode == 'N') {
						if (ch_and_boin_and_N) {
							inputCharsForMozc('C');
							inputCharsForMozc('H');
							inputCharsForMozc((char) preViaCharCode);
							inputCharsForMozc('N');
							addAlphabet('C');
							addAlphabet('H');
							addAlphabet((char) preViaCharCode);
							addAlphabet('N');
							if (je == 0) {
								inputCharsForMozc('N');
								prepreChar = "N";
								preChar = "N";
							}
							return true;
						} else {
							code = 0;
						}
					} else if (tapUpCode == 'S') {
						if (preViaCharCode == 'A') {
							inputCharsForMozc('C');
							inputCharsForMozc('H');
							inputCharsForMozc('A');
							addAlphabet('C');
							addAlphabet('H');
							addAlphabet('A');
							return true;
						} else {
							code = 0;
						}
					}
					if (code != 0) {
						inputCharsForMozc('C');
						inputCharsForMozc('H');
						inputCharsForMozc((char) code);
						addAlphabet('C');
						addAlphabet('H');
						addAlphabet((char) code);
						return true;
					}
				}
			}

			// ＜/ローマ字変換部分＞//
			String match_kana_str = "";
			// isNn is true only when the last two strings were "N" and "N" and this release is not
			// on N; for example, prepreChar "N", preChar "N" and an up code of 'K' give true.
			if ((this.prepreChar + this.preChar).equals("NN")) {
				if (this.tapUpCode == 'N') {
					isNn = false;
				} else {
					isNn = true;
				}
			} else {
				isNn = false;
			}
			// The string from solveStrokeChar picks the path: "rturnFlag" ends the stroke at once,
			// and an empty string means no stroke match, so the single-key tap path runs.
			match_kana_str = solveStrokeChar(tapDownCode, tapUpCode);


			if (match_kana_str.equals("rturnFlag")) {
				return true;
			} else if ((je == 1 || je == 10) && tapDownCode == 'E' && tapUpCode == 'R') {
				inputCharsForMozc('E');
				inputCharsForMozc('R');
				addAlphabet('E');
				addAlphabet('R');
				return true;
			} else if ((je == 0 || je == 1 || je == 10)
					&& result_for_question) {
				// ？に置き換える
				inputCharsForMozc('?');
				addAlphabet('?');
				return true;
			}

			// With youonNoY or youonNoH set, both key codes are stored and preChar becomes "Y" or
			// "H"; nothing is sent here, and the shared send path below emits them.
			if (!match_kana_str.equals("")) {
				if (youonNoY) {
					inputchars[0] = (char) tapDownCode;
					inputchars[1] = (char) tapUpCode;
					prepreChar = match_kana_str;
					preChar = "Y";
					youonNoY = false;
				} else if (youonNoH) {
					inputchars[0] = (char) tapDownCode;
					inputchars[1] = (char) tapUpCode;
					prepreChar = match_kana_str;
					preChar = "H";
					youonNoH = false;
				} else {
					// Each fixed string in this chain is sent letter by letter, and the stroke
					// ends. Only "YAN" also doubles the N when je is 0.
					if (match_kana_str.equals("OU")) {
						inputCharsForMozc('O');
						inputCharsForMozc('U');
						addAlphabet('O');
						addAlphabet('U');
						return true;
					}
					if (match_kana_str.equals("YOE")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('O');
						inputCharsForMozc('E');
						addAlphabet('Y');
						addAlphabet('O');
						addAlphabet('E');
						return true;
					}
					if (match_kana_str.equals("YUE")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('U');
						inputCharsForMozc('E');
						addAlphabet('Y');
						addAlphabet('U');
						addAlphabet('E');
						return true;
					}
					if (match_kana_str.equals("YAE")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('A');
						inputCharsForMozc('E');
						addAlphabet('Y');
						addAlphabet('A');
						addAlphabet('E');
						return true;
					}
					if (match_kana_str.equals("YAI")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('A');
						inputCharsForMozc('I');
						addAlphabet('Y');
						addAlphabet('A');
						addAlphabet('I');
						return true;
					}
					if (match_kana_str.equals("YAN")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('A');
						inputCharsForMozc('N');
						if (je == 0) {
							inputCharsForMozc('N');
							prepreChar = "N";
							preChar = "N";
						}
						addAlphabet('Y');
						addAlphabet('A');
						addAlphabet('N');
						return true;
					}
					if (match_kana_str.equals("YUI")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('U');
						inputCharsForMozc('I');
						addAlphabet('Y');
						addAlphabet('U');
						addAlphabet('I');
						return true;
					}
					if (match_kana_str.equals("YUO")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('U');
						inputCharsForMozc('O');
						addAlphabet('Y');
						addAlphabet('U');
						addAlphabet('O');
						return true;
					}
					if (match_kana_str.equals("YOI")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('O');
						inputCharsForMozc('I');
						addAlphabet('Y');
						addAlphabet('O');
						addAlphabet('I');
						return true;
					}
					if (match_kana_str.equals("YAU")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('A');
						inputCharsForMozc('U');
						addAlphabet('Y');
						addAlphabet('A');
						addAlphabet('U');
						return true;
					}
					if (match_kana_str.equals("YAO")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('A');
						inputCharsForMozc('O');
						addAlphabet('Y');
						addAlphabet('A');
						addAlphabet('O');
						return true;
					}
					if (match_kana_str.equals("YOA")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('O');
						inputCharsForMozc('A');
						addAlphabet('Y');
						addAlphabet('O');
						addAlphabet('A');
						return true;
					}
					if (match_kana_str.equals("YUA")) {
						inputCharsForMozc('Y');
						inputCharsForMozc('U');
						inputCharsForMozc('A');
						addAlphabet('Y');
						addAlphabet('U');
						addAlphabet('A');
						return true;
					}
					// In the flicAlphabet path only the first character is kept. tapUpCode becomes
					// 99, preChar is cleared and match_kana_str is emptied, so isKanaStr is false
					// further down.
					if (flicAlphabet) {
						flicAlphabet = false;
						char[] ch_array = match_kana_str.toCharArray();
						tapUpCode = 99;
						inputchars[0] = ch_array[0];
						this.prepreChar = this.preChar;
						this.preChar = "";
						match_kana_str = "";
					} else {
						char[] ch_array = match_kana_str.toCharArray();
						// A first character above 'Z' (kana such as "な") keeps both raw key codes
						// as the two letters; otherwise the first letter of the string is used.
						if (ch_array[0] > 'Z') {
							inputchars[0] = (char) tapDownCode;
							inputchars[1] = (char) tapUpCode;
						} else {
							inputchars[0] = ch_array[0];
						}
						this.prepreChar = this.preChar;
						this.preChar = match_kana_str;
					}
				}
			} else if (tapDownCode > 0) {
				if (eijiHenkanShita)
					eijiHenkanShita = false;
				// When column is 1 the release resets the shift depth and ends the stroke without
				// a letter.
				if (column == 1) {
					Arte.an = 0;
					setShiftDepthDefault();
					return true;

				}
				String tap_ccc;
				// A release that is not on a vowel, Y or codes 997 to 999 uses the down key's tap
				// character, and a down code of 997 or more ends the stroke. Otherwise the up key
				// decides, except that A down with Y up stays "A".
				if (tapUpCode != 'Y'
						&& tapUpCode != 'A'
						&& tapUpCode != 'I'
						&& tapUpCode != 'U'
						&& tapUpCode != 'E'
						&& tapUpCode != 'O'
						&& tapUpCode != 997 && tapUpCode != 998
						&& tapUpCode != 999) {
					if (tapDownCode >= 997) {
						return true;
					}
					tap_ccc = solveTapChar(tapDownCode);
				} else {
					tap_ccc = solveTapChar(tapUpCode);
					if (tapUpCode == 'Y' && tapDownCode == 'A') {
						tap_ccc = "A";
					}
				}

				if (tapDownCode != tapUpCode
						&& (flicDirection_global != 4 || (tapDownCode != 'A'
								&& tapDownCode != 'I' && tapDownCode != 'U'))
						&& !(flicDirection_global == 1 && tapDownCode == 'A')) {
					/*** 二重母音・二重子音の処理 ***/
					if (tapDownCode == 'A'
							|| tapDownCode == 'I'
							|| tapDownCode == 'U'
							|| tapDownCode == 'E'
							|| tapDownCode == 'O') {
						if (tapUpCode == 'A'
								|| tapUpCode == 'I'
								|| tapUpCode == 'U'
								|| tapUpCode == 'E'
								|| tapUpCode == 'O'
								|| tapUpCode == 'N') {

							// UE, EO, OE and EU, and IU after a consonant outside the NN state,
							// are left for the via logic below; OU sends only O.
							if (tapDownCode == 'U'
									&& tapUpCode == 'E') {
								// ウエはここでは送らない
							} else if (tapDownCode == 'O'
									&& tapUpCode == 'U') {
								// オウはオだけ送る
								inputCharsForMozc('O');
								addAlphabet('O');
							} else if ((tapDownCode == 'E' && tapUpCode == 'O')
									|| (tapDownCode == 'O' && tapUpCode == 'E')
									|| (tapDownCode == 'E' && tapUpCode == 'U'))
							{
								// エオ、オエ、エウはここでは処理しない。
							} else if (tapDownCode == 'I'
									&& tapUpCode == 'U'
									&& isPreUpShiin
									&& !isNn) {
								// 子音の後のイウはここでは処理しない
							} else {
								// 通常のアルファベットとして処理する
								inputCharsForMozc((char) tapDownCode);
								addAlphabet((char) tapDownCode);

								inputCharsForMozc((char) tapUpCode);
								addAlphabet((char) tapUpCode);

								// A vowel followed by N sends a second N when je is 0 and sets
								// both pre strings to "N".
								if (tapUpCode == 'N') {

									if (je == 0) {
										inputCharsForMozc('N');
										prepreChar = "N";
										preChar = "N";
									}

								}
								return true;
							}

						}
					}
				}
				// The first character of the tap string becomes the first letter, and the pre
				// strings shift by one.
				if (!tap_ccc.equals("")) {
					char[] ch_array = tap_ccc.toCharArray();
					inputchars[0] = ch_array[0];
					this.prepreChar = this.preChar;
					this.preChar = tap_ccc;
				}
			}

			// ２段階フリック時の動作とviaWhichを送るかどうかの判定
			if (inputchars[0] != 0) {

				// 1: ここでinputchars[0]を送る
				int match_ccc_div = 1;
				// isKanaStr uses the same test as above: a non-empty match whose first char is
				// above 'Z'.
				boolean isKanaStr = !match_kana_str.equals("")
						&& match_kana_str.toCharArray()[0] > 'Z';
				// From here on, preUpCode holds the earlier stroke's code for the
				// doubled-consonant and NN checks.
				preUpCode = preCode_forSokuon;

				// ＜/促音便/＞//
				if (isKanaStr && preCode_forSokuon > 0 && !isNn
						&& preAlphabet != 'A' && preAlphabet != 'I' && preAlphabet != 'U'
						&& preAlphabet != 'E' && preAlphabet != 'O'
						&& preCode_forSokuon > 64 && preCode_forSokuon < 91) {
					// A match_ccc_div of 0 withholds the whole send block below. A Y start stays
					// at 1 unless the kana is "や", and after L or X a T to U stroke also stays at
					// 1.
					if (inputchars[0] == 'Y' && !match_kana_str.equals("や")) {
						match_ccc_div = 1;
					} else {
						match_ccc_div = 0;
					}
					if (preAlphabet == 'L' || preAlphabet == 'X') {
						if (tapDownCode == 'T'
								&& tapUpCode == 'U') {
							match_ccc_div = 1;
						}
					}
				}

				// 前回NNの後のナ行ではNをもう一つ送る
				boolean sendSecondN = false;
				// The listed previous pairs force sending. After an N to N stroke outside the NN
				// state, every stroke except Y to A sends; a na-row kana that is not a direction-3
				// flick also sets sendSecondN.
				if ((preTapDownCode == 'O'
						&& preUpCode == -216)
						|| (preTapDownCode == 'E' && preUpCode == 'O')
						|| (preTapDownCode == 'U' && preUpCode == 'E')) {
					match_ccc_div = 1;
				} else if (preTapDownCode == 'N'
						&& preUpCode == 'N' && !isNn) {
					if (!(tapDownCode == 'Y'
							&& tapUpCode == 'A')) {
						match_ccc_div = 1;
					}
					if ((match_kana_str.equals("な") || match_kana_str.equals("に")
							|| match_kana_str.equals("ぬ")
							|| match_kana_str.equals("ね")
							|| match_kana_str.equals("の"))
							&& flicDirection_global != 3) {
						sendSecondN = true;
					}

				}

				// Set when inputchars[1] is filled by a flick or a doubled consonant; it decides
				// the match_ccc_div choice for V, Q and C and later skips the via letter.
				boolean outputFlag = false;
				// The flick direction rewrites the first letter from the down key; for example,
				// direction 3 on U gives '.'. Direction 3 on Y or A changes it only when je is
				// non-zero.
				if (flicDirection_global == 3) {
					{
						switch (tapDownCode) {
							case 'N': {
								inputchars[0] = 'M';
								break;
							}
							case 'K': {
								inputchars[0] = 'G';
								break;
							}
							case 'H': {
								inputchars[0] = 'B';
								break;
							}
							case 'S': {
								inputchars[0] = 'Z';
								break;
							}
							case 'T': {
								inputchars[0] = 'D';
								break;
							}
							case 'R': {
								inputchars[0] = 'W';
								break;
							}
							case 'Y': {
								if (je != 0) {
									inputchars[0] = '_';
								}
								break;
							}
							case 'A': {
								if (je != 0) {
									inputchars[0] = '@';
								}
								break;
							}
							case 'U': {
								inputchars[0] = '.';
								break;
							}
							case 'E': {
								inputchars[0] = ',';
								break;
							}
							case 'O': {
								inputchars[0] = '-';
								break;
							}
						}
					}
				} else if (flicDirection_global == 4) {
					{
						switch (tapDownCode) {
							case 'U': {
								inputchars[0] = 'V';
								break;
							}
							case 'I': {
								inputchars[0] = 'Q';
								break;
							}
							case 'Y': {
								inputchars[0] = 'L';
								break;
							}
							case 'A': {
								inputchars[0] = 'C';
								break;
							}
							case 'E': {
								inputchars[0] = '!';
								break;
							}
							case 'O': {
								inputchars[0] = '?';
								break;
							}

						}
					}
				} else if (flicDirection_global == 1) {
					{
						switch (tapDownCode) {
							case 'K': {
								inputchars[0] = 'F';
								break;
							}
							case 'H': {
								inputchars[0] = 'P';
								break;
							}
							case 'A': {
								inputchars[0] = 'X';
								break;
							}
							// A direction-1 flick of Y fills both slots with Y and A and marks
							// outputFlag.
							case 'Y': {
								inputchars[0] = 'Y';
								inputchars[1] = 'A';
								outputFlag = true;
								break;
							}
							case 'R': {
								inputchars[0] = 'J';
								break;
							}
						}
					}
				} else if (flicDirection_global == 2) {
					{
						switch (tapDownCode) {
							case 'E': {
								inputchars[0] = '(';
								break;
							}
							case 'O': {
								inputchars[0] = ')';
								break;
							}
							case 'U': {
								if (je == 0) {
									inputchars[0] = '~';
								} else {
									inputchars[0] = '\'';
								}
								break;
							}
						}
					}
				}
				/**
				 * 二重子音の送り方
				 * それぞれのとき、二文字目の母音をinputchars[1]に入れる	**/
				if (inputchars[0] == 'L') {
					if (tapUpCode == 'I') {
						inputchars[1] = 'I';
					} else if (tapUpCode == 'E') {
						inputchars[1] = 'E';
					}

					outputFlag = true;
				} else if (inputchars[0] == 'X') {
					if (tapUpCode == 'A') {
						inputchars[1] = 'A';
					} else if (tapUpCode == 'I') {
						inputchars[1] = 'I';
					} else if (tapUpCode == 'U') {
						inputchars[1] = 'U';
					} else if (tapUpCode == 'E') {
						inputchars[1] = 'E';
					} else if (tapUpCode == 'O') {
						inputchars[1] = 'O';
					}
					outputFlag = true;
				} else if (inputchars[0] == 'V' || inputchars[0] == 'Q' || inputchars[0] == 'C') {

					if ((inputchars[0] == 'C'
							&& tapUpCode == 'A'
							&& !moveInKinouKey)
							|| (inputchars[0] == 'Q'
							&& tapUpCode == 'I'
							&& !moveInKinouKey)
							|| (inputchars[0] == 'V'
							&& tapUpCode == 'U'
							&& !moveInKinouKey)) {
						// 機能キーを経由しない同じ母音では二文字目を入れない
					} else {
						if (tapUpCode == 'A') {
							inputchars[1] = 'A';
							outputFlag = true;
						} else if (tapUpCode == 'I') {
							inputchars[1] = 'I';
							outputFlag = true;
						} else if (tapUpCode == 'U') {
							inputchars[1] = 'U';
							outputFlag = true;
						} else if (tapUpCode == 'E') {
							inputchars[1] = 'E';
							outputFlag = true;
						} else if (tapUpCode == 'O') {
							inputchars[1] = 'O';
							outputFlag = true;
						}
					}
					// After V, Q or C with a second letter, the first letter is sent only if the
					// previous up code was a vowel or 0, or isNn holds.
					if (outputFlag) {
						if (preUpCode == 'A'
								|| preUpCode == 'I'
								|| preUpCode == 'U'
								|| preUpCode == 'E'
								|| preUpCode == 'O'
								|| preUpCode == 0 || isNn) {
							match_ccc_div = 1;
						} else {
							match_ccc_div = 0;
						}
					}
				}

				/** ＜/促音便/  ここまで**/
				if (preCode_forSokuon == inputchars[0]) {
					match_ccc_div = 1;
				}
				if (je != 0) {
					match_ccc_div = 1;
				}

				String composingText_forArte = MozcService.getInstance().getComposingText_forArte();
				if(composingText_forArte.equals("")){
					match_ccc_div = 1;
				}else {
					if (composingText_forArte.substring(composingText_forArte.length() - 1).toCharArray()[0] > 'Z') {
						match_ccc_div = 1;
					}
				}

				if (match_ccc_div == 1) {
					boolean done = false;
					// If inputLikeSHO returns true, the stroke ends before inputchars[0] is sent.
					if (inputLikeSHO()) {
						done = true;
					}
					if (done) {
						return true;
					}
					inputCharsForMozc(inputchars[0]);
					addAlphabet(inputchars[0]);

					if (tapDownCode == 'N'
							&& mostLeftTrunCharCode_likeKYOU == 'I'
							&& mostRightTrunCharCode_likeKYOU == 'O') {
						inputCharsForMozc('I');
						addAlphabet('I');
						inputCharsForMozc('O');
						addAlphabet('O');
						if (tapUpCode == 'I') {
							inputCharsForMozc('I');
							addAlphabet('I');
						} else if (tapUpCode == 'U') {
							inputCharsForMozc('U');
							addAlphabet('U');
						} else if (tapUpCode == 'E') {
							inputCharsForMozc('E');
							addAlphabet('E');
						}
						return true;
					} else if (mostLeftTrunCharCode_likeKYOU == 'Y'
							|| mostLeftTrunCharCode_likeKYOU == 'I'
							|| mostLeftTrunCharCode_likeKYOU == 'A') {
						// With right O or R, a release on U or E gives Y O U and a release on N
						// gives Y O N, plus N when je is 0. A Y down key falls through.
						if (mostRightTrunCharCode_likeKYOU == 'O' ||
								mostRightTrunCharCode_likeKYOU == 'R') {
							if (tapUpCode == 'U' && tapDownCode != 'Y') {
								inputCharsForMozc('Y');
								addAlphabet('Y');
								inputCharsForMozc('O');
								addAlphabet('O');
								inputCharsForMozc('U');
								addAlphabet('U');
								return true;
							} else if (tapUpCode == 'E' && tapDownCode != 'Y') {
								inputCharsForMozc('Y');
								addAlphabet('Y');
								inputCharsForMozc('O');
								addAlphabet('O');
								inputCharsForMozc('U');
								addAlphabet('U');
								return true;
							} else if (tapUpCode == 'N' && tapDownCode != 'Y') {
								inputCharsForMozc('Y');
								addAlphabet('Y');
								inputCharsForMozc('O');
								addAlphabet('O');
								inputCharsForMozc('N');
								addAlphabet('N');
								if (je == 0) {
									inputCharsForMozc('N');
									prepreChar = "N";
									preChar = "N";
								}
								return true;
							}
						} else {
							// Without a right O or R, via Y and U with a release on N gives Y U N.
							// Via A with a release on N gives A N, preceded by Y after via Y-A for
							// the listed consonants, except for an R flicked in direction 3.
							if (via_YandU && tapUpCode != 'U') {
								if (tapUpCode == 'N') {
									inputCharsForMozc('Y');
									addAlphabet('Y');
									inputCharsForMozc('U');
									addAlphabet('U');
									inputCharsForMozc('N');
									addAlphabet('N');
									if (je == 0) {
										inputCharsForMozc('N');
										prepreChar = "N";
										preChar = "N";
									}
									return true;
								}
							} else if (via_A && tapUpCode != 'A') {
								if (tapUpCode == 'N') {
									if (via_Y_A &&
											(tapDownCode == 'N'
													|| tapDownCode == 'R'
													|| tapDownCode == 'S'
													|| tapDownCode == 'T'
													|| tapDownCode == 'H'
													|| tapDownCode == 'K')
											&& !(tapDownCode == 'R' && flicDirection_global == 3)) {
										inputCharsForMozc('Y');
										addAlphabet('Y');
									}
									inputCharsForMozc('A');
									addAlphabet('A');
									inputCharsForMozc('N');
									addAlphabet('N');

									if (je == 0) {
										inputCharsForMozc('N');
										prepreChar = "N";
										preChar = "N";
									}
									return true;
								}
							}
						}
					}
					// Y to U with right R or O adds O U after the Y already sent.
					if (tapDownCode == 'Y' && tapUpCode == 'U') {
						if (mostRightTrunCharCode_likeKYOU == 'R'
								|| mostRightTrunCharCode_likeKYOU == 'O') {
							inputCharsForMozc('O');
							addAlphabet('O');
							inputCharsForMozc('U');
							addAlphabet('U');
							return true;
						}
					}

					// The extra N reaches inputCharsForMozc only, not addAlphabet.
					if (sendSecondN && je == 0) {
						inputCharsForMozc('N');
					}

					if (tapUpCode == 'I'
							&& via_HandA && (inputchars[0] == 'D' || inputchars[0] == 'T')) {
						viaWhich = 0;

					} else if (tapUpCode == 'U'
							&& via_HandA && (inputchars[0] == 'D' || inputchars[0] == 'T')) {
						viaWhich = 0;
					} else if (tapUpCode == 'I'
							&& via_H && (inputchars[0] == 'D' || inputchars[0] == 'T')) {
						inputCharsForMozc('H');
						addAlphabet('H');
					} else if (tapUpCode == 'U'
							&& via_H && (inputchars[0] == 'D' || inputchars[0] == 'T')) {
						inputCharsForMozc('H');
						addAlphabet('H');
					}

					// The shallow and deep checks run only while pointX is strictly inside the
					// second column's band. Example: mostShallowRow_inColumn2 1, down row 3 and
					// release row 2 count as shallow, and viaWhich takes mostShallowCharCode
					// unless that is the release key.
					int row = solveRow(pointY);
					boolean viaShallow = false;
					boolean viaDeep = false;
					if (pointX > sideCellWidth_addLine
							&& pointX < sideCellWidth_addLine + cellWidth_addLine) {
						if (mostShallowRow_inColumn2 < row
								&& mostShallowRow_inColumn2 < downRow) {// shallow//
							if (mostShallowCharCode != tapUpCode) {
								viaWhich = mostShallowCharCode;
								viaShallow = true;
							}
							if (viaWhich == 'A'
									&& tapUpCode == 'Y') {
								inputchars[1] = 'A';
							}
						}
						// The deep check runs only when no shallow via was found, so a stroke gets
						// at most one of the two.
						if (!viaShallow
								&& mostDeepRow_inColumn2Row4 > row
								&& mostDeepRow_inColumn2Row4 > downRow) {// deep//
							if (mostDeepCharCode != tapUpCode) {
								viaWhich = mostDeepCharCode;
								viaDeep = true;
							}
						}
					}
					// On a U or E release, a rightmost row-4 x beyond both the down and release x
					// makes the row-4 key at that column the via letter.
					if (tapUpCode == 'U' || tapUpCode == 'E') {
						if (mostRightMoveX_inRow4 > pointX
								&& mostRightMoveX_inRow4 > downX) {
							viaWhich = tapPointToKeycode(4,
									solveColumn(mostRightMoveX_inRow4));
						}
					}


					if (!(tapDownCode == 'U' && tapUpCode == 'E')) {// UEの場合は除く

						if (tapUpCode == 'A'
								|| tapUpCode == 'I'
								|| tapUpCode == 'U'
								|| tapUpCode == 'E'
								|| tapUpCode == 'O'
								|| tapUpCode == 'N') {
							if (viaWhich == 'I') {
								if (tapUpCode == 'U') {
									viaWhich = 0;
									outputFlag = true;
								}
							} else if (viaWhich == 'E') {
								if (tapUpCode == 'O'
										|| tapUpCode == 'U') {
									viaWhich = 0;
								}
							}

							// Via O is kept in these three cases only when goVia_OE_fromR_oyobi_D
							// is set.
							if (viaWhich == 'O' && tapDownCode == 'N' && flicDirection_global == 3) {
								if (goVia_OE_fromR_oyobi_D) {
									viaWhich = 'O';
								} else {
									viaWhich = 0;
								}
							} else if (viaWhich == 'O'
									&& tapDownCode == 'T'
									&& tapUpCode == 'E') {
								if (goVia_OE_fromR_oyobi_D) {
									viaWhich = 'O';
								} else {
									viaWhich = 0;
								}
							} else if (viaWhich == 'O' && tapDownCode == 'R') {
								if (goVia_OE_fromR_oyobi_D) {
									viaWhich = 'O';
								} else {
									viaWhich = 0;
								}
							}

							if (!outputFlag) {
								// Example: preRow 3 with a release on O sets viaWhich to 'I'. A Y
								// down key instead takes A, U or O from the recorded extremes.
								int preRow = solveRow(miniXnoY_inColumn2);
								if (tapDownCode == 'Y') {
									if (mostShallowCharCode == 'A') {
										viaWhich = 'A';
									} else if (mostDeepCharCode == 'U') {
										viaWhich = 'U';
									} else if (mostDeepCharCode == 'O') {
										viaWhich = 'O';
									}
								} else if (preRow > 0) {
									if (tapUpCode == 'E'
											|| tapUpCode == 'O'
											|| tapUpCode == 'N') {
										switch (preRow) {
											case 4:
												viaWhich = 'U';
												break;
											case 3:
												viaWhich = 'I';
												break;
											case 2:
												viaWhich = 'Y';
												break;
											case 1:
												viaWhich = 'A';
												break;
										}
									}

								} else if (tapUpCode == 'N') {
									if (tapDownCode == 'K'
											|| tapDownCode == 'H'
											|| tapDownCode == 'S'
											|| tapDownCode == 'T'
											|| tapDownCode == 'N'
											|| tapDownCode == 'R') {
										if (mostDeepCharCode == 'U') {
											viaWhich = 'U';
										} else if (mostDeepCharCode == 'E') {
											viaWhich = 'E';
										} else if (mostDeepCharCode == 'O') {
											viaWhich = 'O';
										}
									}
								}

								// 経由文字として送るコード（0なら送らない）
								int sendVia = viaWhich;
								// A via letter found on one side is dropped when the other side
								// also has a count.
								if ((viaDeep && mostShallowCountNum > 0)
										|| (viaShallow && mostDeepCountNum > 0)) {
									sendVia = 0;
								}

								if (tapDownCode == viaWhich) {
									sendVia = 0;
								}

								if (tapUpCode == viaWhich) {
									sendVia = 0;
								}
								if (tapUpCode == 'I'
										&& tapDownCode == 'R'
										&& flicDirection_global == 1) {
									sendVia = 0;
								}

								// IE//
								if (sendVia == 'I'
										&& tapUpCode == 'N'
										&& via_EandI) {
									inputCharsForMozc('E');
									addAlphabet('E');
								}
								if ((sendVia == 'A'
										|| sendVia == 'I'
										|| sendVia == 'U'
										|| sendVia == 'E'
										|| sendVia == 'O'
										|| sendVia == 'Y') && sendVia > 0) {
									inputCharsForMozc(sendVia);
									addAlphabet((char) sendVia);
								}
							}
						}
						// A vowel via letter with a release on N sends N, plus a second N to
						// inputCharsForMozc when je is 0; addAlphabet gets one N, and both pre
						// strings become "N".
						if (viaWhich == 'A'
								|| viaWhich == 'I'
								|| viaWhich == 'U'
								|| viaWhich == 'E'
								|| viaWhich == 'O') {
							if (tapUpCode == 'N') {
								inputCharsForMozc('N');
								if (je == 0) {
									inputCharsForMozc('N');

								}
								addAlphabet('N');
								prepreChar = "N";
								preChar = "N";
							}
						}
					}
				}
			}

			if (tapDownCode == 'Y' && tapUpCode == 'I') {
				if (viaWhich == 'A'
						|| viaWhich == 'U'
						|| viaWhich == 'O') {

					inputchars[1] = 'I';
				}
			}
			// The second letter goes last, after any via letter, so the order comes out as
			// consonant, via letter, then vowel.
			if (inputchars[1] != 0) {
				inputCharsForMozc(inputchars[1]);
				addAlphabet(inputchars[1]);
			}

			// A release on Y keeps the current shift depth; every other release resets it.
			if (tapUpCode != 'Y') {
				setShiftDepthDefault();
			}
			// A negative release code marks a function-key release and clears Arte.match_hiragana.
			if (tapUpCode < 0) {
				kinouKeyUp = true;
				Arte.match_hiragana = "";
			} else {
				kinouKeyUp = false;
			}


			// Kept for the next call, which replaces it with preCode_forSokuon before reading it.
			preUpCode = tapUpCode;


			return true;
	}

}
