/*
 * Turns Android touch events on a five-column key grid into characters, handling one-finger
 * strokes and two-finger chords. onTouchEvent_nakami switches on the masked action. ACTION_DOWN
 * fixes the first finger's cell and key code. ACTION_MOVE keeps per-stroke latches and extreme
 * coordinates recording which keys the path crossed. ACTION_POINTER_DOWN reads a second finger and
 * emits characters through addAlphabet and inputCharsForMozc. ACTION_UP passes the last point to
 * action_up and then resets every latch, so MOVE data stays meaningful only for the stroke between
 * one DOWN and its UP. Highlights go to mArteHanten, redraws go to mkv, and several results are
 * written into static fields of Arte.
 */
package com.dornetro.mozc.arte;

import android.util.Log;
import android.view.MotionEvent;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

/**
 * All gesture state lives in instance fields, so one instance has to receive the whole event
 * sequence in order; the per-stroke fields are reset together only in the ACTION_UP branch.
 */
public class ArteEventConverter_copy {

    /**
     * Column, 1 to 5, of the first finger's DOWN point. When the second finger arrives without a
     * tap or flick, it is paired with row to look up the first key's code again.
     */
    int column;

    /**
     * Receives highlight positions: drawTapRect_Id1 for the pointer in slot 1, drawTapRect_Id2 for
     * slot 2, and isHantenToFalse with the remaining ids whenever pointers lift.
     */
    ArteUiDrawHanten mArteHanten;

    /**
     * Pointer ids held in two slots, with -1 meaning free. ACTION_DOWN fills slot 1 and frees slot
     * 2, ACTION_POINTER_DOWN fills the first free slot, and ACTION_POINTER_UP frees the slot
     * holding the lifted id.
     */
    private int mPointerID1;
    private int mPointerID2;

    /**
     * View that is invalidated after highlight or state changes; its mArtePopUp_TEST is
     * re-initialised when the mini tenkey opens during a move.
     */
    KeyboardView mkv;

    /**
     * Row of the first finger's DOWN point. Row 0 makes the plain second-finger branch send only
     * the second key's code.
     */
    int row;

    /**
     * Text trimmed at every ACTION_DOWN: a trailing character at or below 'Z' is dropped, more may
     * go depending on mihenkanmoji, n_char and Arte.match_hiragana, and down codes -212 and -216
     * empty it.
     */
    String ddd = "";

    /**
     * Cleared before each second-finger pair is examined and set only for pairs whose first key is
     * S, N, K, H, T, R or E.
     */
    boolean twinTap_shiin2 = false;


    /**
     * Set to 1 when the DOWN point lies in the left third of column 3; both area values are zeroed
     * at every ACTION_DOWN.
     */
    int cancel_stroke_YtoM_area = 0;
    int cancel_stroke_YtoW_area = 0;


    /**
     * Column boundaries are side, side+cell, side+2*cell and side+3*cell, with anything further
     * right counted as column 5.
     */
    private int sideCellWidth_addLine = 0;
    private int cellWidth_addLine = 0;
    /**
     * Direction code read in two places. Value 1 opens the mini tenkey for an S down and selects
     * the third remap table, 3 and 4 select the other two, and 10 is forced for S after passing H.
     * ACTION_UP alone resets it to 0.
     */
    private int flicDirection_global = 0;

    /**
     * Key code of the first finger at ACTION_DOWN. ACTION_POINTER_UP moves it into preTapDownCode
     * and sets it to 0, so a later second finger lands in the default branch of the pair switch
     * and is rejected.
     */
    private int tapDownCode = 0;
    /**
     * Cell of the latest down, whether first or second finger. The old values are always copied
     * into preDownColumn and preDownRow before being overwritten.
     */
    int downRow = 0;
    int downColumn = 0;

    int preDownColumn = 0;
    int preDownRow = 0;
    int downX = 0;
    int downY = 0;
    int moveRectNum = 0;
    int preTapDownCode = 0;
    /**
     * When true, ACTION_DOWN clears Arte.match_hiragana instead of asking solveTapChar_forPopUp
     * for a popup string.
     */
    boolean kinouKeyUp = false;

    private boolean isMultiTouch = false;
    private boolean fixFlick = false;
    private boolean flick_right_once = false;
    private boolean isInputSH = false;
    private boolean moveInKinouKey = false;
    /**
     * Up to two characters for the current chord or flick. Both slots are cleared at the start of
     * every event, so nothing carries over between events.
     */
    char[] inputchars = { '\0', '\0' };
    /**
     * First vowel or Y the stroke entered after leaving its down key, 0 when none. It can change
     * once to a neighbouring key, after which second_via locks it.
     */
    private int viaWhich = 0;
    private boolean via_YandU = false;
    boolean via_HandA = false;

    /**
     * Rightmost point, its x and the y at that x, in the region used to test an O-E pass. For a T
     * down the region is rows below 1 right of column 3; for other keys it is the R key in rows
     * below 2.
     */
    private int maxMoveX = 0;
    private int maxMoveX_noY = 0;
    private boolean goVia_OE_fromR_oyobi_D = false;
    // for YI
    private int maxMoveX_forViaYI = 0;
    private int maxMoveX_noY_forViaYI = 0;
    private boolean goVia_YI_fromKHST = false;
    // for AY
    private int maxMoveX_forViaAY = 0;
    private int maxMoveX_noY_forViaAY = 0;
    private boolean goVia_AY_fromKH = false;
    // for Y_A
    private int maxMoveX_forViaY_A = 0;
    /**
     * Smallest y seen inside the Y key. It starts four key heights down so the first Y sample
     * always replaces it, and ACTION_UP restores that start value.
     */
    private int miniMoveY_forViaY_A = Arte.Key_Height * 4;
    private int maxMoveX_noY_forViaY_A = 0;
    private boolean goVia_Y_A_fromSNR = false;
    // for ViaI_Y
    private int maxMoveX_forViaI_Y = 0;
    private int maxMoveX_noY_forViaI_Y = 0;
    private boolean goVia_I_Y_fromNR = false;
    private int miniMoveX_inColumn2 = 0;
    private int miniXnoY_inColumn2 = 0;
    /**
     * Leftmost x of the stroke. ACTION_UP resets it to the right edge of column 2, so from then on
     * only points left of that edge update it.
     */
    private int miniMoveX_forTurn = 0;
    private int mostRightMoveX_forTurn_likeKyou = 0;
    private int mostRightMoveX_forTurn_hanyou = 0;

    private int maxMoveX_inH = 0;
    private int maxMoveX_inT = 0;
    private int miniMoveX_inA = 0;
    private int miniMoveX_inY = 0;
    private int miniMoveX_inI = 0;

