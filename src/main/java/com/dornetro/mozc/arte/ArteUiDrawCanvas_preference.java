/*
 * Paints the background of a preference keyboard grid onto an Android Canvas, and tracks which
 * grid cell a touch highlights. The grid has five columns (a narrow side column, three middle
 * cells, another side column) and four rows. The constructor sizes the cells from
 * Arte.virtualWidth and Arte.virtualHeight. paintDrawUiCanvas picks a side color from
 * Arte.skinType, then draws in a fixed order: background, side columns, mode bar, top bar,
 * separators, tint, bottom black box, and finally the tapped-cell highlight when Arte.isRectDraw
 * is set. The drawTapRect overloads fill the rect* fields that the next paint call reads.
 */
package com.dornetro.mozc.arte;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.MozcProxyActivity;

public class ArteUiDrawCanvas_preference {
	Paint paint;
	Paint paintT;
	Typeface typeface_Nove801;
	int gc1;
	int gc2;
	/**
	 * Last grid position, 1-based: column 1 is the left side column, 2 to 4 are the middle cells
	 * and 5 is the right side column; row 0 marks a touch at or above the top edge.
	 */
	int row,column;
	
	/**
	 * Shared by all instances and read on every paint, so it must be assigned before
	 * paintDrawUiCanvas runs.
	 */
	static Bitmap upperBar;
	
	private int cellHeight;
	private int sideCellWidth;
	private int upperMargin;
	private int cellWidth;
	
	/**
	 * Compared with jeMode to choose which row gets the 5 px mode bar; KANA, PURCHASE and
	 * FUNC_SELECTION get no bar.
	 */
	public static final int KANA = 0;
	public static final int L_ENG = 1;
	public static final int SUJI = 2;
	public static final int KIGO = 3;
	public static final int MARK = 4;
	public static final int KAKKO= 5;
	public static final int KIGO2= 6;
	public static final int PURCHASE= 7;
	public static final int FUNC_SELECTION= 8;
	public static final int S_ENG= 10;
	

	
	Context context;
	
	Paint paint_mid = new Paint();
	
	/**
	 * Only the value 11 matters: it switches to a white middle fill and flat gray side columns;
	 * any other value, such as the default 110, takes the bitmap path.
	 */
	int selectRect = 110;
	private Shader shader;
	
	/**
	 * Background bitmap stretched into both middle and side cells; its width and height are read
	 * on every paint.
	 */
	private Bitmap haikeigazo;
	boolean landscape=false;
	
	
	private Shader shaderHanten;
	
	/**
	 * The black area under the grid is three times this height, 240 px by default.
	 */
	int bottomRectHeight = 80;
	
	/**
	 * Recomputed from Arte.skinType at the start of every paint, so this initial value is always
	 * overwritten.
	 */
	int sideColor = SIDECOLOR_SAKURA;
	
	int jeMode = 0;
	
	int gc3 = 0;
	int gPercent = 20;
	int r = 0;
	int g = 0;
	int b = 0;
	int r2 = 0;
	int g2 = 0;
	int b2 = 0;
	static final int SIDECOLOR_GRAY = 0;
	static final int SIDECOLOR_AO = 1;
	static final int SIDECOLOR_KI = 2;
	static final int SIDECOLOR_SAKURA = 3;
	static final int SIDECOLOR_AZUKI = 4;
	
    /**
     * Highlight rectangle in canvas pixels, written by drawTapRect and drawn by paintDrawUiCanvas
     * when Arte.isRectDraw is true.
     */
    private int rectTopX;
    private int rectTopY;
    private int rectEndX;
    private int rectEndY;
    private int grBigin;
    private int grLast;
    int dw;

