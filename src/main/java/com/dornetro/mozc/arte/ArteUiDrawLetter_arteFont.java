/*
 * Draws the printed labels of a keyboard onto a Canvas passed in by the caller: the letters,
 * smaller side letters and punctuation of a key grid in three letter modes, a space or カナ
 * indicator with optional digit hints, and translucent white bars along the grid. Geometry and
 * settings are read from static fields of Arte. Each drawing method first calls setCellHeight_etc,
 * which copies the key sizes and recomputes the font scale, writing orientation, panel widths,
 * fontScale, popUpFontSize and sampleTextWitdh back into Arte. isCurrentX and isCurrentY map a
 * column 1–5 and a row to pixels, and fontSizeScale turns a nominal size into pixels. One
 * textPaint and one fontMetrics are shared and changed by every call, so size, colour and typeface
 * carry over from one draw to the next.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Its drawing methods paint onto the Canvas handed to them by the caller; the Context is used here
 * to reach the asset fonts.
 */
public class ArteUiDrawLetter_arteFont extends View {

	/**
	 * Style codes 1 to 3; the META_DRAW_ALL_* values below are these codes times ten, and
	 * META_DRAW_MIXTURE is 0.
	 */
	public static final int DRAW_CELL = 1;
	public static final int DRAW_MATERIAL = 2;
	public static final int DRAW_FLAT = 3;

	/**
	 * Letter-set codes 0 to 6; paintDrawUiLetter sets jeMode to KANA, L_ENG or S_ENG.
	 */
	public static final int KANA = 0 ;
	public static final int L_ENG =1 ;
	public static final int SUJI =2 ;
	public static final int KIGO =3 ;
	public static final int MARK =4 ;
	public static final int KAKKO =5 ;
	public static final int KIGO2 =6 ;

	public final int META_DRAW_MIXTURE = 0;
	public final int META_DRAW_ALL_CELL = 10;
	public final int META_DRAW_ALL_MATERIAL = 20;
	public final int META_DRAW_ALL_FLAT = 30;

	/**
	 * Side-key colour codes 0 to 4; setUiLetterColor resets sideColor to SIDECOLOR_GRAY.
	 */
	static final int SIDECOLOR_GRAY = 0;
	static final int SIDECOLOR_AO = 1;
	static final int SIDECOLOR_KI = 2;
	static final int SIDECOLOR_SAKURA = 3;
	static final int SIDECOLOR_AZUKI = 4;

	/**
	 * Lower-case mode, chosen when Arte.keyIconCapital200_not100 is 100; its value 10 keeps it
	 * apart from the codes 0 to 6, so the switch in paintDrawUiLetter can tell it from KANA and
	 * L_ENG.
	 */
	public static final int S_ENG = 10 ;

	/**
	 * Scratch width of the last measured string; it is overwritten before most drawText calls so
	 * that isCurrentX centres each label on its own width.
	 */
	float textWidth=0;
	static boolean landscape = false;
	/**
	 * Gap between cells in pixels. The constructor sets it to 0, and isCurrentX and isCurrentY add
	 * it to every cell pitch. The indicator position and the dakuten bars use cellWidth and
	 * cellHeight alone.
	 */
	private int lineWidth;
	/**
	 * Side-column width, centre-column width and row height, copied from Arte by setCellHeight_etc
	 * at the start of every draw, so they always match Arte's current values.
	 */
	private int sideCellWidth;
	private int cellWidth;
	private int cellHeight;
	protected int sideColor;
	private int sideLetter_Color;

	/**
	 * Letter mode for paintDrawUiLetter. Every branch there reassigns it from
	 * Arte.keyIconCapital200_not100, so its earlier value plays no part in the next draw.
	 */
	int jeMode=0;
	float subfontSize=19;


	/**
	 * Nominal size of the small side letters. They are drawn at this value minus one, which is
	 * 17.4 before scaling.
	 */
	float subShiftfontSize=18.4f;

	/**
	 * Filled in by setUiLetterColor; indicate_color_on is the light-blue indicator text colour.
	 */
	private int indicate_color_on = 0;
	private int indicate_color_off = 0;


	/**
	 * Font scale in percent, which fontSizeScale multiplies by. 100 means a 480 px short display
	 * side. setFontScale recomputes it on every draw.
	 */
	float scale = 100;
	/**
	 * Ratio of the real key height to the reference key height for the short side. Below 1 it
	 * shrinks scale; above 1 it has no effect.
	 */
	float scale_by_CellHeight = 100;

	/**
	 * Palette used by the skins. neoBlack_thin is neoBlack at alpha 245. paintDrawUiLetter
	 * overwrites flicLetterColor for each skin, and the new value stays in the field after the
	 * call.
	 */
	private int neoBlack ;
	private int neoBlack_thin ;
	private int flicLetterColor ;
	private int flicUpLetterColor ;
	private int english_blue ;
	private int neoWhite ;

