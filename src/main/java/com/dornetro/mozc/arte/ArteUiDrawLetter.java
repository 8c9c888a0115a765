/*
 * Draws the letter overlays of a flick keyboard onto a Canvas the caller passes in: kana side
 * labels, consonant labels with their flick alternatives, a three-row candidate panel, a paged
 * mini numeric pad and translucent bars. Key geometry is copied from static fields of Arte by
 * setCellHeight_etc, which also derives a percentage font scale, and each drawing entry point
 * calls it before laying anything out. Layout rests on a grid of five columns and four rows:
 * isCurrentX and isCurrentY turn a column and row into a text origin, and find_column and find_row
 * map a touch back to a cell. Touch methods store state in fields (funcTurnOver for the candidate
 * panel, mtTurnOverKey for the mini pad, isHanten flags and rectangles for each pointer), and the
 * next draw reads that state. One textPaint carries size, colour and typeface from call to call,
 * so each step sets what it needs before it draws.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import org.dorsabex.android.inputmethod.japanese.MozcService;

/**
 * Extends View, which supplies the Context used to load the asset fonts. The drawing methods take
 * their target Canvas as an argument.
 */
public class ArteUiDrawLetter extends View {
	
	/**
	 * s_hanten_Id1 and s_hanten_Id2 hold vertical blue gradients. drawTapRect_Id1 and
	 * drawTapRect_Id2 rebuild them for the highlighted key, and drawMiniTenkey also writes
	 * s_hanten_Id2 for its pressed key.
	 */
	Shader gradient_tapHanten, s_hanten_Id1, s_hanten_Id2, shaderMain, sideShader1, sideShader2;
	
	/**
	 * Shorter side of the real display in pixels, filled in by setFontScale.
	 */
	int tanpen = 0;
	/**
	 * Base size for the main labels on a 100-percent scale. paintDrawUiLetter resets it to 33 on
	 * every call, and every size passes through fontSizeScale before it reaches textPaint.
	 */
	float mainfontSize = 36.3f;
	private float mainfontSize_S_ENG = 33f;
	float subfontSize = 19.0f;
	float subShiftfontSize = 18.4f;
	/**
	 * Percentage multiplier for all font sizes, computed by setFontScale. The default of 100
	 * leaves sizes unchanged until setFontScale first runs.
	 */
	float scale = 100;
	/**
	 * Ratio of the real key height to the reference key height, kept from the last setFontScale.
	 */
	float scale_by_CellHeight = 100;
	
	static boolean landscape;

	/**
	 * Values for jeMode. paintDrawUiLetter branches on KANA, L_ENG and S_ENG.
	 */
	public final static int KANA = 0;
	public final static int L_ENG = 1;
	public final static int SUJI = 2;
	public final static int KIGO = 3;
	public final static int MARK = 4;
	public final static int KAKKO = 5;
	public final static int KIGO2 = 6;
	public final static int S_ENG = 10;
	
	public final static int DRAW_CELL = 1;
	public final static int DRAW_MATERIAL = 2;
	public final static int DRAW_FLAT = 3;
	
	public final int META_DRAW_MIXTURE = 0;
	public final int META_DRAW_ALL_CELL = 10;
	public final int META_DRAW_ALL_MATERIAL = 20;
	public final int META_DRAW_ALL_FLAT = 30;

	float textWidth = 0;
	/**
	 * Current key mode. changeKeyMode sets it, and paintDrawUiLetter may override it from
	 * Arte.keyIconCapital200_not100 when it draws.
	 */
	int jeMode = 0;
	
	/**
	 * Grid metrics in pixels, copied from Arte by setCellHeight_etc. They stay 0 until that method
	 * first runs. lineWidth is not assigned in this class, so it stays 0 and the gap terms in
	 * isCurrentX and isCurrentY add nothing.
	 */
	private int canvasWidth, canvasHeight, cellHeight, sideCellWidth, cellWidth, upperMargin, lineWidth;
	/**
	 * neoWhite is the only colour set at construction. setUiLetterColor assigns the rest at the
	 * start of each paintDrawUiLetter.
	 */
	private int neoBlack, neoBlack_thin, neoWhite = Color.argb(255, 240, 240, 240), flicLetterColor, english_blue;
	private int indicate_color_on = 0;
	private int indicate_color_off = 0;
	private int sideLetter_Color;
	
	/**
	 * Divisor applied to touch coordinates in solveFunctionTurnOver. It stays 1 here, so
	 * coordinates pass through unchanged.
	 */
	float scaleCoefficient = 1;
	/**
	 * Selected candidate row. 0 means none, and 1 to 3 mean rows one to three of the panel.
	 * solveFunctionTurnOver sets it, solveFunctionTap and both panel draw methods read it, and
	 * clearEijiHenkanStr resets it.
	 */
	public int funcTurnOver = 0;
	boolean changeScale = false;

	/**
	 * Bounds of the most recently highlighted key. All three drawTapRect methods write these
	 * shared fields.
	 */
	int rectTopX = 0;
	int rectTopY = 0;
	int rectEndX = 0;
	int rectEndY = 0;
	
	/**
	 * Set when a pointer's highlight is built, cleared by isHantenToFalse when that pointer id is
	 * -1.
	 */
	boolean isHanten_Id1 = false;
	boolean isHanten_Id2 = false;
	
	/**
	 * Candidate strings for panel rows one, two and three. solveFunctionTap returns one of them
	 * and drawEeijiHenkan draws all three.
	 */
	public String eijiHenkanStr_1 = "";
	public String eijiHenkanStr_2 = "";
	public String eijiHenkanStr_3 = "";
	/**
	 * Panel bounds shared by drawEeijiHenkan and drawMiniTenkey, so the hit tests see whichever
	 * panel was drawn last. drawEeijiHenkan writes funcPanelendX, which solveFunctionTurnOver
	 * reads. drawMiniTenkey writes funcPanelEndX, which solveTurnOverKey_forMiniTenkey reads.
	 * funcPanelRowHeight is only set by drawEeijiHenkan.
	 */
	private float funcPanelTopX, funcPanelTopY;
	private float funcPanelendX, funcPanelEndX, funcPanelEndY;
	private float funcPanelRowHeight;
	
	private char mtTurnOverKey = '\u03E7';


	Typeface typeface_Nove105_kaisetu;

	Rect rect_tapHanten;

	/**
	 * One anti-aliased paint shared by every text draw. Size, colour and typeface set in one step
	 * remain for the next, so each step sets its own before drawing.
	 */
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	
	Typeface typeface_TT0851, typeface_Nove802;

	/**
	 * Loads both fonts from the app's assets and makes Novecentowide the default face of
	 * textPaint. The methods that switch faces switch back to it before they return.
	 */
	public ArteUiDrawLetter(Context context) {
		super(context);
		
		typeface_TT0851 = Typeface.createFromAsset(getContext().getAssets(), "TT0851M_.TTF");
		
		typeface_Nove802 = Typeface.createFromAsset(getContext().getAssets(), "Novecentowide-Medium802.otf");
		
		textPaint.setTypeface(typeface_Nove802);
		
		// Created once here so the drawing methods reuse the same fill and stroke paints and
		// allocate none of their own.
		paint = new Paint();
		paintHanten = new Paint();
	}
	
    /**
     * Scratch font metrics, refreshed whenever a text size changes and the vertical centring needs
     * new ascent and descent values.
     */
    Paint.FontMetrics fontMetrics;
    Paint.FontMetrics fm;
    
    Typeface Roboto_Light;
    
    Paint paint;
    Paint paintHanten;

    private RectF hantenRect_Id1, hantenRect_Id2;
	
	/**
	 * Bounds of the last drawn candidate panel (rectFP) and mini pad (rectMT). Each draw replaces
	 * them with a new RectF.
	 */
	public RectF rectFP; //Function Panel
	public RectF rectMT;
	
	/**
	 * Only records the mode. It takes effect on the next paintDrawUiLetter, unless
	 * Arte.keyIconCapital200_not100 overrides it there.
	 */
	public void changeKeyMode(int newmode) {
		
		jeMode = newmode;
	}


	/**
	 * Must run before any layout or hit test, because the grid fields are 0 until it does.
	 * sideCellWidth includes the spacer width, so side columns are wider than the key itself. The
	 * method ends by recomputing the font scale from the new key height.
	 */
	public void setCellHeight_etc() {

		cellHeight = Arte.Key_Height;
		sideCellWidth = Arte.key_firstWidth + Arte.key_spacerWidth;
		cellWidth = Arte.key_secondWidth;
		upperMargin = Arte.key_VerticalGap;
		
		setFontScale();
	}
	
	/*
	 * まず長辺短辺を取得して、ポートレートとランドスケープを判断することから始めよう
	 */
	
	private void setFontScale() {
		
		// Derives scale from the shorter display side and the key height. For example, with tanpen
		// 1080 the coefficient is 100*1080/480 = 225. The reference key height is 1080*0.14351852
		// ≈ 155, so a 140-px key gives bairitu ≈ 0.903 and scale ≈ 203.2. A key taller than 155 px
		// would leave scale at 225.
		int temp_longPen;
		
		// Whatever the orientation, the shorter side becomes tanpen and the longer one
		// temp_longPen, so the font scale follows the short side.
		if (Arte.realDisplayWidth < Arte.realDisplayHeight){
			
			tanpen = Arte.realDisplayWidth;
			temp_longPen = Arte.realDisplayHeight;
			
			Arte.landscape = true;
			Arte.landscapeCange = true;
			Arte.landscape = false;
		} else{
			
			tanpen = Arte.realDisplayHeight;
			temp_longPen = Arte.realDisplayWidth;
			
			Arte.landscape = false;
			Arte.landscapeCange = false;
			Arte.landscape = true;
		}
		
		Arte.tanpenPanelWidth = tanpen;
		Arte.tyouhenPanelWidth = temp_longPen;
		
		
		// The default coefficient uses integer division before widening, so 720 gives 150 exactly
		// and fractions are dropped. The BLUE_DARKGRAY skin and a RIGHT or LEFT layout adjustment
		// divide in float by a larger reference width, which gives smaller text; for example
		// 720*100/520 ≈ 138.5. The layout check comes last, so it wins when both apply.
		float coefficient = 100 * tanpen / 480;
		
		if (Arte.skinType.equals("BLUE_DARKGRAY")){
			coefficient = tanpen * 100 / 500f;
		}
		
		if (
				Arte.pref_portrait_layout_adjustment_key.equals("RIGHT") ||
				Arte.pref_portrait_layout_adjustment_key.equals("LEFT") 
				){
			
			coefficient = tanpen * 100 / 520f;
		}
		
		// The reference key height is fixed at this fraction of the short side. bairitu compares
		// the configured key height against it.
		float key_height_toCm = tanpen * 0.14351852f;
		
		// ratio of the actual key height to the reference key height
		float bairitu = cellHeight / key_height_toCm;
		
		scale_by_CellHeight = bairitu;
		
		// Keys taller than the reference do not enlarge text. Shorter keys shrink it in
		// proportion.
		if (bairitu >= 1.0f){
			scale = coefficient * 1.0f;
		}else{
			scale = coefficient * bairitu;
		}
		
		Arte.fontScale = scale;
		
		// The pop-up size is 32 units at the current scale, unless the candidate font is larger,
		// in which case it becomes 1.2 times the candidate size. For example, at scale 150
		// popUpSize is 48; a candidate size of 50 yields 60, while 40 leaves 48.
		float popUpSize = fontSizeScale(32f, scale);
		
		if (Arte.candidateFontSize > popUpSize){
			
			Arte.popUpFontSize = Arte.candidateFontSize * 1.2f;
			
		} else{
			
			Arte.popUpFontSize = popUpSize;
		}
		
		
		
		// Measures one "A" at the pop-up size and publishes the width through
		// Arte.sampleTextWitdh. textPaint keeps this size afterwards, so later draws set their own
		// size first.
		textPaint.setTextSize(Arte.popUpFontSize);
		
		Arte.sampleTextWitdh = textPaint.measureText("A");
		
	}
	