	/**
	 * Takes the application context from the running MozcService first, then from
	 * MozcProxyActivity; context stays null when neither instance exists.
	 */
	public ArteUiDrawCanvas_preference() {
		 if(MozcService.getInstance()!=null){
			 context = MozcService.getInstance().getApplicationContext();
		 }
		 else if(MozcProxyActivity.getInstance()!=null){
			 context = MozcProxyActivity.getInstance().getApplicationContext();
		 }
		 
		int virtual_height = Arte.virtualHeight;
		int virtual_width = Arte.virtualWidth;
		
		this.cellHeight= virtual_height/4;

		// Two side columns plus three cells add up to the full width: with a virtual width of
		// 1000, side is 173 and cell is 218, and 2*173 + 3*218 = 1000.
		this.sideCellWidth= (int)(virtual_width*0.173f);
		this.cellWidth= (int)(virtual_width*0.218f);
		
		this.upperMargin = 0;
	}





	public void paintDrawUiCanvas(Canvas canvas) {

		// Exact string matches only; any other skin name, including an unknown one, falls back to
		// SIDECOLOR_GRAY.
		if(Arte.skinType.equals("LIGHTGRAY_AO")){
			this.sideColor = SIDECOLOR_AO;
		}
		else if(Arte.skinType.equals("LIGHTGRAY_AKA")){
			this.sideColor = SIDECOLOR_AZUKI;
		}
		else if(Arte.skinType.equals("LIGHTGRAY_KI")){
			this.sideColor = SIDECOLOR_KI;
		}
		else if(Arte.skinType.equals("LIGHTGRAY_SAKURA")){
			this.sideColor = SIDECOLOR_SAKURA;
		}
		else{
			this.sideColor = SIDECOLOR_GRAY;
		}
		
		// These locals shadow the fields of the same name, so each paint starts with fresh Paint
		// objects.
		Paint paint = new Paint();
		Paint paintT = new Paint();
		paintT.setFilterBitmap(true);
		
		
		
		int swidth = haikeigazo.getWidth();
		int sheight = haikeigazo.getHeight();


		// Only the top 80% of the bitmap is sampled, trimmed by 1 px left and right, 5 px at the
		// top and 2 px at the bottom; for a 100 px tall bitmap the source rows run from 5 to 78.
		float rate = 0.80f;
		
		sheight = (int)(((float)sheight)*rate);
		Rect srcRect = new Rect(1,5,swidth-1,sheight-2);

		
		
		
		/* fill bg */
		int drawRectRightX = this.sideCellWidth + this.cellWidth * 3;
		if(this.selectRect == 11) {
			paintT.setColor(Color.argb(255, 255, 255, 255));
			canvas.drawRect(new Rect(sideCellWidth, upperMargin, drawRectRightX, upperMargin+(this.cellHeight*4)), paintT);
		}
		else{
			// Each of the four rows gets the same source region stretched across all three middle
			// cells, drawn once without a Paint and three more times with the filtering paintT.
			for(int i=0; i<4; i++){
				Rect drawRect1 = new Rect(sideCellWidth, upperMargin+cellHeight*i, drawRectRightX, upperMargin+cellHeight*(i+1));
				canvas.drawBitmap(haikeigazo,srcRect, drawRect1, null);
				Rect drawRect2 = new Rect(sideCellWidth, upperMargin+cellHeight*i, drawRectRightX, upperMargin+cellHeight*(i+1));
				canvas.drawBitmap(haikeigazo,srcRect, drawRect2, paintT);
				Rect drawRect3 = new Rect(sideCellWidth, upperMargin+cellHeight*i, drawRectRightX, upperMargin+cellHeight*(i+1));
				canvas.drawBitmap(haikeigazo,srcRect, drawRect3, paintT);
				Rect drawRect4 = new Rect(sideCellWidth, upperMargin+cellHeight*i, drawRectRightX, upperMargin+cellHeight*(i+1));
				canvas.drawBitmap(haikeigazo,srcRect, drawRect4, paintT);
			}
		}
		
		/* color filter for selected rectangle imagine sprite */
		if(this.selectRect == 11){
			r = 220;
			g = 220;
			b = 220;

			grBigin =  Color.rgb(220,220,220);
			grLast =  Color.rgb(r-0,g-0,b-0);
			
			paint_mid.setColor(Color.argb(40, 255, 255, 255));

		}
		
		/* color light and yami no gradient */
		if(this.selectRect == 11) {
			
			// swid to sw2id spans the right side column; the left side column runs from 0 to
			// sideCellWidth.
			int swid = sideCellWidth + this.cellWidth * 3;
			int sw2id = sideCellWidth + this.cellWidth * 3 + sideCellWidth;

			for(int i=0; i<4; i++) {
				// A new gradient per row, so each cell shades over its own height and not over the
				// whole grid.
				paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*i, 0, upperMargin+cellHeight*i + cellHeight, grBigin, grLast, Shader.TileMode.CLAMP));
				canvas.drawRect(new Rect(0, upperMargin+cellHeight*i, sideCellWidth, upperMargin+cellHeight*(i+1)), paint);
				canvas.drawRect(new Rect(swid, upperMargin+cellHeight*i, sw2id, upperMargin+cellHeight*(i+1)), paint);
			}
		}
		else
		{
			this.dw = sideCellWidth + this.cellWidth * 3 + sideCellWidth;
			
			swidth = haikeigazo.getWidth();
			sheight = haikeigazo.getHeight();

			// The side columns use a 2 px inset on every edge of the upper 80% of the bitmap; the
			// KI skin starts the source at row 6.
			swidth = swidth-2;
			sheight = (int)(((float)sheight)*rate)-2;
			srcRect = new Rect(2,2,swidth,sheight);
			if(this.sideColor== SIDECOLOR_KI){
				srcRect = new Rect(2,6,swidth,sheight);
			}
			gPercent = 20;
			
			paint.setShader(shader = new LinearGradient(0, upperMargin+0, 0, upperMargin+0 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(0, upperMargin+cellHeight*0, sideCellWidth, upperMargin+cellHeight*0+cellHeight),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*1, 0, upperMargin+cellHeight*1 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(0, upperMargin+cellHeight*1, sideCellWidth, upperMargin+cellHeight*1+cellHeight),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*2, 0, upperMargin+cellHeight*2 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(0, upperMargin+cellHeight*2, sideCellWidth, upperMargin+cellHeight*2+cellHeight),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*3, 0, upperMargin+cellHeight*3 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(0, upperMargin+cellHeight*3, sideCellWidth, upperMargin+cellHeight*3+cellHeight),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+0, 0, upperMargin+0 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			// The top right cell starts one pixel above upperMargin, while the other side cells
			// start exactly on their row boundary.
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(sideCellWidth + this.cellWidth * 3, upperMargin-1, dw, upperMargin+cellHeight),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*1, 0, upperMargin+cellHeight*1 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(sideCellWidth + this.cellWidth * 3, upperMargin+cellHeight*1, dw, upperMargin+cellHeight*2),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*2, 0, upperMargin+cellHeight*2 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(sideCellWidth + this.cellWidth * 3, upperMargin+cellHeight*2, dw, upperMargin+cellHeight*3),paintT);
			paint.setShader(shader = new LinearGradient(0, upperMargin+cellHeight*3, 0, upperMargin+cellHeight*3 + cellHeight, gc2, gc1, Shader.TileMode.CLAMP));
			canvas.drawBitmap(haikeigazo,srcRect,new Rect(sideCellWidth + this.cellWidth * 3, upperMargin+cellHeight*3, dw, upperMargin+cellHeight*4),paintT);
		}
		
		
		/* for Mode draw */
		if(jeMode != KANA && jeMode != PURCHASE && jeMode != FUNC_SELECTION){
			int barTopY = 0;
			int barBottomY = 0;
			// Row choice: SUJI uses row 1, the KAKKO, KIGO, MARK and KIGO2 modes use row 4, and
			// L_ENG and S_ENG use row 3; any other mode keeps 0 to 0, a zero-height bar.
			if(jeMode == SUJI)
			{
				barTopY = 0;
				barBottomY = cellHeight*1;
			}
			else if(jeMode == KAKKO || jeMode == KIGO|| jeMode == MARK || jeMode == KIGO2)
			{
				barTopY = cellHeight*3;
				barBottomY = cellHeight*4;
			}
			else if(jeMode == L_ENG || jeMode == S_ENG)
			{
				barTopY = cellHeight*2;
				barBottomY = cellHeight*3;
			}
			barTopY += upperMargin;
			barBottomY += upperMargin;
			if(this.sideColor == SIDECOLOR_AO)
			{
				shader =  new LinearGradient(0,barTopY, 5, barBottomY,  Color.argb(230, 61, 153, 255), Color.argb(230, 102, 181, 255), Shader.TileMode.CLAMP);
			}
			else/* other side colors */
			{
				shader =  new LinearGradient(0,barTopY, 5, barBottomY,  Color.argb(255, 10, 100, 255), Color.argb(255, 0, 150, 255), Shader.TileMode.CLAMP);
			}
			// The gradient runs diagonally from (0, barTopY) to (5, barBottomY), within the 5 px
			// wide bar on the left edge.
			paintT.setShader(shader);
			canvas.drawRect(new Rect(0, barTopY, 5, barBottomY), paintT);
			// Clearing the shader makes the later lines and the black box draw in paintT's solid
			// color.
			paintT.setShader(null);
		}

		
		swidth = ArteUiDrawCanvas_preference.upperBar.getWidth();
		sheight = ArteUiDrawCanvas_preference.upperBar.getHeight();
		int xend = sideCellWidth + this.cellWidth * 3 + sideCellWidth;
		srcRect = new Rect(0,0,swidth,sheight); /* which size to cut */
		// The bar fills the 6 px strip just above upperMargin across the full layout width; with
		// upperMargin 0 it lies at y -6 to 0.
		canvas.drawBitmap(ArteUiDrawCanvas_preference.upperBar, srcRect, new Rect(0,0+upperMargin-6,xend,0+upperMargin), null); /*upper bar */
		
		
		paintT.setColor(Color.argb(255,160,160,160));
		paintT.setStrokeWidth(2.1f);
	
		// Only the two inner dividers between the middle cells are drawn here; the outer borders
		// of the middle block are added only for the gray skin.
		canvas.drawLine(sideCellWidth + this.cellWidth * 1, upperMargin, sideCellWidth + this.cellWidth * 1, upperMargin+this.cellHeight*4, paintT);
		canvas.drawLine(sideCellWidth + this.cellWidth * 2, upperMargin, sideCellWidth + this.cellWidth * 2, upperMargin+this.cellHeight*4, paintT);

		if(this.sideColor==SIDECOLOR_GRAY)
		{
			paintT.setColor(Color.argb(255,130,130,130));
			canvas.drawLine(sideCellWidth + this.cellWidth * 0, upperMargin, sideCellWidth + this.cellWidth * 0, upperMargin+this.cellHeight*4, paintT);
			canvas.drawLine(sideCellWidth + this.cellWidth * 3, upperMargin, sideCellWidth + this.cellWidth * 3, upperMargin+this.cellHeight*4, paintT); /*tatesen kami waku */
		}
		paintT.setColor(Color.argb(255,130,130,130));

		paintT.setStrokeWidth(3f);
		
		// Horizontal separators at the three inner row boundaries of the middle block, 3 px wide.
		canvas.drawLine(sideCellWidth + 0, upperMargin + cellHeight*1, sideCellWidth + this.cellWidth * 3, upperMargin+ cellHeight*1, paintT); /*la-0 right */
		canvas.drawLine(sideCellWidth + 0, upperMargin + cellHeight*2, sideCellWidth + this.cellWidth * 3, upperMargin+ cellHeight*2, paintT); /*la-0 right */

		canvas.drawLine(sideCellWidth + 0, upperMargin + cellHeight*3, sideCellWidth + this.cellWidth * 3, upperMargin+ cellHeight*3, paintT); /*la-0 right */
		

		
		paint_mid.setStyle(Paint.Style.FILL);
		
		// Per-skin white overlay for the middle block; the gray skin uses alpha 0, so it gets no
		// tint.
		if(sideColor==SIDECOLOR_GRAY){
			paint_mid.setColor(Color.argb(00, 255, 255, 255));
			paintT.setColor(Color.argb(80, 0, 0, 0));
		}
		else if(sideColor==SIDECOLOR_AO)
		{
			paint_mid.setColor(Color.argb(40, 255, 255, 255));
			paintT.setColor(Color.argb(110, 0, 0, 0));
		}
		else if(sideColor==SIDECOLOR_KI)
		{
			paint_mid.setColor(Color.argb(100, 255, 255, 255));
			paintT.setColor(Color.argb(79-6, 0, 0, 0));
		}
		else if(sideColor==SIDECOLOR_SAKURA)
		{
			paint_mid.setColor(Color.argb(80, 255, 255, 255));
			paintT.setColor(Color.argb(79-22, 0, 0, 0));
		}
		else if(sideColor==SIDECOLOR_AZUKI)
		{
			paint_mid.setColor(Color.argb(50, 255, 255, 255));
			paintT.setColor(Color.argb(100, 0, 0, 0));
		}
		canvas.drawRect(new Rect(sideCellWidth, upperMargin, sideCellWidth + this.cellWidth * 3, upperMargin+this.cellHeight*4), paint_mid); //mid
		
		
		paintT.setStrokeWidth(3f);
		// The side-column separators always use black at alpha 57, whatever the skin.
		paintT.setColor(Color.argb(79-22,0,0,0));
		canvas.drawLine(0+ 0, upperMargin+ 0 + cellHeight*1, sideCellWidth, upperMargin+0 + cellHeight*1, paintT); /*la-0 left */
		canvas.drawLine(0+ 0, upperMargin+ 0 + cellHeight*2, sideCellWidth, upperMargin+0 + cellHeight*2, paintT); /*la-0 left */
		canvas.drawLine(0+ 0, upperMargin+ 0 + cellHeight*3, sideCellWidth, upperMargin+0 + cellHeight*3, paintT); /*la-0 left */
		
		canvas.drawLine(sideCellWidth + this.cellWidth * 3, upperMargin+ 0 + cellHeight, sideCellWidth + this.cellWidth * 3 + sideCellWidth, upperMargin+0 + cellHeight, paintT); /*la-0 right */
		canvas.drawLine(sideCellWidth + this.cellWidth * 3, upperMargin+ 0 + cellHeight*2, sideCellWidth + this.cellWidth * 3 + sideCellWidth, upperMargin+0 + cellHeight*2, paintT); /*la-0 right */
		canvas.drawLine(sideCellWidth + this.cellWidth * 3, upperMargin+ 0 + cellHeight*3, sideCellWidth + this.cellWidth * 3 + sideCellWidth, upperMargin+0 + cellHeight*3, paintT); /*la-0 right */

		/* draw black box in bottom */

		
		paintT.setColor(Color.argb(255,0,0,0));
		// Black box below the grid: with cellHeight 200 it spans y 800 to 1040 across the full
		// width.
		int upCellHeihtKei = upperMargin + cellHeight*4;
		int xend2 = sideCellWidth + this.cellWidth * 3 + sideCellWidth;
		int yend2 = upperMargin + cellHeight*4 + bottomRectHeight*3;
		canvas.drawRect(new Rect(0, upCellHeihtKei, xend2, yend2), paintT);
	    
		// Drawn last so the highlight sits over every other layer; the blue gradient runs top to
		// bottom inside the tapped cell.
		if(Arte.isRectDraw){
			/*tapped color */
			Shader cShader =  new LinearGradient(rectTopX, rectTopY,  rectTopX, rectEndY, Color.argb(200, 10, 100, 255), Color.argb(200, 0, 150, 255), Shader.TileMode.CLAMP);
			paintT.setShader(shaderHanten = cShader);
			
			canvas.drawRect(new Rect(rectTopX, rectTopY, rectEndX, rectEndY), paintT);
		}
		
	}//END Of paintDraw


	/**
	 * Sets both the highlight visibility, through Arte.isRectDraw, and the highlight position from
	 * a 1-based column and row.
	 */
	public void drawTapRect(int column, int row, MotionEvent event) {
		int touchCount = event.getPointerCount();
		// A multi-pointer event returns here, leaving Arte.isRectDraw, row and column unchanged.
		if(touchCount>1) return;
		
		this.row = row;
		this.column = column;
		
    	// Down, move and pointer-down show the highlight; up, cancel and pointer-up hide it; other
    	// actions leave it as it was.
    	int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Arte.isRectDraw = true;
			break;
		case MotionEvent.ACTION_MOVE:
			Arte.isRectDraw = true;
			break;
		case MotionEvent.ACTION_UP:
			Arte.isRectDraw = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			Arte.isRectDraw = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Arte.isRectDraw = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			Arte.isRectDraw = false;
			break;
		}

        // Rows past 4 keep the previous rectangle, but Arte.isRectDraw has already been updated
        // above.
        if(row > 4) return;
		// Column mapping: with side 173 and cell 218, column 3 gives x from 173+218 = 391 to 609,
		// and column 5 gives x from 827 to 1000.
		if(column == 1) {
			this.rectTopX = 0;
			this.rectEndX = sideCellWidth;
		}
		else if(column < 5) {
			this.rectTopX = sideCellWidth + cellWidth*(column-2);
			this.rectEndX = sideCellWidth + cellWidth*((column-2))+cellWidth;
		}
		else if(column == 5) {
			this.rectTopX = sideCellWidth + cellWidth*3;
			this.rectEndX = sideCellWidth + cellWidth*3 + sideCellWidth;
		}
		
		// Row r covers cellHeight*(r-1) to cellHeight*r below upperMargin; with cellHeight 200,
		// row 2 gives y from 200 to 400.
		this.rectTopY = upperMargin+cellHeight*(row-1);
		this.rectEndY = upperMargin+cellHeight*(row-1)+cellHeight;
		
	}


	/**
	 * The pixel-based overload moves the highlight without changing Arte.isRectDraw, so visibility
	 * stays as the last event set it.
	 */
	public void drawTapRect(float x, float y) {
		find_column_row((int)x,(int)y);
		
        if(row > 4) return;
		if(this.column == 1) {
			this.rectTopX = 0;
			this.rectEndX = sideCellWidth;
		}
		else if(this.column < 5) {
			this.rectTopX = sideCellWidth + cellWidth*(this.column-2);
			this.rectEndX = sideCellWidth + cellWidth*((this.column-2))+cellWidth;
		}
		else if(this.column == 5) {
			this.rectTopX = sideCellWidth + cellWidth*3;
			this.rectEndX = sideCellWidth + cellWidth*3 + sideCellWidth;
		}
		
		this.rectTopY = upperMargin+cellHeight*(this.row-1);
		this.rectEndY = upperMargin+cellHeight*(this.row-1)+cellHeight;
	}





    /**
     * Column edges are inclusive on the left cell: with side 173, x = 173 is still column 1 and x
     * = 174 is column 2; any x past the middle block is column 5.
     */
    private void find_column_row(int x, int y) {
        if(x <= this.sideCellWidth)
            column = 1;
        else if(x <= this.sideCellWidth + cellWidth)
            column = 2;
        else if(x <= this.sideCellWidth + cellWidth*2)
            column = 3;
        else if(x <= this.sideCellWidth + cellWidth*3)
            column = 4;
        else
            column = 5;

		// The y <= 0 check overrides solveRow, which would return 1 for y = 0 when upperMargin is
		// 0.
		row = solveRow(y);
        
        if(y<=0)
            row = 0;
    }
	/**
	 * Returns 1 for the first row: with cellHeight 200, y = 450 gives 450/200 + 1 = 3, and y = 850
	 * gives 5, which drawTapRect then ignores.
	 */
	private int solveRow(int y) {
		int solved = 0;
		if(y<upperMargin)
			solved=0;
		else{
			solved = ((y-upperMargin)/cellHeight)+1;
		}
		return solved;
	}




		
	
}
