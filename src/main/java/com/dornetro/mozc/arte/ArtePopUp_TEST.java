/*
 * Shows a one-letter preview popup above the key under the finger on a flick keyboard. drawPopup
 * receives each touch event with the key's column, row and flick direction. On a first touch it
 * stores the cell, places the popup with touchPoint and builds it with makePopup_letter. On a move
 * it swaps the text through updatePopup_change_letter, and on lift it clears the cell and
 * dismisses the popups. getPopUpletter picks the letter by mode, cell and flick part, and
 * touchPoint writes the window coordinates into rectTopX_p and rectTopY_p, so it has to run before
 * makePopup_letter shows the window.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;

public class ArtePopUp_TEST {

	/**
	 * When set, the next drawPopup call only clears this flag and returns, so exactly one touch
	 * event is ignored.
	 */
	public boolean stopPopUp;
	Context hl;

	int chgt;

	boolean popUpFlag = false;


	int cellHeight_landscape_popup = 0;

	private int popUpHaba;



	KeyboardView mkv;

	WindowManager wm;
	int realDisplayWidth;

	int jeMode = 0;

	Typeface typeface_Nove_popup;
	Typeface typeface_Roboto;

	int outer_lineWidth = 0;
	int lineWidth = 0;
	int lineWidth2 = 0;

	int sideCellWidth = 0;
	int cellWidth = 0;
	int cellHeight = 0;

	int bottomRectHeight = 0;
	int panelHeight_origin = 0;
	int panelWidth_origin = 0;
	int panelHeight_scaled = 0;
	int panelWidth_scaled = 0;

	float scaleCoefficient = 1;

	boolean isRectDraw = false;

	int rectTopX = 0;
	int rectTopY = 0;
	int rectEndX = 0;
	int rectEndY = 0;


	boolean touchEnter = false;
	int upperMargin = 0;


	float centerX = 410;
	float centerY = 290;

	float radius = 29;
	int flag = 0;
	String popStr = "";

	int popColumn = 0;

	/**
	 * These values equal the part numbers getPopUpletter maps to tables: 1 reads dg2, 2 reads dg4,
	 * 3 reads dg1 and 4 reads dg3.
	 */
	private static final int FLIC_UP = 1;
	private static final int FLIC_DOWN = 2;
	private static final int FLIC_RIGHT = 3;
	private static final int FLIC_LEFT = 4;

	/**
	 * Each table is read by getPopUpletter as [row - 1][column - 2]. dg0 gives the plain tap
	 * letter and dg1 to dg4 give the flick letters, and "" marks a cell with no letter, which the
	 * make and update methods skip.
	 */
	String [][] dg0 = {
			{"A", "K", "H", "f"},
			{"Y", "S", "T", "e"},
			{"I", "N", "R", "h"},
			{"U", "E", "O", "l"},
			{"", "", "", ""},
	};


	String [][] dg1 = {    //濁音行列

			{"@", "G", "B", ""},
			{"_", "Z", "D", ""},
			{"", "M", "W", ""},
			{".",  ",", "-", ""},
			{"", "", "", ""},
	};

	String [][] dg2 = {

			{"X", "F", "P", ""},
			{"", "", "", ""},
			{"", "", "J", ""},
			{"", "", "", ""},
			{"", "", "", ""},
	};

	String [][] dg3 = {

			{"C", "", "", ""},
			{"L", "", "", ""},
			{"Q", "", "", ""},
			{"V", "!", "?", ""},
			{"", "", "", ""},
	};

	String [][] dg4 = {

			{"", "", "", ""},
			{"", "", "", ""},
			{"", "", "", ""},
			{"~", "(", ")", ""},
			{"", "", "", ""},
	};

	//数字用フリック

	String [][] dg_suuji = {

			{"1", "2", "3", ""},
			{"4", "5", "6", ""},
			{"7", "8", "9", ""},
			{"/", "0", "-", ""},
			{"", "", "", ""},
	};

	//記号１のフリック

	String [][] dg_kigo = {

			{"〒", "×", "*", ""},
			{"/", "¥", "&", ""},
			{"+",  "=", "〜", ""},
			{"!", "?", "・",  ""},
			{"", "", "", ""},


	};

	//記号2のフリック

	String [][] dg_kigo2 = {

			{"@", "÷", "%", ""},
			{"_", ";", ":", ""},
			{"$",  "↑", "#", ""},
			{"←", "↓", "→",  ""},
			{"", "", "", ""},
	};

	//括弧のフリック

	String [][] dg_kakko = {

			{"()", "[]", "{}"},
			{"『』", "「」", "《》"},
			{"“”", "‘’", "（）"},
			{"【】", "<>", "〔〕"},
			{"", "", ""},
	};

	//マークのフリック

	String [][] dg_mark = {

			{"☆", "★", "※", ""},
			{"○", "●", "◎", ""},
			{"△",  "▲", "◇", ""},
			{"□", "■", "◆",  ""},
			{"", "", "", ""},
	};


	int rectTopX_canvasPop = 0;
	int rectTopY_canvasPop = 0;
	int motionEvent = 0;

	int flicDirection = 0;


	boolean  canvasPopUp = false;

	public void setContext(Context c) {
	}

	private boolean action_pointer_down_Flg = false;


	private int keyboardTop = 0;

	/**
	 * Must be called before drawPopup, since it supplies the view the popups are shown on and the
	 * context used for the fonts, text views and background drawable.
	 */
	public void setThis(KeyboardView kv){

		mkv = kv;
		hl = kv.getContext();
		if (mkv != null) {
			mkv.getHeight();
		}
		// キーアイコンの拡大縮小率
		_scale = Arte.tanpenPanelWidth / 480;


		//ポップアップ描画用のフォント
		typeface_Nove_popup = Typeface.createFromAsset(hl.getAssets(), "Novecentowide-Medium_popUp.otf");
		typeface_Roboto = Typeface.createFromAsset(hl.getAssets(), "Roboto-Regular.ttf");
	}

	private int column_for_popUp;
	private int row_for_popUp;
	public static final int KANA = 0;
	public static final int L_ENG = 1; //L=Large S=Small
	public static final int SUJI = 2;
	public static final int KIGO = 3;
	public static final int MARK = 4;
	public static final int KAKKO = 5;  //カッコ　("")  [] {}
	public static final int KIGO2 = 6;
	public static final int PURCHASE = 7;
	public static final int FUNC_SELECTION = 8;
	public static final int S_ENG = 10;


	static boolean landscape;

	/**
	 * Returns the letter for the stored cell. Part 1 to 4 reads a flick table, and any other part
	 * reads the tap table. The SUJI, KIGO, KIGO2, MARK and KAKKO modes give a letter only for part
	 * 0, and any other mode gives "".
	 */
	private String getPopUpletter(int part) {
		String str;

		// 100 selects S_ENG, 200 selects L_ENG and 0 selects KANA; any other value keeps the
		// previous jeMode.
		if(Arte.keyIconCapital200_not100 == 100){
			jeMode = 10;
		}
		else if(Arte.keyIconCapital200_not100 == 200){
			jeMode = 1;
		}
		else if(Arte.keyIconCapital200_not100 == 0){
			jeMode = 0;
		}


		//負の添字にならないよう補正
		int tx = column_for_popUp - 2;
		if(tx < 0) tx = 0;
		int ty = row_for_popUp - 1;
		if(ty < 0) ty = 0;

		if ( (jeMode == KANA || jeMode ==L_ENG || jeMode == S_ENG )) {

			str = dg0[ty][tx];

			if (part == 3){
				str = dg1[ty][tx];

				// In kana mode these two symbols have no flick letter, and "." and "," become the
				// Japanese full stop and comma.
				if (str == "_" || str =="@"){
					if(jeMode == KANA){
						str ="";
					}
				}
				if (str == "."){
					if (jeMode == KANA){
						str = "。";
					}
				}
				if (str == ","){
					if (jeMode == KANA){
						str = "、";
					}
				}

			}else if (part == 1){
				str = dg2[ty][tx];
				if (str == "@"){
					if(jeMode == KANA){
						str = "";
					}
				}
			}else if ( part == 4){
				str = dg3[ty][tx];
			}else if ( part == 2){
				str = dg4[ty][tx];

				// Outside kana mode the "~" flick gives an apostrophe instead.
				if (str == "~"){
					if (jeMode != KANA){
						str = "'";
					}
				}
			}else{
				str = dg0[ty][tx];
			}

			//小文字モードでは英大文字を小文字に変換
			if (jeMode == S_ENG) {

				if (str != "") {

					char[] ch = str.toCharArray();
					// ASCII upper and lower case letters differ by 32, so "S" (83) becomes "s"
					// (115). Only the first char is kept, which is enough because these table
					// entries are single letters.
					if (ch[0] >= 'A' && ch[0] <= 'Z') {
						ch[0] = (char) (ch[0] + 32);
						str = String.valueOf(ch[0]);
					}
				}

			}

			return str;

		} else if (jeMode == SUJI){
			str = dg_suuji[ty][tx];
			if (part != 0) return "";
			return str;

		} else if (jeMode == KIGO){
			str = dg_kigo[ty][tx];
			if (part != 0) return "";
			return str;

		}else if (jeMode == KIGO2){
			str = dg_kigo2[ty][tx];
			if (part != 0) return "";
			return str;


		}else if (jeMode == MARK){
			str = dg_mark[ty][tx];
			if (part != 0) return "";
			return str;


		}else if (jeMode == KAKKO){
			str = dg_kakko[ty][tx];
			if (part != 0) return "";
			return str;


		}
		return "";

	}



	//ポップアップ描画制御
	public void drawPopup(MotionEvent event, int tokenDirection, boolean[] rowSet, int column_for_popUp, int row_for_popUp, int xShift, int cellWidth_, int cellHeight_) {


		int mAction = event.getAction();

		chgt = cellHeight_;


		int action = mAction & MotionEvent.ACTION_MASK;

		// Side length of the square popup, used for both its width and height and for centering it
		// in touchPoint.
		popUpHaba = (int) (Arte.sampleTextWitdh * 3.0f );

		if (stopPopUp) {
			stopPopUp = false;
			return;
		}



		flicDirection = tokenDirection;




		// Lift ends the gesture by resetting the stored cell to 0, 0. popUpFlag is cleared only if
		// the first popup was showing.
		if (action == MotionEvent.ACTION_UP ) {

			action_pointer_down_Flg = false;

			this.column_for_popUp = 0;
			this.row_for_popUp = 0;

			if (mPopups_letter[0] != null && mPopups_letter[0].isShowing()) {
				mPopups_letter[0].dismiss();
				popUpFlag = false ;
			}
			if (mPopups_letter[1] != null && mPopups_letter[1].isShowing()) {
				mPopups_letter[1].dismiss();
			}
			if (mPopups_letter[2] != null && mPopups_letter[2].isShowing()) {
				mPopups_letter[2].dismiss();
			}


		} else if (action == MotionEvent.ACTION_MOVE) {

			// While the third popup is showing, after a second finger went down, or with several
			// pointers, moves leave the preview untouched.
			if (mPopups_letter[2] != null && mPopups_letter[2].isShowing()) {
				return;
			}
			if(action_pointer_down_Flg) return;

			if (event.getPointerCount() != 1) return;

			touchPoint(xShift, cellWidth_, cellHeight_);
			// Only the text changes, because update() here takes no coordinates, so the window
			// stays where makePopup_letter put it.
			updatePopup_change_letter(hl, 0, getPopUpletter(flicDirection));

		} else {
			if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {

				if(action == MotionEvent.ACTION_POINTER_DOWN) action_pointer_down_Flg = true;

				// The cell is taken only from single-pointer events, so a second finger keeps the
				// first finger's cell.
				if (event.getPointerCount() == 1) {
					this.column_for_popUp = column_for_popUp;
					this.row_for_popUp = row_for_popUp;
				}

				if(!Arte.twinTap ){

					//両端の列ではポップアップを出さない
					if(this.column_for_popUp == 1 || this.column_for_popUp == 5){
						if(mPopups_letter[0] != null && mPopups_letter[0].isShowing()){
							mPopups_letter[0].dismiss();
						}
						return;
					}
				}


				if(!Arte.twinTap) {
					if (event.getPointerCount() == 1) {

						touchPoint(xShift, cellWidth_, cellHeight_);
						makePopup_letter(hl,0, getPopUpletter(flicDirection));
					}
				}else if(Arte.twinTap) {


					String letter = "";

					// With twin tap, twinTap_forCanvas 1 shows the part-3 (dg1) letter and 2 shows
					// the part-4 (dg3) letter, by changing the text of popup 0 rather than making
					// a new one.
					if (Arte.twinTap_forCanvas == 1) {
						letter = getPopUpletter(3);
					} else if (Arte.twinTap_forCanvas == 2) {
						letter = getPopUpletter(4);
					}


					updatePopup_change_letter(hl,0, letter);
				}

			}


		}

	}

	private int rectTopX_p;
	private int rectTopY_p;


	/**
	 * Horizontally the popup is centered over the key. With xShift 40, cell width 100, column 3
	 * and popUpHaba 150, left is 40 + 1 * 100 = 140 and x is 140 + 50 - 75 = 115. The side columns
	 * use left 0.
	 */
	private void touchPoint(int xShift, int initialCellWidth, int initialCellHeight) {

		int left = 0;

		if(column_for_popUp <= 1 || column_for_popUp >= 5) {
			left = 0;
		}

		else {
			left = xShift + ((column_for_popUp - 2)  * initialCellWidth);
		}


		rectTopX_p = left + (initialCellWidth /2) - ( popUpHaba / 2);

		// The popup top sits one and a half rectTopHeight above the top of the key's row. With
		// cell height 120, row 2 and a frame height of 400, rectTopHeight is 100, giving 0 + 20 -
		// 50 = -30.
		int rectTopHeight = (int)(Arte.originalInputFrameHeight * 0.25f);

		//↓Popup用
		int popRectTopY = initialCellHeight * (row_for_popUp - 2) + (initialCellHeight - rectTopHeight) - (int)(rectTopHeight*0.5f);

		keyboardTop = 0;
		// The keyboard-relative y is shifted down by the gap between the content view height and
		// the popup canvas height, then up by underFrameHeight.
		keyboardTop = Arte.contentViewHeight_ - Arte.canvasHight_forPopUp;

		Log.d("CDL", "Arte.currentSpanForArtePopUp = " + Arte.currentSpanForArtePopUp);

		//PopUpの描画基準
		if(Arte.keyboardAsideOnRight){
			if(!Arte.landscape ) {
				rectTopX_p = rectTopX_p + (Arte.tanpenPanelWidth - Arte.canvasWidth_forPopUp ) - Arte.currentSpanForArtePopUp;
			}
			else if(Arte.landscape ){
				rectTopX_p = rectTopX_p + (Arte.landscapePaneltyouhen - Arte.canvasWidth_forPopUp) - Arte.currentSpanForArtePopUp;

			}
		}

		else if(Arte.keyboardAsideOnLeft){
			if(!Arte.landscape ) {
				rectTopX_p = rectTopX_p + Arte.currentSpanForArtePopUp;
			}
			else if(Arte.landscape) rectTopX_p = rectTopX_p  + Arte.currentSpanForArtePopUp;
		}

		rectTopY_p = popRectTopY + keyboardTop - Arte.underFrameHeight;

	}



	// ポップアップ、テキストの更新
	public void updatePopup_change_letter(Context context, int index, String popUpStr) {

		// A "" string means no letter, and the shown text is kept as it is. This throws if
		// popUpStr is null, and does nothing if the popup at index was never made.
		if (popUpStr.equals("") || mPopups_letter[index] == null) {
			return;
		}
		TextView textView = (TextView) mPopups_letter[index].getContentView();
		textView.setText(popUpStr);

		mPopups_letter[index].update();
	}

	/**
	 * Builds and shows a new popup in slot index at the place from the last touchPoint call. An
	 * empty letter shows nothing.
	 */
	public void makePopup_letter(Context context, int index, String popUpStr) {
		if (popUpStr.equals("")) {
			return;
		}

		mPopups_letter[index] = new PopupWindow(context);

		mPopups_letter[index].setWidth(this.popUpHaba);
		mPopups_letter[index].setHeight(this.popUpHaba);

		FontFitTextView textView = new FontFitTextView(hl);

		textView.setText(popUpStr);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Arte.popUpFontSize);
		textView.setTextColor(Color.BLACK);

		// A typeface is set only for KANA and L_ENG; the other modes keep the text view's default.
		if (jeMode == KANA || jeMode == L_ENG ) {

			if (Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")) {
				//かなキートップのポップイメージの場合、ポップアップ表示も同一カーブのフォントにする
				textView.setTypeface(typeface_Nove_popup);
			} else {
				textView.setTypeface(typeface_Roboto);
			}
		}

		mPopups_letter[index].setBackgroundDrawable(hl.getResources().getDrawable(R.drawable.popup_bg021));

		mPopups_letter[index].setContentView( textView );

		// The interceptor returns false, so touches on the popup go on to its normal handling
		// instead of being consumed here.
		mPopups_letter[index].setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				return false;
			}
		});

		mPopups_letter[index].showAtLocation(this.mkv, Gravity.NO_GRAVITY, rectTopX_p, rectTopY_p);

	}

	/**
	 * Dismisses slots 0 to 2, the same slots drawPopup checks on lift; the window objects stay in
	 * the array.
	 */
	public void initPopup() {

		if (mPopups_letter[0] != null) {
			mPopups_letter[0].dismiss();
		}
		if (mPopups_letter[1]  != null) {
			mPopups_letter[1].dismiss();
		}
		if (mPopups_letter[2]  != null) {
			mPopups_letter[2].dismiss();
		}


	}

	/**
	 * Ten slots; the code here reads slots 0 to 2, and drawPopup shows its preview in slot 0.
	 */
	private PopupWindow[] mPopups_letter = new PopupWindow[10];
	float _scale = 0.0f;

}