	/**
	 * Roboto is the default label face. Nove802 is used only for the 'c' drawn in column 1.
	 */
	Typeface typeface_Roboto;
	Typeface typeface_Nove802;
	Typeface Roboto_Light ;


	Typeface typeface_Nove105_kaisetu;

	/**
	 * Builds the colour palette and loads both asset fonts once per instance. neoWhite must be
	 * assigned before setUiLetterColor runs, because that method copies it into sideLetter_Color.
	 * No geometry is read here; it is taken from Arte on each draw call.
	 */
	public ArteUiDrawLetter_arteFont(Context context) {
		super(context);

		neoBlack = Color.argb(255, 3, 20, 35);
		neoBlack_thin = Color.argb(245, 3, 20, 35);
		flicLetterColor = Color.argb(190, 0, 0, 0);
		flicUpLetterColor = Color.argb(170, 0, 0, 0);
		english_blue = Color.argb(255, 6, 61, 183);
		sideColor = SIDECOLOR_GRAY;
		neoWhite = Color.argb(255, 240, 240, 240);

		// 行幅
		lineWidth = 0;
		scaleCoefficient = 1.0f;


		// The anti-alias flag smooths glyph edges. This one Paint is used for every label, so each
		// draw starts with whatever size, colour and typeface the previous draw left on it.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		typeface_Roboto = Typeface.createFromAsset(this.getContext().getAssets(), "Roboto-Regular.ttf");
		typeface_Nove802 = Typeface.createFromAsset(this.getContext().getAssets(), "Novecentowide-Medium802.otf");
		
		// アルテのUI 
		setUiLetterColor();
		
		// (手動 セット)
		textPaint.setTypeface(typeface_Roboto);

		// Separate plain Paint for the filled bars, so that setting bar colour and style never
		// changes textPaint.
		paint = new Paint();
	}
	float scaleCoefficient = 1.0f;

	/**
	 * Refreshes the cell sizes from Arte, then recomputes the font scale. The order matters:
	 * setFontScale compares cellHeight against the reference key height, so it must see the new
	 * value.
	 */
	public void setCellHeight_etc(){
		cellHeight = Arte.Key_Height;
		sideCellWidth = Arte.key_firstWidth;
		cellWidth = Arte.key_secondWidth;

		setFontScale();
	}