	/**
	 * Called at the start of every paintDrawUiLetter, so it overwrites changes made during the
	 * previous draw. For skin names outside the five listed, sideLetter_Color keeps its previous
	 * value, which may come from setSideLetter_Color. BLUE_DARKGRAY also turns neoBlack into
	 * neoWhite and sets a grey flick colour.
	 */
	protected void setUiLetterColor() {
		
		indicate_color_on = Color.argb(255, 124, 231, 255);
		indicate_color_off = Color.argb(255, 200, 200, 200);
		
		
		
		//スキンによる色の差し替え
		if (Arte.skinType.equals( "BLUE_LIGHTGRAY" )){
			
			sideLetter_Color = neoWhite;
			
		} else if (Arte.skinType.equals( "LIGHTGRAY_AO" )){
			
			sideLetter_Color = neoWhite;
			
		} else if (Arte.skinType.equals( "LIGHTGRAY_KI" )){
			
			sideLetter_Color = Color.argb(200, 55, 71, 79);
			
		} else if (Arte.skinType.equals( "LIGHTGRAY_SAKURA" )){
			
			sideLetter_Color = Color.argb(200, 55, 71, 79);
			
		} else if (Arte.skinType.equals( "LIGHTGRAY_AKA" )){
			
			sideLetter_Color = neoWhite;
		}
		
		
		neoBlack = Color.argb(220, 3, 20, 35);
		
		neoBlack_thin = Color.argb(150, 3, 20, 35);
		
		english_blue = Color.argb(255, 6, 59, 147);
		
		if (Arte.skinType.equals("BLUE_DARKGRAY")){
			neoBlack = neoWhite;
			flicLetterColor = Color.argb(200, 200, 200, 200);
		}
	}
	
	
	/**
	 * Returns the left x that centres a text of the given width in column currcut: 1 is the left
	 * side key, 2 to 4 are the middle keys and 5 is the right side key. With sideCellWidth 100 and
	 * cellWidth 200, the column centres are 50, 200, 400, 600 and 750. A 40-px text in column 3
	 * therefore starts at 380. Columns above 5 leave the centre at 0. The result is truncated to
	 * an int before it is returned.
	 */
	protected float isCurrentX(int currcut, float textWidth) {
		
		float cross0 = 0;
		float returnX;

		int sideWidthHalf = sideCellWidth / 2;
		int cellWidthHalf = cellWidth / 2;
		
		int operat_x = 0;
		
		
		if (currcut == 1) {
			operat_x = 0;
			
			/*
			 * 左
			 */
			float x0 = operat_x + sideCellWidth;// x1
			
			cross0 = x0 - sideWidthHalf;
			
			
		} else if (currcut < 5) {
			/*
			 * 中央
			 */
			float x0 = operat_x + sideCellWidth;// x1
			
			// The right edge of middle column n lies (n-1) cell widths past the side column, and
			// the centre is half a cell back from it. For column 2 that gives 100+200-100 = 200.
			x0 += (lineWidth + cellWidth) * (currcut - 1);
			
			cross0 = x0 - cellWidthHalf;
			
			
		} else if (currcut == 5) {
			/*
			 * 右
			 */
			float x0 = operat_x + sideCellWidth;// x1
			
			// The right side column starts after all three middle cells, so its centre lies half a
			// side width past that edge.
			x0 = operat_x + sideCellWidth + (cellWidth + lineWidth) * 3
					+ lineWidth;

			cross0 = x0 + sideWidthHalf;
		}

		// key center minus half of the text width
		returnX = (int) (cross0 - (textWidth / 2));

		return returnX;
	}

	/**
	 * Returns the bottom edge of row currYcut below the top margin. With upperMargin 10 and
	 * cellHeight 150, row 2 gives 310. Row 5 maps to the bottom of row 4 (610), and fractional
	 * rows are allowed: 3.96 gives 604, just above that bottom. Callers add a negative offset to
	 * lift the baseline into the row.
	 */
	protected float isCurrentY(float currYcut) {
		float y0 = 0;
		float y1 = 0;
		
		if (currYcut == 5) {
			y0 = lineWidth + cellHeight;
			
			y1 = y0 * 4;
			y1 += upperMargin;
			
		} else {
			/*
			 *縦座標点 y0 式：マージン(+ 元のy線 + linewidth) * 一行目からの行位置
			 */
			y1 = (lineWidth + cellHeight) * (currYcut);
			y1 += upperMargin;
		}


		return y1;
	}
	
	

	/**
	 * A pointer id of -1 clears that pointer's highlight flag. Any other value leaves it as it is.
	 */
	public void isHantenToFalse(int idNumber1, int idNumber2){

		if (idNumber1 == -1){
			isHanten_Id1 = false;
		}
		if (idNumber2 == -1){
			isHanten_Id2 = false;
		}	
	}
	
	/**
	 * Centres mainText horizontally in the column and vertically in the row, using the colour
	 * already on textPaint. u_top lifts the baseline half a cell from the row bottom and lowers it
	 * by half the glyph height; ascent is negative, so (ascent+descent)*-1/2 is positive. With
	 * cellHeight 150, ascent -30 and descent 8, u_top = -75 + 11 + 0.3 = -63.7. add_y is a
	 * per-glyph nudge. The measured width is also stored in the textWidth field.
	 */
	private void renderMainText(Canvas canvas, String mainText, float fontSize, int currentX, int currentY, float add_y){
		
		textPaint.setTextSize(fontSizeScale(fontSize, scale));
		fontMetrics = textPaint.getFontMetrics();
		float u_top = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2 + 0.3f;
		textWidth =  textPaint.measureText(mainText);
		canvas.drawText(mainText, isCurrentX(currentX,textWidth) , isCurrentY(currentY)+u_top +add_y, textPaint);
	}
	
	/**
	 * Same centring as renderMainText, but it first sets sideLetter_Color, so side labels ignore
	 * whatever colour the caller left on textPaint.
	 */
	private void renderSideText(Canvas canvas, String mainText, float fontSize, int currentX, int currentY, float add_y){
		
		textPaint.setColor(sideLetter_Color);
		textPaint.setTextSize(fontSizeScale(fontSize, scale));
		fontMetrics = textPaint.getFontMetrics();
		float u_top = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2 + 0.3f;
		textWidth =  textPaint.measureText(mainText);
		canvas.drawText(mainText, isCurrentX(currentX,textWidth) , isCurrentY(currentY)+u_top +add_y, textPaint);
	}
	
	/*
	 * isHideFlag : JE is drawn in both modes, J_ is hidden in L_ENG, E_ is hidden in KANA
	 * FlickDirecionNumber : 3 is right
	 * FlickDirecionNumber : 4 is left
	 * FlickDirecionNumber : 1 is up
	 * FlickDirecionNumber : 2 is down
	 */
	private static final int FLICK_UP = 1;
	private static final int FLICK_DOWN = 2;

	private static final int FLICK_RIGHT = 3;
	private static final int FLICK_LEFT = 4;
	
	/**
	 * In any mode other than KANA and L_ENG, such as S_ENG, neither flag hides a label.
	 */
	private static final int JE = 1;
	private static final int J_ = 2;
	private static final int E_ = 3;

	/**
	 * Draws a small flick label next to the centre of a key. Right and left shift by two fifths of
	 * the cell width (integer math, so 200 gives 80 px). Up keeps the centre and relies on add_y
	 * to raise the text. Down draws on the row bottom and ignores add_y. The caller must set the
	 * colour. currentY is a float so that fractional rows can be used.
	 */
	private void renderFlickRightText(Canvas canvas, String mainText, float fontSize, int currentX, float currentY, float add_y,
			int isHideFlag, int FlickDirecionNumber){
		
		
		// The hidden case returns before the size is changed, so textPaint keeps whatever size it
		// had.
		if (jeMode == KANA && isHideFlag == E_){
			return;
		} else if (jeMode == L_ENG && isHideFlag == J_){
			return;
		}
		
		
		
		textPaint.setTextSize(fontSizeScale(fontSize, scale));
		fontMetrics = textPaint.getFontMetrics();
		textWidth =  textPaint.measureText(mainText);
		// A direction outside 1 to 4 draws nothing, although the size and textWidth have already
		// been updated.
		if (FlickDirecionNumber == FLICK_RIGHT){
			canvas.drawText(mainText, isCurrentX(currentX,textWidth) +cellWidth / 5 * 2 , isCurrentY(currentY)+ add_y, textPaint);
			
		} else if (FlickDirecionNumber == FLICK_LEFT){
			canvas.drawText(mainText, isCurrentX(currentX,textWidth) -cellWidth / 5 * 2 , isCurrentY(currentY)+ add_y, textPaint);
			
		} else if (FlickDirecionNumber == FLICK_UP){
			canvas.drawText(mainText, isCurrentX(currentX,textWidth) , isCurrentY(currentY)+ add_y, textPaint);
			
		} else if (FlickDirecionNumber == FLICK_DOWN){
			canvas.drawText(mainText, isCurrentX(currentX,textWidth) , isCurrentY(currentY), textPaint);
		}
		
	}