    private int mostDeepMoveY_inColumn2Row4 = 0;
    private int mostDeepRow_inColumn2Row4 = 0;
    private int mostDeepCharCode = 0;
    private int mostShallowCharCode = 0;
    private int mostLeftTrunCharCode_likeKYOU = 0;
    private int mostRightTrunCharCode_likeKYOU = 0;
    /**
     * Starts at 5, below every key row, so the first qualifying shallower row in column 2 or row 4
     * always replaces it.
     */
    private int mostShallowRow_inColumn2 = 5;
    private int mostRightMoveX_inRow4 = 0;
    /**
     * Set to 'H' or 'T' according to which of rows 1 and 2 in column 4 the stroke reached further
     * right; a tie gives 'H'.
     */
    private int turnHorT = 0;
    /**
     * first_via marks that viaWhich holds a detected key. second_via marks that the single allowed
     * move to a neighbour has been taken, which stops further changes until first_via is cleared.
     */
    private boolean first_via = false;
    private boolean second_via = false;
    private boolean via_E = false;
    private boolean via_EandI = false;
    private boolean via_I = false;
    private boolean via_IandO = false;
    private boolean via_IandE = false;
    private boolean via_IandA = false;
    private boolean via_O = false;
    private boolean via_H = false;
    private boolean via_HandO = false;
    private boolean via_HandU = false;
    private int mostShallowCountNum = 0;
    private int mostDeepCountNum = 0;
    float x_1 = 0;
    float y_1 = 0;
    float x_2 = 0;
    float y_2 = 0;
    /**
     * First of U, A or O entered after a Y down. It is set once and kept until ACTION_UP.
     */
    private int u_for_YUE = 0;
    private int viaH_for_CHandBoin = 0;
    private int viaH_for_WHO = 0;
    private int viaT_for_XTandU = 0;
    private boolean ch_and_boin_and_N = false;
    /**
     * Last vowel entered after passing H, with some vowel-to-vowel moves ignored. preViaCharCode
     * copies it when the path reaches N, or S after A.
     */
    private int viaCharCode = 0;
    private int preViaCharCode = 0;
    private boolean goVia_Y_A_fromTD = false;
    /**
     * Ensures the mini tenkey opens at most once per stroke; ACTION_UP clears it.
     */
    private boolean onceInMiniTenkey = false;
    private boolean isVia_E = false;
    private int maxMoveX_inR = 0;
    private int maxMoveX_inO = 0;
    private boolean via_X = false;
    private boolean via_A = false;
    private boolean via_Y = false;
    private boolean via_Y_A = false;
    private boolean result_for_question = false;

    /**
     * Mode value checked in this file: 7 makes ACTION_DOWN return before any cell is computed, 10
     * passes tapped characters through komojiChar, and 1 or 10 enable the symbol pairs A+K/H,
     * I+N/R and Y+S/T.
     */
    public int je = 0;

    /**
     * Letter grid indexed as dg0[row - 1][column - 2], so columns 2 to 4 and rows 1 to 5 are
     * covered. Example: row 2, column 3 gives dg0[1][1], which is "S".
     */
    String[][] dg0
            = {{ "A", "K", "H" },
            { "Y", "S", "T" },
            { "I", "N", "R" },
            { "U", "E", "O" },
            { "", "", "" }};
    /**
     * Pending text. A non-empty value makes ACTION_DOWN compute a popup string, and a length above
     * 1 takes part in trimming ddd.
     */
    public String mihenkanmoji = "";
    /**
     * Compared with 2 at ACTION_DOWN; only that value, with mihenkanmoji longer than 1, drops two
     * trailing characters of ddd.
     */
    int n_char = 1000;