	// 濁点
	public void drawDakutenBerYoko(Canvas canvas,int waka) {
		// Fills a white bar of alpha waka (0–255, passed to Color.argb) across the whole virtual
		// width at the top, one tenth of a key high. Key_Height/10 is integer division, so a 155
		// px key gives a 15 px bar.
		setCellHeight_etc();
		int sam_Width = Arte.virtualWidth;
		paint.setColor(Color.argb(waka, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(new RectF(0, 0, sam_Width, Arte.Key_Height/10), paint);
	}
	/**
	 * Vertical bar, cellHeight/10 wide, starting at the left edge of the centre columns (x =
	 * sideCellWidth) and running down four rows; its height is cellHeight*4 without lineWidth.
	 * With sideCellWidth 100 and cellHeight 150 it covers x 100–115 and y 0–600.
	 */
	public void drawDakutenBerTate_Left(Canvas canvas,int waka) {
		setCellHeight_etc();
		paint.setColor(Color.argb(waka, 255, 255, 255));

		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(new RectF(sideCellWidth,0, sideCellWidth + cellHeight/10,  cellHeight*4), paint);
	}
	/**
	 * Mirror of the left bar. It ends at sideCellWidth + 3*cellWidth, the right edge of the third
	 * centre column, and reaches cellHeight/10 leftwards. With sideCellWidth 100, cellWidth 120
	 * and cellHeight 150 it spans x 445–460.
	 */
	public void drawDakutenBerTate_Right(Canvas canvas,int waka) {
		setCellHeight_etc();
		paint.setColor(Color.argb(waka, 255, 255, 255));

		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new RectF((sideCellWidth + 3*cellWidth) -cellHeight/10, 0, (sideCellWidth + 3*cellWidth)  , cellHeight*4), paint);
	}

	//フォントの大きさを決める
	private void setFontScale() {

		// Sizes the fonts from the short side of the real display, shrinks them further when keys
		// are shorter than a reference height, and publishes the results to Arte. A width equal to
		// the height counts as landscape.
		int tyouhen;
		if(Arte.realDisplayWidth < Arte.realDisplayHeight){
			tanpen=Arte.realDisplayWidth;
			tyouhen=Arte.realDisplayHeight;
			Arte.landscape=false;
		}else{
			tanpen=Arte.realDisplayHeight;
			tyouhen=Arte.realDisplayWidth;
			Arte.landscape=true;
		}
		Arte.tanpenPanelWidth = tanpen;
		Arte.tyouhenPanelWidth = tyouhen;

		// 480ピクセル幅でちょうど100%となる様に
		scale = tanpen * 100 / 480f;
		if (Arte.pref_portrait_layout_adjustment_key.equals("RIGHT") || Arte.pref_portrait_layout_adjustment_key.equals("LEFT")){
			scale = tanpen * 100 / 500f;
		}

		// 基準となるキーの高さ
		float base_height = tanpen * 0.14351852f;
		float input_height = cellHeight;
		scale_by_CellHeight = input_height/base_height ; //どれだけ基準値より小さい（大きい）のか測る
		if(scale_by_CellHeight < 1){
			//キーの高さが基準に満たない場合はその割合を文字サイズに掛ける
			scale = scale*scale_by_CellHeight;
		}

		Arte.fontScale = scale;

		// 36.1 at scale 180 gives a 64.98 px reference size. The pop-up size is 1.2 times the
		// candidate font size when that is larger (70 gives 84), and the reference otherwise, so
		// it never falls below the candidate size.
		float base_38font = fontSizeScale(36.1f, scale);  //基準の大きさを先に決定
		//常に候補窓のフォントサイズよりも大きくする
		if(Arte.candidateFontSize > base_38font){
			Arte.popUpFontSize = Arte.candidateFontSize * 1.2f;
		}else{
			Arte.popUpFontSize = base_38font;
		}

		// Leaves textPaint at the pop-up size. sampleTextWitdh stores the width of 'A' at that
		// size in Arte.
		textPaint.setTextSize(Arte.popUpFontSize);
		Arte.sampleTextWitdh = textPaint.measureText("A");

	}

	/**
	 * Short side of the real display in pixels, stored by setFontScale.
	 */
	int tanpen=0;
	/**
	 * Sets the indicator colours and resets the side keys to the gray code with neoWhite
	 * lettering. It is called from the constructor, which is why neoWhite is assigned first.
	 */
	protected void setUiLetterColor() {

		indicate_color_on = Color.argb(255, 124, 231, 255);//水色
		indicate_color_off = Color.argb(255, 200, 200, 200);
		
		{
			//初期値
			sideColor = SIDECOLOR_GRAY;
			sideLetter_Color = neoWhite;
		}

	}

	
	/**
	 * Returns the left x at which text of width textWidth is centred in column col: 1 is the left
	 * side column, 2–4 the centre columns, 5 the right side column. With sideCellWidth 100,
	 * cellWidth 120 and lineWidth 0 the centres are 50, 160, 280, 400 and 510. The cast truncates
	 * toward zero. A col above 5 leaves the centre at 0.
	 */
	protected float isCurrentX(int col, float textWidth) {
		float x = 0;
		if (col == 1) {
			// sideCellWidth minus its integer half, so an odd width of 101 gives 51.
			x = sideCellWidth + 0 - ((sideCellWidth + 0) / 2);

		} else if (col < 5) {
			x = sideCellWidth + 0 + ((lineWidth + cellWidth) * (col - 1)) - (cellWidth / 2);

		} else if (col == 5) {
			x = (sideCellWidth + 0) + (lineWidth + cellWidth) * 3 + lineWidth + ((sideCellWidth + 0) / 2);
		}

		return (int) (x - ( textWidth / 2));
	}

	/**
	 * Returns the bottom edge of a row (pitch lineWidth + cellHeight), so callers add a negative
	 * offset to put a baseline inside the row. Row 5 gives the same value as row 4. A fractional
	 * row such as 3.96 gives 396 for 100 px rows, just above the bottom of row 4.
	 */
	protected float isCurrentY(float row) {

		return row == 5 ? (lineWidth + cellHeight)*4 + 0 :(lineWidth + cellHeight) * row ;
	}

	/**
	 * Measures from the top of the row instead: row-1 pitches plus the fraction add of a cell. Row
	 * 4 with add 0.18 and 100 px rows gives 318.
	 */
	protected float isCurrentY_for_Kigo(float row ,float add) {

		float returnFloat = (lineWidth + cellHeight)*(row-1) +  cellHeight * add;

		return returnFloat;
	}
	 

	// 半角カタカナの表示
	public void paintDrawUiLetter_Katakana_Hankaku(Canvas canvas) {

		// Draws the indicator in the right side column of row 3 and, on the TWELVE_KEYS layout,
		// the ':' and '・' hints and the optional digit hints. It sets size and colour but not the
		// typeface, so it draws in whatever face textPaint last had.
		setCellHeight_etc();

		// Near-white for BLUE_LIGHTGRAY, LIGHTGRAY_AO and LIGHTGRAY_AKA; a translucent slate for
		// LIGHTGRAY_KI and LIGHTGRAY_SAKURA; gray for every other skin.
		if(Arte.skinType.equals("BLUE_LIGHTGRAY") ){
			textPaint.setColor(Color.argb(255, 240, 240, 240));
		}else if(Arte.skinType.equals("LIGHTGRAY_AO") ){
			textPaint.setColor(Color.argb(255, 240, 240, 240));
		}else if(Arte.skinType.equals("LIGHTGRAY_KI") ){
			textPaint.setColor(Color.argb(200, 55, 71, 79));
		}else if(Arte.skinType.equals("LIGHTGRAY_SAKURA") ){
			textPaint.setColor(Color.argb(200, 55, 71, 79));
		}else if(Arte.skinType.equals("LIGHTGRAY_AKA") ){
			textPaint.setColor(Color.argb(255, 240, 240, 240));
		}else{
			textPaint.setColor(Color.argb(255, 140, 140, 140));
		}

		Log.d("ONC", "AUID = pendingkanaComposingText");
		// A non-empty pending kana composition selects the カナ label. Otherwise the space label
		// shows 全␣ when Arte.isAlwaysHalfSpace is set and 半␣ when it is not.
		// MozcService.getInstance() must return an instance here, because it is dereferenced.
		if(!MozcService.getInstance().pendingkanaComposingText.equals("")){
			textPaint.setTextSize(fontSizeScale(11f,scale)); 
			fontMetrics = textPaint.getFontMetrics();
			// The baseline sits three quarters of a cell above the bottom of row 3, a quarter of
			// the way down that row: 300 − 75 = 225 for 100 px rows. The x value centres the text
			// in the right side column using cellWidth*3 without lineWidth.
			float currentY=cellHeight*0.75f;  

			textWidth = textPaint.measureText("カナ");
			canvas.drawText("カナ", sideCellWidth + cellWidth*3 + sideCellWidth*0.5f  - textWidth*0.5f, isCurrentY(3) -  currentY, textPaint);

		}else{
			textPaint.setTextSize(fontSizeScale(11f,scale));
			fontMetrics = textPaint.getFontMetrics(); 
			float currentY=cellHeight*0.75f;  

			// The width is measured on 半␣ and is also used to centre 全␣.
			textWidth = textPaint.measureText("半␣"); 
			if(Arte.isAlwaysHalfSpace){
				canvas.drawText("全␣", sideCellWidth + cellWidth*3 + sideCellWidth*0.5f  - textWidth*0.5f, isCurrentY(3) -  currentY, textPaint);
			}else{
				canvas.drawText("半␣", sideCellWidth + cellWidth*3 + sideCellWidth*0.5f  - textWidth*0.5f, isCurrentY(3) -  currentY, textPaint);
			}
		}



		// Punctuation hints beside the right centre key of row 4, drawn only while sfiStage is
		// above zero. ':' is shifted 0.45 of a cell height left and '・' 0.42 right, both about a
		// fifth of a cell below the top of row 4.
		if(Arte.sfiStage >0 && Arte.KeyboardLayout.equals("TWELVE_KEYS")){

			textPaint.setTextSize(fontSizeScale(16f,scale));
			fontMetrics = textPaint.getFontMetrics(); 

			textPaint.setColor(Color.argb(255, 130, 130, 130));
			float xdll = textWidth = textPaint.measureText(":"); 
			float xdif = cellHeight*0.45f; 

			canvas.drawText(":",isCurrentX(4, xdll) - xdif, isCurrentY_for_Kigo(4f,0.18f), textPaint);

			textPaint.setColor(Color.argb(255, 140, 140, 140));
			float xdll2 = textWidth = textPaint.measureText("・"); 
			float xdif2 = cellHeight*0.42f; 

			canvas.drawText("・",isCurrentX(4, xdll2) + xdif2, isCurrentY_for_Kigo(4f,0.19f) , textPaint);
		}

		if(Arte.KeyboardLayout.equals("TWELVE_KEYS")) {
			// && binds tighter than ||, so the digits show when showNumber is set together with
			// sfiStage 3, or whenever rightDownNum is set.
			if (Arte.showNumber && Arte.sfiStage == 3 || Arte.rightDownNum) { // 数字を表示してもらえる様に

				textPaint.setTextSize(fontSizeScale(12f, scale));
				fontMetrics = textPaint.getFontMetrics();
				// currentYQ lifts the baseline a tenth of a cell above the row bottom. currentYD
				// is a horizontal shift: 0.35 of the smaller of cellWidth and cellHeight to the
				// left (35 px for 120×100 cells). With rightDownNum it becomes −0.39 of
				// cellHeight, so subtracting it moves the digit 39 px right.
				float currentYQ = cellHeight * 0.1f;
				float currentYD = (cellWidth > cellHeight) ? cellHeight : cellWidth;
				currentYD = currentYD * 0.35f;

				if (Arte.rightDownNum) {
					currentYD = cellHeight * 0.39f * -1;
				}

				textPaint.setColor(Color.argb(255, 130, 130, 160));
				// The width of '1' is used to position every digit; 0 goes in the middle column of
				// row 4.
				float x_point = textWidth = textPaint.measureText("1");
				canvas.drawText("1", isCurrentX(2, x_point) - currentYD, isCurrentY(1) - currentYQ, textPaint);
				canvas.drawText("2", isCurrentX(3, textWidth) - currentYD, isCurrentY(1) - currentYQ, textPaint);
				canvas.drawText("3", isCurrentX(4, textWidth) - currentYD, isCurrentY(1) - currentYQ, textPaint);

				canvas.drawText("4", isCurrentX(2, textWidth) - currentYD, isCurrentY(2) - currentYQ, textPaint);
				canvas.drawText("5", isCurrentX(3, textWidth) - currentYD, isCurrentY(2) - currentYQ, textPaint);
				canvas.drawText("6", isCurrentX(4, textWidth) - currentYD, isCurrentY(2) - currentYQ, textPaint);

				canvas.drawText("7", isCurrentX(2, textWidth) - currentYD, isCurrentY(3) - currentYQ, textPaint);
				canvas.drawText("8", isCurrentX(3, textWidth) - currentYD, isCurrentY(3) - currentYQ, textPaint);
				canvas.drawText("9", isCurrentX(4, textWidth) - currentYD, isCurrentY(3) - currentYQ, textPaint);

				canvas.drawText("0", isCurrentX(3, textWidth) - currentYD, isCurrentY(4) - currentYQ, textPaint);
			}
		}

	} 
	

	/**
	 * Vertical centre of the row minus the offset trueOrFalse, computed without lineWidth: row 2,
	 * 100 px cells and offset 5 give 145. Row 5 returns the bottom of row 4, as isCurrentY does.
	 */
	protected float isCurrentY_alphabet(float row , float trueOrFalse ) {

		float returnFloat = cellHeight*row - cellHeight/2f - trueOrFalse ;

		return row==5 ? (lineWidth + cellHeight)*4 + 0 : returnFloat   ;
	}

	public void paintDrawUiLetter(Canvas canvas) {
	
		// Draws every key label for the current letter mode, chosen from
		// Arte.keyIconCapital200_not100: 100 gives lower case, 200 upper case, and anything else
		// the KANA set. The main letter is centred in its key, smaller letters sit 2/5 of a cell
		// width to its left or right, and a third group sits near the top of the key.
		setCellHeight_etc();
	
		if(Arte.keyIconCapital200_not100 == 100 ){
			jeMode = S_ENG;
		}else if(Arte.keyIconCapital200_not100 == 200  ){
			jeMode = L_ENG;
		}else{
			jeMode = KANA;
		}
	
		String roma;
	
	
		// Each call starts on Roboto, because the KANA branch leaves textPaint on Nove802 and this
		// is where the face is reset.
		textPaint.setTypeface(typeface_Roboto);
		
		// ロボトフォントサイズ調整
		textPaint.setTextSize(fontSizeScale(33.5f,scale));
		fontMetrics = textPaint.getFontMetrics();
	
		// Offset from a row's bottom edge that centres the glyph box in the cell: baseline =
		// centre − (ascent + descent)/2. With cellHeight 100, ascent −30 and descent 8 it is −50 +
		// 11 = −39, so row 1's baseline lands at 61 and the glyphs span 31–69 around the centre at
		// 50. cellHeight/2 is integer division.
		float currentY_top =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2 - 0 ;
		float currentY_base;
	
		{
	
			// The mini ten-key view draws only the column-1 'c', and only outside eigoMode; the
			// letter grid is skipped.
			if(Arte.isDrawMiniTenkey){
	
	
				if(!Arte.eigoMode){
					textPaint.setTypeface(typeface_Nove802);
					textPaint.setTextSize(fontSizeScale(31f,scale));
	
					roma = "c";
					textWidth = textPaint.measureText(roma);
					// The 0.7 px added here lowers the 'c' slightly.
					float currentY = currentY_top + 0 + 0.7f;// ディバイス0.7f 補正
					canvas.drawText(roma, isCurrentX(1, textWidth), isCurrentY(1) + currentY, textPaint);
	
				}
	
			}else{
	
	
				switch(jeMode){
					case KANA: // "A B C"
	
						// Dark skins switch both the main and the side letters to neoWhite. The
						// choice is stored in flicLetterColor and stays there after this call.
						if(Arte.skinType.equals("BLUE_DARKGRAY")
								|| Arte.skinType.equals("MATERIAL_DESIGN_DARK")
								|| Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")
								){
	
							textPaint.setColor(neoWhite);
							flicLetterColor = neoWhite;
						}else{
							textPaint.setColor(neoBlack);
							flicLetterColor = neoBlack_thin;
						}  

						roma = "A";
						textWidth = textPaint.measureText(roma); 
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "K";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "H";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "Y";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "S";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "T";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "I";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						roma = "N";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						roma = "R";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						roma = "U";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						roma = "E";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						roma = "O";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						// The side letters are drawn at 17.4 scaled, with metrics read fresh for
						// that size; the extra 0.7 px lowers them. They sit cellWidth/5*2 from the
						// key centre in integer math, so 123 px cells give 48 px.
						textPaint.setTextSize(fontSizeScale(subShiftfontSize-1,scale));
						fontMetrics = textPaint.getFontMetrics();
						currentY_base =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2 + 0.7f;
	
						textPaint.setColor(flicLetterColor);
	
						roma = "G";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(1) + currentY_base, textPaint);
	
						roma = "B";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(1) + currentY_base, textPaint);
	
						roma = "Z";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "D";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "C";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2, isCurrentY(1) + currentY_base, textPaint);
	
						roma = "L";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "Q";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "V";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(4) + currentY_base, textPaint);
	
						roma = "-";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(4) + currentY_base, textPaint);
	