	/*
	 *  canvasを受取、キーの文字を描画する
	 */
	public void paintDrawUiLetter(Canvas canvas) {

		
		// Colours are reset first because the side labels below read sideLetter_Color.
		// Arte.keyIconCapital200_not100 then overrides the mode: 100 selects S_ENG, 200 selects
		// L_ENG, and any other value keeps jeMode.
		setUiLetterColor();
		
		if (Arte.keyIconCapital200_not100 == 100){
			jeMode = S_ENG;
		}else if (Arte.keyIconCapital200_not100 == 200){
			jeMode = L_ENG;
		}
		
		
		// Refreshes metrics and scale before any position is computed, so labels follow the
		// current key size.
		setCellHeight_etc();

		
		mainfontSize = 33f;
		
		// u_top is computed once from a 30-unit size and then reused for the hand-placed kana
		// labels below, with a 0.1 nudge instead of the helpers' 0.3.
		textPaint.setTextSize(fontSizeScale(30f, scale));
		fontMetrics = textPaint.getFontMetrics();
		float u_top = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2 + 0.1f;

		
		/*
		 * 文字サイズ
		 */
		textPaint.setTextSize(fontSizeScale(mainfontSize - 2,scale));
		
		/*
		 * 文字色
		 */
		textPaint.setColor(sideLetter_Color);
		
		textPaint.setTextSize(fontSizeScale(37f,scale));
		// textWidth is assigned inside the argument list, so isCurrentX receives the width just
		// measured for this glyph. The label sits in the right column, bottom row, nudged 2 px
		// right and 5 px down.
		canvas.drawText("ク", isCurrentX(5,textWidth = textPaint.measureText("ク")) +2f , isCurrentY(4) + u_top +5, textPaint);
		

		textPaint.setTextSize(fontSizeScale(mainfontSize - 6.5f,scale));
		// Drawn at 33 - 6.5 = 26.5 units. These two labels are pushed 4.5 px outward from their
		// side columns and 6 px up in row 2.
		canvas.drawText("ウ", isCurrentX(1,textWidth = textPaint.measureText("ウ")) -4.5f, isCurrentY(2) + u_top -6, textPaint);
		canvas.drawText("エ", isCurrentX(5,textWidth = textPaint.measureText("エ")) +4.5f, isCurrentY(2) + u_top -6, textPaint);
		
		// renderSideText re-applies sideLetter_Color on every call, so these labels keep the side
		// colour whatever was set before.
		renderSideText(canvas, "イ", 36f, 1, 3, 0f);
		
		renderSideText(canvas, "キ", 36f, 5, 3, 3f);
		renderSideText(canvas, "オ", 36f, 5, 1, 0f);
		
		//Render, 文字設定ここまで
		
		if (jeMode == KANA){
			// Only KANA mode adds the "c" label and a label on the right column's third key, which
			// depends on whether composing text is pending.
			renderSideText(canvas, "c", 31f, 1, 1, 0.7f);
			// With nothing pending, the key shows 全␣ when Arte.isAlwaysHalfSpace is set and 半␣
			// otherwise. With text pending it shows カナ.
			if (MozcService.getInstance().pendingkanaComposingText.equals("")){
				
				textPaint.setTextSize(fontSizeScale(17.4f,scale));
				// flic_add places the baseline 7/8 of a cell above the row bottom, with integer
				// arithmetic: cellHeight 150 gives -1050/8 = -131. fontMetrics still holds the
				// metrics taken for the 30-unit size above, so that size sets the centring term.
				float flic_add = -1* cellHeight *7 /8 ;
				float bo_fontTop = flic_add + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
				
				// These skin colours are written into the sideLetter_Color field and stay there
				// until the next setUiLetterColor.
				if (Arte.skinType.equals("BLUE_LIGHTGRAY")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_AO")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_KI")){
					sideLetter_Color = Color.argb(200, 55, 71, 79);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_SAKURA")){
					sideLetter_Color = Color.argb(200, 55, 71, 79);
					
				} else if (Arte.skinType.equals("LIGHTGRAY_AKA")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
				}
				textPaint.setColor(sideLetter_Color);
				
				if (Arte.isAlwaysHalfSpace){
					// The hide flag 2 (J_) only hides in L_ENG. Here jeMode is KANA, so the label
					// is drawn, at 11 units in the upper part of column 5, row 3.
					renderFlickRightText(canvas, "全␣", 11.0f, 5, 3, bo_fontTop, 2, FLICK_UP);
				}else{
					renderFlickRightText(canvas, "半␣", 11.0f, 5, 3, bo_fontTop, 2, FLICK_UP);
				}
				
				
			}else{
				
				textPaint.setTextSize(fontSizeScale(17.4f,scale));
				float flic_add = -1* cellHeight *7 /8 ;
				float bo_fontTop = flic_add + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
				
				if (Arte.skinType.equals("BLUE_LIGHTGRAY")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_AO")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_KI")){
					sideLetter_Color = Color.argb(200, 55, 71, 79);
					
					
				} else if (Arte.skinType.equals("LIGHTGRAY_SAKURA")){
					sideLetter_Color = Color.argb(200, 55, 71, 79);
					
				} else if (Arte.skinType.equals("LIGHTGRAY_AKA")){
					sideLetter_Color = Color.argb(230, 240, 240, 240);
				}
				
				textPaint.setColor(sideLetter_Color);
				renderFlickRightText(canvas, "カナ", 11.0f, 5, 3, bo_fontTop, 2, FLICK_UP);
			}
		}
		
		
		
		// When set, only the side labels drawn so far appear, and the centre labels are not drawn.
		if (Arte.isDrawMiniTenkey){
			return;
			
		}
		
		// KANA and L_ENG share one layout of uppercase consonants and flick symbols. Colours
		// differ (blue for L_ENG, dark or grey for KANA), and the hide flags on the symbol labels
		// swap a few of them.
		if (jeMode == KANA || jeMode == L_ENG){
			
			if (jeMode == L_ENG){
				textPaint.setColor(english_blue);
				
			}else{
				textPaint.setColor(Color.argb(200, 3, 20, 35));	
			}
			
			// Each call gives column, row, size and a vertical nudge. For example, "U" goes to
			// column 2, row 4. The sizes differ slightly per letter so that the glyphs look even.
			renderMainText(canvas, "U", 36.2f, 2, 4, 0.4f);
			renderMainText(canvas, "O", 37.2f, 4, 4, 2f);
			renderMainText(canvas, "S", 37.9f, 3, 2, 1.1f);
			
			renderMainText(canvas, "A", 36.1f, 2, 1, 0.8f);
			renderMainText(canvas, "K", 36.1f, 3, 1, 0.8f);
			renderMainText(canvas, "H", 36.1f, 4, 1, 0.8f);
			
			renderMainText(canvas, "N", 36.1f, 3, 3, 0.0f);
			renderMainText(canvas, "R", 36.1f, 4, 3, 0.0f);
			
			renderMainText(canvas, "Y", 34.8f, 2, 2, 0.0f);
			renderMainText(canvas, "T", 35.4f, 4, 2, 0.1f);
			
			renderMainText(canvas, "E", 36.2f, 3, 4, -0.7f);
				
			renderMainText(canvas, "I", 36.2f, 2, 3, 0f);
			//RenderMainText ここまで
			
			
			if (jeMode == L_ENG){
				
				
				// english_blue is lowered to alpha 200 here and to 180 further down.
				// setUiLetterColor restores alpha 255 on the next draw.
				english_blue = Color.argb(200, 6, 59, 147);
				textPaint.setColor(english_blue);
			} else{
				
				// The second setColor is the one in effect for the KANA flick labels.
				flicLetterColor = Color.argb(165, 0, 0, 0);
				textPaint.setColor(flicLetterColor);
				textPaint.setColor(Color.argb(200, 3, 20, 35));
			}
			
			
			textPaint.setTextSize(fontSizeScale(17.4f,scale));
			float flic_add;
			float bo_fontTop = 0;
			int flicLeft = 3;
			int flicRight = 4;
			
			// Metrics are refreshed for the 17.4 size, so bo_fontTop centres the flick labels
			// vertically in their row, with a 0.7 nudge. flicLeft and flicRight are middle columns
			// 3 and 4.
			fontMetrics = textPaint.getFontMetrics();
			bo_fontTop = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2 + 0.7f;

			// Right-flick labels sit two fifths of a cell to the right of the key centre.
			// Left-flick labels on column 2 sit the same distance to the left.
			renderFlickRightText(canvas, "G", 17.4f, flicLeft, 1, bo_fontTop, 1, FLICK_RIGHT);	
			renderFlickRightText(canvas, "B", 17.4f, flicRight, 1, bo_fontTop, 1, FLICK_RIGHT);
			renderFlickRightText(canvas, "Z", 17.4f, flicLeft, 2, bo_fontTop, 1, FLICK_RIGHT);
			renderFlickRightText(canvas, "D", 17.4f, flicRight, 2, bo_fontTop, 1, FLICK_RIGHT);
			renderFlickRightText(canvas, "C", 17.4f, 2, 1, bo_fontTop, 1, FLICK_LEFT);
			renderFlickRightText(canvas, "L", 17.4f, 2, 2, bo_fontTop, 1, FLICK_LEFT);
			renderFlickRightText(canvas, "Q", 17.4f, 2, 3, bo_fontTop, 1, FLICK_LEFT);
			renderFlickRightText(canvas, "V", 17.4f, 2, 4, bo_fontTop, 1, FLICK_LEFT);

			renderFlickRightText(canvas, "-", 17.4f, flicRight, 4, bo_fontTop, 1, FLICK_RIGHT);	
			renderFlickRightText(canvas, "M", 17.4f, flicLeft, 3, bo_fontTop, 1, FLICK_RIGHT);	
			renderFlickRightText(canvas, "W", 17.4f, flicRight, 3, bo_fontTop, 1, FLICK_RIGHT);
			
			float lowerFont = 16.6f;
			
			if (jeMode == L_ENG){
				english_blue = Color.argb(180, 6, 59, 147);
				textPaint.setColor(english_blue);
			} else{
				textPaint.setColor(Color.argb(200, 100, 100, 100));
			}
			
			textPaint.setTextSize(fontSizeScale(17.4f, scale));
			// Same 7/8-cell lift as in the KANA branch, but here the metrics are those of the 17.4
			// size. xMark and upperTop are equal, and X is drawn smaller and 0.2 px higher.
			flic_add = -1* (cellHeight *7 /8) ;
				
			float xMark = flic_add + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
			float upperTop = flic_add + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;			
			
	    	renderFlickRightText(canvas, "P", 17.4f, flicRight, 1, upperTop, 1, FLICK_UP);			
	        renderFlickRightText(canvas, "J", 17.4f, flicRight, 3, upperTop, 1, FLICK_UP);
	        
	        renderFlickRightText(canvas, "F", 17.4f, flicLeft, 1, upperTop, 1, FLICK_UP);
	        
	        renderFlickRightText(canvas, "X", lowerFont, 2, 1, xMark - 0.2f, 1, FLICK_UP);
	        
	        if (jeMode == L_ENG){
				english_blue = Color.argb(180, 6, 59, 147);
				textPaint.setColor(english_blue);
			} else{
				textPaint.setColor(Color.argb(200, 110, 110, 110));
			}
	        
	        
	        //Smaller letter
	        float char4 = bo_fontTop * 0.96f;
	        
	        // char4 is 0.96 times bo_fontTop. bo_fontTop is negative, so these labels sit slightly
	        // lower: -60 becomes -57.6.
	        renderFlickRightText(canvas, "!", 16.0f, flicLeft, 4, char4, 1, FLICK_LEFT);	
			renderFlickRightText(canvas, "?", 16.0f, flicRight, 4, char4, 1, FLICK_LEFT);
			
			// Recomputed without the nudge from the 17.4-size metrics and reused for the
			// right-flick punctuation below.
			u_top = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
			
			// Some labels share a slot and carry opposite hide flags. "。" (J_, hidden in L_ENG)
			// and "." (E_, hidden in KANA) sit at column 2, row 4, and "~" and "'" share column 2
			// at row 3.96, so each mode shows one symbol per slot.
			renderFlickRightText(canvas, "。", 19.5f, 2, 4, u_top, 2, FLICK_RIGHT);
			renderFlickRightText(canvas, ",", 22.9f, flicLeft, 4, u_top, 1, FLICK_RIGHT);
	        
			if (jeMode == L_ENG){
				english_blue = Color.argb(180, 6, 59, 147);
				textPaint.setColor(english_blue);
			} else{
				textPaint.setColor(Color.argb(200, 100, 100, 100));
			}
						
			// FLICK_DOWN draws on the row bottom and ignores add_y. Row 3.96 places these labels a
			// little above the bottom of row 4; for example, with cellHeight 150 and upperMargin
			// 10, the baseline is at 604 instead of 610.
			renderFlickRightText(canvas, "(", 11.0f, flicLeft, 3.96f, 0f, 1, FLICK_DOWN);
			renderFlickRightText(canvas, ")", 11.0f, flicRight, 3.96f, 0f, 1, FLICK_DOWN);
			renderFlickRightText(canvas, "~", 18.0f, 2, 3.96f, 0f, 2, FLICK_DOWN);
			renderFlickRightText(canvas, "'", 18.0f, 2, 3.96f, 0f, 3, FLICK_DOWN);
			

			// Both carry E_, so they appear only in L_ENG. In KANA their slots stay empty.
			renderFlickRightText(canvas, "@", 19.0f, 2, 1, u_top +1f, 3, FLICK_RIGHT);
			renderFlickRightText(canvas, ".", 22.9f, 2, 4, u_top, 3, FLICK_RIGHT);
			
			renderFlickRightText(canvas, "_", 16.4f, 2, 2, u_top, 3, FLICK_RIGHT);

	        
	        if (MozcService.getInstance().mArteEijiHenkan.vec_charAnaBSnum.size() > 0){
				textPaint.setTextSize(fontSizeScale(14f,scale));
				textPaint.setTypeface(typeface_TT0851);
				textWidth = textPaint.measureText("A/a");
				textPaint.setColor(indicate_color_on);
				textPaint.setTypeface(typeface_Nove802);
				
			}
			
		} else if (jeMode == S_ENG){
			
			float char1 = (cellHeight / 2) + fontMetrics.ascent * 1;
			
			// S_ENG draws lowercase labels with drawText directly instead of the render helpers,
			// so the hide flags do not apply. The TT0851 face is used and the colour is
			// english_blue. sub_topLine centres the glyphs in the row and lifts them 2 px.
			textPaint.setTextSize(fontSizeScale(mainfontSize_S_ENG,scale));
			textPaint.setTypeface(typeface_TT0851);
			textPaint.setColor(english_blue);
			
	        fontMetrics = textPaint.getFontMetrics();
	        float sub_topLine = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2 - 2;
	        
			// The assignment inside the argument list runs before isCurrentX reads it, so every
			// glyph is centred by its own width.
			canvas.drawText("a", isCurrentX(2,textWidth = textPaint.measureText("a")) , isCurrentY(1) + sub_topLine, textPaint);
			canvas.drawText("k", isCurrentX(3,textWidth = textPaint.measureText("k")) , isCurrentY(1) + sub_topLine, textPaint);
			canvas.drawText("h", isCurrentX(4,textWidth = textPaint.measureText("h")) , isCurrentY(1) + sub_topLine, textPaint);
			
			canvas.drawText("y", isCurrentX(2,textWidth = textPaint.measureText("y")) , isCurrentY(2) + sub_topLine, textPaint);
			canvas.drawText("t", isCurrentX(4,textWidth = textPaint.measureText("t")) , isCurrentY(2) + sub_topLine, textPaint);
			
			canvas.drawText("s", isCurrentX(3,textWidth = textPaint.measureText("s")) , isCurrentY(2) + sub_topLine, textPaint);
			
			canvas.drawText("u", isCurrentX(2,textWidth = textPaint.measureText("u")) , isCurrentY(4) + sub_topLine, textPaint);
			canvas.drawText("e", isCurrentX(3,textWidth = textPaint.measureText("e")) , isCurrentY(4) + sub_topLine, textPaint);
			
			canvas.drawText("o", isCurrentX(4,textWidth = textPaint.measureText("o")) , isCurrentY(4) + sub_topLine, textPaint);
			
			canvas.drawText("n", isCurrentX(3,textWidth = textPaint.measureText("n")) , isCurrentY(3) + sub_topLine, textPaint);
			canvas.drawText("i", isCurrentX(2,textWidth = textPaint.measureText("i")) , isCurrentY(3) + sub_topLine, textPaint);
			canvas.drawText("r", isCurrentX(4,textWidth = textPaint.measureText("r")) , isCurrentY(3) + sub_topLine, textPaint);
			
			
			//Flick 
			textPaint.setTextSize(fontSizeScale(subfontSize,scale));
			// Flick labels use subfontSize (19 units). Metrics are refreshed so that sub_topLine2
			// centres at this size.
			fontMetrics = textPaint.getFontMetrics();
	        
	        float sub_topLine2 = cellHeight / 2 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
			// Right flicks are shifted by two fifths of a cell from the centre of columns 3 and 4,
			// matching the uppercase layout.
			canvas.drawText("g", isCurrentX(3,textWidth = textPaint.measureText("g")) + cellWidth / 5 *2, isCurrentY(1) + sub_topLine2, textPaint);
			canvas.drawText("b", isCurrentX(4,textWidth = textPaint.measureText("b")) + cellWidth / 5 *2, isCurrentY(1) + sub_topLine2, textPaint);
			
			canvas.drawText("d", isCurrentX(4,textWidth = textPaint.measureText("d")) + cellWidth / 5 *2, isCurrentY(2) + sub_topLine2, textPaint);
			canvas.drawText("z", isCurrentX(3,textWidth = textPaint.measureText("z")) + cellWidth / 5 *2, isCurrentY(2) + sub_topLine2, textPaint);
			
			canvas.drawText("m", isCurrentX(3,textWidth = textPaint.measureText("m")) + cellWidth / 5 *2, isCurrentY(3) + sub_topLine2, textPaint);
			canvas.drawText("w", isCurrentX(4,textWidth = textPaint.measureText("w")) + cellWidth / 5 *2, isCurrentY(3) + sub_topLine2, textPaint);
			
			
			// Left flicks on column 2 are shifted the same distance to the left.
			canvas.drawText("c", isCurrentX(2,textWidth = textPaint.measureText("c")) - cellWidth / 5 *2, isCurrentY(1) + sub_topLine2, textPaint);
			canvas.drawText("l", isCurrentX(2,textWidth = textPaint.measureText("l")) - cellWidth / 5 *2, isCurrentY(2) + sub_topLine2, textPaint);
			
			canvas.drawText("q", isCurrentX(2,textWidth = textPaint.measureText("q")) - cellWidth / 5 *2, isCurrentY(3) + sub_topLine2, textPaint);
			canvas.drawText("v", isCurrentX(2,textWidth = textPaint.measureText("v")) - cellWidth / 5 *2, isCurrentY(4) + sub_topLine2, textPaint);
	        
	        
	        // The up-flick baseline is 7/8 of a cell above the row bottom, in integer arithmetic
	        // (150 gives -131), then lowered by half the glyph height.
	        float char5 = cellHeight *7 /8 * -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
	        
	        canvas.drawText("x", isCurrentX(2,textWidth = textPaint.measureText("x")) , isCurrentY(1) + char5, textPaint);
	    	canvas.drawText("f", isCurrentX(3,textWidth = textPaint.measureText("f")) , isCurrentY(1) + char5, textPaint);
	        // "p" is raised an extra 2.6 px.
	        canvas.drawText("p", isCurrentX(4,textWidth = textPaint.measureText("p")) , isCurrentY(1) + char5 -2.6f, textPaint);
	        canvas.drawText("j", isCurrentX(4,textWidth = textPaint.measureText("j")) , isCurrentY(3) + char5, textPaint);
	       
	        //UpDownText
	        textPaint.setTextSize(fontSizeScale(subfontSize,scale));
	        
	        // Punctuation switches back to Novecentowide, which is the default for the rest of the
	        // class.
	        textPaint.setTypeface(typeface_Nove802);
			
	        canvas.drawText("@", isCurrentX(2,textWidth = textPaint.measureText("@")) + cellWidth / 5 *2, isCurrentY(1) + sub_topLine2 + 1f, textPaint);
	        
	        textPaint.setTextSize(fontSizeScale(22.4f,scale));
	        fontMetrics = textPaint.getFontMetrics();
	        // sb_bottum centres 22.4-unit glyphs. The later "_" is drawn at 16.4 units but reuses
	        // this offset, because the metrics are not refreshed.
	        float sb_bottum = cellHeight / 2* -1 + (fontMetrics.ascent + fontMetrics.descent) * -1 / 2;
	        
	        canvas.drawText(".", isCurrentX(2,textWidth = textPaint.measureText(".")) + cellWidth / 5 *2, isCurrentY(4) + sb_bottum, textPaint);
	        canvas.drawText(",", isCurrentX(3,textWidth = textPaint.measureText(",")) + cellWidth / 5 *2, isCurrentY(4) + sb_bottum, textPaint);
	        canvas.drawText("-", isCurrentX(4,textWidth = textPaint.measureText("-")) + cellWidth / 5 *2, isCurrentY(4) + sb_bottum, textPaint);
	        
	        textPaint.setTextSize(fontSizeScale(16.4f,scale));
	        
	        canvas.drawText("_", isCurrentX(2,textWidth = textPaint.measureText("_")) + cellWidth / 5 *2, isCurrentY(2) + sb_bottum, textPaint);
	        
	        //アジャスト表現
	        textPaint.setTextSize(fontSizeScale(16f,scale));
	        textPaint.setColor(Color.argb(200, 110, 110, 110));
	        
	        // Truncated to an int: -60.5 * 0.96 = -58.08 becomes -58.
	        float ygap = (int) (sb_bottum * 0.96f);
	        canvas.drawText("!", isCurrentX(3,textWidth = textPaint.measureText("!")) -cellWidth / 5 *2, isCurrentY(4) + ygap, textPaint);
	        canvas.drawText("?", isCurrentX(4,textWidth = textPaint.measureText("?")) -cellWidth / 5 *2, isCurrentY(4) + ygap, textPaint);
	        
	        
	        textPaint.setTextSize(fontSizeScale(11.0f,scale));
	        textPaint.setColor(Color.argb(200, 100, 100, 100));
	        
	        // Bracket and quote labels sit on the fractional row 3.96 with no extra offset, just
	        // above the bottom of row 4.
	        canvas.drawText("(", isCurrentX(3,textWidth = textPaint.measureText("(")) , isCurrentY(3.96f), textPaint);
	        canvas.drawText(")", isCurrentX(4,textWidth = textPaint.measureText(")")) , isCurrentY(3.96f), textPaint);
	        
	        textPaint.setTextSize(fontSizeScale(18.0f,scale));
	        canvas.drawText("'", isCurrentX(2,textWidth = textPaint.measureText("'")) , isCurrentY(3.96f), textPaint);
	        
	    }
		
	}
	

	/**
	 * Maps a touch x to column 1 to 5, with each right edge inclusive. With sideCellWidth 100 and
	 * cellWidth 200: x 100 gives 1, 101 gives 2, 300 gives 2, 700 gives 4 and 701 gives 5.
	 * Negative x falls in 1, and anything right of the last middle cell, including points past the
	 * keyboard, falls in 5.
	 */
	private int find_column(int touch_x) {

		int column;

		int sidePartFromCal = sideCellWidth;
		
		int x = sideCellWidth + cellWidth;
		int x2 = sideCellWidth + cellWidth * 2;
		int x3 = sideCellWidth + cellWidth * 3;

		if (touch_x <= sidePartFromCal) {
			column = 1;
		} else if (touch_x <= x) {
			column = 2;
		} else if (touch_x <= x2) {
			column = 3;
		} else if (touch_x <= x3) {
			column = 4;
		} else {
			column = 5;
		}

		return column;
	}

	/**
	 * Returns 0 above the top margin. Otherwise it returns a 1-based row from integer division,
	 * which rounds down. With upperMargin 10 and cellHeight 150: y 10 gives 1, 159 gives 1 and 160
	 * gives 2. Points below row 4 return 5 or more, and the callers reject those. Before
	 * setCellHeight_etc has run, cellHeight is 0, and the division throws ArithmeticException.
	 */
	private int find_row(int touch_y) {

		int row;

		int cell_y = cellHeight;
		

		if (touch_y < upperMargin){
			return 0;
		}
		
		touch_y -= upperMargin;

		/*
		 * 切り上げでは一行目になってしまうため、切り捨てを行いたい。
		 */

		row = touch_y / cell_y + 1;

		return row;
	}


	/**
	 * Converts the touch into panel space by dividing by scaleCoefficient, then tests it against
	 * the bounds left by the last drawEeijiHenkan. With funcPanelTopY 100 and row height 50: y 120
	 * selects 1, 160 selects 2 and 240 selects 3. A point at 260, or outside the x range, leaves
	 * funcTurnOver unchanged.
	 */
	public void solveFunctionTurnOver(int x, int y){
		
		float t_x = x;
		float t_y = y;
		
		t_x = t_x / scaleCoefficient;
		t_y = t_y / scaleCoefficient;
		
		if(t_x > funcPanelTopX && t_x < funcPanelendX && t_y >= funcPanelTopY){
			
			if (t_y < funcPanelTopY + funcPanelRowHeight){
				funcTurnOver = 1;
				return;
			} else if (t_y < funcPanelTopY + 2 * funcPanelRowHeight){
				funcTurnOver = 2;
				return;
			} else if (t_y < funcPanelTopY + 3 * funcPanelRowHeight){
				funcTurnOver = 3;
				return;
			}
			
		}
		

	}

	
	/**
	 * Builds the highlight rectangle and gradient for the key under pointer 1. Rows past 4 and the
	 * top margin are ignored and the previous highlight is kept.
	 */
	public void drawTapRect_Id1(float x, float y){
		
		int t_column = find_column((int) x);
		int t_row = find_row((int) y);

		if (t_row > 4 || t_row < 1) {
			return;
		}

		// Column bounds, with sideCellWidth 100 and cellWidth 200: column 1 spans 0 to 100, column
		// 3 spans 300 to 500 and column 5 spans 700 to 800.
		if (t_column == 1) {

			rectTopX = 0;
			rectEndX = sideCellWidth;

		} else if (t_column < 5) {

			rectTopX = cellWidth * (t_column - 2) + sideCellWidth;
			rectEndX = sideCellWidth + (t_column - 2) * cellWidth + cellWidth;

		} else if (t_column == 5) {

			rectTopX = cellWidth * 3+ sideCellWidth;
			rectEndX = cellWidth * 3 + sideCellWidth + sideCellWidth;
		}
		
		
		// The row top is (row-1) cell heights below the margin, so row 2 with margin 10 and
		// cellHeight 150 starts at 160. The gradient runs top to bottom across this one key.
		rectTopY = (t_row -1) * cellHeight + upperMargin;
		rectEndY = rectTopY + cellHeight;
		
		
		isHanten_Id1 = true;
		s_hanten_Id1 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
				Color.argb(200, 10, 100, 255),
				Color.argb(200, 0, 150, 255), Shader.TileMode.CLAMP);
		
		hantenRect_Id1 = new RectF(rectTopX, rectTopY,
				rectEndX, rectEndY);
	
	}

	/**
	 * Builds the highlight for the second pointer the same way as drawTapRect_Id1, writing
	 * s_hanten_Id2 and hantenRect_Id2. It also overwrites the shared rectTopX to rectEndY fields,
	 * so those reflect whichever pointer was handled last.
	 */
	public void drawTapRect_Id2(float x, float y){
		
		int t_column = find_column((int) x);
		int t_row = find_row((int) y);

		if (t_row > 4 || t_row < 1) {
			return;
		}

		if (t_column == 1) {

			rectTopX = 0;
			rectEndX = sideCellWidth;

		} else if (t_column < 5) {

			rectTopX = cellWidth * (t_column - 2) + sideCellWidth;
			rectEndX = sideCellWidth + (t_column - 2) * cellWidth + cellWidth;

		} else if (t_column == 5) {

			rectTopX = cellWidth * 3+ sideCellWidth;
			rectEndX = cellWidth * 3 + sideCellWidth + sideCellWidth;
		}
		

		
		rectTopY = (t_row -1) * cellHeight + upperMargin;
		rectEndY = rectTopY + cellHeight;
		

		isHanten_Id2 = true;
		s_hanten_Id2 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
				Color.argb(200, 10, 100, 255),
				Color.argb(200, 0, 150, 255), Shader.TileMode.CLAMP);
		
		hantenRect_Id2 = new RectF(rectTopX, rectTopY,
				rectEndX, rectEndY);
	}
	
	/**
	 * Takes an already computed column and row and fills only the shared rect fields, setting the
	 * first pointer's flag; it builds no gradient or RectF. Only rows above 4 are rejected, so row
	 * 0 gives a rectangle one cell above the margin.
	 */
	public void drawTapRect(int t_column, int t_row, MotionEvent event){


		if (t_row > 4) {
			return;
		}

		if (t_column == 1) {

			rectTopX = 0;
			rectEndX = sideCellWidth;

		} else if (t_column < 5) {

			rectTopX = cellWidth * (t_column - 2) + sideCellWidth;
			rectEndX = sideCellWidth + (t_column - 2) * cellWidth + cellWidth;

		} else if (t_column == 5) {

			rectTopX = cellWidth * 3+ sideCellWidth;
			rectEndX = cellWidth * 3 + sideCellWidth + sideCellWidth;
		}

		
		rectTopY = (t_row -1) * cellHeight + upperMargin;
		rectEndY = rectTopY + cellHeight;
		

		isHanten_Id1 = true;
	
	}
	
	/**
	 * Returns the candidate string of the selected row. With funcTurnOver 0 or any value outside 1
	 * to 3, it returns an empty string.
	 */
	public String solveFunctionTap(){
		
		String returnString = "";
		
		if (funcTurnOver == 1) {
			returnString = eijiHenkanStr_1;
		} else {
			returnString = "";
		}
		
		if (funcTurnOver == 2) {
			returnString = eijiHenkanStr_2;
		}
		
		if (funcTurnOver == 3) {
			returnString = eijiHenkanStr_3;
		}
		
		return returnString;
	}
	
	
	
	public void drawEeijiHenkan(Canvas canvas) {

		// Sizes the panel from the keyboard type. QWERTY_KANA uses ten side widths and about 4.76
		// rows (cellHeight*100/21, integer). GODAN_KANA uses about 5.78 side widths (1000/173) and
		// five rows. Other types use the full flick width and four rows.
		setCellHeight_etc();
		
		int funcPanelWidth, funcPanelHeight;
		
		if (Arte.keyboard_Specification.equals("QWERTY_KANA")) {
			funcPanelWidth = sideCellWidth * 5 *2;
			funcPanelHeight = upperMargin + cellHeight * 100 / 21;
			
		} else {
			
			if (Arte.keyboard_Specification.equals("GODAN_KANA")) {
				funcPanelWidth = sideCellWidth * 1000/173;
				funcPanelHeight = upperMargin + cellHeight * 5;
			} else{
				funcPanelWidth = sideCellWidth * 2 + cellWidth * 3;
				funcPanelHeight = upperMargin + cellHeight * 4;
			}
		}

		int w = canvas.getWidth();
		int h = canvas.getHeight();

		// The panel spans the middle 54 percent of the width: a 1000-px panel runs from 230 to
		// 770.
		funcPanelTopX = funcPanelWidth * 0.230f;
		funcPanelendX = funcPanelWidth * 0.770f;
		
		float liningBox = 0.9f;
		float fuchi_float = 0.25f;
		// Each of the panel's three rows is 90 percent of a quarter of the usable height, and the
		// block starts a quarter row below the margin. With margin 10 and cellHeight 150:
		// funcPanelHeight is 610, row height 600*0.9/4 = 135, EndY = 405+10+33.75 = 448.75 and
		// TopY = 43.75.
		funcPanelRowHeight = (funcPanelHeight - upperMargin) * liningBox / 4;
		
		funcPanelEndY = 3 * funcPanelRowHeight + upperMargin + fuchi_float * funcPanelRowHeight;
		
		funcPanelTopY = funcPanelEndY - 3 * funcPanelRowHeight;
		
		rectFP = new RectF(funcPanelTopX, funcPanelTopY, funcPanelendX, funcPanelEndY);
		
		// Clears any gradient left on paint by drawMiniTenkey, so the background fills in plain
		// translucent black.
		paint.setShader(null);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(200, 0, 0, 0));
		canvas.drawRoundRect(rectFP, 10.0f, 10.0f, paint);
		
		
		// The selected row gets a yellow bar inset 7 px on each side. It is drawn before the
		// outline and the text, so both stay on top.
		if (funcTurnOver > 0){
			
			paint.setStyle(Paint.Style.FILL);
			
			float turnOverTopY = 0;
	        float turnOverEndY = 0;
	        if (funcTurnOver == 1){
	        	turnOverTopY = funcPanelTopY;
		        turnOverEndY = turnOverTopY + funcPanelRowHeight;

	        } else if (funcTurnOver == 2){
	        	turnOverTopY = funcPanelTopY +1 * funcPanelRowHeight;
		        turnOverEndY = funcPanelTopY + 2 * funcPanelRowHeight;

	        }  else if (funcTurnOver == 3){
	        	turnOverTopY = funcPanelTopY + 2 * funcPanelRowHeight;
		        turnOverEndY = funcPanelTopY + 3 * funcPanelRowHeight;

	        }
	        
	        int offset = 7;
			paint.setColor(Color.argb(255, 255, 255, 83));

			
			canvas.drawRect(new RectF(funcPanelTopX + offset, turnOverTopY + offset,
					funcPanelendX - offset, turnOverEndY - offset), paint);
			
		}
		

		paint.setShader(null);
		
		
		
		// The outline is drawn after the fills, so the white border is not covered by the
		// highlight.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		
		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(rectFP, 10.0f, 10.0f, paint);
		

		/*
		 * まず縦の位置を合わせるために高さを取得しなければならない 
		 */




		// TextSizeと横幅計算
		int offset = (int) (funcPanelWidth * 0.29f);

		// Starts at 25 units and steps down until eijiHenkanStr_1 fits in half the panel width,
		// stopping after size 8 has been tried. Only the first string is measured, and the
		// resulting size is used for all three rows. If breakText fits zero characters, as for an
		// empty string, no shrinking happens.
		int textSize = 25;
		
		textPaint.setTextSize(fontSizeScale(textSize,scale));
		
		String eijiStr = eijiHenkanStr_1;
		
		int measuredWidth = (int) (funcPanelWidth * 0.5f);
		int measuredCount = textPaint.breakText(eijiStr, true, measuredWidth,
				null);

		if (measuredCount != 0) {

			int eijiHenkanStrCnt = eijiStr.length();
			// shrink the text until the whole string fits in the panel
			while (measuredCount < eijiHenkanStrCnt) {
				textSize--;
				textPaint.setTextSize(fontSizeScale(textSize,scale));
				measuredCount = textPaint
						.breakText(eijiStr, true,
								measuredWidth, null);
				if (textSize < 9) {
					break;
				}
			}
		}

		fm = textPaint.getFontMetrics();

		// Candidates are drawn in the system sans-serif face. Novecentowide is restored at the end
		// of the method.
		textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        // Centres the text in a row: half a row height plus half the glyph height. Each row's
        // baseline is funcPanelTopY plus (row-1) row heights plus this offset.
        float u_top = funcPanelRowHeight / 2 + (fm.ascent + fm.descent) * -1 / 2;
        
        
        // The selected row is drawn dark so that it reads on the yellow bar, and the other rows
        // are white on black.
        if (funcTurnOver == 1){
        	textPaint.setColor(Color.WHITE);
        	canvas.drawText(eijiHenkanStr_2, offset, funcPanelTopY + funcPanelRowHeight +u_top, textPaint);
        	canvas.drawText(eijiHenkanStr_3, offset, funcPanelTopY + 2 * funcPanelRowHeight +u_top, textPaint);
        	
          	textPaint.setColor(Color.argb(255, 20, 20, 20));
        	canvas.drawText(eijiHenkanStr_1, offset, funcPanelTopY +u_top, textPaint);
        
        } else if (funcTurnOver == 2){
        	textPaint.setColor(Color.WHITE);
        	canvas.drawText(eijiHenkanStr_1, offset, funcPanelTopY +u_top, textPaint);
        	canvas.drawText(eijiHenkanStr_3, offset, funcPanelTopY + 2* funcPanelRowHeight +u_top, textPaint);
      	
          	textPaint.setColor(Color.argb(255, 20, 20, 20));
        	canvas.drawText(eijiHenkanStr_2, offset, funcPanelTopY + funcPanelRowHeight +u_top, textPaint);
        
        }  else if (funcTurnOver == 3){
        	textPaint.setColor(Color.WHITE);
        	canvas.drawText(eijiHenkanStr_1, offset, funcPanelTopY +u_top, textPaint);
        	canvas.drawText(eijiHenkanStr_2, offset, funcPanelTopY +funcPanelRowHeight+u_top, textPaint);
      	
          	textPaint.setColor(Color.argb(255, 20, 20, 20));
        	canvas.drawText(eijiHenkanStr_3, offset, funcPanelTopY + 2* funcPanelRowHeight +u_top, textPaint);
       
        } else{
        	textPaint.setColor(Color.WHITE);
        	canvas.drawText(eijiHenkanStr_1, offset, funcPanelTopY +u_top, textPaint);
        	canvas.drawText(eijiHenkanStr_2, offset, funcPanelTopY +funcPanelRowHeight+u_top, textPaint);
        	canvas.drawText(eijiHenkanStr_3, offset, funcPanelTopY + 2* funcPanelRowHeight +u_top, textPaint);

        }
        
        
        
		textPaint.setTypeface(typeface_Nove802);
	}
	
	/**
	 * Empties all three candidates and clears the selection, so solveFunctionTap returns "" until
	 * new strings arrive.
	 */
	public void clearEijiHenkanStr(){
		
		
		eijiHenkanStr_1 = "";
		eijiHenkanStr_2 = "";
		eijiHenkanStr_3 = "";
		
		funcTurnOver = 0;
	}
	

	
	public int getSideLetter_Color(){
		return sideLetter_Color;
	}

	/**
	 * Takes effect until the next setUiLetterColor, which replaces the value for the five skins it
	 * lists.
	 */
	public void setSideLetter_Color(int number){
		sideLetter_Color = number;
	}

	/**
	 * Covers the whole keyboard area with white at the given alpha (0 to 255, as Color.argb
	 * expects).
	 */
	public void drawChangeModeBer_Left(Canvas canvas, int alpha){
		
		setCellHeight_etc();
		
		paint.setColor(Color.argb(alpha, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new RectF(0, 0,
				Arte.keyboard_width, Arte.keyboard_height), paint);	

	}
	
	
	/**
	 * Draws a horizontal band across virtualWidth, from the vertical key gap down to one tenth of
	 * a key height. It also records the canvas size it assumes.
	 */
	public void drawDakutenBerYoko(Canvas canvas, int alpha){
		
		setCellHeight_etc();
		canvasWidth = Arte.virtualWidth;
		canvasHeight = upperMargin + cellHeight * 4;
		
		paint.setColor(Color.argb(alpha, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(new RectF(0, Arte.key_VerticalGap,
				canvasWidth, Arte.Key_Height / 10), paint);	

	}
	
	
	/**
	 * A vertical bar one tenth of a key height wide (15 px for a 150-px key) along the left edge
	 * of the middle cells, spanning all four rows.
	 */
	public void drawDakutenBerTate_Left(Canvas canvas, int alpha){
		
		setCellHeight_etc();
		canvasWidth = sideCellWidth * 2 + cellWidth * 3;
		canvasHeight = upperMargin + cellHeight * 4;
		
		paint.setColor(Color.argb(alpha, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(new RectF(sideCellWidth, upperMargin,
				sideCellWidth + cellHeight / 10, upperMargin + cellHeight * 4), paint);	

	}

	/**
	 * The same bar along the right edge of the middle cells. The local rectFP shadows the field,
	 * so the candidate panel bounds stay as they were.
	 */
	public void drawDakutenBerTate_Right(Canvas canvas, int alpha){
		
		setCellHeight_etc();
		canvasWidth = sideCellWidth * 2 + cellWidth * 3;
		canvasHeight = upperMargin + cellHeight * 4;
		
		RectF rectFP = new RectF(sideCellWidth + cellWidth * 3 - cellHeight / 10, upperMargin,
				sideCellWidth + cellWidth * 3, upperMargin + cellHeight * 4);
		
		paintHanten.setStyle(Paint.Style.FILL);
		
		paint.setColor(Color.argb(alpha, 255, 255, 255));
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(rectFP, paint);	

	}
	
	/**
	 * Draws the mini numeric pad for page miniTenkeyMode 1 to 4 and publishes the bounds that
	 * solveTurnOverKey_forMiniTenkey hit-tests.
	 */
	public void drawMiniTenkey(Canvas canvas, int miniTenkeyMode){
		
		setCellHeight_etc();
		
		int funcPanelWidth, funcPanelHeight;
		
		
		// The pad covers the full flick keyboard width and four rows below the margin. It spans
		// 17.3 to 82.7 percent of the width, so a 1000-px width gives 173 to 827, three columns of
		// 218 px, and centres at 282, 500 and 718.
		funcPanelWidth = sideCellWidth * 2 + cellWidth * 3;
		funcPanelHeight = upperMargin + cellHeight * 4;
        
		
		canvasWidth = funcPanelWidth;
		canvasHeight = funcPanelHeight;

		funcPanelTopX = funcPanelWidth * 0.173f;
		funcPanelEndX = funcPanelWidth * 0.827f;
		
		// Works out to funcPanelHeight, so the pad's bottom is the margin plus four key heights.
		funcPanelEndY = funcPanelHeight - upperMargin + upperMargin;
		
		funcPanelTopY = upperMargin;
		
		rectMT = new RectF(funcPanelTopX, funcPanelTopY, funcPanelEndX, funcPanelEndY);
		
		// Despite its name, colHeight is the column width. Rows are one key height each, and these
		// centres are where the labels go.
		float colHeight = (funcPanelEndX - funcPanelTopX) / 3f;
		float rowHeight = cellHeight * 1f;
		

		float col1 = funcPanelTopX + colHeight /2;
		float col2 = funcPanelTopX + colHeight  + colHeight /2;
		float col3 = funcPanelTopX + colHeight *2 + colHeight /2;
		
		float row1 = funcPanelTopY +  rowHeight /2;
		float row2 = funcPanelTopY + rowHeight + rowHeight /2;
		float row3 = funcPanelTopY + rowHeight *2 + rowHeight /2;
		float row4 = funcPanelTopY + rowHeight *3 + rowHeight /2;
		
		
		textPaint.setTypeface(typeface_Nove802);
		
		textPaint.setTextSize(fontSizeScale(29,scale));
        
        fm = textPaint.getFontMetrics();
        
        float forDrawFont_1, forDrawFont_2;
        
        // Highlights the pressed key on the same three-by-four grid that
        // solveTurnOverKey_forMiniTenkey hit-tests. The row comes from the digit group and the
        // column from the position within it: '5', for example, is row 2, column 2.
        char localTurnOver = mtTurnOverKey;

        if (localTurnOver != '\u03e7') {
        	
        	paint.setStyle(Paint.Style.FILL);
        	
        	float returnX1 = 0;
        	float returnX2 = 0;
        	float returnY1 = 0;
        	float returnY2 = 0;
	        
	        if (localTurnOver == '1' || localTurnOver == '2' || localTurnOver == '3'){
	        	returnY1 = funcPanelTopY;
	        	returnY2 = returnY1 + rowHeight;
	        	
	        } else if (localTurnOver == '4' || localTurnOver == '5' || localTurnOver == '6'){
	        	returnY1 = funcPanelTopY + 1 * rowHeight;
	        	returnY2 = funcPanelTopY + 2 * rowHeight;
	        	
	        } else if (localTurnOver == '7' || localTurnOver == '8' || localTurnOver == '9'){
	        	returnY1 = funcPanelTopY + 2 * rowHeight;
	        	returnY2 = funcPanelTopY + 3 * rowHeight;
	        	
	        } else if (localTurnOver == '*' || localTurnOver == '0' || localTurnOver == '/'){
	        	returnY1 = funcPanelTopY + 3 * rowHeight;
	        	returnY2 = funcPanelTopY + 4 * rowHeight;
	        	
	        }
	        
	        if (localTurnOver == '1' || localTurnOver == '4' || localTurnOver == '7' || localTurnOver == '*'){
	        	returnX1 = funcPanelTopX;
	        	returnX2 = returnX1 + colHeight;
	        	
	        } else if (localTurnOver == '2' || localTurnOver == '5' || localTurnOver == '8' || localTurnOver == '0'){
	        	returnX1 = funcPanelTopX + 1 * colHeight;
	        	returnX2 = funcPanelTopX + 2 * colHeight;
	        	
	        } else if (localTurnOver == '3' || localTurnOver == '6' || localTurnOver == '9' || localTurnOver == '/'){
	        	returnX1 = funcPanelTopX + 2 * colHeight;
	        	returnX2 = funcPanelTopX + 3 * colHeight;
	        	
	        }
			
	        
	        // Material skins get a fainter gradient (alpha 100), and other skins use alpha 200.
	        if (Arte.skinType_material_light_group || Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")){
	    		int hantenAlpha = 100;
				
				s_hanten_Id2 = new LinearGradient(returnX1, returnY1, returnX1, returnY2,
						Color.argb(hantenAlpha, 10, 100, 255),
						Color.argb(hantenAlpha, 0, 150, 255), Shader.TileMode.CLAMP);
				
			}else{
				
				s_hanten_Id2 = new LinearGradient(returnX1, returnY1, returnX1, returnY2,
						Color.argb(200, 10, 100, 255),
						Color.argb(200, 0, 150, 255), Shader.TileMode.CLAMP);
			}
	        
			paint.setShader(s_hanten_Id2);
			canvas.drawRect(new RectF(returnX1, returnY1,
					returnX2, returnY2), paint);
	        
        }
        
        fm = textPaint.getFontMetrics();
        textPaint.measureText("な");
        Color.argb(255, 240, 240, 240);
        // Labels are drawn in the system sans-serif face, and Novecentowide is restored at the end
        // of the method.
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        
        
        //1部目
        if (miniTenkeyMode == 1){
        	
        	// Page 1 shows the digits with 記号 and 単位 in the bottom corners. Dark skins get light
        	// text. A miniTenkeyMode outside 1 to 4 draws no labels.
        	if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 240, 240, 240));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 46, 61, 69));
        	}
			
        	textPaint.setTextSize(fontSizeScale(34f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		// Half of (ascent+descent) is negative, so subtracting it from the row centre lowers
    		// the baseline and centres the glyph. With ascent -30 and descent 8, the baseline sits
    		// at the row centre plus 11.
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("1",  col1 - textPaint.measureText("1")/2 , row1- forDrawFont_1, textPaint);
    		canvas.drawText("2",  col2 - textPaint.measureText("2")/2 , row1- forDrawFont_1, textPaint);
    		canvas.drawText("3",  col3 - textPaint.measureText("3")/2 , row1- forDrawFont_1, textPaint);
    		
    		canvas.drawText("4",  col1 - textPaint.measureText("4")/2 , row2- forDrawFont_1, textPaint);
    		canvas.drawText("5",  col2 - textPaint.measureText("5")/2 , row2- forDrawFont_1, textPaint);
    		canvas.drawText("6",  col3- textPaint.measureText("6")/2 , row2- forDrawFont_1, textPaint);
    		
    		canvas.drawText("7",  col1 - textPaint.measureText("7")/2 , row3- forDrawFont_1, textPaint);
    		canvas.drawText("8",  col2 - textPaint.measureText("8")/2 , row3- forDrawFont_1, textPaint);
    		canvas.drawText("9",  col3 - textPaint.measureText("9")/2 , row3- forDrawFont_1, textPaint);
    		
    		
    		
    		canvas.drawText("0", col2 - textPaint.measureText("0")/2 , row4 - forDrawFont_1, textPaint);
    		
    		
    		if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 230, 230, 230));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 56, 71, 79));
        	}
			
        	
        	textPaint.setTextSize(fontSizeScale(19f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("記号",  col1 - textPaint.measureText("記号")/2 , row4 - forDrawFont_1, textPaint);
    		canvas.drawText("単位",  col3 - textPaint.measureText("単位")/2 , row4 - forDrawFont_1, textPaint);
        
        //2部目
        }else if (miniTenkeyMode == 2){
        	
        	
        	// Page 2 shows punctuation and arithmetic symbols. 〜 uses a smaller size, and 戻る sits
        	// in the bottom-left cell.
        	if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 240, 240, 240));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 36, 51, 59));
        	}
			
        	textPaint.setTextSize(fontSizeScale(32f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("*",  col1 - textPaint.measureText("*")/2 , row1 - forDrawFont_1, textPaint);
    		canvas.drawText("/",  col2 - textPaint.measureText("/")/2 , row1 - forDrawFont_1, textPaint);
    		
    		textPaint.setTextSize(fontSizeScale(24f,scale));
    		fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("〜",  col3 - textPaint.measureText("〜")/2 , row1 - forDrawFont_1, textPaint);
    		
    		
    		textPaint.setTextSize(fontSizeScale(34f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		canvas.drawText(",",  col1 - textPaint.measureText(",")/2 , row2 - forDrawFont_1, textPaint);
    		canvas.drawText(".",  col2 - textPaint.measureText(".")/2 , row2 - forDrawFont_1, textPaint);
    		canvas.drawText(":",  col3- textPaint.measureText(":")/2 , row2 - forDrawFont_1, textPaint);
    		
    		
    		if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 210, 210, 210));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 56, 71, 79));
        	}
			
    		textPaint.setTextSize(fontSizeScale(32f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
        	
    		canvas.drawText("+",  col1 - textPaint.measureText("+")/2 , row3 - forDrawFont_1, textPaint);
    		canvas.drawText("÷",  col2 - textPaint.measureText("÷")/2 , row3 - forDrawFont_1, textPaint);
    		canvas.drawText("×",  col3 - textPaint.measureText("×")/2 , row3 - forDrawFont_1, textPaint);
    		
    		
    		canvas.drawText("-",  col2 - textPaint.measureText("-")/2 , row4 - forDrawFont_1, textPaint);
    		canvas.drawText("=",  col3 - textPaint.measureText("=")/2 , row4 - forDrawFont_1, textPaint);
    		
    		
    		if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 220, 220, 220));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 66, 81, 89));
        	}
			
    		textPaint.setTextSize(fontSizeScale(19f,scale));
    		fontMetrics = textPaint.getFontMetrics();
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		canvas.drawText("（戻る）",  col1 - textPaint.measureText("（戻る）")/2 , row4 - forDrawFont_1, textPaint);
        	
        //3部目
        }else if (miniTenkeyMode == 3){
        	
        	// Page 3 shows counter words, and three of them get a marker from drawTextArrow. The
        	// metrics come from the 27-unit size while the labels are drawn at 25 units.
        	if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 240, 240, 240));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 46, 61, 69));
        	}
			
        	textPaint.setTextSize(fontSizeScale(27f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		forDrawFont_2 = (fontMetrics.descent - fontMetrics.ascent) / 2;
    		

    		textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
    		textPaint.setTextSize(fontSizeScale(25f,scale));
    		
    		drawTextArrow(forDrawFont_2, col1, row1, "年", canvas, forDrawFont_1);
    		drawTextArrow(forDrawFont_2, col2, row1, "月", canvas, forDrawFont_1);
    		canvas.drawText("日",  col3 - textPaint.measureText("日")/2 , row1- forDrawFont_1, textPaint);
    		
    		drawTextArrow(forDrawFont_2, col1, row2, "時", canvas, forDrawFont_1);
    		canvas.drawText("分",  col2 - textPaint.measureText("分")/2 , row2- forDrawFont_1, textPaint);
    		canvas.drawText("回",  col3 - textPaint.measureText("回")/2 , row2- forDrawFont_1, textPaint);
    		
    		canvas.drawText("件",  col1 - textPaint.measureText("件")/2 , row3- forDrawFont_1, textPaint);
    		canvas.drawText("円",  col2 - textPaint.measureText("円")/2 , row3- forDrawFont_1, textPaint);
    		canvas.drawText("個",  col3 - textPaint.measureText("個")/2 , row3- forDrawFont_1, textPaint);
    		
    		canvas.drawText("人",  col1 - textPaint.measureText("人")/2 , row4- forDrawFont_1, textPaint);
    		canvas.drawText("名",  col2 - textPaint.measureText("名")/2 , row4- forDrawFont_1, textPaint);
    		
    		
    		if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 220, 220, 220));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 66, 81, 89));
        	}
    		
    		textPaint.setTextSize(fontSizeScale(19f,scale));
    		fontMetrics = textPaint.getFontMetrics();
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		canvas.drawText("（次へ）",  col3 - textPaint.measureText("（次へ）")/2 , row4 - forDrawFont_1, textPaint);
        
        //4部目
        }else if (miniTenkeyMode == 4){
        	
        	// Page 4 shows more counters. The two-character words use a 23-unit size with their
        	// own centring offset, and 戻る sits in the bottom-right cell.
        	if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 240, 240, 240));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 46, 61, 69));
        	}
			
        	textPaint.setTextSize(fontSizeScale(27f,scale));
        	fontMetrics = textPaint.getFontMetrics();
    		
    		forDrawFont_1 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		

    		textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
    		textPaint.setTextSize(fontSizeScale(25f,scale));
    		
    		
    		canvas.drawText("%",  col1 - textPaint.measureText("%")/2 , row1- forDrawFont_1, textPaint);
    		canvas.drawText("億",  col2 - textPaint.measureText("億")/2 , row1- forDrawFont_1, textPaint);
    		canvas.drawText("万",  col3- textPaint.measureText("万")/2 , row1- forDrawFont_1, textPaint);
    		
    		
    		canvas.drawText("度",  col1 - textPaint.measureText("度")/2 , row2- forDrawFont_1, textPaint);
    		canvas.drawText("枚",  col2 - textPaint.measureText("枚")/2 , row2- forDrawFont_1, textPaint);
    		
    		canvas.drawText("才",  col1 - textPaint.measureText("才")/2 , row4- forDrawFont_1, textPaint);
    		canvas.drawText("歳",  col2 - textPaint.measureText("歳")/2 , row4- forDrawFont_1, textPaint);
    			
    		
    		textPaint.setTextSize(fontSizeScale(23f,scale));
    		fontMetrics = textPaint.getFontMetrics();
    		forDrawFont_2 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("ヶ月",  col3 - textPaint.measureText("ヶ月")/2 , row2- forDrawFont_2, textPaint);
    		
    		
    		canvas.drawText("年間",  col1 - textPaint.measureText("年間")/2 , row3- forDrawFont_2, textPaint);
    		canvas.drawText("週間",  col2 - textPaint.measureText("週間")/2 , row3- forDrawFont_2, textPaint);
    		canvas.drawText("時間",  col3 - textPaint.measureText("時間")/2 , row3- forDrawFont_2, textPaint);
    		
    		
    		if (Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")){
        		
        		textPaint.setColor(Color.argb(255, 220, 220, 220));
        	}else{
        		
        		textPaint.setColor(Color.argb(255, 66, 81, 89));
        	}
    		
    		textPaint.setTextSize(fontSizeScale(19f,scale));
    		fontMetrics = textPaint.getFontMetrics();
    		forDrawFont_2 = (fontMetrics.ascent + fontMetrics.descent) / 2;
    		
    		canvas.drawText("（戻る）",  col3 - textPaint.measureText("（戻る）")/2 , row4- forDrawFont_2, textPaint);
        	
        }
        
        
        // Draws the candidate-row highlight across the pad width. funcPanelRowHeight comes from
        // the last drawEeijiHenkan, because this method does not set it.
        if (funcTurnOver > 0){
        	paint.setStyle(Paint.Style.FILL);
			
			float turnOverTopY = 0;
	        float turnOverEndY = 0;
	        if (funcTurnOver == 1){
	        	turnOverTopY = funcPanelTopY;
		        turnOverEndY = turnOverTopY + funcPanelRowHeight;

	        } else if (funcTurnOver == 2){
	        	turnOverTopY = funcPanelTopY +1 * funcPanelRowHeight;
		        turnOverEndY = funcPanelTopY + 2 * funcPanelRowHeight;

	        }  else if (funcTurnOver == 3){
	        	turnOverTopY = funcPanelTopY + 2 * funcPanelRowHeight;
		        turnOverEndY = funcPanelTopY + 3 * funcPanelRowHeight;

	        }
	        
	        int offset = 7;
			paint.setColor(Color.argb(255, 255, 255, 83));

			
			canvas.drawRect(new RectF(funcPanelTopX + offset, turnOverTopY + offset,
					funcPanelEndX - offset, turnOverEndY - offset), paint);
			
		}
        
		// Restores the default face for the next caller.
		textPaint.setTypeface(typeface_Nove802);
	}
	
	
	// draws the text centered in its cell with a small marker glyph to its left
	private void drawTextArrow(float disturbanceX, float colTextCenter, float rowTextMiddle, String drawString,
			Canvas canvas, float forDrawFont_1){
		
		
		canvas.drawText(drawString,  colTextCenter - textPaint.measureText(drawString)/2 , rowTextMiddle- forDrawFont_1, textPaint);
		
		// A separate grey 17-unit paint, so the marker's size and colour do not disturb textPaint.
		Paint paint = new Paint();
		paint.setTypeface(typeface_Nove802);
		paint.setTextSize(fontSizeScale(17f,scale));
		paint.setColor(Color.argb(200, 180, 180, 180));
		
		float forDrawFont_1_2 = (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
		
		
		
		
		// The marker is placed left of where a one-character label would start, using the width of
		// "回" rather than the drawn string, and 1.6 marker widths further left. It is centred
		// vertically with its own metrics.
		canvas.drawText("ウ", colTextCenter - textPaint.measureText("回")/2 - paint.measureText("ウ") * 1.6f,
				rowTextMiddle- forDrawFont_1_2,
				paint);
	}
	
		
	public char solveTurnOverKey_forMiniTenkey(float x, float y) {
		
		float colHeight = (funcPanelEndX - funcPanelTopX) / 3f;
		float rowHeight = (funcPanelEndY - funcPanelTopY) / 4f;
		
		char returnKey;
		
		// x must lie strictly inside the pad, while the top edge counts as inside.
		if(x > funcPanelTopX &&  x < funcPanelEndX && y >= funcPanelTopY){
			
			if (y < funcPanelTopY + rowHeight){
				
				if (x < funcPanelTopX + colHeight){
					returnKey = '1';
					
				} else if (x < funcPanelTopX + 2 * colHeight){
					returnKey = '2';
					
				} else if (x < funcPanelTopX + 3 * colHeight){
					returnKey = '3';
					
				} else {
					returnKey = '\u03E7';
				}
				
			} else if (y < funcPanelTopY + 2 * rowHeight){
				
				if (x < funcPanelTopX + colHeight){
					returnKey = '4';
					
				} else if (x < funcPanelTopX + 2 * colHeight){
					returnKey = '5';
					
				} else if (x < funcPanelTopX + 3 * colHeight){
					returnKey = '6';
				} else {
					returnKey = '\u03E7';
				}
				
			} else if (y < funcPanelTopY + 3 * rowHeight){
				
				if (x < funcPanelTopX + colHeight){
					returnKey = '7';
					
				} else if (x < funcPanelTopX + 2 * colHeight){
					returnKey = '8';
					
				} else if (x < funcPanelTopX + 3 * colHeight){
					returnKey = '9';
					
				} else {
					returnKey = '\u03E7';
				}
				
			} else if (y < funcPanelTopY + 4 * rowHeight){
				
				if (x < funcPanelTopX + colHeight){
					returnKey = '*';
					
				} else if (x < funcPanelTopX + 2 * colHeight){
					returnKey = '0';
					
				} else if (x < funcPanelTopX + 3 * colHeight){
					returnKey = '/';
					
				} else {
					returnKey = '\u03E7';
				}
				
			} else {
				returnKey = '\u03E7';
			}
			
		} else {
			returnKey = '\u03E7';
		}
		
		mtTurnOverKey = returnKey;
		
		return returnKey;
	
	}
	
	/**
	 * Clears the pressed key, so the next drawMiniTenkey draws no highlight.
	 */
	public void resetTurnOverKey_forMiniTenkey() {
		mtTurnOverKey = '\u03E7';
	}
	


	/**
	 * Scales a size given on the 100-percent base. For example, 36 at scale 150 gives 54, and
	 * scale 100 leaves the size unchanged.
	 */
	private float fontSizeScale(float font_float, float scale){
		
		
		
		float newFotSize = (font_float * scale) / 100;
		
		return newFotSize;
	}
}
