/*
 * Holds the constants, character grids and touch state used to turn MotionEvents on a keyboard
 * view into input. Each event is first passed to onTouchEvent_nakami, and then a popup may be
 * drawn. setCellSizeAndLine copies layout sizes from the static Arte fields and derives movement
 * thresholds from them. The many counters and flags are plain instance fields, so their values
 * carry over from one onTouchEvent call to the next.
 */
package com.dornetro.mozc.arte;

import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Vector;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArteEventConverter_copy 
{
  // ASCII code
    public static final int charCode_A = 65;
    /**
     * Each value is the ASCII code of the named capital letter, for example charCode_E is 69 and
     * charCode_K is 75.
     */
    public static final int charCode_E = 69;
    public static final int charCode_I = 73;
    public static final int charCode_H = 72;
    public static final int charCode_K = 75;
    public static final int charCode_Y = 89;
    public static final int charCode_N = 78;
    public static final int charCode_R = 82;
    public static final int charCode_O = 79;
    public static final int charCode_U = 85;
    public static final int charCode_S = 83;
    public static final int charCode_T = 84;
    
    /**
     * These two values are above 127, so neither can equal any of the letter codes above.
     */
    public static final int charCode_A_out = 650;
    public static final int charCode_K_out = 750;
    
    /**
     * All JP12 codes and KEYCODE_CHANGE_LANG are negative, so none can equal a non-negative letter
     * code; digits 1 to 9 map to -201 to -209 and digit 0 to -210.
     */
    public static final int 
	    KEYCODE_JP12_LEFT = -218,KEYCODE_JP12_RIGHT = -217		,KEYCODE_JP12_S_ENG = -219 ,
	    KEYCODE_JP12_L_ENG = -231, KEYCODE_JP12_HAN_NUM = -228   ,KEYCODE_JP12_HAN_ALPHA = -229	,
	    KEYCODE_JP12_ZEN_ALPHA = -225,KEYCODE_JP12_ZEN_NUM = -224,KEYCODE_JP12_ZEN_HIRA = -223	,
	    KEYCODE_JP12_EMOJI = -222,KEYCODE_JP12_KBD = -221		,KEYCODE_JP12_CLOSE = -220 ,
	    KEYCODE_JP12_0 = -210	,KEYCODE_JP12_1 = -201			,KEYCODE_JP12_2 = -202 ,
	    KEYCODE_JP12_3 = -203	,KEYCODE_JP12_4 = -204			,KEYCODE_JP12_5 = -205 ,
	    KEYCODE_JP12_6 = -206	,KEYCODE_JP12_7 = -207			,KEYCODE_JP12_8 = -208 ,
	    KEYCODE_JP12_9 = -209	,KEYCODE_JP12_ASTER = -213		,KEYCODE_JP12_BACKSPACE = -214		,
	    KEYCODE_JP12_ENTER = -216	,KEYCODE_JP12_HAN_KATA = -227	,KEYCODE_JP12_KIGOU = -215	,
	    KEYCODE_JP12_SHARP = -211	,KEYCODE_JP12_SPACE = -212		,KEYCODE_JP12_SYMBOL = -230	,
	    KEYCODE_JP12_ZEN_KATA = -226	,
	    KEYCODE_CHANGE_LANG = -500
        	;

    /**
     * QWERTY codes lie from -100 to -115, plus KEYCODE_QWERTY_SHIFT at -1, so they never overlap
     * the JP12 range of -201 to -231.
     */
    public static final int 
	    KEYCODE_QWERTY_ALT = -103	,KEYCODE_QWERTY_BACKSPACE = -100	,KEYCODE_QWERTY_CLOSE = -105	,
	    KEYCODE_QWERTY_EMOJI = -106	,KEYCODE_QWERTY_ENTER = -101		,KEYCODE_QWERTY_HAN_ALPHA = -113	,
	    KEYCODE_QWERTY_HAN_KATA = -111	,KEYCODE_QWERTY_HAN_NUM = -112	,KEYCODE_QWERTY_KBD = -104		,
	    KEYCODE_QWERTY_PINYIN = -115	,KEYCODE_QWERTY_SHIFT = -1		,KEYCODE_QWERTY_TOGGLE_MODE = -114	,
	    KEYCODE_QWERTY_ZEN_ALPHA = -109	,KEYCODE_QWERTY_ZEN_HIRA = -107	,KEYCODE_QWERTY_ZEN_KATA = -110	,
	    KEYCODE_QWERTY_ZEN_NUM = -108
        	;

    /**
     * Modes run from 0 to 7 with no gaps, so each fits an index from 0 to 7.
     */
    public static final int 
	    KEYMODE_JA_FULL_HIRAGANA = 0	,KEYMODE_JA_FULL_ALPHABET = 1	,KEYMODE_JA_FULL_NUMBER = 2	,
	    KEYMODE_JA_FULL_KATAKANA = 3	,KEYMODE_JA_HALF_ALPHABET = 4	,KEYMODE_JA_HALF_NUMBER = 5	,
	    KEYMODE_JA_HALF_KATAKANA = 6	,KEYMODE_JA_HALF_PHONE = 7
        	;

    /**
     * -305 lies outside both key-code groups above, so it cannot collide with them.
     */
    private static final int KEYCODE_123 = -305;
	
	ArteUiDrawCanvas mV;
	ArteUiDrawLetter mArteLetter;
	ArteUiDrawHanten mArteHanten;
	/**
	 * onTouchEvent dereferences mkv whenever the popup branch runs, so it must be set before the
	 * first such event.
	 */
	KeyboardView mkv;
	public RectF rectForX;
    private int mPointerID1;
    private int mPointerID2; //マルチタッチ用//

    int column;
    int row;
    String ddd = "";
    
    /**
     * Values run from 0 to 7 and then jump to 10, so S_ENG does not follow PURCHASE.
     */
    private static final int KANA = 0;
    private static final int L_ENG = 1;
    private static final int SUJI = 2;
    private static final int KIGO = 3;
    private static final int MARK = 4;
    private static final int KAKKO = 5;
    private static final int KIGO2 = 6;
    private static final int PURCHASE = 7;
    private static final int S_ENG = 10;
    
    private boolean eijiHenkanShita = false;
    
    /**
     * Directions use 1 to 5, while flicDirection_global starts at 0, which none of them has, until
     * a direction is assigned.
     */
    private static final int FLIC_UP = 1;
    private static final int FLIC_DOWN = 2;
    private static final int FLIC_RIGHT = 3;
    private static final int FLIC_LEFT = 4;
    private static final int FLIC_OFF = 5;

	private int preUpCode = 0;
	private int preCode_forSokuon = 0;

	boolean twinTap_shiin2 = false;//AYとKYの同時押し検出用

	int cancel_stroke_YtoM_area = 0;
	int cancel_stroke_YtoW_area = 0;

	private int cellHeight_addLine = 0;
	private int sideCellWidth_addLine = 0;
	private int cellWidth_addLine = 0;
	private int offset_tapPoint_Y = 0;
	private int flicDirection_global = 0;
	private int upperMargin = 0;
	
	private String preChar = "";
	private String prepreChar = "";
	
	private int tapDownCode = 0;
	int downRow = 0;
	int downColumn = 0;
	int preDownColumn = 0;
	int preDownRow = 0;
	int downX = 0;
	int downY = 0;
	int upX = 0;
	int upY = 0;
	
	int preMoveCode = 0;
	int moveRectNum = 0;
	int lastRectCode = 0;	
	
	boolean youonNoY = false;
	boolean youonNoH = false;
	boolean flicAlphabet = false;;
	boolean isStrokeCharKana = false;
	
	boolean isNn = false;
	
	int tapUpCode = 0;
	int preTapDownCode = 0;;
	boolean kinouKeyUp = false;
	boolean yKeyTap_for_EijiHenkan = false;
	public boolean isOnTouchMiniTenkey = false;
	
	int preUpAtY = 0;
	int boin = 0;
	private boolean isMultiTouch = false;
	int preprepreMoveY = 0;
	int prepreMoveY = 0;
	int preMoveY = 0;
	
	/**
	 * Each array has ten slots, so any index used with x, y, moveColumn, moveRow or touched must
	 * be 0 to 9, or the access throws ArrayIndexOutOfBoundsException.
	 */
	int[] x = new int[10];  
	int[] y = new int[10];  
	int[] moveColumn  = new int[10];  
	int[] moveRow  = new int[10];  	
	boolean move_onceFlg = false;
	boolean[] touched =  new boolean[10];
	float x0 = 0; float x1 = 0; int x0_first = 0;int x1_first = 0;int y0_first = 0;int y1_first = 0;
	private boolean fixFlick = false;
	private boolean flick_right_once = false;
	private boolean isInputSH = false;	
	private boolean moveInKinouKey = false;	
	char[] inputchars = {0, 0};
	private int viaWhich = 0;
		
	private boolean via_YandU = false;
	boolean via_HandA = false;
    private int maxMoveX = 0;
    private int maxMoveX_noY = 0;
    private boolean goVia_OE_fromR_oyobi_D = false;
    private int maxMoveX_forViaYI = 0;
    private int maxMoveX_noY_forViaYI = 0;
    private boolean goVia_YI_fromKHST = false;
    private int maxMoveX_forViaAY = 0;
    private int maxMoveX_noY_forViaAY = 0;
    private boolean goVia_AY_fromKH = false;

    private int maxMoveX_forViaY_A = 0;
    /**
     * Computed once, when the instance is created, from Arte.Key_Height at that moment (100 gives
     * 400). setCellSizeAndLine does not refresh it, so a later change in key height is not
     * reflected here.
     */
    private int miniMoveY_forViaY_A = Arte.Key_Height*4;
    private int maxMoveX_noY_forViaY_A = 0;
    private boolean goVia_Y_A_fromSNR = false;

    private int maxMoveX_forViaI_Y = 0;
    private int maxMoveX_noY_forViaI_Y = 0;
    private boolean goVia_I_Y_fromNR = false;

    private int miniMoveX_inColumn2 = 0;
    private int miniXnoY_inColumn2 = 0;
    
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
     * Starts at 5, one past the last row index 4 of the five-row grids below.
     */
    private int mostShallowRow_inColumn2 = 5;
    private int mostRightMoveX_inRow4 = 0;
    private int turnHorT = 0;
    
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

	float x_1 =0;float y_1 =0;float x_2 =0;float y_2 = 0;

	private int u_for_YUE = 0;
	private int viaH_for_CHandBoin = 0;
	private int viaH_for_WHO = 0;
	private int viaT_for_XTandU = 0;
	
	
	private boolean ch_and_boin_and_N = false;
	private int viaCharCode = 0;
	private int preViaCharCode = 0;
	private boolean goVia_Y_A_fromTD = false;

	private boolean onceInMiniTenkey = false;

	private boolean isVia_E = false;
	private int maxMoveX_inR = 0;
	private int maxMoveX_inO = 0;
	private boolean via_X = false;
	private boolean via_A = false;
	private boolean via_Y = false;
	private boolean via_Y_A = false;	
	
	private boolean result_for_question = false;

	public int je = 0;

	int inputMode = 0;
	protected int forcedY = 0;
	private int shiftOn = 0;


    /**
     * Five rows of three columns, with a last row of only empty strings. Unlike dg1, dg2 and the
     * digit and symbol grids, it has no fourth column, so column index 3 is out of range here.
     */
    String [][] dg0 = {
			{"A", "K", "H",},
			{"Y", "S", "T",},
			{"I", "N", "R",},
			{"U", "E", "O",},
			{"",  "" , "" ,},
	};

    /**
     * Same five-by-four shape as the grids that follow; the fourth column and the fifth row hold
     * only empty strings.
     */
    String[][] dg1 = {
			{"A", "G", "B"	, ""},
			{"-", "D", "Z"	, ""},
			{"I", "M", "W"	, ""},
			{",", ".", "Q"	, ""},
			{"" , "" , ""  	, ""},		
	};	

    String[][] dg2 = {
			{"L", "C", "F"	, ""},
			{"X", "!", "P"	, ""},
			{"V", "" ,"-"	, ""},
			{"Q", "?", "'"	, ""},
			{"" , "" , ""  	, ""},		
	};	

	/**
	 * Digits are laid out as on a phone pad, with 1 to 9 in rows 0 to 2 and 0 in the middle of row
	 * 3.
	 */
	String[][] dg_suuji = {
			{"1"	, "2", "3"	,	""},
			{"4"	, "5", "6"	, 	""},
			{"7"	, "8", "9"	, 	""},
			{"/"	, "0", "-"	, 	""},
			{""		, "" , ""  	, 	""},
	};
	
	String [][] dg_kigo = {
			{"〒", "×", "*", ""},
			{"/"	, "¥", "&", ""},
			{"+"	, "=", "〜", ""},
			{"！"	, "？", "・", ""},
			{"" , "" , "", ""},
	};	

	String [][] dg_kigo2 = {
			{"@", "÷", "%", ""},
			{"_", ";", ":", ""},
			{"$", "↑", "#", ""},
			{"←", "↓", "→", ""},
			{"" , "" , "", ""},
	};		
	
	/**
	 * Each entry is an opening and closing pair, so one cell yields two characters; like dg0, it
	 * has only three columns.
	 */
	String [][] dg_kakko = {
			{"()", "[]", "{}"},
			{"『』", "「」", "《》"},
			{"“”", "‘’", "（）"},
			{"【】", "<>", "〔〕"},
			{"", "", ""},
	};
	
	String [][] dg_mark = {
			{"☆", "★", "※", ""},
			{"○", "●", "◎", ""},
			{"△", "▲", "◇", ""},
			{"□", "■", "◆", ""},
			{"" , "" , "", ""},
	};
		
    int caretAt = 0;
	/**
	 * Public and mutable, so other classes can change it directly; Vector's methods are
	 * synchronized.
	 */
	public Vector <CharAnaBSnum> vec_charAnaBSnum = new Vector <CharAnaBSnum> (); 

	private char preAlphabet = 0;
	private boolean isPreUpShiin = false;
	int slm_caretAt = 0;
	public String mihenkanmoji = "";
	int n_char = 1000;
	String nmatu1 = "";
	String nmatu2 = "";
	String nkmatu2 = "";
	String nkmatu3 = "";
    
    public boolean onTouchEvent(MotionEvent me) {

    	// Runs first, so any field it changes is already updated when drawPopup reads
    	// flicDirection_global, touched, downColumn, downRow and the cell sizes.
    	onTouchEvent_nakami(me);
    	
        // The popup is drawn only when Arte.popUp is true and both Arte.isEijiHenkan and
        // Arte.isDrawMiniTenkey are false.
        if (Arte.popUp 
        		&& Arte.isEijiHenkan == false
        		&&  Arte.isDrawMiniTenkey == false
        ) 
        {
        	mkv.mArtePopUp_TEST.drawPopup(me, flicDirection_global, touched, downColumn, downRow, sideCellWidth_addLine, cellWidth_addLine, cellHeight_addLine);
        }
        // Always true whether or not a popup was drawn, which tells Android the event was
        // consumed.
        return true;
    }

	/**
	 * An inner, non-static class, so every instance holds a reference to its enclosing converter
	 * and must be created from one.
	 */
	class CharAnaBSnum {
		char alphabetChar = 0;	//ストローク分析による　文字//
		int bSnum = 0;			//BSの数//
	}  		
		
	/**
	 * Until this runs, every field it assigns keeps its initial 0, so thresholds that depend on
	 * them are meaningless before it is called.
	 */
	public void setCellSizeAndLine() {
		upperMargin = Arte.key_VerticalGap;	
		cellHeight_addLine = Arte.Key_Height;
		
		sideCellWidth_addLine = Arte.key_firstWidth;
		cellWidth_addLine = Arte.key_secondWidth;

		// For example, key_VerticalGap 10 and Key_Height 100 give 10 + 100 * 4 = 410.
		offset_tapPoint_Y = upperMargin + cellHeight_addLine * 4;			

		// With key_firstWidth 80 and key_secondWidth 120, all six horizontal thresholds set here
		// and below become 80 + 120 = 200.
		miniMoveX_inColumn2 = sideCellWidth_addLine + cellWidth_addLine;
		miniMoveX_forTurn = sideCellWidth_addLine + cellWidth_addLine;
		miniMoveX_inA = miniMoveX_inColumn2;
		miniMoveX_inY = miniMoveX_inColumn2;
		
		maxMoveX_inH = sideCellWidth_addLine + cellWidth_addLine;
		maxMoveX_inT = sideCellWidth_addLine + cellWidth_addLine;
	}		
	
	/**
	 * Returns the stored field without recomputing it; it stays 0 until some code assigns it.
	 */
	public int getTapDownCode() {
		return tapDownCode;
	}
	
}