    /**
     * Handles one MotionEvent and returns true when it is consumed. False comes back only from the
     * second-finger branch, when the pair cannot form input or the first finger's key code is 997
     * to 999.
     */
    private boolean onTouchEvent_nakami(MotionEvent event) {

        // The action word carries the pointer index in its upper bits; masking and shifting
        // extracts it, and getPointerId turns that index into the stable id that the slots store.
        int tapIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int tapId = event.getPointerId(tapIndex);
        event.getPointerCount();
        // Per-event reset: twinTap and both chord characters start empty, so only a pair
        // recognised in this very event can set them.
        Arte.twinTap = false;
        inputchars[0] = '\0';
        inputchars[1] = '\0';
        // The low bits give the action kind, with the pointer index stripped, so
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP match for any finger.
        int analizeAction = event.getAction() & MotionEvent.ACTION_MASK;

        switch (analizeAction) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture always claims slot 1 for this pointer and frees slot 2, whatever
                // state an earlier gesture left behind.
                mPointerID1 = tapId;
                int downPointerIndex = event.findPointerIndex(mPointerID1);
                x_1 = event.getX(downPointerIndex);
                y_1 = event.getY(downPointerIndex);
                mPointerID2 = -1;
                Arte.commitTextFlag_forSwypeEijiHenkan = false;

                // Stroke-local counters restart here, while the larger set of latches is reset at
                // ACTION_UP.
                cancel_stroke_YtoM_area = 0;
                cancel_stroke_YtoW_area = 0;
                moveRectNum = 0;
                mostShallowCountNum = 0;
                mostDeepCountNum = 0;
                int rowDown = 0;
                int columnDown = 0;
                // These locals shadow the fields of the same names; they are copied into the
                // fields immediately so MOVE handling and the second-finger branch can read them.
                int downX = (int) event.getX();
                int downY = (int) event.getY();
                int tapDownCode = 0;
                this.downX = downX;
                this.downY = downY;

                // In mode 7 only the position is recorded; column, row, code and highlight stay as
                // they were.
                if (je == 7) {
                    return true;
                }

                // Column from x with inclusive right edges. Example with side=60 and cell=100:
                // x=50 gives column 1, x=150 gives 2, x=180 gives 3, x=280 gives 4, and x=300
                // gives 5.
                if (downX <= sideCellWidth_addLine) {
                    columnDown = 1;
                } else if (downX <= sideCellWidth_addLine + cellWidth_addLine) {
                    columnDown = 2;
                } else if (downX <= sideCellWidth_addLine + cellWidth_addLine * 2) {
                    columnDown = 3;
                    // Left third of column 3, using integer division of the cell width. With
                    // side=60 and cell=100 the limit is 193, so x=180 sets the flag and x=200 does
                    // not.
                    if (downX <= sideCellWidth_addLine + cellWidth_addLine
                            + cellWidth_addLine / 3) {
                        cancel_stroke_YtoM_area = 1;
                    }
                } else if (downX <= sideCellWidth_addLine + cellWidth_addLine * 3) {
                    columnDown = 4;
                } else {
                    columnDown = 5;
                }
                column = columnDown;

                rowDown = solveRow(downY);
                row = rowDown;
                // The previous down's code and cell are saved before being overwritten.
                // this.tapDownCode still holds the last gesture's value here because the local
                // tapDownCode has not yet been stored.
                preTapDownCode = this.tapDownCode;
                preDownColumn = downColumn;
                preDownRow = downRow;

                downColumn = columnDown;
                downRow = rowDown;
                tapDownCode = tapPointToKeycode(rowDown, columnDown);
                this.tapDownCode = tapDownCode;
                // Down codes -214, -215, -217, -218, -219 and -305 clear the popup string; -212
                // and -216 also empty ddd. Other codes leave both alone.
                if (tapDownCode == -214 || tapDownCode == -215 || tapDownCode == -217
                        || tapDownCode == -218 || tapDownCode == -219
                        || tapDownCode == -305) {
                    Arte.match_hiragana = "";
                } else if (tapDownCode == -212 || tapDownCode == -216) {
                    Arte.match_hiragana = "";
                    ddd = "";
                }
                // Popup text is recomputed from the down code only while mihenkanmoji holds text
                // and kinouKeyUp is false; otherwise it keeps whatever the lines above left.
                if (kinouKeyUp) {
                    Arte.match_hiragana = "";
                } else if (mihenkanmoji.length() > 0) {
                    Arte.match_hiragana = solveTapChar_forPopUp(tapDownCode);
                }

                mArteHanten.drawTapRect_Id1(x_1, y_1);
                mkv.invalidate();
                // A last character at or below 'Z' is removed. Example: ddd "KA" ends in 'A', so
                // it becomes "K"; a trailing lowercase letter or kana is above 'Z' and is kept.
                if (ddd.length() > 0) {
                    if (ddd.substring(ddd.length() - 1).toCharArray()[0] <= 'Z') {
                        ddd = ddd.substring(0, ddd.length() - 1);
                    }
                }
                // When mihenkanmoji is longer than one character and n_char is 2, two more
                // characters go, provided ddd has at least two. Otherwise one goes if the popup
                // string starts above 'Z'.
                if (mihenkanmoji.length() > 1 && n_char == 2) {
                    if (ddd.length() > 1) {
                        ddd = ddd.substring(0, ddd.length() - 2);
                    }
                } else if (Arte.match_hiragana.length() > 0) {
                    if (Arte.match_hiragana.toCharArray()[0] > 'Z') {
                        if (ddd.length() > 0) ddd =
                                ddd.substring(0, ddd.length() - 1);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Each occupied slot follows its own pointer by id, and findPointerIndex turns the
                // id into this event's index, so the highlights stay correct when indices shift.
                if (mPointerID1 >= 0) {
                    int movePointerIndex = event.findPointerIndex(mPointerID1);
                    x_1 = event.getX(movePointerIndex);
                    y_1 = event.getY(movePointerIndex);
                    mArteHanten.drawTapRect_Id1(x_1, y_1);
                }
                if (mPointerID2 >= 0) {
                    int movePointerIndex = event.findPointerIndex(mPointerID2);
                    x_2 = event.getX(movePointerIndex);
                    y_2 = event.getY(movePointerIndex);
                    mArteHanten.drawTapRect_Id2(x_2, y_2);
                }
                // getX() and getY() without an index read pointer index 0, so all stroke analysis
                // below follows that pointer, not necessarily slot 1 or slot 2.
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                int moveRow = 0;
                int moveColumn = 0;
                int tapedCode = 0;

                // For an O down, the question-mark path test runs on every move, and only the last
                // move's result survives until ACTION_UP clears it.
                if (this.tapDownCode == 'O') {
                    result_for_question = isThroughPart_for_question(moveX, moveY, downX, downY);
                }

                // via_X latches when the point is above the view, with y between minus one key
                // height and 0, and x lies within the second key span after key_firstWidth.
                if ((moveX > Arte.key_firstWidth &&
                        moveX < Arte.key_firstWidth + Arte.key_secondWidth) &&
                        (moveY < 0 && moveY > 0 - Arte.Key_Height)) {
                    via_X = true;
                }

                // Mini tenkey trigger: S down with flicDirection_global already 1. Because that
                // field is only updated near the end of a move, this fires on the move after the
                // one that set it. Composing text is committed first, and the early return skips
                // the rest of this move.
                if (Arte.useMiniTenkey && this.tapDownCode == 'S' &&
                        !onceInMiniTenkey && flicDirection_global == 1 ) {
                    String rStr = MozcService.getInstance().getComposingText_forArte();
                    if (!rStr.equals("")) {
                        MozcService.getInstance().commitText_forArte(rStr, 0);
                        MozcService.getInstance().mArteEijiHenkan.resetALL();
                    }
                    mkv.mArtePopUp_TEST.initPopup();
                    onceInMiniTenkey = true;
                    Arte.isDrawMiniTenkey = true;
                    mkv.invalidate();
                    return true;
                }

                // The current point is mapped to a cell and a key code; every latch below compares
                // against tapedCode.
                moveRow = solveRow(moveY);
                moveColumn = solveColumn(moveX);
                tapedCode = tapPointToKeycode(moveRow, moveColumn);

                // Latches that stay true until ACTION_UP. via_Y_A needs Y to have been entered on
                // some earlier or the same move before A.
                if (tapedCode == 'A') {
                    via_A = true;
                }
                if (tapedCode == 'Y') {
                    via_Y = true;
                }

                if (tapedCode == 'O') {
                    via_O = true;
                }

                if (via_Y) {
                    if (tapedCode == 'A') {
                        via_Y_A = true;
                    }
                }

                if (tapedCode == 'E') {
                    isVia_E = true;
                }

                // Inside MOVE, tapDownCode refers to the field holding the first finger's down
                // code, because the local of that name exists only in the ACTION_DOWN block.
                if (tapDownCode == 'R') {
                    if (flicDirection_global == 3) {
                        if (tapedCode == 'H') viaH_for_WHO = 'H';
                    }
                }
                // Only the first of U, A or O after a Y down is stored, because later moves see
                // u_for_YUE no longer 0.
                if (tapDownCode == 'Y') {
                    if (u_for_YUE == 0) {
                        if (tapedCode == 'U') u_for_YUE = 'U';
                        else if (tapedCode == 'A') u_for_YUE = 'A';
                        else if (tapedCode == 'O') u_for_YUE = 'O';
                    }
                }


                if (tapedCode == 'H') {
                    viaH_for_CHandBoin = 'H';
                } else if (tapedCode == 'T') {
                    viaT_for_XTandU = 'T';
                }


                if (this.viaH_for_CHandBoin == 'H') {
                    if (tapedCode == 'A' || tapedCode == 'I' || tapedCode == 'U'
                            || tapedCode == 'E' || tapedCode == 'O') {
                        ch_and_boin_and_N = true;
                        boolean voidCode = false;
                        if (viaCharCode == 'A' || viaCharCode == 'U') {
                            if (tapedCode == 'I') voidCode = true;

                            if (viaCharCode == 'U') {
                                if (tapedCode == 'E') voidCode = true;
                            }
                        }
                        if (voidCode != true) {
                            if (viaCharCode == 'O') {
                                if (tapedCode == 'E') voidCode = true;
                            }
                        }
                        if (voidCode != true) {
                            viaCharCode = tapedCode;
                        }
                    }

                    // Entering N, or S while the stored vowel is A, copies the vowel into
                    // preViaCharCode.
                    if (tapedCode == 'N'
                            || (tapedCode == 'S' && this.viaCharCode == 'A')) {
                        preViaCharCode = this.viaCharCode;
                    }
                }
                // The O-E pass test differs by down key. T tracks the rightmost point in rows
                // below 1 right of column 3 and uses the DOE/DE variant; other keys track the
                // rightmost point inside R and use the plain OE test.
                if (tapDownCode == 'T') {
                    if (moveRow > 1) {
                        if (moveColumn > 3) {
                            if (moveX > maxMoveX) {
                                maxMoveX = moveX;
                                maxMoveX_noY = moveY;
                            }
                        }
                        boolean throughPartOf_OE_DOEorDE = isThroughPartOf_OE_DOEorDE(
                                maxMoveX, maxMoveX_noY, moveX, moveY);
                        if (tapedCode == 'O' && throughPartOf_OE_DOEorDE) {
                            goVia_OE_fromR_oyobi_D = true;
                        }
                    }
                } else {
                    if (moveRow > 2) {
                        if (tapedCode == 'R') {
                            if (moveX > maxMoveX) {
                                maxMoveX = moveX;
                                maxMoveX_noY = moveY;
                            }
                        }
                        if (tapedCode == 'O' && isThroughPartOf_OE(
                                maxMoveX, maxMoveX_noY, moveX, moveY)) {
                            goVia_OE_fromR_oyobi_D = true;
                        }
                    }
                }

                // The rightmost point in row 3 from column 3 onward feeds the I-Y pass test, which
                // latches goVia_I_Y_fromNR when the path later enters I.
                if (moveRow == 3) {
                    if (moveColumn >= 3) {
                        if (moveX > maxMoveX_forViaI_Y) {
                            maxMoveX_forViaI_Y = moveX;
                            maxMoveX_noY_forViaI_Y = moveY;
                        }
                    }
                }
                if (tapedCode == 'I' && isThroughPartOf_I_Y(
                        maxMoveX_forViaI_Y, maxMoveX_noY_forViaI_Y, moveX, moveY)) {
                    goVia_I_Y_fromNR = true;
                }

                // The rightmost point while in S, N or R is the reference for the Y-A pass test
                // used when the down key is none of T, N or R.
                if (tapedCode == 'S' || tapedCode == 'N' || tapedCode == 'R') {
                    if (moveX > maxMoveX_forViaY_A) {
                        maxMoveX_forViaY_A = moveX;
                        maxMoveX_noY_forViaY_A = moveY;
                    }
                }

                // Inside Y the highlight flag starts true, then each down key picks a pass test.
                // When the pass is not confirmed, the flag stays true only if the finger is now
                // lower than the highest point it reached in Y. Example: minimum y 120 and current
                // y 130 keeps it true.
                if (tapedCode == 'Y') {
                    if (moveY < miniMoveY_forViaY_A) {
                        miniMoveY_forViaY_A = moveY;
                    }

                    Arte.goVia_Y_A_forHanten = true;

                    if (tapDownCode == 'T') {
                        boolean throughY_A;
                        // With y_treatment_arte the pass counts when the point is outside the rect
                        // region; otherwise flick direction 3 selects the D variant and any other
                        // direction the T variant.
                        if (Arte.y_treatment_arte) {
                            throughY_A =
                                    !isThroughPartOfRect(moveColumn, moveRow, moveX,
                                            moveY);
                        } else if (flicDirection_global == 3) {
                            throughY_A = isThroughPartOf_Y_A_fromD(moveX,
                                    moveY);
                        } else {
                            throughY_A = isThroughPartOf_Y_A_fromT(moveX,
                                    moveY);
                        }
                        if (throughY_A) {
                            goVia_Y_A_fromTD = true;
                        }
                        if (!goVia_Y_A_fromTD) {
                            Arte.goVia_Y_A_forHanten = false;

                            if (miniMoveY_forViaY_A < moveY) {
                                Arte.goVia_Y_A_forHanten = true;
                            }
                        }
                    } else if (tapDownCode == 'N') {
                        boolean throughY_A;
                        if (Arte.y_treatment_arte) {
                            throughY_A =
                                    !isThroughPartOfRect(moveColumn, moveRow, moveX,
                                            moveY);
                        } else if (flicDirection_global == 3) {
                            throughY_A = isThroughPartOf_Y_A_fromM(moveX, moveY);
                        } else {
                            throughY_A = isThroughPartOf_Y_A_fromN(moveX, moveY);
                        }
                        if (throughY_A) {
                            goVia_I_Y_fromNR = true;
                        } else {
                            via_Y = false;
                        }
                        if (!goVia_I_Y_fromNR) {
                            Arte.goVia_Y_A_forHanten = false;
                            if (miniMoveY_forViaY_A < moveY) {
                                Arte.goVia_Y_A_forHanten = true;
                            }
                        }
                    } else if (tapDownCode == 'R') {
                        boolean throughY_A;
                        if (Arte.y_treatment_arte) {
                            throughY_A = (flicDirection_global != 3
                                    && !isThroughPartOfRect(moveColumn, moveRow, moveX,
                                    moveY));

                        } else if (flicDirection_global != 3) {
                            throughY_A = isThroughPartOf_Y_A_fromR(moveX, moveY);
                        } else {
                            throughY_A = false;
                        }

                        if (throughY_A) {
                            goVia_I_Y_fromNR = true;
                        } else {
                            via_Y = false;
                        }
                        if (!goVia_I_Y_fromNR) {
                            Arte.goVia_Y_A_forHanten = false;
                            if (miniMoveY_forViaY_A < moveY) {
                                Arte.goVia_Y_A_forHanten = true;
                            }
                        }
                    } else if (tapedCode == 'Y') {
                        if (isThroughPartOf_Y_A(
                                maxMoveX_forViaY_A
                                , maxMoveX_noY_forViaY_A , moveX , moveY)) {
                            goVia_Y_A_fromSNR = true;
                        }
                        if (!goVia_Y_A_fromSNR) {
                            Arte.goVia_Y_A_forHanten = false;
                            if (miniMoveY_forViaY_A < moveY) {
                                Arte.goVia_Y_A_forHanten = true;
                            }
                        }
                    }
                } else {
                    // Leaving Y always switches the highlight flag off.
                    Arte.goVia_Y_A_forHanten = false;
                }


                // The rightmost point in row 1 of column 3 is the reference for the A-Y pass test.
                if (moveRow == 1 && (moveColumn == 3 || moveRow == 4)) {
                    if (moveX > maxMoveX_forViaAY) {
                        maxMoveX_forViaAY = moveX;
                        maxMoveX_noY_forViaAY = moveY;
                    }
                }
                if (tapedCode == 'A' && isThroughPartOf_AY(
                        maxMoveX_forViaAY
                        , maxMoveX_noY_forViaAY , moveX , moveY)) {
                    goVia_AY_fromKH = true;
                }

                // The Y-I reference (rows 1 and 2 of column 3) and its test are only updated while
                // no A-Y pass has been latched.
                if (!goVia_AY_fromKH) {
                    if ((moveRow == 1 || moveRow == 2) && (moveColumn == 3 || moveRow
                            == 4)) {
                        if (moveX > maxMoveX_forViaYI) {
                            maxMoveX_forViaYI = moveX;
                            maxMoveX_noY_forViaYI = moveY;
                        }
                    }
                    if (tapedCode == 'Y' && isThroughPartOf_YI(
                            maxMoveX_forViaYI
                            , maxMoveX_noY_forViaYI , moveX , moveY)) {
                        goVia_YI_fromKHST = true;
                    }
                }

                // Each new leftmost x also records its y. In column 2 it records the key there as
                // the left turn key, with U excluded.
                if (moveX < miniMoveX_forTurn) {
                    miniMoveX_forTurn = moveX;
                    miniXnoY_inColumn2 = moveY;

                    if (moveColumn == 2) {
                        if (tapedCode != 'U') {
                            mostLeftTrunCharCode_likeKYOU = tapedCode;
                        }
                    }
                }
                // After a left turn on Y or I, the stroke's later rightmost x is tracked, and a
                // rightmost point in column 4 records the key there.
                if (mostLeftTrunCharCode_likeKYOU == 'Y'
                        || mostLeftTrunCharCode_likeKYOU == 'I') {
                    if (moveX > mostRightMoveX_forTurn_likeKyou) {
                        mostRightMoveX_forTurn_likeKyou = moveX;
                        if (moveColumn == 4) {
                            mostRightTrunCharCode_likeKYOU = tapedCode;
                        }
                    }
                }
                // Rightmost x of the whole stroke, with no region condition.
                if (moveX > mostRightMoveX_forTurn_hanyou) {
                    mostRightMoveX_forTurn_hanyou = moveX;
                }

                // In column 2 the leftmost x is kept per row: row 1 in miniMoveX_inA and row 2 in
                // miniMoveX_inY.
                if (moveColumn == 2) {
                    if (moveRow == 1) {
                        if (moveX < miniMoveX_inA) {
                            miniMoveX_inA = moveX;
                        }
                    }
                    if (moveRow == 2) {
                        if (moveX < miniMoveX_inY) {
                            miniMoveX_inY = moveX;
                        }
                    }
                    if (moveRow == 3) {
                        if (moveX < miniMoveX_inY) {
                            miniMoveX_inI = moveX;
                        }
                    }
                }

                // Leftmost x of the stroke together with its y; this y is also written by the turn
                // tracking above.
                if (moveX < miniMoveX_inColumn2) {
                    miniMoveX_inColumn2 = moveX;
                    miniXnoY_inColumn2 = moveY;
                }

                if (moveRow == 4) {
                    if (moveX > mostRightMoveX_inRow4) {
                        mostRightMoveX_inRow4 = moveX;
                    }
                }
                // In column 2 or row 4, the shallowest row above the down row and the deepest y
                // below it are recorded with their keys. Each count copies moveRectNum only while
                // the opposite count is still 0.
                if (moveColumn == 2 || moveRow == 4) {
                    if (moveRow < mostShallowRow_inColumn2 && moveRow < downRow) {
                        mostShallowRow_inColumn2 = moveRow;
                        mostShallowCharCode = tapedCode;
                        if (mostDeepCountNum == 0) mostShallowCountNum = moveRectNum;
                    }
                    if (moveY > mostDeepMoveY_inColumn2Row4 && moveRow > downRow) {
                        mostDeepMoveY_inColumn2Row4 = moveY;
                        mostDeepRow_inColumn2Row4 = moveRow;
                        mostDeepCharCode = tapedCode;
                        if (mostShallowCountNum == 0) mostDeepCountNum = moveRectNum;
                    }
                }
                // Column 4, rows 1 and 2: the rightmost x in each row decides turnHorT on every
                // sample. Example: H row reaching 300 and T row reaching 310 gives 'T'.
                if (moveColumn == 4) {
                    if (moveRow == 1 || moveRow == 2) {
                        if (moveRow == 1) {
                            if (moveX > maxMoveX_inH) {
                                maxMoveX_inH = moveX;
                            }
                        }
                        if (moveRow == 2) {
                            if (moveX > maxMoveX_inT) {
                                maxMoveX_inT = moveX;
                            }
                        }
                        if (maxMoveX_inH >= maxMoveX_inT) {
                            turnHorT = 'H';
                        } else if (maxMoveX_inT > maxMoveX_inH) {
                            turnHorT = 'T';
                        }
                    }
                    // Column 4, rows 3 and 4: the rightmost x reached in R and in O is kept
                    // separately.
                    if (moveRow == 3 || moveRow == 4) {
                        if (moveRow == 3) {
                            if (moveX > maxMoveX_inR) {
                                maxMoveX_inR = moveX;
                            }
                        }
                        if (moveRow == 4) {
                            if (moveX > maxMoveX_inO) {
                                maxMoveX_inO = moveX;
                            }
                        }
                    }
                }


                if (tapedCode == 'E') {
                    via_E = true;
                }
                if (via_E) {
                    if ( tapedCode == 'I') {
                        via_EandI = true;
                    }
                }
                if (tapedCode == 'I') {
                    via_I = true;
                }
                if (via_I) {
                    if (tapedCode == 'O') {
                        via_IandO = true;
                    } else if (tapedCode == 'E') {
                        via_IandE = true;
                    } else if (tapedCode == 'A') {
                        via_IandA = true;
                    }
                }

                if (tapedCode == 'O') {
                    via_E = true;
                }

                // via_H latches only when the stroke began on T or S and then entered H; later
                // entering O, U or A sets the matching pair flag.
                if (tapDownCode != 'H') {
                    if (tapedCode == 'H') {
                        if (tapDownCode == 'T' || tapDownCode == 'S')
                            via_H = true;
                    }
                }
                if (via_H) {
                    if (tapedCode == 'O') {
                        via_HandO = true;
                    } else if (tapedCode == 'U') {
                        via_HandU = true;
                    } else if (tapedCode == 'A') {
                        via_HandA = true;
                    }
                }

                // Until first_via is set, the first vowel or Y that differs from the down key
                // becomes viaWhich. Any other key leaves viaWhich at 0 and detection retries on
                // later moves.
                if (!first_via) {
                    if (tapDownCode != tapedCode) {

                        if (tapedCode == 'A') {
                            viaWhich = 'A';
                        } else if (tapedCode == 'I') {
                            viaWhich = 'I';
                        } else if (tapedCode == 'U') {
                            viaWhich = 'U';
                        } else if (tapedCode == 'E') {
                            viaWhich = 'E';
                        } else if (tapedCode == 'O') {
                            viaWhich = 'O';
                        } else if (tapedCode == 'Y') {
                            viaWhich = 'Y';
                        } else {
                            viaWhich = 0;
                        }
                        if (viaWhich != 0) first_via = true;
                    }
                }

                // Clearing first_via also reopens the one allowed change.
                if (!first_via) second_via = false;
                if (viaWhich != tapedCode && first_via && !second_via) {
                    if (viaWhich == 'A') {
                        if (tapedCode == 'Y') {
                            if (!goVia_AY_fromKH) {
                                viaWhich = 'Y';
                            }
                        } else {
                            first_via = false;
                        }
                    } else if (viaWhich == 'Y') {
                        if (tapedCode == 'I') {
                            if (!goVia_YI_fromKHST) {
                                viaWhich = 'I';
                            }
                        } else if (tapedCode == 'A') {
                            if (!goVia_Y_A_fromSNR) {
                                if (tapDownCode == 'S' || tapDownCode == 'N'
                                        || tapDownCode == 'R') {
                                    viaWhich = 'A';
                                }
                            }
                        } else {
                            first_via = false;
                        }
                    } else if (viaWhich == 'I') {
                        if (tapedCode == 'Y') {
                            if (!goVia_I_Y_fromNR) {
                                viaWhich = 'Y';
                                if (!goVia_Y_A_fromSNR) {
                                    if (tapDownCode == 'N' || tapDownCode == 'R') {
                                        viaWhich = 0;
                                    }
                                }
                            }
                        } else if (tapedCode != 'U' && tapedCode != 'E') {
                            first_via = false;
                        }
                    }
                    // If detection survived, second_via blocks further changes. Example: K down,
                    // then A, then Y with no A-Y pass leaves viaWhich at 'Y' for the rest of the
                    // stroke.
                    if (first_via) second_via = true;
                }
                // Entering U while viaWhich is Y latches via_YandU.
                if (viaWhich == 'Y') {
                    if (tapedCode == 'U') {
                        via_YandU = true;
                    }
                }
                // flicDirection receives the current point, the down cell and the current code; it
                // runs after all latches above, so checks earlier in the next move read whatever
                // it leaves.
                flicDirection(moveX, moveY, downColumn, downRow, tapedCode);
                // The rect test result is published to Arte.throughPartOfRect, and a redraw is
                // requested only when it is false.
                boolean aaaa = isThroughPartOfRect(moveColumn, moveRow, moveX, moveY);
                if (aaaa) {
                    Arte.throughPartOfRect = true;
                } else {
                    Arte.throughPartOfRect = false;
                    mkv.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN : {
                // A new finger takes slot 1 if it is free, otherwise slot 2; with both slots taken
                // it gets no highlight.
                if (mPointerID1 == -1) {
                    mPointerID1 = tapId;
                    int downPointerIndex = event.findPointerIndex(mPointerID1);
                    x_1 = event.getX(downPointerIndex);
                    y_1 = event.getY(downPointerIndex);
                    mArteHanten.drawTapRect_Id1(x_1, y_1);
                } else if (mPointerID2 == -1) {
                    mPointerID2 = tapId;
                    int downPointerIndex = event.findPointerIndex(mPointerID2);
                    x_2 = event.getX(downPointerIndex);
                    y_2 = event.getY(downPointerIndex);
                    mArteHanten.drawTapRect_Id2(x_2, y_2);
                }
                // Pointer id 1 is read at index 1. Its position replaces the downX/downY fields,
                // and its cell becomes the new down cell after the old one moves to the pre
                // fields.
                if (tapId == 1) {
                    int secondX = (int) event.getX(1);
                    int secondY = (int) event.getY(1);
                    downX = secondX;
                    downY = secondY;
                    inputchars[1] = '\0';
                    int move_column = 5;
                    // Same column rule as ACTION_DOWN, except that the column-3 right edge is
                    // exclusive and no cancel area is computed.
                    if (secondX <= sideCellWidth_addLine) {
                        move_column = 1;
                    } else if (secondX <= sideCellWidth_addLine + cellWidth_addLine) {
                        move_column = 2;
                    } else if (secondX < (sideCellWidth_addLine + cellWidth_addLine * 2)) {
                        move_column = 3;
                    } else if (secondX <= sideCellWidth_addLine + cellWidth_addLine * 3) {
                        move_column = 4;
                    }

                    int move_row = solveRow(secondY);
                    preTapDownCode = this.tapDownCode;
                    preDownColumn = downColumn;
                    preDownRow = downRow;
                    downColumn = move_column;
                    downRow = move_row;
                    int code = tapPointToKeycode(move_row, move_column);
                    int hh;
                    twinTap_shiin2 = false;
                    Arte.twinTap_forCanvas = 0;
                    // Chord table keyed by the first finger's code and then the second key's code.
                    // A match sets inputchars[0], Arte.twinTap, Arte.an = 1 and a canvas value of
                    // 1 or 2. Example: S then T gives 'Z' via addAlphabet. hh is 1 for the
                    // negative second codes and 0 for letter codes.
                    switch (this.tapDownCode) {
                        case 'S' :
                            switch (code) {
                                case -217 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'Z';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'T' :
                                    hh = 0;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'Z';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'N' :
                            switch (code) {
                                case -212 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'M';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'R' :
                                    hh = 0;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'M';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'K' :
                            switch (code) {
                                case -214 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'G';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'H' :
                                    hh = 0;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'G';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'U' :
                            switch (code) {
                                case -216 :
                                    hh = 1;
                                    inputchars[0] = '.';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case -215 :
                                    hh = 1;
                                    inputchars[0] = 'V';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                case 'E' :
                                    hh = 0;
                                    inputchars[0] = '.';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'O' :
                                    hh = 0;
                                    inputchars[0] = '.';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'O' :
                            switch (code) {
                                case -216 :
                                    hh = 1;
                                    inputchars[0] = '-';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'E' :
                                    hh = 0;
                                    inputchars[0] = '?';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'H' :
                            switch (code) {
                                case -214 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'B';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'T' :
                            switch (code) {
                                case -217 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'D';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'R' :
                            switch (code) {
                                case -212 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = 'W';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'E' :
                            switch (code) {
                                case -216 :
                                    hh = 1;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = ',';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'O' :
                                    hh = 0;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = ',';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 1;
                                    Arte.an = 1;
                                    break;
                                case 'U' :
                                    hh = 0;
                                    twinTap_shiin2 = true;
                                    inputchars[0] = '!';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'A' :
                            switch (code) {
                                case 'K' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '@';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                case -305 :
                                    hh = 1;
                                    inputchars[0] = 'C';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                case 'H' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '@';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'I' :
                            switch (code) {
                                case -219 :
                                    hh = 1;
                                    inputchars[0] = 'Q';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                case 'N' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '_';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                case 'R' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '_';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        case 'Y' :
                            switch (code) {
                                case -218 :
                                    hh = 1;
                                    inputchars[0] = 'L';
                                    addAlphabet(inputchars[0]);
                                    Arte.twinTap = true;
                                    Arte.twinTap_forCanvas = 2;
                                    Arte.an = 1;
                                    break;
                                case 'S' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '\'';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                case 'T' :
                                    hh = 0;
                                    switch (je) {
                                        case 10 :
                                        case 1 :
                                            Arte.twinTap = true;
                                            Arte.twinTap_forCanvas = 1;
                                            inputchars[0] = '\'';
                                            Arte.an = 1;
                                            break;
                                        default :
                                            break;
                                    }

                                    break;
                                default :
                                    hh = 0;
                                    break;
                            }
                            break;
                        default :
                            // With no first key, because its code is 0 after a pointer up or is
                            // not positive, the event is rejected before any character is
                            // produced.
                            if (this.tapDownCode <= 0) {
                                Arte.twinTap_forCanvas = 0;
                                return false;
                            }
                            Arte.twinTap_forCanvas = 0;
                            hh = 0;
                            break;
                    }

                    // A pair with no match and a non-positive second code stops here. Example: S
                    // then -212 falls to the S default, hh stays 0, and false is returned.
                    if (code <= 0 && hh == 0) return false;

                    int afterPress = 0;
                    // An S stroke that passed H replaces the first character with 'H', queues 'S'
                    // to be sent ahead of the pair in the flick branch, and forces direction 10.
                    if (this.tapDownCode == 'S') {
                        if (viaH_for_CHandBoin == 'H') {
                            inputchars[0] = 'H';
                            afterPress = 'S';
                            this.flicDirection_global = 10;
                        }
                    }

                    // Debug logging under the tag "AGE" of the values that choose the branch
                    // below.
                    Log.d("AGE", "Arte.an  A = " + Arte.an);
                    Log.d("AGE", "flicDirection_global  A = " + flicDirection_global);

                    // A recognised chord sends its single character, converted by komojiChar in
                    // mode 10. addAlphabet was already called inside the table for the letter
                    // pairs.
                    if (Arte.an == 1) { // tapped
                        if (je == 10) {
                            inputchars[0] = komojiChar(inputchars[0]);
                        }
                        inputCharsForMozc(inputchars[0]);
                        setShiftDepthDefault();
                    }

                    else if (flicDirection_global > 0) { // flic
                        // Flick branch: start from the first key's own letter and remap it by
                        // flick direction. Each table leaves letters it does not list unchanged.
                        inputchars[0] = (char) this.tapDownCode;
                        Log.d("AGE", "inputchars[0]  A = " + inputchars[0]);
                        Log.d("AGE", "tapDownCode  A = " + this.tapDownCode);
                        if (flicDirection_global == 3) {

                            switch (tapDownCode) {
                                case 'E' :
                                    inputchars[0] = ',';
                                    break;
                                case 'H' :
                                    inputchars[0] = 'B';
                                    break;
                                case 'K' :
                                    inputchars[0] = 'G';
                                    break;
                                case 'N' :
                                    inputchars[0] = 'M';
                                    break;
                                case 'O' :
                                    inputchars[0] = '-';
                                    break;
                                case 'R' :
                                    inputchars[0] = 'W';
                                    break;
                                case 'S' :
                                    inputchars[0] = 'Z';
                                    break;
                                case 'T' :
                                    inputchars[0] = 'D';
                                    break;
                                case 'U' :
                                    inputchars[0] = '.';
                                    break;
                            }
                        } else if (flicDirection_global == 4) {
                            switch (tapDownCode) {
                                case 'A' :
                                    inputchars[0] = 'C';
                                    break;
                                case 'E' :
                                    inputchars[0] = '!';
                                    break;
                                case 'I' :
                                    inputchars[0] = 'Q';
                                    break;
                                case 'O' :
                                    inputchars[0] = '?';
                                    break;
                                case 'S' :
                                    inputchars[0] = 'Y';
                                    afterPress = 'S';
                                    break;
                                case 'U' :
                                    inputchars[0] = 'V';
                                    break;
                                case 'Y' :
                                    inputchars[0] = 'L';
                                    break;
                            }
                        } else if (flicDirection_global == 1) {
                            switch (tapDownCode) {
                                case 'A' :
                                    inputchars[0] = 'X';
                                    break;
                                case 'H' :
                                    inputchars[0] = 'P';
                                    break;
                                case 'K' :
                                    inputchars[0] = 'F';
                                    break;
                                case 'R' :
                                    inputchars[0] = 'J';
                                    break;
                                case 'T' :
                                    inputchars[0] = 'H';
                                    afterPress = 'T';
                                    break;
                            }
                        }

                        Log.d("AGE", "inputchars[0]  B = " + inputchars[0]);

                        // The second finger's code is the second character of the flick output.
                        inputchars[1] = (char) code;
                        if (afterPress != 0) {
                            addAlphabet((char) afterPress);
                            inputCharsForMozc(afterPress);
                        }
                        Log.d("AGE", "inputchars[0] = " + inputchars[0]);
                        Log.d("AGE", "via_O = " + via_O);
                        Log.d("AGE", "inputchars[1] = " + inputchars[1]);
                        // After passing O, the first character and 'O' are sent; if the second key
                        // is U, 'U' follows and the generic pair below is skipped. In every other
                        // case the pair of first character and second key is sent after whatever
                        // was already sent.
                        boolean inputViaO = false;
                        if (via_O) {
                            inputCharsForMozc(inputchars[0]);
                            addAlphabet(inputchars[0]);
                            inputCharsForMozc('O');
                            addAlphabet('O');
                            if (inputchars[1] == 'U') {
                                inputCharsForMozc('U');
                                addAlphabet('U');
                                inputViaO = true;
                            }
                        }
                        if (!inputViaO) {
                            addAlphabet(inputchars[0]);
                            addAlphabet(inputchars[1]);
                            inputCharsForMozc(inputchars[0]);
                            inputCharsForMozc(inputchars[1]);
                        }
                    } else {
                        // Neither chord nor flick: with row 0 only the second key is sent;
                        // otherwise the first key is looked up again from row and column and sent
                        // before the second. Example: K then A sends K, A.
                        if (row == 0) {
                            inputchars[0] = (char) code;
                            addAlphabet(inputchars[0]);
                            inputCharsForMozc(inputchars[0]);
                        } else {
                            inputchars[0] = (char) tapPointToKeycode(row, column);
                            inputchars[1] = (char) code;
                            addAlphabet(inputchars[0]);
                            addAlphabet(inputchars[1]);
                            inputCharsForMozc(inputchars[0]);
                            inputCharsForMozc(inputchars[1]);
                        }
                    }


                    // The popup string now follows the second key's code, and the first highlight
                    // is redrawn at slot 1's last position.
                    Arte.match_hiragana = solveTapChar_forPopUp(code);

                    setShiftDepthDefault();
                    mArteHanten.drawTapRect_Id1(x_1, y_1);
                    mkv.invalidate();
                    isMultiTouch = true;
                } else if (tapId == 0) {
                    // Pointer id 0 coming down again while another finger is held: its cell is
                    // computed with the same column rule, and any y at or above the top edge
                    // becomes row 0.
                    int firstX = (int) event.getX(0);
                    int firstY = (int) event.getY(0);
                    int first_column = 5;
                    if (firstX <= sideCellWidth_addLine) {
                        first_column = 1;
                    } else if (firstX <= sideCellWidth_addLine + cellWidth_addLine) {
                        first_column = 2;
                    } else if (firstX < (sideCellWidth_addLine + cellWidth_addLine * 2)) {
                        first_column = 3;
                    } else if (firstX <= sideCellWidth_addLine + cellWidth_addLine * 3) {
                        first_column = 4;
                    }

                    int first_row = solveRow(firstY);
                    if (firstY <= 0) {
                        first_row = 0;
                    }
                    int code = tapPointToKeycode(first_row, first_column);
                    // Codes 997 to 999 reject the event, while other non-positive codes consume it
                    // without producing input.
                    if (code >= 997 && code <= 999) {
                        return false;
                    }
                    if (code <= 0) {
                        return true;
                    }
                    // The letter comes from dg0 rather than from the key code. Example: row 3,
                    // column 4 gives dg0[2][2], which is "R".
                    inputchars[0] = dg0[first_row - 1][first_column - 2].toCharArray()[0];
                    addAlphabet(inputchars[0]);
                    inputCharsForMozc(inputchars[0]);
                    setShiftDepthDefault();
                    // This branch moves the down cell into the pre fields and updates
                    // downColumn/downRow, but leaves tapDownCode unchanged.
                    preTapDownCode = this.tapDownCode;
                    preDownColumn = downColumn;
                    preDownRow = downRow;
                    downColumn = first_column;
                    downRow = first_row;
                    mkv.invalidate();
                    isMultiTouch = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP : {
                onceInMiniTenkey = false;
                // action_up sees the final point while every latch gathered during the stroke is
                // still set; the resets below must stay after this call.
                action_up((int) event.getX(), (int) event.getY());
                // Both slots are freed and all highlights cleared, whichever fingers were still
                // down.
                mPointerID1 = -1;
                mPointerID2 = -1;
                mArteHanten.isHantenToFalse(-1,-1);
                mkv.invalidate();
                via_E = false;
                via_EandI = false;
                via_I = false;
                via_IandO = false;
                via_IandE = false;
                via_IandA = false;
                via_O = false;
                via_X = false;
                via_A = false;
                via_Y = false;
                via_Y_A = false;
                via_H = false;
                viaWhich = 0;
                via_YandU = false;
                via_HandO = false;
                via_HandU = false;
                via_HandA = false;
                goVia_OE_fromR_oyobi_D = false;
                maxMoveX = 0;
                maxMoveX_noY = 0;
                // for YI
                maxMoveX_forViaYI = 0;
                maxMoveX_noY_forViaYI = 0;
                goVia_YI_fromKHST = false;
                // for AY
                maxMoveX_forViaAY = 0;
                maxMoveX_noY_forViaAY = 0;
                goVia_AY_fromKH = false;
                // for Y_A
                maxMoveX_forViaY_A = 0;
                miniMoveY_forViaY_A = Arte.Key_Height * 4;
                maxMoveX_noY_forViaY_A = 0;
                goVia_Y_A_fromSNR = false;
                goVia_Y_A_fromTD = false;
                Arte.goVia_Y_A_forHanten = false;
                // for ViaI_Y
                maxMoveX_forViaI_Y = 0;
                maxMoveX_noY_forViaI_Y = 0;
                goVia_I_Y_fromNR = false;
                // Leftmost trackers restart at the right edge of column 2, so they only move once
                // the stroke passes left of it; mostShallowRow_inColumn2 restarts at 5 for the
                // same reason in depth.
                miniMoveX_inColumn2 = sideCellWidth_addLine
                        + cellWidth_addLine;
                miniMoveX_inA = sideCellWidth_addLine + cellWidth_addLine;
                miniMoveX_inY = sideCellWidth_addLine + cellWidth_addLine;
                miniXnoY_inColumn2 = 0;
                miniMoveX_forTurn = sideCellWidth_addLine + cellWidth_addLine;
                mostRightMoveX_forTurn_likeKyou = 0;
                mostRightMoveX_forTurn_hanyou = 0;


                maxMoveX_inH = 0;
                maxMoveX_inT = 0;
                turnHorT = 0;

                first_via = false;
                second_via = false;

                mostDeepMoveY_inColumn2Row4 = 0;
                mostDeepRow_inColumn2Row4 = 0;
                mostDeepCharCode = 0;
                mostShallowCharCode = 0;
                mostLeftTrunCharCode_likeKYOU = 0;
                mostRightTrunCharCode_likeKYOU = 0;
                mostShallowRow_inColumn2 = 5;
                mostRightMoveX_inRow4 = 0;
                // Direction resets to 0 here only, so a direction set anywhere during the stroke
                // stays visible to the mini tenkey check and the second-finger branch until the
                // finger lifts.
                flicDirection_global = 0;
                u_for_YUE = 0;
                viaH_for_CHandBoin = 0;
                viaH_for_WHO = 0;
                viaT_for_XTandU = 0;
                ch_and_boin_and_N = false;
                viaCharCode = 0;
                preViaCharCode = 0;
                fixFlick = false;
                flick_right_once = false;
                isInputSH = false;
                isVia_E = false;
                maxMoveX_inR = 0;
                maxMoveX_inO = 0;
                moveInKinouKey = false;
                result_for_question = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP : {
                // Whichever slot holds the lifted id is freed, and the remaining ids tell
                // mArteHanten which highlights to keep.
                if (mPointerID1 == tapId) {
                    mPointerID1 = -1;
                } else if (mPointerID2 == tapId) {
                    mPointerID2 = -1;
                }
                mArteHanten.isHantenToFalse(mPointerID1, mPointerID2);
                // With tapDownCode zeroed and Arte.an back to 0, a further second finger without a
                // new ACTION_DOWN reaches the default of the chord table and is rejected.
                preTapDownCode = this.tapDownCode;
                this.tapDownCode = 0;
                Arte.an = 0;
                event.getX(1);
                int upY = (int) event.getY(1);
                solveRow(upY);
                setShiftDepthDefault();
                mkv.invalidate();
                break;
            }

            default :
                break;
        }
        // Every path not returning early reports the event as consumed.
        return true;
    }

}