						roma = "M";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "W";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma , isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						// Recomputed without the 0.7 px, still from the side-letter metrics, for
						// the punctuation drawn next.
						currentY_base =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2;
	
						textPaint.setTextSize(fontSizeScale(19.5f,scale));
						roma = "。";
						textWidth = textPaint.measureText(roma);
						// cellWidth*2/5 rounds differently from cellWidth/5*2: 123 px gives 49
						// instead of 48. The fixed 5 px is added on top.
						canvas.drawText(roma, isCurrentX(2, textWidth)  + cellWidth*2/5 + 5 , isCurrentY(4) + currentY_base, textPaint);
	
						textPaint.setTextSize(fontSizeScale(22.9f,scale));
						roma = ",";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(4) + currentY_base, textPaint);
	
						textPaint.setTextSize(fontSizeScale(17.4f,scale));
	
						// Baseline offset near the top of the key: 7/8 of the cell up from its
						// bottom (integer math, 87 for 100 px), centred with the side-letter
						// metrics read earlier rather than with metrics for the 17.4 size now set.
						float goneY3 = cellHeight*7/8*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2  ;
	
						roma = "P";
						textWidth = textPaint.measureText(roma); 
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + goneY3, textPaint);
	
						roma = "J";
						textWidth = textPaint.measureText(roma); 
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + goneY3, textPaint);
	
						roma = "F";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) +  goneY3, textPaint);
	
						textPaint.setTextSize(fontSizeScale(16.6f,scale));
						roma = "X";
						textWidth = textPaint.measureText(roma);
						// 'X' is drawn at a slightly smaller size and raised by a further 0.2 px.
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) + goneY3 -0.2f ,  textPaint);
	
						textPaint.setTextSize(fontSizeScale(16f,scale));
						textPaint.setColor(Color.argb(200, 110, 110, 110));
						roma = "!";
						textWidth = textPaint.measureText(roma);
						// '!' and '?' go to the left of columns 3 and 4. cw is 0.96 of
						// currentY_base cast to int, which truncates toward zero, so −39.5 becomes
						// −37.
						float cx = isCurrentX(3, textWidth)  - cellWidth/5*2;
						float cy = isCurrentY(4) ;
						float cw = (int)( currentY_base * 0.96f);
						canvas.drawText(roma, cx , cy + cw, textPaint); 
						roma = "?";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  - cellWidth/5*2 , isCurrentY(4) + cw, textPaint);
	
						textPaint.setTextSize(fontSizeScale(11f,scale));
						textPaint.setColor(Color.argb(200, 100, 100, 100));
						roma = "(";
						textWidth = textPaint.measureText(roma);
						// '(', ')' and '~' sit on the fractional row 3.96, 4 px above the bottom
						// of row 4 for 100 px rows.
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3.96f) , textPaint); 
						roma = ")";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3.96f), textPaint); 
	
						textPaint.setTextSize(fontSizeScale(16f,scale)); 
	
						roma = "~";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3.96f) , textPaint); 
	
						// The column-1 'c' is drawn in Nove802 at size 31, and the typeface is
						// still set that way when the branch ends.
						if(Arte.skinType.equals("BLUE_DARKGRAY")
								|| Arte.skinType.equals("MATERIAL_DESIGN_DARK")
								|| Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")
								){
	
							textPaint.setColor(neoWhite);
						}else{
							textPaint.setColor(Color.argb(195, 55, 71, 79));
						}
						textPaint.setTypeface(typeface_Nove802);
	
						textPaint.setTextSize(fontSizeScale(31f,scale));
						roma = "c";
						textWidth = textPaint.measureText(roma);
	
						float currentY = currentY_top +0.7f;// ディバイス0.7f 補正 
						canvas.drawText(roma, isCurrentX(1, textWidth), isCurrentY(1) + currentY, textPaint);
	
					break;
	
	
	
	
					case L_ENG:
	
	
						if(Arte.skinType.equals("BLUE_DARKGRAY")
								|| Arte.skinType.equals("MATERIAL_DESIGN_DARK")
								|| Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")
								){
	
							textPaint.setColor(neoWhite);
							flicLetterColor = neoWhite;
						}else{
							textPaint.setColor(english_blue);
							flicLetterColor = neoBlack_thin;
						} 
	
						// These metrics still belong to the 33.5 size set before the switch,
						// although the letters below are drawn at 31; the extra 0.3 px moves them
						// down.
						fontMetrics = textPaint.getFontMetrics();
						currentY_top =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2 + 0.3f - 0; 
	
						textPaint.setTextSize(fontSizeScale(31f,scale));
	
						roma = "A";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) + currentY_top , textPaint);
	
						roma = "K";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) + currentY_top , textPaint);
	
						roma = "H";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + currentY_top , textPaint);
	
						roma = "Y";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(2) + currentY_top , textPaint);
	
						roma = "S";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(2) + currentY_top , textPaint);
	
						roma = "T";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(2) + currentY_top , textPaint);
	
						roma = "I";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3) + currentY_top , textPaint);
	
						roma = "N";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3) + currentY_top , textPaint);
	
						roma = "R";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + currentY_top , textPaint);
	
						roma = "U";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(4) + currentY_top , textPaint);
	
						roma = "E";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(4) + currentY_top , textPaint);
	
						roma = "O";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(4) + currentY_top , textPaint);
	
	
	
						// textPaint's colour is not changed before these side letters, so they
						// keep the main letter colour rather than flicLetterColor.
						textPaint.setTextSize(fontSizeScale(subShiftfontSize-1,scale)); 
						fontMetrics = textPaint.getFontMetrics();
						currentY_base =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2 + 0.7f;
	
						roma = "G";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(1) + currentY_base , textPaint);
	
						roma = "B";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(1) + currentY_base , textPaint);
	
						roma = "Z";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "D";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(2) + currentY_base , textPaint);
	
						roma = "C";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2, isCurrentY(1) + currentY_base , textPaint);
	
						roma = "L";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "Q";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "V";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(4) + currentY_base, textPaint);
	
						roma = "-";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(4) + currentY_base , textPaint);
	
						roma = "M";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(3) + currentY_base , textPaint);
	
						roma = "W";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  + cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
	
						// Centring offset from the side-letter metrics, also used for '.', ',',
						// '_' and '@' while the text size changes between them.
						float addY = cellHeight/2 * -1 + ( fontMetrics.ascent + fontMetrics.descent  ) *-1 /2 -0;
	
						roma = ".";
						textPaint.setTextSize(fontSizeScale(24.3f,scale));
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) +  cellWidth*2/5 , isCurrentY(4) +  addY , textPaint);
	
						textPaint.setTextSize(fontSizeScale(22.9f,scale));
						roma = ",";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth)  + cellWidth/5*2 , isCurrentY(4) + addY  , textPaint);
	
						textPaint.setTextSize(fontSizeScale(16.4f,scale)); 
						roma = "_";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth)  + cellWidth/5*2 , isCurrentY(2) + addY  , textPaint); 
	
						textPaint.setTextSize(fontSizeScale(17.4f,scale));
	
						float goneY2 = cellHeight*7/8*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2  ;
	
						roma = "P";
						textWidth = textPaint.measureText(roma); 
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + goneY2 , textPaint);
	
						roma = "J";
						textWidth = textPaint.measureText(roma); 
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + goneY2 , textPaint);
	
						roma = "F";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) +  goneY2 , textPaint);
	
						textPaint.setTextSize(fontSizeScale(16.6f,scale));
						roma = "X";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) +  goneY2 -0.2f, textPaint);
	
						textPaint.setTextSize(fontSizeScale(19f,scale)); 
						roma = "@";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth)  + cellWidth/5*2 , isCurrentY(1) + addY, textPaint); 
	
	
						textPaint.setTextSize(fontSizeScale(16f,scale));
						textPaint.setColor(Color.argb(200, 110, 110, 110));
	
						roma = "!";
						textWidth = textPaint.measureText(roma);
						float akx = isCurrentX(3, textWidth)  - cellWidth/5*2;
						float aky = isCurrentY(4) ;
						// aw truncates 0.96 × addY toward zero, as in the KANA branch.
						float aw = (int)( addY * 0.96f);
						canvas.drawText(roma, akx , aky +aw, textPaint); 
						roma = "?";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  - cellWidth/5*2 , isCurrentY(4) + aw, textPaint);
						textPaint.setTextSize(fontSizeScale(11f,scale));
						textPaint.setColor(Color.argb(200, 100, 100, 100));
						roma = "(";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3.96f) , textPaint);
						roma = ")";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3.96f), textPaint);
						textPaint.setTextSize(fontSizeScale(26f,scale));
						roma = "'";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3.96f) , textPaint);
	
					break;
	
	
	
	
					case S_ENG: // "a b c"
	
						// Lower-case letters are drawn at 32, centred with metrics read after the
						// colour choice, then raised a further 2 px.
						textPaint.setTextSize(fontSizeScale(32f,scale));
	
						if(Arte.skinType.equals("BLUE_DARKGRAY")
								|| Arte.skinType.equals("MATERIAL_DESIGN_DARK")
								|| Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")
								){
	
							textPaint.setColor(neoWhite);
							flicLetterColor = neoWhite;
						}else{
							textPaint.setColor(english_blue);
							flicLetterColor = neoBlack_thin;
						} 
	
						fontMetrics = textPaint.getFontMetrics();
						currentY_top =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2 - 2f;
	
						roma = "a";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "k";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "h";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + currentY_top, textPaint);
	
						roma = "y";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "t";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "s";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(2) + currentY_top, textPaint);
	
						roma = "u";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						roma = "e";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						roma = "o";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(4) + currentY_top, textPaint);
	
						roma = "n";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						roma = "i";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						roma = "r";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + currentY_top, textPaint);
	
						// The side letters are drawn at 19, with metrics re-read so that
						// currentY_base centres them at this size.
						textPaint.setTextSize(fontSizeScale(19f,scale));
						fontMetrics = textPaint.getFontMetrics();
						currentY_base =cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2;
	
						roma = "g";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(1) + currentY_base, textPaint);
	
						roma = "b";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth) + cellWidth/5*2 , isCurrentY(1) + currentY_base, textPaint);
	
						roma = "d";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth) + cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "z";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "m";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "w";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth) + cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "c";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(1) + currentY_base, textPaint);
	
						roma = "l";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(2) + currentY_base, textPaint);
	
						roma = "q";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(3) + currentY_base, textPaint);
	
						roma = "v";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) - cellWidth/5*2 , isCurrentY(4) + currentY_base, textPaint);
	
						// Near-top offset built from the size-19 metrics; 'p' is raised another
						// 2.6 px.
						float goneY1 = cellHeight*7/8*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2  ;
	
						roma = "x";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(1) + goneY1, textPaint);
	
						roma = "f";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(1) + goneY1, textPaint);
	
						roma = "p";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(1) + goneY1 - 2.6f, textPaint);
	
						roma = "j";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3) + goneY1, textPaint);
	
						textPaint.setTextSize(fontSizeScale(19f,scale));
						textPaint.setTypeface(typeface_Roboto);
	
						roma = "@";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) + cellWidth/5*2 , isCurrentY(1) + currentY_base + 1f, textPaint);
	
						textPaint.setTextSize(fontSizeScale(29f,scale));
						fontMetrics = textPaint.getFontMetrics();
						// Fresh metrics at size 29 centre '.', ',' and '-' on the right side of
						// the row-4 keys. '_' in row 2 uses the same offset at a smaller size.
						float dotY = cellHeight/2*-1 +  ( fontMetrics.ascent + fontMetrics.descent  ) * -1 / 2;
	
						roma = ".";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) + cellWidth/5*2 , isCurrentY(4) + dotY, textPaint);
	
						roma = ",";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth) + cellWidth/5*2 , isCurrentY(4) + dotY, textPaint);
	
						roma = "-";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth) + cellWidth/5*2 , isCurrentY(4) + dotY, textPaint);
	
						textPaint.setTextSize(fontSizeScale(16.4f,scale));
						roma = "_";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth) + cellWidth/5*2 , isCurrentY(2) + dotY, textPaint);
	
						if(jeMode == KANA){
							roma = "A/a"; 
							textPaint.setTextSize(fontSizeScale(14f,scale));  
							textWidth = textPaint.measureText(roma);
							textPaint.setColor(indicate_color_on);
							canvas.drawText(roma,  isCurrentX(5, textWidth), isCurrentY(2) + cellHeight * 25/100 , textPaint);
							textPaint.setTypeface(typeface_Roboto);
						}
	
						textPaint.setTextSize(fontSizeScale(16f,scale));
						textPaint.setColor(Color.argb(200, 110, 110, 110));
	
						roma = "!";
						textWidth = textPaint.measureText(roma);
						float ex = isCurrentX(3, textWidth)  - cellWidth/5*2;
						float ey = isCurrentY(4) ;
						// ew truncates 0.96 × dotY toward zero before it is added to the bottom of
						// row 4.
						float ew = (int)( dotY * 0.96f);
						canvas.drawText(roma, ex , ey + ew, textPaint); 
						roma = "?";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth)  - cellWidth/5*2 , isCurrentY(4) + ew, textPaint);
	
						textPaint.setTextSize(fontSizeScale(11f,scale));
						textPaint.setColor(Color.argb(200, 100, 100, 100));
						roma = "(";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(3, textWidth), isCurrentY(3.96f) , textPaint); 
						roma = ")";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(4, textWidth), isCurrentY(3.96f), textPaint); 
	
						// The apostrophe takes english_blue whatever the skin, and its baseline
						// drops a tenth of a cell below row 3.96: 406 for 100 px rows.
						textPaint.setColor(english_blue);
						textPaint.setTextSize(fontSizeScale(24f,scale));
						roma = "'";
						textWidth = textPaint.measureText(roma);
						canvas.drawText(roma, isCurrentX(2, textWidth), isCurrentY(3.96f) + cellHeight/10 , textPaint); 
	
					break;
				}
			}
		} 
	
	}


	/**
	 * Converts a nominal size to pixels as fontSize × param / 100: 33.5 at scale 180 gives 60.3.
	 */
	private float fontSizeScale(float fontSize ,float param){

		float size = fontSize * param/100;
		return size;
	}

	
	// Paintを使う
	Paint paint ; 

	/**
	 * Last metrics read from textPaint. Any offset computed from it reflects the text size in
	 * effect when it was read, which is not always the current size.
	 */
	Paint.FontMetrics fontMetrics;
	Paint textPaint;

}
