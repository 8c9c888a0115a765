/*
 * Holds the constants, character grids and touch state used to turn MotionEvents on a keyboard
 * view into input. Each event is first passed to onTouchEvent_nakami, and then a popup may be
 * drawn. setCellSizeAndLine copies layout sizes from the static Arte fields and derives movement
 * thresholds from them. The many counters and flags are plain instance fields, so their values
 * carry over from one onTouchEvent call to the next.
 */
package com.dornetro.mozc.arte;

import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import java.util.Vector;
import org.dorsabex.android.inputmethod.japanese.MozcService;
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

		// With key_firstWidth 80 and key_secondWidth 120, all seven horizontal thresholds set here
		// and below become 80 + 120 = 200.
		miniMoveX_inColumn2 = sideCellWidth_addLine + cellWidth_addLine;
		miniMoveX_forTurn = sideCellWidth_addLine + cellWidth_addLine;
		miniMoveX_inA = miniMoveX_inColumn2;
		miniMoveX_inY = miniMoveX_inColumn2;
		miniMoveX_inI = miniMoveX_inColumn2;
		
		maxMoveX_inH = sideCellWidth_addLine + cellWidth_addLine;
		maxMoveX_inT = sideCellWidth_addLine + cellWidth_addLine;
	}		
	
	/**
	 * Returns the stored field without recomputing it; it stays 0 until some code assigns it.
	 */
	public int getTapDownCode() {
		return tapDownCode;
	}

	// ------------------------------------------------------------
	/*
	 * Turns a flick stroke on the keyboard into romaji letters or a kana, and holds the geometry tests
	 * that place a touch point in a grid cell or in a cut-off region of one. solveStrokeChar takes the
	 * key code where the finger was lifted and the code where it went down. It rewrites some special
	 * down codes to plain vowels, and it can switch to the mini ten-key mode by committing composing
	 * text through MozcService. It also leaves flags (youonNoY, youonNoH, tapUpCode,
	 * isOnTouchMiniTenkey) for callers to read, and it reads preUpCode, isNn and u_for_YUE, which it
	 * never sets itself. The geometry helpers read the cell-size fields or Arte's key sizes, so those
	 * must hold real sizes before any helper runs.
	 */
	/*
	 * Pixel sizes of the grid. While cellHeight_addLine is 0, solveRow throws ArithmeticException
	 * for any downY above upperMargin.
	 */
	// (the fields cellHeight_addLine, sideCellWidth_addLine, cellWidth_addLine, upperMargin, declared at the top)
	/*
	 * Start point of the stroke, used by isDistinguishFlick_M_N as the first end of its dividing
	 * line.
	 */
	// (the field downX, declared at the top)
	/*
	 * Used only when the mini ten-key opens, so it must be non-null by then.
	 */
	// (the field mkv, declared at the top)
	//for yue, youin
	// (the field youonNoY, declared at the top)
	/*
	 * Set when S or T is lifted after going down on H.
	 */
	// (the field youonNoH, declared at the top)
	/*
	 * Set to 85, 69 or 79 when a down code of 997, 998 or 999 stands for a U, E or O tap. Set to
	 * 65 when a special code is rewritten to A.
	 */
	// (the field tapUpCode, declared at the top)
	/*
	 * Set true on the mini ten-key switch and never reset here.
	 */
	// (the field isOnTouchMiniTenkey, declared at the top)
	/*
	 * Vowel code (65, 79 or 85) of an earlier Y stroke. While nonzero, a Y lift over a different
	 * down key gives a three-letter Y combination.
	 */
	// (the field u_for_YUE, declared at the top)

	// upCode and downCode are character codes ('K' = 75, 'A' = 65, ...) or special stroke codes
    String solveStrokeChar(int upCode, int downCode) {

		// This marker is returned unchanged on the mini ten-key path. It is also returned when
		// upCode is 997 or more and downCode is in 0..996, for example up 997, down 65.
		String IchiMoji = "rturnFlag";

	   	// For the K, S, T, N, H and R keys, some special down codes are rewritten to plain vowels
	   	// so that the kana tables below can match them. For example, up 75 with down -305 becomes
	   	// down 65, giving "か".
	   	if (upCode==75||upCode==83||upCode==84
	   			||upCode==78||upCode==72||upCode==82) {
			//いきなり上げた
	    	if (downCode==-305) {tapUpCode = 65; downCode = 65;}
			else if (downCode==-218) {tapUpCode = 89; downCode = 89;}
			else if (downCode==-219) {tapUpCode = 73; downCode = 73;}
			else if (downCode==-215) {tapUpCode = 85; downCode = 85;}

			else if (downCode==650) {
		    	tapUpCode = 65;
		    	downCode = 65;
		    }
		}

			//mini tenkey
		   	if(Arte.useMiniTenkey&&!Arte.isDrawMiniTenkey){
		    	// Lifting on S after going down on K (or on 750) while the mini ten-key is enabled
		    	// but hidden commits any composing text, resets conversion and returns early, so
		    	// no kana is made.
		    	if(upCode==83&&( downCode==75||downCode==750)){
		    		String s = MozcService.getInstance().getComposingText_forArte();
		    		if(!s.equals("")) {
		    			MozcService.getInstance().commitText_forArte(s, 0);
		    			MozcService.getInstance().mArteEijiHenkan.resetALL();
		    		}
					mkv.mArtePopUp_TEST.initPopup();

		    		// Setting isDrawMiniTenkey keeps later calls out of this branch until
		    		// something outside clears it.
		    		Arte.isDrawMiniTenkey = true;
		    		isOnTouchMiniTenkey = true;
		    		return IchiMoji;

		    	}
	    	}



	    // This branch is checked before the whole else-if chain. A pair it does not list leaves
	    // "", and the Y table below may fill that in. For example, u_for_YUE 79 with down 85 gives
	    // "ゆ", while down 78 with u_for_YUE 85 ends as "".
	    if(   u_for_YUE != 0&&upCode==89
	     && downCode != u_for_YUE )
	    {

	    	IchiMoji = "";
	    	if (downCode == 69){
	    		if      (u_for_YUE==79)  return "YOE";
	    		else if (u_for_YUE==85)  return "YUE";
	    		else if (u_for_YUE==65)  return "YAE";

	    	} else if (downCode == 73){
	    		if      (u_for_YUE==65)  return "YAI";
	    		else if (u_for_YUE==85)  return "YUI";
	    		else if (u_for_YUE==79)  return "YOI";

	    	} else if (downCode == 78){
	    		if      (u_for_YUE==65)  return "YAN";

	    	} else if (downCode == 85){
	    		if      (u_for_YUE==65)  return "YAU";

	    	} else if (downCode == 79){
	    		if      (u_for_YUE==65)  return "YAO";
	    		else if (u_for_YUE==85)  return "YUO";

	    	} else if (downCode == 65){
	    		if      (u_for_YUE==79)  return "YOA";
	    		else if (u_for_YUE==85)  return "YUA";
	    	}

	    }


		else if(upCode==75&&downCode==89){youonNoY=true;IchiMoji="K";}
	    else if(upCode==85&&downCode==997){tapUpCode=85;IchiMoji="";}
	    else if(upCode==69&&downCode==998){tapUpCode=69;IchiMoji="";}
	    else if(upCode==79&&downCode==999){tapUpCode=79;IchiMoji="";}

	    else if(upCode<997||downCode<0||downCode>=997)
	    {
	    	// Reached unless upCode is 997 or more and downCode is in 0..996. S, T, N, H and R
	    	// lifted over Y give the bare consonant, with youonNoY set.
	    	if (upCode==83&&downCode==89){youonNoY=true;IchiMoji="S";}
		    else if (upCode==84&&downCode==89){youonNoY=true;IchiMoji="T";}
		    else if (upCode==78&&downCode==89){youonNoY=true;IchiMoji="N";}
		    else if (upCode==72&&downCode==89){youonNoY=true;IchiMoji="H";}
		    else if (upCode==82&&downCode==89){youonNoY=true;IchiMoji="R";}
		    else if (upCode==83&&downCode==72){youonNoH=true;IchiMoji="S";}
		    else if (upCode==84&&downCode==72){youonNoH=true;IchiMoji="T";}

		    else if (upCode==79&&downCode==85){IchiMoji="OU";}
		    else if (upCode==69&&downCode==85){IchiMoji="";}

		    //Y + I
		    else if (upCode==89&&downCode==73)
		    {

				if( (preUpCode<=0)
		  	    	|| preUpCode==65
		  	    	|| preUpCode==73
		  	    	|| preUpCode==85
		  	    	|| preUpCode==69
		  	    	|| preUpCode==79
		  	    	|| isNn
		  	    )
					{IchiMoji="Y";}
		  	    else {IchiMoji="";}
		    }
		    else {IchiMoji="";}
	    }



	    // The kana tables run after the chain and replace what it set. For example, up 75 with
	    // down 65 is "" from the chain, then "か".
	    if (upCode==75){

	    	if (downCode==65){IchiMoji="か";}
	    	else if (downCode==69){IchiMoji="け";}
	    	else if (downCode==73){IchiMoji="き";}
	    	else if (downCode==79){IchiMoji="こ";}
	    	else if (downCode==85){IchiMoji="く";}

	    	else if (downCode==997)
		    {tapUpCode = 85;IchiMoji="く";}

	    	else if (downCode==998){IchiMoji="け";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="こ";tapUpCode = 79;}

	    }
	    else if (upCode==83)
	    {

	    	if (downCode==65){IchiMoji="さ";}
	    	else if (downCode==69){IchiMoji="せ";}
	    	else if (downCode==73){IchiMoji="し";}
	    	else if (downCode==79){IchiMoji="そ";}
	    	else if (downCode==85){IchiMoji="す";}

	    	else if (downCode==997)
	    	{IchiMoji="す";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="せ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="そ";tapUpCode = 79;}

	    }
	    else if (upCode==84)
	    {

	    	if (downCode==65){IchiMoji="た";}
	    	else if (downCode==69){IchiMoji="て";}
	    	else if (downCode==73){IchiMoji="ち";}
	    	else if (downCode==79){IchiMoji="と";}
	    	else if (downCode==85){IchiMoji="つ";}

	    	else if (downCode==997)
	    	{IchiMoji="つ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="て";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="と";tapUpCode = 79;}

	    }
	    else if (upCode==78)
	    {

	    	if (downCode==65){IchiMoji="な";}
	    	else if (downCode==69){IchiMoji="ね";}
	    	else if (downCode==73){IchiMoji="に";}
	    	else if (downCode==79){IchiMoji="の";}
	    	else if (downCode==85){IchiMoji="ぬ";}

	    	else if (downCode==997)
	    	{IchiMoji="ぬ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="ね";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="の";tapUpCode = 79;}

	    }
	    else if (upCode==72)
	    {

	    	if (downCode==65){IchiMoji="は";}
	    	else if (downCode==69){IchiMoji="へ";}
	    	else if (downCode==73){IchiMoji="ひ";}
	    	else if (downCode==79){IchiMoji="ほ";}
	    	else if (downCode==85){IchiMoji="ふ";}

	    	else if (downCode==997)
	    	{IchiMoji="ふ";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="へ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="ほ";tapUpCode = 79;}

	    }
	    else if (upCode==82)
	    {

	    	if (downCode==65){IchiMoji="ら";}
	    	else if (downCode==69){IchiMoji="れ";}
	    	else if (downCode==73){IchiMoji="り";}
	    	else if (downCode==79){IchiMoji="ろ";}
	    	else if (downCode==85){IchiMoji="る";}

	    	else if (downCode==997)
	    	{IchiMoji="る";tapUpCode = 85;}

	    	else if (downCode==998){IchiMoji="れ";tapUpCode = 69;}
	    	else if (downCode==999){IchiMoji="ろ";tapUpCode = 79;}

	    }
	    else if (upCode==89)
	    {
	    	if (downCode==65){IchiMoji="や";}
	    	else if (downCode==79){IchiMoji="よ";}
	    	else if (downCode==85){IchiMoji="ゆ";}

			else if (downCode==997)
	    	{tapUpCode = 85;IchiMoji="ゆ";}

	    	else if (downCode==999){IchiMoji="よ";tapUpCode = 79;}

	    }

	    else if (upCode==73&&downCode==997)
	    {tapUpCode = 85; IchiMoji="う";}


		return IchiMoji;

	}




	/**
	 * Draws a line from the down point to just below the bottom-right of row 3 in column 4. Screen
	 * y grows downward, so a point below that line gives "N" and any other point gives "M".
	 */
	private String isDistinguishFlick_M_N(int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*3;
		int endY  = upperMargin+cellHeight_addLine*3 + cellHeight_addLine/12;
		int startX = downX;
		int startY = downY;
		float inclination = (float)(endY-startY)/(endX-startX);
		int checkPoint = (int)(startY+(newX-startX)*inclination);
		if(newY>checkPoint){return "N";}else{return "M";}
	}


	/**
	 * True when newX is left of x but right of the line from (x,y) to a fixed point near the
	 * column 3/4 boundary at the bottom of row 4.
	 */
	private boolean isThroughPartOf_OE_DOEorDE(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*2+cellWidth_addLine/9;
		int endY  = upperMargin+cellHeight_addLine*4;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = x-(int)((newY-y)*inclination);
		if(newX<x&&newX>checkPoint){return true;}else{return false;}
	}
	/**
	 * Same line test, with the end point a tenth of a cell left of that boundary. Only
	 * right-of-line is checked.
	 */
	private boolean isThroughPartOf_OE(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine+cellWidth_addLine*2-cellWidth_addLine/10;
		int endY  = upperMargin+cellHeight_addLine*4;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = x-(int)((newY-y)*inclination);
		if(newX>checkPoint){return true;}else{return false;}
	}
	/**
	 * The line runs from (x,y) to the left grid edge at the bottom of row 1. At newY equal to y
	 * the limit is x, and at the end row it is sideCellWidth_addLine. True when newX is left of
	 * the line.
	 */
	private boolean isThroughPartOf_AY(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine;
		int endY  = upperMargin+cellHeight_addLine;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = (x-endX)-(int)((newY-y)*inclination);
		if(newX<endX+checkPoint){return true;}else{return false;}
	}

	/**
	 * Same as isThroughPartOf_AY, but the end point lies halfway down row 3.
	 */
	private boolean isThroughPartOf_YI(int x, int y, int newX, int newY) {
		int endX  = sideCellWidth_addLine;
		int endY  = upperMargin+cellHeight_addLine*2+cellHeight_addLine*50/100;
		float inclination = (float)(x-endX)/(endY-y);
		int checkPoint = (x-endX)-(int)((newY-y)*inclination);
		if(newX<endX+checkPoint){return true;}else{return false;}
	}




	/**
	 * Boundary x is sideCellWidth_addLine + y*key_secondWidth/(3*Key_Height) + Key_Height/8. A
	 * point on or left of it counts.
	 */
	private boolean isThroughPartOf_Y_A_fromN(int x, int y) {
		float inclination = Arte.key_secondWidth/(float)(Arte.Key_Height*3);
		int checkPoint = (int)(y*inclination+Arte.Key_Height/8);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Same form as isThroughPartOf_Y_A_fromN, with a steeper slope over two key heights.
	 */
	private boolean isThroughPartOf_Y_A_fromM(int x, int y) {
		float inclination = Arte.key_secondWidth/(Arte.Key_Height*2f);
		int checkPoint = (int)(y*inclination+Arte.Key_Height/8);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Slope over 1.7 key heights and no Key_Height/8 offset.
	 */
	private boolean isThroughPartOf_Y_A_fromR(int x, int y) {
		float inclination = Arte.key_secondWidth/(Arte.Key_Height*1.7f);
		int checkPoint = (int)(y*inclination);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Boundary starts one key height down, offset by a third of a cell.
	 */
	private boolean isThroughPartOf_Y_A_fromT(int x, int y) {
		float inclination = Arte.key_secondWidth/(float)Arte.Key_Height;
		int checkPoint = (int)((y-Arte.Key_Height)*inclination+cellWidth_addLine/3);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}
	/**
	 * Like isThroughPartOf_Y_A_fromT, with a slope 1.5 times as steep.
	 */
	private boolean isThroughPartOf_Y_A_fromD(int x, int y) {
		float inclination = Arte.key_secondWidth*1.5f/Arte.Key_Height;
		int checkPoint = (int)((y-Arte.Key_Height)*inclination+cellWidth_addLine/3);
		if(x<=checkPoint+sideCellWidth_addLine){return true;}else{return false;}
	}



	/**
	 * True when newX is left of the line from (x,y) to (key_firstWidth,
	 * Key_Height+key_VerticalGap).
	 */
	private boolean isThroughPartOf_Y_A(int x, int y, int newX, int newY) {
		float inclination = (float)(x-Arte.key_firstWidth)/(y-(Arte.Key_Height+Arte.key_VerticalGap));
		int checkPoint = (int)((newY-(Arte.Key_Height+Arte.key_VerticalGap))*inclination);
		if(newX<Arte.key_firstWidth+checkPoint){return true;}else{return false;}
	}

	/**
	 * Same as isThroughPartOf_Y_A, with the end point one key height lower.
	 */
	private boolean isThroughPartOf_I_Y(int x, int y, int newX, int newY) {
		float inclination = (float)(x-Arte.key_firstWidth)/(y-(Arte.Key_Height*2f+Arte.key_VerticalGap));
		int checkPoint = (int)((newY-(Arte.Key_Height*2f+Arte.key_VerticalGap))*inclination);
		if(newX<Arte.key_firstWidth+checkPoint){return true;}else{return false;}
	}

	//checks whether the point lies in one of the cut-off corners of the cell
	private boolean isThroughPartOfRect(int column, int row, int newX, int newY) {
		// Each corner is a right triangle with legs of a quarter of the cell height, used on both
		// axes. With a height of 100 the leg is 25, so a point (5,5) from the upper-left corner
		// counts (5<20) and (15,15) does not.
		int distance    = this.cellHeight_addLine *25/100;
		int startX      = sideCellWidth_addLine+   cellWidth_addLine*(column-2);
		int startY      = this.upperMargin+  cellHeight_addLine*(row-1);
		int startX_altr = sideCellWidth_addLine+   cellWidth_addLine*(column-2);
		int endY        = this.upperMargin+  cellHeight_addLine*(row);
		int endX        = sideCellWidth_addLine+   cellWidth_addLine*(column-1);
		int diffY       = startY;
		int endX_altr   = sideCellWidth_addLine+   cellWidth_addLine*(column-1);
		int diffY_altr  = startY+  cellHeight_addLine;
		//upper left
		if(      newY<startY+distance&&newX< startX+distance){
			if(            newX< startX+(distance-(newY-startY))){return true;}
		}
		//lower left
		else if( newY>endY -distance&&newX< startX_altr +distance){
			if(            newX< startX_altr +(distance-(endY-newY))){return true;}
		}
		//upper right
		else if( newY<diffY+   distance&&newX> endX-distance){
			if(           newX>endX   -(distance-(newY-diffY))){return true;}
		}
		//lower right
		else if( newY>diffY_altr -distance&&newX> endX_altr   -distance){
			if(            newX> endX_altr   -(distance-(diffY_altr-newY))){return true;}
		}
		return false;
	}

	/**
	 * The result depends only on x and y. It is true below row 4 and left of the second key's
	 * right edge. Otherwise it is true only in row 4 and between the second key's right edge and
	 * one key width further.
	 */
	private boolean isThroughPart_for_question(int x, int y, int newX, int newY) {
		int cellHeight = Arte.Key_Height ;
		int fistX      = Arte.key_firstWidth
		+ Arte.key_spacerWidth;
		int width      = Arte.key_secondWidth;
		int keyHeight  = Arte.key_VerticalGap;
		if(newX>=fistX){
			int endX = fistX+width;
		}
		if(y<=cellHeight*4||x>=fistX+width){
			if(y> cellHeight*3&&x>fistX+width&&x<width*2+fistX){return true;}
			else {return false;}
		}
		return true;
	}

	//行の中央のY座標を求める
	private int tapPontTo_midYpoint(int makeOptionPaneRow) {
		// With upperMargin 10 and a cell height of 100, row 2 gives 10+200-50=160.
		return upperMargin+cellHeight_addLine*makeOptionPaneRow-cellHeight_addLine/2;
	}

	/**
	 * Row 0 is at or above the margin. With margin 10 and height 100, y 250 gives 240/100+1=3, and
	 * y 110 gives 2, so a boundary line belongs to the lower row.
	 */
	private int solveRow(int downY) {
		int row = 0;
		if(downY<=upperMargin){row = 0;}
		else{
			int moreUpperMrgin = downY-upperMargin;
			row =moreUpperMrgin/cellHeight_addLine + 1;
		}
		return row;
	}
	/**
	 * With a side width of 50 and a cell width of 100, x 20→1, 120→2, 200→3, 260→4 and 350→5. The
	 * default of 3 covers the middle cell.
	 */
	private int solveColumn(int downX) {
		int column = 3;
		if(     downX< sideCellWidth_addLine){column = 1;}
		else if(downX< sideCellWidth_addLine+cellWidth_addLine){column = 2;}
		else if(downX>= sideCellWidth_addLine+cellWidth_addLine*2){
			if(     downX<sideCellWidth_addLine+cellWidth_addLine*3){column = 4;}
			else {column = 5;}
		}
		return column;
	}

	// ------------------------------------------------------------
	/*
	 * Classifies a touch drag on the keyboard into a flick direction by comparing the pointer's offset
	 * from the press point (downX, downY) with thresholds built from the cell sizes and the
	 * KeyboardView's flick sensitivity. Each call to flicDirection reads and updates shared fields.
	 * flicDirection_global holds the result, and fixFlick locks it so that later calls return at once.
	 * flick_right_once lets keys 83 and 78 go through a two-stage rightward gesture. The cell sizes,
	 * press point and tapDownCode must be set before the first call, because every threshold and the
	 * branch taken depend on them.
	 */
  /*
   * Every threshold is built from these sizes. While they stay 0, the thresholds fall back to the
   * sensitivity alone, and the upward test, which needs |vector_y| below twice the height, can
   * never pass.
   */
  // (the field cellHeight_addLine, declared at the top)
  
  /*
   * Result values: 0 none, 1 up, 2 down, 3 right, 4 left, and 5 for a further rightward stage on
   * keys 83 and 78.
   */
  
  // int (flick方向)
  
  // (the field flicDirection_global, declared at the top)
  // タップダウン時のキー
  // (the field tapDownCode, declared at the top)
  /*
   * Origin of the drag vector that every threshold is measured against.
   */
  // (the field downX, declared at the top)
  /*
   * While true, flicDirection returns before any geometry is done. Within this method, only the
   * key 65 upward branch sets it back to false.
   */
  // boolean(一度、検知してreturn)
  // (the field fixFlick, declared at the top)
  // 右フリックを一度検知したか
  // (the field flick_right_once, declared at the top)
  /*
   * Set true only when key 83 makes its second rightward stage while turnHorT is 72.
   */
  // (the field isInputSH, declared at the top)
  // 初期値0
  // (the field turnHorT, declared at the top)

  // ドラッグ量とキーコードからフリック方向を判定する
  protected void flicDirection(
      final int x,
      final int y,
      final int downTime,
      final int density,
      final int upKeyState) {
    
    int distanceThreshold = 0;

    // This is checked before the fixFlick return, so a negative upKeyState is recorded even after
    // the direction is locked.
    if (upKeyState < 0) {
      moveInKinouKey = true;
    }
    // 1回検知していたらreturn（2回検知しない）
    if (fixFlick ) {
      return;
    }
    
    // 角度・距離計算
    distanceThreshold = (int) mkv.getFlickSensitivityInDip();
    
    int mayDownKeyMidYpoint = tapPontTo_midYpoint(density);

    final int vector_x = x - downX;
    final int vector_y = y - downY;
    // With cell width 100, cell height 90 and sensitivity 10, right needs more than 30 and left
    // more than 46 (36+10). Vertical needs more than 40, and an upward move must also stay under
    // 180. The left threshold adds the sensitivity only when it is positive.
    final int useDistance_Right = cellWidth_addLine/5 + distanceThreshold;
    final int useDistance_Left = (int)((float)cellWidth_addLine * 0.36f) + (distanceThreshold > 0 ? distanceThreshold : 0);
    final int useDistance_Right_up_down_tapDelay = cellHeight_addLine/3 + distanceThreshold;
    // タップダウンでフリック絞込
    switch (tapDownCode) {
      case 83:
        // フリック方向が縦横のどちらに寄っているか
        if(Math.abs(vector_x) > Math.abs(vector_y)) {

          // 右フリック
          if(vector_x >= 0 && (Math.abs(vector_x) > useDistance_Right) ) {

            // The first rightward crossing sets 3 without locking, so the gesture stays open. For
            // vector_x 60, a downward drift must be under 20 (integer 60/3) and an upward drift
            // under 60.
            if(flick_right_once == false) {
              if(vector_y >= 0 && vector_y < vector_x / 3) {
                flicDirection_global = 3;
                flick_right_once = true;
              }else if( vector_y < 0 && (Math.abs(vector_y) <  vector_x) ) {
                flicDirection_global = 3;
                flick_right_once = true;
              }
            }else {
              // 二度目の右フリック
              if(turnHorT == 72) {
                flicDirection_global = 5;
                fixFlick = true;
                isInputSH = true;
              }else {
                flicDirection_global = 3;
              }
            }
          }else {
            // This branch also catches short rightward moves and every leftward one. It sets a
            // locked 4 only when upKeyState is 89.
            if(flick_right_once == false && upKeyState == 89) {
              flicDirection_global = 4;
              fixFlick = true;
            }

          }
        }else {
          // 上下フリック
          // 上
          if(flick_right_once == false) {
            // Vertical moves count for key 83 only before any rightward stage. Up or down is also
            // judged against the midpoint from tapPontTo_midYpoint, not just the sign of vector_y.
            if(y < mayDownKeyMidYpoint && vector_y < 0) {
              if( 
                  Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                  Math.abs(vector_y) < cellHeight_addLine * 2
                ) { 
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  flicDirection_global = 1;
                  fixFlick = true;
                }else if(vector_x < 0 && Math.abs(vector_x) <  Math.abs(vector_y) / 3) {
                  flicDirection_global = 1;
                  fixFlick = true;
                }
              }
            // 下
            }else {
              // Downward sets 2 without locking, so a later move can still replace it.
              if(y > mayDownKeyMidYpoint && vector_y > 0) {
                if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                  flicDirection_global = 2;
                }
              }
            }
          }
        }
        break;
      case 78:
        // When upKeyState is 73 or 85, the geometry is skipped and a locked left (4) is set at
        // once.
        if (upKeyState != 73 && upKeyState != 85) {
          // フリック方向が縦横のどちらに寄っているか
          if(Math.abs(vector_x) > Math.abs(vector_y)) {

            // Leftward moves for key 78 are also measured against useDistance_Right, not
            // useDistance_Left.
            if(Math.abs(vector_x) > useDistance_Right) {
              if(vector_x >= 0) {
                // 右フリック
                if(flick_right_once == false) {
                  if( vector_y < 0 && vector_y < vector_x / 3) {
                    flicDirection_global = 3;
                    fixFlick = true;

                  }else if( vector_y >= 0 && (Math.abs(vector_y) <  vector_x) ) {
                    // 3(up position)/5(bottom position)
                    if(isDistinguishFlick_M_N(x,y).equals("N")) {
                      flicDirection_global = 5;
                    }else {
                      flicDirection_global = 3;
                    }
                    flick_right_once = true;
                  }

                }else {
                  // 3(up position)/5(bottom position)
                  if(isDistinguishFlick_M_N(x,y).equals("M")) {
                    flicDirection_global = 3;
                    fixFlick = true;
                  }else {
                    flicDirection_global = 5;
                  }

                }
              }else {
                // 左フリック
                flicDirection_global = 4;
                fixFlick = true;
              }
            }
          }else {
            // 上下フリック
            
            // 上
            if(y < mayDownKeyMidYpoint && vector_y < 0) {
              if(
                  Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                  Math.abs(vector_y) < cellHeight_addLine * 2
                ) { 
                boolean isBoolFan = false;
                // The upward cone is narrower on the right than on the left. For vector_y -60,
                // vector_x may run from 0 to 19 or from -1 to -29.
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  fixFlick = true;
                  isBoolFan = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  (Math.abs(vector_y) / 2)) ) {
                  fixFlick = true;
                  isBoolFan = true;
                }
                if(isBoolFan) {
                  flicDirection_global = 1;
                  fixFlick = true;
                }
              }

            }else {
              // 下
              if(y > mayDownKeyMidYpoint && vector_y > 0) {
                if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                  boolean isFan_doFlick = false;
                  // For vector_y 50, the result becomes 2 only while |vector_x| is under 25. It is
                  // left unlocked.
                  if(vector_x >= 0 && vector_x < vector_y / 2) {
                    isFan_doFlick = true;
                  }else if(vector_x < 0 && (Math.abs(vector_x) <  (vector_y / 2)) ) {
                    isFan_doFlick = true;
                  }

                  // 下フリックは方向のみ設定し、確定はしない
                  if(isFan_doFlick) {
                    flicDirection_global = 2;
                  }
                }
              }
            }
          }
        }else {
          flicDirection_global = 4;
          fixFlick = true;
        }

        break;
      default:
        
        // フリック方向が縦横のどちらに寄っているか
        if(Math.abs(vector_x) > Math.abs(vector_y)) {

          // 右フリック
          if(vector_x >= 0 && Math.abs(vector_x) > useDistance_Right) {
            boolean isFan_doFlick = false;
            // For vector_x 60, a downward drift up to 19 or an upward drift up to 59 still counts
            // as right.
            if(vector_y >= 0 && vector_y < vector_x / 3) {
              isFan_doFlick = true;
              fixFlick = true;
            }else if( vector_y < 0 && Math.abs(vector_y) < vector_x ) {
              isFan_doFlick = true;
              fixFlick = true;
            }
            if(isFan_doFlick) {
              flicDirection_global = 3;
              fixFlick = true;
            }

          }else if( Math.abs(vector_x) > useDistance_Left && vector_x < 0 ) {
            // 左フリック
            if(
                Math.abs(vector_x) /*左距離*/ > useDistance_Left &&
                vector_x < 0
              ){
              boolean isFan_doFlick = false;
              // For vector_x -60, a downward drift under 60 or an upward drift under 30 counts as
              // left.
              if(vector_y >= 0 && vector_y < Math.abs(vector_x)) {
                isFan_doFlick = true;
                fixFlick = true;
              }else if( vector_y < 0 && (Math.abs(vector_y) <  (Math.abs(vector_x) / 2) ) ) {
                isFan_doFlick = true;
                fixFlick = true;
              }
              if(isFan_doFlick) {
                flicDirection_global = 4;
                fixFlick = true;
              }
            }
          }

        }else {
          // 上下フリック
          boolean isFan_doFlick = false;
          // 上
          if(y < mayDownKeyMidYpoint && vector_y < 0) {
            if(
                Math.abs(vector_y) > useDistance_Right_up_down_tapDelay &&
                Math.abs(vector_y) < cellHeight_addLine * 2
              ) { 
                if(vector_x >= 0 && vector_x < Math.abs(vector_y) / 3) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  Math.abs(vector_y) / 2) ) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }

              if(isFan_doFlick) {
                flicDirection_global = 1; 
                fixFlick = true; 
                // Key 65 cancels the upward result and unlocks, unless via_X is set, so later
                // moves are evaluated again.
                if(!via_X) {
                  // 上フリックを無効にするキー
                  if(
                    this.tapDownCode == 65
                  ) {
                    flicDirection_global = 0; 
                    fixFlick = false;
                  }
                }
              }
            }

          // 下
          }else {
            if(y > mayDownKeyMidYpoint && vector_y > 0) {
              if(Math.abs(vector_y) > useDistance_Right_up_down_tapDelay) {
                // The downward cone is symmetric: |vector_x| must stay under half of vector_y on
                // either side.
                if(vector_x >= 0 && vector_x < vector_y / 2) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }else if(vector_x < 0 && (Math.abs(vector_x) <  (vector_y / 2) ) ) {
                  isFan_doFlick = true;
                  fixFlick = true;
                }

                if(isFan_doFlick) {
                  flicDirection_global = 2;
                  fixFlick = true;
                }
              }
            }
          }
        }
      break;
    } 
    
  }

	// ------------------------------------------------------------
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
    /*
     * Column, 1 to 5, of the first finger's DOWN point. When the second finger arrives without a
     * tap or flick, it is paired with row to look up the first key's code again.
     */
    // (the field column, declared at the top)
    /*
     * Receives highlight positions: drawTapRect_Id1 for the pointer in slot 1, drawTapRect_Id2 for
     * slot 2, and isHantenToFalse with the remaining ids whenever pointers lift.
     */
    // (the field mArteHanten, declared at the top)
    /*
     * Pointer ids held in two slots, with -1 meaning free. ACTION_DOWN fills slot 1 and frees slot
     * 2, ACTION_POINTER_DOWN fills the first free slot, and ACTION_POINTER_UP frees the slot
     * holding the lifted id.
     */
    // (the field mPointerID1, declared at the top)
    /*
     * View that is invalidated after highlight or state changes; its mArtePopUp_TEST is
     * re-initialised when the mini tenkey opens during a move.
     */
    // (the field mkv, declared at the top)
    /*
     * Row of the first finger's DOWN point. Row 0 makes the plain second-finger branch send only
     * the second key's code.
     */
    // (the field row, declared at the top)
    /*
     * Text trimmed at every ACTION_DOWN: a trailing character at or below 'Z' is dropped, more may
     * go depending on mihenkanmoji, n_char and Arte.match_hiragana, and down codes -212 and -216
     * empty it.
     */
    // (the field ddd, declared at the top)
    /*
     * Cleared before each second-finger pair is examined and set only for pairs whose first key is
     * S, N, K, H, T, R or E.
     */
    // (the field twinTap_shiin2, declared at the top)
    /*
     * Set to 1 when the DOWN point lies in the left third of column 3; both area values are zeroed
     * at every ACTION_DOWN.
     */
    // (the field cancel_stroke_YtoM_area, declared at the top)
    /*
     * Column boundaries are side, side+cell, side+2*cell and side+3*cell, with anything further
     * right counted as column 5.
     */
    // (the field sideCellWidth_addLine, declared at the top)
    /*
     * Direction code read in two places. Value 1 opens the mini tenkey for an S down and selects
     * the third remap table, 3 and 4 select the other two, and 10 is forced for S after passing H.
     * ACTION_UP alone resets it to 0.
     */
    // (the field flicDirection_global, declared at the top)
    /*
     * Key code of the first finger at ACTION_DOWN. ACTION_POINTER_UP moves it into preTapDownCode
     * and sets it to 0, so a later second finger lands in the default branch of the pair switch
     * and is rejected.
     */
    // (the field tapDownCode, declared at the top)
    /*
     * Cell of the latest down, whether first or second finger. The old values are always copied
     * into preDownColumn and preDownRow before being overwritten.
     */
    // (the field downRow, declared at the top)
    /*
     * When true, ACTION_DOWN clears Arte.match_hiragana instead of asking solveTapChar_forPopUp
     * for a popup string.
     */
    // (the field kinouKeyUp, declared at the top)
    /*
     * Up to two characters for the current chord or flick. Both slots are cleared at the start of
     * every event, so nothing carries over between events.
     */
    // (the field inputchars, declared at the top)
    /*
     * First vowel or Y the stroke entered after leaving its down key, 0 when none. It can change
     * once to a neighbouring key, after which second_via locks it.
     */
    // (the field viaWhich, declared at the top)
    /*
     * Rightmost point, its x and the y at that x, in the region used to test an O-E pass. For a T
     * down the region is rows below 1 right of column 3; for other keys it is the R key in rows
     * below 2.
     */
    // (the field maxMoveX, declared at the top)
    // for YI
    // (the field maxMoveX_forViaYI, declared at the top)
    // for AY
    // (the field maxMoveX_forViaAY, declared at the top)
    // for Y_A
    // (the field maxMoveX_forViaY_A, declared at the top)
    /*
     * Smallest y seen inside the Y key. It starts four key heights down so the first Y sample
     * always replaces it, and ACTION_UP restores that start value.
     */
    // (the field miniMoveY_forViaY_A, declared at the top)
    // for ViaI_Y
    // (the field maxMoveX_forViaI_Y, declared at the top)
    /*
     * Leftmost x of the stroke. ACTION_UP resets it to the right edge of column 2, so from then on
     * only points left of that edge update it.
     */
    // (the field miniMoveX_forTurn, declared at the top)
    /*
     * Starts at 5, below every key row, so the first qualifying shallower row in column 2 or row 4
     * always replaces it.
     */
    // (the field mostShallowRow_inColumn2, declared at the top)
    /*
     * Set to 'H' or 'T' according to which of rows 1 and 2 in column 4 the stroke reached further
     * right; a tie gives 'H'.
     */
    // (the field turnHorT, declared at the top)
    /*
     * first_via marks that viaWhich holds a detected key. second_via marks that the single allowed
     * move to a neighbour has been taken, which stops further changes until first_via is cleared.
     */
    // (the field first_via, declared at the top)
    /*
     * First of U, A or O entered after a Y down. It is set once and kept until ACTION_UP.
     */
    // (the field u_for_YUE, declared at the top)
    /*
     * Last vowel entered after passing H, with some vowel-to-vowel moves ignored. preViaCharCode
     * copies it when the path reaches N, or S after A.
     */
    // (the field viaCharCode, declared at the top)
    /*
     * Ensures the mini tenkey opens at most once per stroke; ACTION_UP clears it.
     */
    // (the field onceInMiniTenkey, declared at the top)
    /*
     * Mode value checked in this file: 7 makes ACTION_DOWN return before any cell is computed, 10
     * passes tapped characters through komojiChar, and 1 or 10 enable the symbol pairs A+K/H,
     * I+N/R and Y+S/T.
     */
    // (the field je, declared at the top)
    /*
     * Letter grid indexed as dg0[row - 1][column - 2], so columns 2 to 4 and rows 1 to 5 are
     * covered. Example: row 2, column 3 gives dg0[1][1], which is "".
     */
    // (the field dg0, declared at the top)
    /*
     * Pending text. A non-empty value makes ACTION_DOWN compute a popup string, and a length above
     * 1 takes part in trimming ddd.
     */
    // (the field mihenkanmoji, declared at the top)
    /*
     * Compared with 2 at ACTION_DOWN; only that value, with mihenkanmoji longer than 1, drops two
     * trailing characters of ddd.
     */
    // (the field n_char, declared at the top)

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
                        if (moveX < miniMoveX_inI) {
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
                miniMoveX_inI = sideCellWidth_addLine + cellWidth_addLine;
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

	// ------------------------------------------------------------
	/*
	 * Fields record a tap as the key code where it went down, the code where it went up, and flags for
	 * the route between them, and inputLikeSHO turns a tap that goes down on S into an SH syllable.
	 * The method reads these fields but writes only preChar and prepreChar, so the caller must set the
	 * tap codes, turnHorT and the flags before calling it. Each letter goes to inputCharsForMozc first
	 * and then to addAlphabet.
	 */
    /*
     * Holds a character code that is compared against char literals such as 'A'; the default 0
     * matches none of them.
     */
    // (the field tapUpCode, declared at the top)
    /*
     * Only 'S' lets inputLikeSHO send anything; with the default 0 it returns false at once.
     */
    // (the field tapDownCode, declared at the top)
    /*
     * Both this and prepreChar are set to "" in the N branches when je is 0; no other code in
     * this class reads them.
     */
    // (the field preChar, declared at the top)
    /*
     * Compared with 'H' only for the A and E endings; any other value, including 0, sends nothing
     * for those endings.
     */
    // (the field turnHorT, declared at the top)
    /*
     * For U and N endings via_HandO is tested first, so it wins when several flags are true: a tap
     * up on U with via_HandO and via_HandU both set sends S, H, O, U.
     */
    // (the field via_HandO, declared at the top)
    /*
     * When 0, every N ending sends a second N to inputCharsForMozc without addAlphabet; any other
     * value sends a single N.
     */
    // (the field je, declared at the top)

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

	// ------------------------------------------------------------
	/*
	 * Turns the end of one touch stroke on the keyboard into a sequence of letters and symbols.
	 * action_up maps the release point to a key code and combines it with the key pressed down
	 * (tapDownCode), the flick direction, and many flags and extremes recording which keys and rows
	 * the finger crossed. Each output character goes to inputCharsForMozc and, in most paths, also to
	 * addAlphabet, in the order it must appear. action_up reads most fields but does not set them, so
	 * they must already describe the current stroke when it runs. preChar, prepreChar, preUpCode and
	 * inputchars carry results from one call into the next.
	 */
	/*
	 * Compared with 1 in action_up: when no stroke string matches and column is 1, the release
	 * only resets the shift depth and produces no letter.
	 */
	// (the field column, declared at the top)
	/*
	 * Invalidated on every release that gets past the mini-tenkey check, so the view repaints
	 * after Arte.isRectDraw is cleared.
	 */
	// (the field mkv, declared at the top)
	/*
	 * Within action_up this is first reloaded from preCode_forSokuon and only later set to the
	 * current tapUpCode, so the checks in the send block see the earlier stroke's value.
	 */
	// (the field preUpCode, declared at the top)
	/*
	 * Compared with inputchars[0], and when it is between 65 and 90 ('A' to 'Z') it can withhold
	 * the first letter of a kana stroke.
	 */
	// (the field preCode_forSokuon, declared at the top)
	/*
	 * preChar and prepreChar hold the two most recent emitted strings; when they join to "",
	 * isNn can be set on the next release.
	 */
	// (the field preChar, declared at the top)
	/*
	 * Key code where the stroke started; cast to char it gives the consonant or vowel that flicks
	 * and the lookup tables start from.
	 */
	// (the field tapDownCode, declared at the top)
	/*
	 * Key code under the release point, written at the start of action_up; it is overwritten with
	 * 99 in the flicAlphabet path, and a negative value sets kinouKeyUp.
	 */
	// (the field tapUpCode, declared at the top)
	// minTneky使っているときにtrueになる
	// (the field isOnTouchMiniTenkey, declared at the top)
	/*
	 * Slot 0 holds the first character to send and slot 1 an optional second one, which is sent
	 * near the end only when it is non-zero; action_up never resets either slot.
	 */
	// (the field inputchars, declared at the top)
	/*
	 * Char code of a key the finger passed over, kept as an int; 0 means no such key, and only
	 * vowels or Y are ever sent from it.
	 */
	// (the field viaWhich, declared at the top)
	/*
	 * When miniMoveX_inY minus miniMoveX_inI is positive, leftwardFlag becomes 1, which the IO and
	 * IE mini-tenkey paths require.
	 */
	// (the field miniMoveX_inY, declared at the top)
	/*
	 * Compared with both the release row and the down row: a value deeper than both means the
	 * finger dipped below the stroke's ends.
	 */
	// (the field mostDeepRow_inColumn2Row4, declared at the top)
	/*like""**/
	// (the field mostLeftTrunCharCode_likeKYOU, declared at the top)
	/*
	 * Paired with mostLeftTrunCharCode_likeKYOU: for example, left 'Y' and right 'O' on a U
	 * release gives Y O U after the consonant.
	 */
	// (the field mostRightTrunCharCode_likeKYOU, declared at the top)
	/*
	 * Starts at 5 so that, until a smaller row is recorded, the shallow check in column 2 cannot
	 * succeed.
	 */
	// (the field mostShallowRow_inColumn2, declared at the top)
	/*
	 * A non-zero count on one side cancels a via letter found on the other side, for example a
	 * deep via while mostShallowCountNum is greater than 0.
	 */
	// (the field mostShallowCountNum, declared at the top)
	/*
	 * Compared with 'H' for a down key of A flicked in direction 4 to build CH plus a vowel.
	 */
	// (the field viaH_for_CHandBoin, declared at the top)
	/*
	 * Compared with 'T' to tell XT or LT from XTU or LTU.
	 */
	// (the field viaT_for_XTandU, declared at the top)
	/*
	 * Read as 0, 1 or 10: at 0, N is sent twice after an N ending, and a non-zero value forces the
	 * first letter to be sent and enables the '_' and '@' flicks.
	 */
	// (the field je, declared at the top)
	/*
	 * If the last letter was one of A, I, U, E or O, the doubled-consonant check is skipped.
	 */
	// (the field preAlphabet, declared at the top)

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

	// ------------------------------------------------------------
	/*
	 * Turns key codes from a custom keypad into the strings to insert, and holds the keystroke state
	 * that the conversion reads. Each solve method first maps a key code to a row and column of
	 * five-row lookup tables. Row 4 is all empty and serves as the fallback for codes it does not
	 * recognise. It then picks a table, or the raw letter, from the current mode je, the shift depth
	 * Arte.an or the flick direction. A tap of Y can set shiftOn, which the popup lookups later read,
	 * so tap and popup calls share state. The reset methods clear this state along with shared fields
	 * on Arte.
	 */
	/*
	 * Selects the branch in solveTapChar_forPopUp_Move: 5 gives the raw letter, 4 and 1 give
	 * single remapped letters, 3 reads dg1, and any other value yields the empty string.
	 */
	// (the field flicDirection_global, declared at the top)
	
	/**
	 * Clears the Arte.isEijiHenkan flag, then the alphabet buffer and the keystroke state; it
	 * always returns true.
	 */
	public boolean resetALL() {
		Arte.isEijiHenkan = false;
		resetAlphabet();
		reset();
		return true;
	}
	
	/**
	 * Returns the text for a tap. In modes 0, 1 and 10 this is the key code itself as a character.
	 * In modes 2 to 6 it is the table cell at the key's position; for example, key 78 sits at row
	 * 2, column 1, so mode 2 returns "8". Any other mode returns the empty string.
	 */
	public String solveTapChar(int key_code) {
		// j: row, i: column of the lookup tables; unknown keys map to the empty last row
		int j = 4;
		int i = 0;
		
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 1;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K"; 			
		if(key_code == 84)		{j = 1;		i = 2;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		// A Y tap also sets shiftOn when forcedY is 0, so this lookup changes state that the popup
		// methods read.
		if(key_code == 89)		{j = 1;		i = 0;		if( forcedY == 0)		shiftOn = 1; } //"Y"	
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		//専用キー
		if(key_code == 997)		{key_code = 85;	j = 3;		i = 0;} //"U"
		if(key_code == 998)		{key_code = 69;	j = 3;		i = 1;} //"E"	
		if(key_code == 999)		{key_code = 79;	j = 3;		i = 2;} //"O"		
		if(key_code == 69)		{j = 3;		i = 1;} //"E"					

		
		String keyChar = "";
		// Unknown codes still produce their own character here, while the table branches below
		// fall to row 4 and give the empty string.
		if(je == 0 || je == 1 || je == 10)	keyChar = String.valueOf( (char)key_code );
 		if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];
		
		return keyChar;
	}

	
	/**
	 * Resolves the popup text for a key; S and T take columns 2 and 1 here, the reverse of
	 * solveTapChar. In letter modes the Y key yields "Y" only when forcedY is 1 in mode 0, and
	 * otherwise nothing.
	 */
	public String solveTapChar_forPopUp(int key_code) {
		int j = 4;
		int i = 0;
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 2;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K";		 			
		if(key_code == 84)		{j = 1;		i = 1;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		if(key_code == 89)		{j = 1;		i = 0;} //"Y"						
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		if(key_code == 69)		{j = 3;		i = 1;} //"E"	
		
		
		String keyChar = "";
		if(je == 0 || je == 1 || je == 10)	
		{
			if(key_code == 89){
				if( forcedY == 1 && je == 0)	return "Y";
			}else{
				// With shiftOn set at shift depth 2, this empty statement leaves the result empty.
				if( shiftOn == 1 && Arte.an == 2);
				else{
					// Depth 0 returns the key's letter, depth 1 reads dg1 and depth 2 reads dg2;
					// for example, key 83 at depth 2 reads dg2[1][2], which is "P".
					if(Arte.an == 0)		{
						keyChar = String.valueOf((char) key_code);
					}else if(Arte.an == 1){
						keyChar = dg1[j][i];
						// The test is on the table value, not the key code, so key 65, which reads
						// "A", becomes や in mode 0 when forcedY is 0.
						if( je == 0 && forcedY == 0){
							if( keyChar.equals("A") )			keyChar = "や";
							else if( keyChar.equals("U") )		keyChar = "ゆ";
							else if( keyChar.equals("O") )		keyChar = "よ";
						}
						// In modes 1 and 10 three cells are replaced: (0,0) by @, (3,0) by Y and
						// (3,2) by _.
						if(je == 1 || je == 10){
							if(		i == 0 && j == 0)	keyChar	= "@";							
							else if(i == 0 && j == 3)	keyChar	= "Y";
							else if(i == 2 && j == 3)	keyChar	= "_";
						}
					}else if(Arte.an == 2)		{
						keyChar = dg2[j][i];
					}
				}
			}			
		}
 		else if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];

		return keyChar;
	}
	

	/**
	 * Uses the same key mapping as solveTapChar_forPopUp, but in letter modes the result is chosen
	 * by flicDirection_global instead of Arte.an.
	 */
	public String solveTapChar_forPopUp_Move(int key_code) {
		int j = 4;
		int i = 0;
		if(key_code == 65)		{j = 0;		i = 0;} //"A"				
		if(key_code == 83)		{j = 1;		i = 2;} //"S"				
		if(key_code == 75)		{j = 0;		i = 1;} //"K";		 			
		if(key_code == 84)		{j = 1;		i = 1;} //"T"				
		if(key_code == 72)		{j = 0;		i = 2;} //"H"					
		if(key_code == 78)		{j = 2;		i = 1;} //"N"					
		if(key_code == 82)		{j = 2;		i = 2;} //"R"				
		if(key_code == 89)		{j = 1;		i = 0;} //"Y"						
		if(key_code == 73)		{j = 2;		i = 0;} //"I"	 				
		if(key_code == 85)		{j = 3;		i = 0;} //"U"					
		if(key_code == 79)		{j = 3;		i = 2;} //"O"					
		if(key_code == 69)		{j = 3;		i = 1;} //"E"	
		
		
		String keyChar = "";
		if(je == 0 || je == 1 || je == 10)	
		{
			if(key_code == 89){
				if( forcedY == 1 && je == 0)	return "Y";
			}else{
				if( shiftOn == 1 && Arte.an == 2);
				else{
					if(flicDirection_global == 5)		{
						keyChar = String.valueOf((char) key_code);
					}else if(flicDirection_global == 4)		{
						
						switch (key_code) {
						case 65:
							keyChar = "C";
							break;
						case 85:
							keyChar = "V";
							break;
						case 73:
							keyChar = "Q";
							break;
						case 89:
							keyChar = "L";
							break;
						}
						
					}else if(flicDirection_global == 3){
						keyChar = dg1[j][i];
					}else if(flicDirection_global == 1)		{
						
						// Direction 1 remaps R, K and H to J, X and P; other keys stay empty.
						switch (key_code) {
						case 82:
							keyChar = "J";
							break;
						case 75:
							keyChar = "X";
							break;
						case 72:
							keyChar = "P";
							break;
						}
					}
				}
			}			
		}
 		else if(je == 2)	keyChar = dg_suuji[j][i];
 		else if(je == 3)	keyChar = dg_kigo[j][i];
 		else if(je == 6)	keyChar = dg_kigo2[j][i];
 		else if(je == 4)	keyChar = dg_mark[j][i];
		else if(je == 5)	keyChar = dg_kakko[j][i];

		return keyChar;
	}
	/**
	 * Keeps the last letter in preAlphabet and forwards it to the mArteEijiHenkan held by
	 * MozcService.getInstance().
	 */
	private void addAlphabet(char key) {
		preAlphabet = key;
		MozcService.getInstance().mArteEijiHenkan.addAlphabet(key);
	}

	/**
	 * Clears the unconverted-text state; n_char goes back to 1000 rather than 0.
	 */
	public void resetMihenkanmoji() {
		slm_caretAt = 0;
		mihenkanmoji = "";
		n_char = 1000;
		nmatu1 = "";
		nmatu2 = "";
		nkmatu2 = "";
		nkmatu3 = "";
	}
	
	/**
	 * Empties Arte.aDDalphaBet, rewinds caretAt and drops all CharAnaBSnum entries.
	 */
	void resetAlphabet(){
		Arte.aDDalphaBet = "";
		caretAt = 0;
		vec_charAnaBSnum.removeAllElements();
	}
	/**
	 * Hides the mini tenkey. Only if the last input came from it does it also clear the dialog
	 * flag and, on the ARTE layout when purchaseCheck_() returns 0, send code -29 through
	 * inputCharsForMozc.
	 */
	public void resetMiniTenkey(){
		Arte.isDrawMiniTenkey = false;
		isOnTouchMiniTenkey = false;
		if(Arte.inputFromMiniTenkey){
			Arte.inputFromMiniTenkey = false;
			Arte.dialogAsEijiNotSuji = false;
			if(Arte.KeyboardLayout.equals("ARTE"))
				if(MozcService.getInstance().purchaseCheck_() == 0)
					inputCharsForMozc(-29);
		}
	}
	
	/**
	 * Returns all keystroke state to zero or empty and sets the shift depth Arte.an back to 0; the
	 * je mode is kept.
	 */
	public void reset(){
		forcedY = 0;
		shiftOn = 0;
		tapUpCode = 0;
		preChar = "";
		prepreChar = "";
		
		preUpCode = 0;
		preCode_forSokuon = 0;
		preUpAtY = 0;
		boin = 0;
		setShiftDepthDefault();
		
		forcedY = 0;
		shiftOn = 0;
		
	}
	
	/**
	 * Clears state before storing the new mode, so the next lookup starts at shift depth 0 with an
	 * empty alphabet buffer.
	 */
	public void changeKeyMode(int keyMode){
		this.reset();
		this.resetAlphabet();
		this.je = keyMode;
	}
	
	/*
	 * Mode: 0, 1 and 10 are letter modes, 2 is digits, 3 and 6 are symbols, 4 is marks and 5 is
	 * bracket pairs.
	 */
	
	// (the field je, declared at the top)
	
	/*
	 * Rows 0 to 3 are the key positions set by the solve methods; row 4 is all empty for unknown
	 * keys, and the fourth column is never indexed.
	 */
	
	// (the field dg1, declared at the top)
	/*
	 * Has only three columns, which is enough because column indexes stay within 0 to 2; each cell
	 * is an opening and closing pair.
	 */
	// (the field dg_kakko, declared at the top)
	
	void setShiftDepthDefault(){
		Arte.an = 0;
	}	
	
	
	/*
	 * Starts at 1000, the same value that resetMihenkanmoji restores.
	 */
	
	
	// (the field n_char, declared at the top)

	// ------------------------------------------------------------
	/*
	 * Keeps a composing string and a caret index, and on each key press rewrites the text just before
	 * the caret so that typed Latin letters become hiragana (and a few katakana). The single method
	 * forms two lookup strings from the one or two characters before the caret plus the new key. It
	 * tries a three-character table, then a two-character table, then the bare vowels, and finally
	 * inserts the key itself. The chosen text replaces zero, one or two characters before the caret,
	 * and the caret moves to just after it. Calls must therefore come one key at a time, with the
	 * caret left where the previous call put it.
	 */
    /*
     * Caret index into mihenkanmoji; romakana reads the characters before it and leaves it just
     * past the text it inserted. It must stay between 0 and the buffer length for the substring,
     * delete and insert calls to stay in range.
     */
    // (the field slm_caretAt, declared at the top)
    /*
     * Text being composed. Letters that have not yet formed a kana stay here as typed, so a later
     * key can combine with them through the tables.
     */
    // (the field mihenkanmoji, declared at the top)
    /*
     * romakana sets this at its start, so the method never reads the initial value; after the
     * table lookups it ends as 2, 1 or 0.
     */
    // (the field n_char, declared at the top)
    /*
     * nmatu1 is the one character before the caret and nmatu2 the two characters before it; they
     * are the context the new key is matched against. As fields they keep the last call's values
     * between calls.
     */
    // (the field nmatu1, declared at the top)
    /*
     * nkmatu2 is one preceding character plus the key, and nkmatu3 is two preceding characters
     * plus the key; every table branch compares against one of these.
     */
    // (the field nkmatu2, declared at the top)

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

	// ------------------------------------------------------------
	/*
	 * Turns position numbers and character codes into synthetic taps on a keyboard view. setThis must
	 * run first, because it stores the KeyboardView that both input methods send their events to.
	 * inputCharsForSfi copies key sizes from Arte's static fields into this object's cell fields, maps
	 * a position to a point and sends a down/up pair to onTouchEvent_ori. inputCharsForMozc maps a
	 * character code to a point on a ten-column grid built from those same stored fields and sends the
	 * pair to onTouchEvent2. Smaller helpers map region/row pairs to key codes, uppercase letters to
	 * lowercase, and letter codes to digit strings.
	 */
	/*
	 * Set by setThis, together with mArteLetter.
	 */
	// (the field mArteHanten, declared at the top)
	/*
	 * Holds the last code inputCharsForMozc handled, after the Z-to-S remap, including 0.
	 */
	// (the field preCode_forSokuon, declared at the top)
	/*
	 * Key height, side-key width and middle-key width are copied from Arte on every
	 * inputCharsForSfi call; inputCharsForMozc reuses whatever values were stored last.
	 */
	// (the field cellHeight_addLine, declared at the top)
	/*
	 * Vertical gap plus four key heights, added to every synthesized Y so the per-row offsets
	 * computed below are measured from that depth.
	 */
	// (the field offset_tapPoint_Y, declared at the top)
	/*
	 * tapDownCode and tapUpCode are compared as a pair in inputCharsForMozc; tapUpCode has package
	 * access, so other classes in the package can set it.
	 */
	// (the field tapDownCode, declared at the top)

	/**
	 * Positions 1–10 use the middle-key width for two rows of five keys (side key, three middle
	 * keys, side key). Positions 11–49 use a tenth of the full row width, so those rows hold ten
	 * equal columns. Position 0 returns after the cell fields are refreshed but before any event
	 * is sent. Any other value outside 1–49 still sends a tap at X 0 and Y offset_tapPoint_Y.
	 */
	public void inputCharsForSfi(int position){

		Log.d("ERR","public void inputCharsForSfi(int positionNum = "+position);

		int tapUpPointX = 0;
		int tapUpPointY = 0;
		cellHeight_addLine = Arte.Key_Height;
		sideCellWidth_addLine = Arte.key_firstWidth;
		cellWidth_addLine = Arte.key_secondWidth;
		offset_tapPoint_Y = Arte.key_VerticalGap +cellHeight_addLine*4;

		int cellWidth = cellWidth_addLine;
		// A full row is two side keys plus three middle keys, split into ten columns; with side
		// 150 and middle 100 that is (300+300)/10 = 60. Integer division drops the remainder, so
		// the last column can end a few pixels short of the right edge.
		if(position>10)cellWidth = ((sideCellWidth_addLine*2)+(cellWidth_addLine*3))/10;

		// The starting point is the center of the first column, one and a half key heights down;
		// each case shifts it by whole columns and whole rows.
		tapUpPointX = cellWidth/2;
		tapUpPointY = cellHeight_addLine+cellHeight_addLine/2;

		// Comes after the field loads, so a 0 still refreshes the geometry.
		if(position == 0){return;}
		switch(position){
		case 1:  tapUpPointX=sideCellWidth_addLine/2; break;
		case 2: tapUpPointX = tapUpPointX+sideCellWidth_addLine;break;
		case 3: tapUpPointX=tapUpPointX+sideCellWidth_addLine+cellWidth; break;

		// With side 150 and middle 100, position 3 gives X = 50 + 150 + 100 = 300, the center of
		// the second middle key.
		case 4:	tapUpPointX=tapUpPointX+sideCellWidth_addLine+cellWidth*2; break;
		// Position 5 drops the starting half width and centers on the right side key: three middle
		// keys plus one and a half side widths.
		case 5: tapUpPointX=cellWidth*3+sideCellWidth_addLine+(sideCellWidth_addLine/2); break;

		case 6: tapUpPointX=sideCellWidth_addLine/2;tapUpPointY = tapUpPointY+cellHeight_addLine ;break;
		case 7: tapUpPointX = tapUpPointX+sideCellWidth_addLine; tapUpPointY = tapUpPointY+cellHeight_addLine ;break;
		// Besides choosing a point, position 8 clears Arte.change_daku before the tap is sent.
		case 8: tapUpPointX = sideCellWidth_addLine+cellWidth + tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;Arte.change_daku=false; break;
		case 9: tapUpPointX = sideCellWidth_addLine+(cellWidth*2)+ tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;break;
		case 10:tapUpPointX = sideCellWidth_addLine+(cellWidth*3)+ tapUpPointX ; tapUpPointY = tapUpPointY+cellHeight_addLine;break;

		// Positions 11–49 advance ten per row: (position − 11) % 10 gives the column and each ten
		// adds one key height. With cellWidth 60 and height 100, position 13 gives X = 30 + 120 =
		// 150 and Y = 150 + 200 = 350, and 350 + offset_tapPoint_Y is what gets sent.
		case 11: tapUpPointY = tapUpPointY + cellHeight_addLine*2 ;break;
		case 12: tapUpPointX = tapUpPointX+cellWidth*1 ; tapUpPointY = tapUpPointY + cellHeight_addLine*2; break;
		case 13: tapUpPointX= tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 14: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 15: tapUpPointX= tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 16: tapUpPointX= tapUpPointX+cellWidth*5 ;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 17: tapUpPointX= tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 18: tapUpPointX= tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 19: tapUpPointX= tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 20: tapUpPointX= tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*2;  break;
		case 21: tapUpPointY =tapUpPointY + cellHeight_addLine*3;break;
		case 22: tapUpPointX= tapUpPointX+cellWidth*1;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 23: tapUpPointX=tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 24: tapUpPointX=tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 25: tapUpPointX=tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 26: tapUpPointX=tapUpPointX+cellWidth*5 ;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 27: tapUpPointX=tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 28: tapUpPointX=tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 29: tapUpPointX=tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 30: tapUpPointX=tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*3;  break;
		case 31: tapUpPointY =tapUpPointY + cellHeight_addLine*4;break;
		case 32: tapUpPointX= tapUpPointX+cellWidth;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 33: tapUpPointX= tapUpPointX+cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*4; break;
		case 34: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 35: tapUpPointX= tapUpPointX+cellWidth*4;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 36: tapUpPointX= tapUpPointX+cellWidth*5;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 37: tapUpPointX= tapUpPointX+cellWidth*6 ;tapUpPointY = tapUpPointY + cellHeight_addLine*4; break;
		case 38: tapUpPointX= tapUpPointX+cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 39: tapUpPointX= tapUpPointX+cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 40: tapUpPointX= tapUpPointX+cellWidth*9;tapUpPointY = tapUpPointY + cellHeight_addLine*4;  break;
		case 41: tapUpPointY = tapUpPointY + cellHeight_addLine*5;break;
		case 42: tapUpPointX= tapUpPointX+cellWidth*1;tapUpPointY = tapUpPointY + cellHeight_addLine*5;break;
		case 43: tapUpPointX=tapUpPointX+ cellWidth*2;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 44: tapUpPointX= tapUpPointX+cellWidth*3;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 45: tapUpPointX= tapUpPointX+cellWidth*4 ;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 46: tapUpPointX = tapUpPointX+cellWidth*5;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 47: tapUpPointX = tapUpPointX+cellWidth*6;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 48: tapUpPointX = tapUpPointX +cellWidth*7;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		case 49: tapUpPointX = tapUpPointX +cellWidth*8;tapUpPointY = tapUpPointY + cellHeight_addLine*5;  break;
		// Unlisted positions still tap, at the left edge and at Y equal to offset_tapPoint_Y,
		// instead of returning.
		default: tapUpPointX = 0; tapUpPointY = 0; break;
		}
		// Each event gets its own obtain call, so each carries the clock at its own creation; the
		// added 10 ms only sets the event time and does not wait.
		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis() + 10;
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, tapUpPointX, offset_tapPoint_Y+ tapUpPointY, 0);
		// The down reaches onTouchEvent_ori before the up, so the view sees one complete tap at a
		// single point.
		mkv.onTouchEvent_ori(event);

		event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 10, MotionEvent.ACTION_UP, tapUpPointX, tapUpPointY+offset_tapPoint_Y, 0);
		mkv.onTouchEvent_ori(event);

	}


	/**
	 * Maps a character code to a key on a ten-column, four-row grid and taps it through
	 * onTouchEvent2. Column width and heights come from the cell fields as last stored, not
	 * reloaded from Arte. Code 0 still updates isPreUpShiin and preCode_forSokuon but sends
	 * nothing.
	 */
	public void inputCharsForMozc(int inputCode){
		if(Arte.isGoogleMessaging) {
			// When Arte.isGoogleMessaging is set, this blocks the calling thread for 110 ms before
			// anything else; an interrupt is swallowed and the method carries on.
			try {Thread.sleep(110);} catch (InterruptedException e) {}
		}

		// Only the uppercase vowel codes A, I, U, E, O and 0 clear the flag; every other code sets
		// it, lowercase vowels included.
		if(inputCode ==  65 || inputCode ==  73 || inputCode ==  85 ||inputCode ==  69||inputCode ==  79||inputCode ==  0) {
			isPreUpShiin = false;
		}else{
			isPreUpShiin = true;
		}

		// Z after an S-down / H-up tap is sent as S
		if(inputCode == 90 && tapDownCode==83 && tapUpCode==72){
			inputCode=83;
		}
		preCode_forSokuon = inputCode;

		int tapUpPointX = 0;
		int tapUpPointY = 0;


		// Same ten-column width that inputCharsForSfi uses for positions above 10.
		int cellWidth = ((sideCellWidth_addLine*2)+(cellWidth_addLine*3))/10;
		int halfCellWidth = cellWidth/2;
		int halfCellHeight = cellHeight_addLine/2;
		//横0
		tapUpPointX = halfCellWidth;
		//縦0
		tapUpPointY = cellHeight_addLine + halfCellHeight;


		if(inputCode != 0){

			// Every nonzero code clears Arte.inputAtMark; only the @ case sets it back to true.
			Arte.inputAtMark = false;
			// Upper- and lowercase letter codes fall through to the same point. The first three
			// rows hold the QWERTY letters, with -, newline and punctuation in the tenth column;
			// the fourth row holds symbols.
			switch(inputCode){

				// 1段目
				case 81: //Q
				case 113: //q
					tapUpPointX = halfCellWidth;
					break;
				case 87: //W
				case 119: //w
					tapUpPointX = tapUpPointX + cellWidth*1;
					break;
				case 69: //E
				case 101: //e
					tapUpPointX = tapUpPointX + cellWidth*2;
					break;
				case 82: //R
				case 114: //r
					tapUpPointX = tapUpPointX + cellWidth*3;
					break;
				case 84: //T
				case 116: //t
					tapUpPointX = tapUpPointX + cellWidth*4;
					break;
				case 89: //Y
				case 121: //y
					tapUpPointX = tapUpPointX + cellWidth*5;
					break;
				case 85: //U
				case 117: //u
					tapUpPointX = tapUpPointX + cellWidth*6;
					break;
				case 73: //I
				case 105: //i
					tapUpPointX = tapUpPointX + cellWidth*7;
					break;
				case 79: //O
				case 111: //o
					tapUpPointX = tapUpPointX + cellWidth*8;
					break;
				case 80: //P
				case 112: //p
					tapUpPointX = tapUpPointX + cellWidth*9;
					break;

				// 2段目
				case 65: //A
				case 97: //a
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				// With column width 60 and height 100, S (83) gives X = 30 + 60 = 90 and Y = 150 +
				// 100 = 250 before offset_tapPoint_Y is added.
				case 83: //S
				case 115: //s
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 68: //D
				case 100: //d
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 70: //F
				case 102: //f
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 71: //G
				case 103: //g
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 72: //H
				case 104: //h
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 74: //J
				case 106: //j
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 75: //K
				case 107: //k
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 76: //L
				case 108: //l
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;
				case 45:// -
					tapUpPointX = tapUpPointX + cellWidth*9;
					tapUpPointY = tapUpPointY + cellHeight_addLine*1;
					break;

				// 3段目
				case 90: //Z
				case 122: //z
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 88: //X
				case 120: //x
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 67: //C
				case 99: //c
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 86: //V
				case 118: //v
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 66: //B
				case 98: //b
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 78: //N
				case 110: //n
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 77: //M
				case 109: //m
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 44:// ,
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				case 46: // .
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;
				// Code 10, a line feed, maps to the tenth column of the third row.
				case 10: // 改行
					tapUpPointX = tapUpPointX + cellWidth*9;
					tapUpPointY = tapUpPointY + cellHeight_addLine*2;
					break;

				// 4段目
				case 33:// !
					tapUpPointX = halfCellWidth;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 63: // ?
					tapUpPointX = tapUpPointX + cellWidth*1;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 40: // (
					tapUpPointX = tapUpPointX + cellWidth*2;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 41: // )
					tapUpPointX = tapUpPointX + cellWidth*3;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 126: // ~
					tapUpPointX = tapUpPointX + cellWidth*4;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 95:// _
					tapUpPointX = tapUpPointX + cellWidth*5;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 39: // '
					tapUpPointX = tapUpPointX + cellWidth*6;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				case 64: // @
					Arte.inputAtMark = true;
					tapUpPointX = tapUpPointX + cellWidth*7;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;
				// -29 takes the ninth column of the fourth row; no code maps to the tenth column
				// of that row.
				case -29:
					tapUpPointX = tapUpPointX + cellWidth*8;
					tapUpPointY = tapUpPointY + cellHeight_addLine*3;
					break;

				// Unmapped codes still tap, at X 0 and Y equal to offset_tapPoint_Y, and have
				// already cleared inputAtMark.
				default:
					tapUpPointX = 0;
					tapUpPointY = 0;
					break;
			}
			long downTime = SystemClock.uptimeMillis();
			// This 1 ms gap is shorter than the 10 ms in inputCharsForSfi; it only sets the event
			// timestamps.
			long eventTime = SystemClock.uptimeMillis() + 1;
			MotionEvent event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, tapUpPointX, offset_tapPoint_Y+ tapUpPointY, 0);
			// Both events go to onTouchEvent2 with true, a different entry point from the one
			// inputCharsForSfi uses.
			mkv.onTouchEvent2(event,true);

			event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1, MotionEvent.ACTION_UP, tapUpPointX, tapUpPointY+offset_tapPoint_Y, 0);
			mkv.onTouchEvent2(event,true);

		}

	}
	/*
	 * Receives every synthesized event; it is set by setThis, and both input methods and
	 * timerStart call it without a null check.
	 */
	// (the field mkv, declared at the top)
	/*
	 * Rewritten by inputCharsForMozc on every call, code 0 included, before any tap is sent.
	 */
	// (the field isPreUpShiin, declared at the top)

	/**
	 * References are stored first because the calls that follow go through mkv. keyView must not
	 * be null, since getKey_Heigt_ByCoord is called on it before any null test. setCellSizeAndLine
	 * runs last, after the view is in place.
	 */
	public void setThis(KeyboardView keyView,ArteUiDrawLetter arteUiDrawLetter, ArteUiDrawHanten arteUiDrawHanten){
		mkv = keyView;
		mArteLetter = arteUiDrawLetter;
		mArteHanten = arteUiDrawHanten;
		mkv.getKey_Heigt_ByCoord(null);

		if(mkv!=null)mkv.getHeight();
		setCellSizeAndLine();
	}

	/**
	 * Guarded by a null check, so it does nothing before setThis has run.
	 */
	public void invalidateKeyboardView(){
		if(mkv!=null)mkv.invalidate();
	}
	/**
	 * Delegates to the view, so setThis must have run first.
	 */
	public void timerStart(){
		mkv.timerStart();
	}

	/**
	 * Maps region 0–5 and row 1–5 to a key code by exact match; any other pair returns 0, as does
	 * region 0 row 5. Region 0 gives 650 for rows 1–2 and 750 for rows 3–4. Regions 1–4 give
	 * uppercase letter codes in rows 2–4 and negative codes in rows 1 and 5. Region 5 shares its
	 * row 1 and row 5 codes with region 4 and gives 997–999 in rows 2–4.
	 */
	private int tapPointToKeycode(int regionNum, int row){

		int tappedKeyCode = 0;
		if(regionNum ==0 &&row==1||regionNum==0&&row==2){tappedKeyCode = 650;}
		else if(regionNum==0&&row==3||regionNum==0&&row==4){tappedKeyCode = 750; }
		else if(regionNum==0&&row==5){tappedKeyCode = 0; }
		else if(regionNum == 1 && row == 1){tappedKeyCode = -305;
		}
		else if(regionNum == 1 && row == 2){tappedKeyCode = 'A';
		}else if(regionNum == 1 && row == 3){tappedKeyCode = 'K';
		}else if(regionNum == 1 && row == 4){tappedKeyCode = 'H';
		}else if(regionNum == 1 && row == 5){tappedKeyCode=-214;
		}else if(regionNum == 2 && row == 1){tappedKeyCode = -218;
		}else if(regionNum == 2 && row == 2){tappedKeyCode = 'Y';
		}else if(regionNum == 2 && row == 3){tappedKeyCode = 'S';
		}else if(regionNum == 2 && row == 4){tappedKeyCode = 'T';
		}else if(regionNum == 2 && row == 5){tappedKeyCode=-217;
		}else if(regionNum == 3 && row == 1){tappedKeyCode = -219;
		}else if(regionNum == 3 && row == 2){tappedKeyCode = 'I';
		}else if(regionNum == 3 && row == 3){tappedKeyCode = 'N';
		}else if(regionNum == 3 && row == 4){tappedKeyCode = 'R';
		}else if(regionNum == 3 && row == 5){tappedKeyCode=-212;
		}else if(regionNum == 4 && row == 1){tappedKeyCode = -215;
		}else if(regionNum == 4 && row == 2){tappedKeyCode = 'U';
		}else if(regionNum == 4 && row == 3){tappedKeyCode = 'E';
		}else if(regionNum == 4 && row == 4){tappedKeyCode = 'O';
		}else if(regionNum == 4 && row == 5){tappedKeyCode=tappedKeyCode = -216;
		}else if(regionNum == 5 && row == 1){tappedKeyCode = -215;
		}else if(regionNum == 5 && row == 2){tappedKeyCode = 997;
		}else if(regionNum == 5 && row == 3){tappedKeyCode = 998;
		}else if(regionNum == 5 && row == 4){tappedKeyCode = 999;
		}else if(regionNum == 5 && row == 5){tappedKeyCode=-216;
		}
		return tappedKeyCode;
	}

	/**
	 * Shifts ASCII uppercase by 32 to lowercase, so 'K' (75) becomes 107, 'k'. Any other value is
	 * cast unchanged, so a negative code wraps into the char range, for example -1 becomes 65535.
	 */
	char komojiChar(int sutuKey) {
		if (sutuKey >='A' && sutuKey <= 'Z'){
			return (char)(sutuKey +(97-65));
		}else{
			return (char)sutuKey;
		}
	}

	/**
	 * Maps uppercase letter codes to a one-character digit or symbol string; lowercase and
	 * unlisted codes return "n". The order is not alphabetical: 'S' gives "6" while 'T' gives "5",
	 * and 'R' gives "9".
	 */
	public String solveSuuji(int suu){
		String halfSu = "n";
		switch(suu){
			case 'A': halfSu = "1"; break;
			case 'K': halfSu = "2"; break;
			case 'H': halfSu = "3"; break;
			case 'Y': halfSu = "4"; break;
			case 'S': halfSu = "6"; break;
			case 'T': halfSu = "5"; break;
			case 'I': halfSu = "7"; break;
			case 'N': halfSu = "8"; break;
			case 'R': halfSu = "9"; break;
			case 'E': halfSu = "0"; break;
			case 'O': halfSu = ":"; break;
			case 'U': halfSu = "/"; break;
		}
		return halfSu;
	}
}
