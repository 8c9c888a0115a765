/*
 * Draws touch feedback for a keyboard grid whose sizes come from static fields in Arte.
 * drawTapRect_Id1 and drawTapRect_Id2 map a touch point to a cell through find_column and
 * find_row, then store a gradient-filled rectangle that paintDrawHanten later paints onto the
 * caller's canvas. drawEeijiHenkan paints a separate three-row panel of strings. funcTurnOver (1
 * to 3, 0 for none) picks the panel row that is highlighted and that solveFunctionTap returns.
 * Both drawing methods re-read cell sizes and the font scale from Arte through setCellHeight_etc,
 * so those Arte fields must be set before anything is drawn.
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
import android.view.View;

public class ArteUiDrawHanten extends View {

    /**
     * Shorter side of the real display in pixels, set by setFontScale.
     */
    int tanpen = 0;
    float mainfontSize = 36.3f;
    float subfontSize = 19.0f;
    float subShiftfontSize = 18.4f;
    /**
     * Font scale as a percentage, so 100 means base size; fontSizeScale multiplies a base size by
     * scale/100.
     */
    float scale = 100;
    float scale_by_CellHeight = 100;
    public final int META_DRAW_MIXTURE = 0;
    public final int META_DRAW_ALL_CELL = 10;
    public final int META_DRAW_ALL_MATERIAL = 20;
    public final int META_DRAW_ALL_FLAT = 30;
    float textWidth = 0;
    /**
     * Gap between cells; nothing in this class assigns it, so it stays 0 and the grid formulas
     * reduce to sums of cell sizes.
     */
    private int lineWidth = 0;
    float scaleCoefficient = 1f;
    /**
     * Selected panel row, 1 to 3; 0 or any other value means no row is selected.
     */
    public int funcTurnOver = 0;
    boolean changeScale = false;
    /**
     * Set by interruptHanten and consumed by the next paintDrawHanten call, which drops both
     * highlights.
     */
    private boolean interruptHantenFlag = false;
    /**
     * Shared by both tap methods, so these always hold the cell from the most recent drawTapRect
     * call that got past its row check.
     */
    int rectTopX = 0;
    int rectTopY = 0;
    int rectEndX = 0;
    int rectEndY = 0;
    boolean isHanten_Id1 = false;
    boolean isHanten_Id2 = false;
    static boolean landscape = false;
    private int sideCellWidth;
    private int cellWidth;
    private int cellHeight;
    private int upperMargin;
    /**
     * Texts of the three panel rows, top to bottom; clearEijiHenkanStr resets them to empty.
     */
    public String eijiHenkanStr_1 = "";
    public String eijiHenkanStr_2 = "";
    public String eijiHenkanStr_3 = "";
    Paint.FontMetrics fm;
    private int funcPanelRowHeight;
    private int funcPanelTopY;
    private float funcPanelTopX;
    private float funcPanelendX;
    private int funcPanelEndY;
    public RectF rectFP;
    Paint.FontMetrics fontMetrics;
    public static final int DRAW_CELL = 1;
    public static final int DRAW_MATERIAL = 2;
    public static final int DRAW_FLAT = 3;
    Paint paint;
    Paint paintHanten;
    private RectF hantenRect_Id1;
    private RectF hantenRect_Id2;
    Shader s_hanten_Id1;
    Shader s_hanten_Id2;
    Shader s_hanten_Id_Y;
    Shader s1;
    Shader sh;
    Typeface typeface_Nove802;
    Typeface typeface_TT0851;
    Typeface typeface_Nove105_kaisetu;
    Typeface Roboto_Light;
    /**
     * One paint is shared by all text drawing; drawEeijiHenkan switches its typeface and then
     * restores the one set in the constructor.
     */
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect rect_tapHanten;
    Shader gradient_tapHanten;
    Shader s2;

    /**
     * このテキストビューのコンストラクタ
     *
     * @param context コンテキスト
     */
    public ArteUiDrawHanten(Context context) {
        super(context);

        // Nove802 becomes the default face of textPaint, which drawEeijiHenkan restores after
        // drawing with sans serif.
        typeface_TT0851 = Typeface.createFromAsset(getContext().getAssets(), "TT0851M_.TTF");
        typeface_Nove802 = Typeface.createFromAsset(getContext().getAssets(), "Novecentowide-Medium802.otf");
        textPaint.setTypeface(typeface_Nove802);

        paint = new Paint();
        paintHanten = new Paint();

    }

    /**
     * Copies key sizes from Arte before setFontScale runs, because the scale reduction there
     * divides by the freshly read cellHeight.
     */
    public void setCellHeight_etc() {
        cellHeight = Arte.Key_Height;  //縦幅
        sideCellWidth = Arte.key_firstWidth;
        cellWidth = Arte.key_secondWidth; //横幅
        upperMargin = Arte.key_VerticalGap;
        setFontScale();
    }

    /**
     * Writes the short and long sides and the resulting scale back into Arte, so other code
     * reading Arte.fontScale sees the value from the latest draw.
     */
    private void setFontScale() {

        //短辺の長さからフォントの倍率を求める

        int tyouhen = 0;
        if (Arte.realDisplayWidth < Arte.realDisplayHeight) { //縦のとき
            tanpen = Arte.realDisplayWidth;
            tyouhen = Arte.realDisplayHeight;
            Arte.landscape = true;
            Arte.landscapeCange = true;
            Arte.landscape = false;
        } else { //横のとき
            tanpen = Arte.realDisplayHeight;
            tyouhen = Arte.realDisplayWidth;
            Arte.landscape = false;
            Arte.landscapeCange = false;
            Arte.landscape = true;
        }
        Arte.tanpenPanelWidth = tanpen;
        Arte.tyouhenPanelWidth = tyouhen;
        // For a short side of 1080 this gives 1080 * 100 / 482 ≈ 224.1; the BLUE_DARKGRAY skin
        // divides by 500 instead, giving 216.
        scale = tanpen * 100 / 482f;
        if(Arte.skinType.equals("BLUE_DARKGRAY") ) {
            scale = tanpen * 100 / 500f;
        }
        //キーの高さが短辺に比べて低いときは倍率を縮める
        float tanpenOption = tanpen * 0.12685186f;
        scale_by_CellHeight = cellHeight / tanpenOption;
        if (scale_by_CellHeight >= 1) {
        } else {
            scale = scale * scale_by_CellHeight;
        }
        Arte.fontScale = scale;
        fontSizeScale(36.1f,scale);
    }


    //中心の座標
    protected float isCurrentX(int currentX, float w) {
        // Returns the left x at which an item of width w is centred in column currentX (1 to 5);
        // for example, sideCellWidth 100 and cellWidth 200 put column 3's centre at 400, so w = 40
        // gives 380. Values above 5 fall through with ixcount 0.
        int ixcount = 0;
        if (currentX == 5) {
            ixcount = sideCellWidth + (cellWidth + lineWidth) * 3 + lineWidth + sideCellWidth / 2;
        } else if (currentX == 1) {
            ixcount = sideCellWidth - sideCellWidth / 2;
        } else if (currentX < 5) {
            ixcount = sideCellWidth + (lineWidth + cellWidth) * (currentX - 1) - cellWidth / 2;
        }
        float txt_mnX = ixcount - w / 2;

        return (int) txt_mnX;
    }

    //行の上端のY座標
    protected float isCurrentY(float currentY) {
        // Rows are counted from 0 here, unlike find_row; row 5 is clamped to row 4. With
        // cellHeight 150 and upperMargin 10, row 2 starts at 310.
        float txt_mnY = 0;
        if (currentY == 5) {
            txt_mnY = (lineWidth + cellHeight) * 4 + upperMargin;
        } else {
            txt_mnY = (lineWidth + cellHeight) * currentY + upperMargin;
        }
        return txt_mnY;
    }

    public void isHantenToFalse(int numberId1, int numberId2) {
        // A value of -1 for a pointer clears only that pointer's highlight; any other value leaves
        // it unchanged.
        if (numberId1 == -1) isHanten_Id1 = false;
        if (numberId2 == -1) isHanten_Id2 = false;
    }
    public void interruptHanten() {
        interruptHantenFlag = true;
    }

    public void paintDrawHanten(Canvas canvas) {
        // The interrupt drops both highlights once and resets itself, so highlights set afterwards
        // are drawn normally.
        if (interruptHantenFlag) {
            isHanten_Id1 = false;
            isHanten_Id2 = false;
            interruptHantenFlag = false;
        }
        if (interruptHantenFlag == true) return;
        /**ミニテンキーのとき無効化**/
        if (Arte.isDrawMiniTenkey == true) return;
        // Refreshes sizes and font scale from Arte on every paint, so layout changes made
        // elsewhere apply without re-creating the view.
        setCellHeight_etc();

        if (isHanten_Id1) {
            paintHanten.setShader(s_hanten_Id1);
            // In this mode the first highlight uses a near-opaque gradient (alpha 230) built from
            // the shared rect fields, which hold the most recently tapped cell.
            if (Arte.goVia_Y_A_forHanten) {
                s_hanten_Id_Y = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
                        Color.argb(230, 10, 100, 255), Color.argb(230, 0, 150, 255), Shader.TileMode.CLAMP);
                paintHanten.setShader(s_hanten_Id_Y);
            }else{
                paintHanten.setShader(s_hanten_Id1);
            }
            canvas.drawRect(hantenRect_Id1, paintHanten);
        }
        if(isHanten_Id2){
            paintHanten.setShader(s_hanten_Id2);
            canvas.drawRect(hantenRect_Id2,paintHanten);
        }
    }

    public void drawEeijiHenkan(Canvas canvas){
        setCellHeight_etc();
        // The panel spans from the end of the first column to 3/5 of the canvas width and covers
        // three rows of cellHeight. With upperMargin 10 and cellHeight 150, its bottom is 10 + 300
        // + 150 + 75 = 535 and its top is 85.
        funcPanelTopX = sideCellWidth;
        funcPanelendX = (canvas.getWidth()*3/5);
        funcPanelRowHeight = cellHeight;
        funcPanelEndY = (upperMargin + cellHeight*2 + cellHeight + cellHeight/2);
        funcPanelTopY = funcPanelEndY - cellHeight*3;
        rectFP = new RectF(funcPanelTopX,funcPanelTopY,funcPanelendX,funcPanelEndY);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 0, 0, 0));
        paint.setColor(Color.argb(190, 0, 0, 0));
        canvas.drawRoundRect(rectFP,10f,10f,paint);
        // The selected row gets a yellow band inset by 7 pixels on each side, so the white outline
        // and the neighbouring rows stay visible.
        if(funcTurnOver>0) {
            paint.setStyle(Paint.Style.FILL);
            float funcPanelTopY,funcPanlebottomY;
            if (funcTurnOver == 1) {
                funcPanelTopY = this.funcPanelTopY;
                funcPanlebottomY = this.funcPanelTopY+funcPanelRowHeight;
            }else if(funcTurnOver == 2){
                funcPanelTopY = this.funcPanelTopY + funcPanelRowHeight;
                funcPanlebottomY = this.funcPanelTopY + funcPanelRowHeight*2;
            }else if(funcTurnOver == 3){
                funcPanelTopY = this.funcPanelTopY + funcPanelRowHeight*2;
                funcPanlebottomY = this.funcPanelTopY + funcPanelRowHeight*3;
            }else{
                funcPanelTopY = 0;
                funcPanlebottomY = 0;
            }
            s2 = new LinearGradient(0, funcPanelTopY + 7f, 0, funcPanlebottomY - 7f,
                    Color.argb(255, 255, 220, 0), Color.argb(255, 255, 203, 0), Shader.TileMode.CLAMP);
            paint.setShader(s2);
            canvas.drawRect(funcPanelTopX + 7f, funcPanelTopY + 7f, funcPanelendX - 7f, funcPanlebottomY - 7f, paint);
        }
        // The shader must be cleared, or the outline stroke would be filled with the yellow
        // gradient left on the shared paint.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectFP,10f,10f,paint);
        textPaint.setTextSize(fontSizeScale(21f+1f,scale));
        fm = textPaint.getFontMetrics();
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        // Ascent is negative, so this centres the text vertically in a row; ascent -40 and descent
        // 10 give 15 + 75 = 90 pixels below the row top when cellHeight is 150.
        float Center = ((fm.ascent + fm.descent) * -1) / 2;
        Center = Center + (funcPanelRowHeight)/2;
        float textx;
        textx = sideCellWidth+(sideCellWidth/2);
        int mizuiro = Color.argb(255,20,20,20);
        // The selected row's text is dark grey so it reads on the yellow band; the other rows are
        // white on the dark panel.
        if (funcTurnOver == 1) {
            textPaint.setColor(Color.WHITE);
            canvas.drawText(eijiHenkanStr_2, textx, Center+funcPanelTopY+funcPanelRowHeight, textPaint);
            canvas.drawText(eijiHenkanStr_3, textx, Center+funcPanelTopY+funcPanelRowHeight*2, textPaint);
            textPaint.setColor(mizuiro);
            canvas.drawText(eijiHenkanStr_1, textx, Center+funcPanelTopY, textPaint);
        }else if(funcTurnOver == 2){
            textPaint.setColor(Color.WHITE);
            canvas.drawText(eijiHenkanStr_1, textx, Center+funcPanelTopY, textPaint);
            canvas.drawText(eijiHenkanStr_3, textx, Center+funcPanelTopY+funcPanelRowHeight*2, textPaint);
            textPaint.setColor(mizuiro);
            canvas.drawText(eijiHenkanStr_2, textx, Center+funcPanelTopY+funcPanelRowHeight, textPaint);
        }else if(funcTurnOver == 3){
            textPaint.setColor(Color.WHITE);
            canvas.drawText(eijiHenkanStr_1, textx, Center+funcPanelTopY, textPaint);
            canvas.drawText(eijiHenkanStr_2, textx, Center+funcPanelTopY+funcPanelRowHeight, textPaint);
            textPaint.setColor(mizuiro);
            canvas.drawText(eijiHenkanStr_3, textx, Center+funcPanelTopY+funcPanelRowHeight*2, textPaint);
        }else{
            textPaint.setColor(Color.WHITE);
            canvas.drawText(eijiHenkanStr_1, textx, Center+funcPanelTopY, textPaint);
            canvas.drawText(eijiHenkanStr_2, textx, Center+funcPanelTopY+funcPanelRowHeight, textPaint);
            canvas.drawText(eijiHenkanStr_3, textx, Center+funcPanelTopY+funcPanelRowHeight*2, textPaint);
        }
        // Restores the default face so later text drawn with textPaint is not left in sans serif.
        textPaint.setTypeface(typeface_Nove802);
    }

    public void drawTapRect_Id1(float xx, float yy){
        int column = find_column((int)xx);
        int row = find_row((int)yy);
        // Touches below row 4 and above the upper margin (row 0) are ignored.
        if(row>4 || row<1) return;
        // Columns 2 to 4 are cellWidth wide and start after the side column; column 5 is
        // sideCellWidth wide. With sideCellWidth 100 and cellWidth 200, column 3 spans 300 to 500.
        if(column == 1){
            rectTopX = 0;
            rectEndX = sideCellWidth;
        }else if(column < 5){
            rectTopX = sideCellWidth + cellWidth * (column-2);
            rectEndX = rectTopX + cellWidth;
        }else if(column == 5){
            rectTopX = sideCellWidth + cellWidth * 3;
            rectEndX = rectTopX + sideCellWidth;
        }
        // find_row is 1-based, so row 1 starts at upperMargin; with cellHeight 150 and upperMargin
        // 10, row 2 spans 160 to 310.
        rectTopY = (row-1)*cellHeight + upperMargin ;
        rectEndY = rectTopY + cellHeight;
        isHanten_Id1 = true;
        // Material skins use alpha 100; other skins use 110 for this first pointer.
        if (Arte.skinType_material_light_group||Arte.skinType.equals("MATERIAL_DESIGN_DARK")||Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")) {
            s_hanten_Id1 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
                    Color.argb(100, 10, 100, 255), Color.argb(100, 0, 150, 255), Shader.TileMode.CLAMP);
        }else{
            s_hanten_Id1 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
                    Color.argb(110, 10, 100, 255), Color.argb(110, 0, 150, 255), Shader.TileMode.CLAMP);
        }
        hantenRect_Id1 = new RectF(rectTopX,rectTopY,rectEndX,rectEndY);
    }

    /**
     * Same cell mapping as drawTapRect_Id1 but for a second pointer: its own flag, shader and
     * rectangle, with alpha 200 on non-material skins.
     */
    public void drawTapRect_Id2(float xx, float yy){
        int column = find_column((int)xx);
        int row = find_row((int)yy);
        // An out-of-range row returns before any state changes, so an earlier highlight for this
        // pointer stays visible.
        if(row>4 || row<1) return;
        if(column == 1){
            rectTopX = 0;
            rectEndX = sideCellWidth;
        }else if(column < 5){
            rectTopX = sideCellWidth + cellWidth * (column-2);
            rectEndX = rectTopX + cellWidth;
        }else if(column == 5){
            rectTopX = sideCellWidth + cellWidth * 3;
            rectEndX = rectTopX + sideCellWidth;
        }
        rectTopY = (row-1)*cellHeight + upperMargin ;
        rectEndY = rectTopY + cellHeight;
        isHanten_Id2 = true;
        if (Arte.skinType_material_light_group||Arte.skinType.equals("MATERIAL_DESIGN_DARK")||Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")) {
            s_hanten_Id2 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
                    Color.argb(100, 10, 100, 255), Color.argb(100, 0, 150, 255), Shader.TileMode.CLAMP);
        }else {
            s_hanten_Id2 = new LinearGradient(rectTopX, rectTopY, rectTopX, rectEndY,
                    Color.argb(200, 10, 100, 255), Color.argb(200, 0, 150, 255), Shader.TileMode.CLAMP);
        }
        hantenRect_Id2 = new RectF(rectTopX,rectTopY,rectEndX,rectEndY);
    }

    private int find_column(int xx){
        // Re-reads widths from Arte so a tap maps correctly even before any draw has called
        // setCellHeight_etc. The boundaries are inclusive: with sideCellWidth 100, x = 100 is
        // still column 1.
        sideCellWidth = Arte.key_firstWidth;
        cellWidth = Arte.key_secondWidth; //横幅
        int column = 0;
        if(xx <= sideCellWidth) column = 1;
        else if(xx <= sideCellWidth + cellWidth) column = 2;
        else if(xx <= sideCellWidth + cellWidth*2) column = 3;
        else if(xx <= sideCellWidth + cellWidth*3) column = 4;
        else column = 5;
        return column;
    }
    private int find_row(int yy){
        upperMargin = Arte.key_VerticalGap;
        cellHeight = Arte.Key_Height;
        // Arte.Key_Height must be nonzero for the division below. With upperMargin 10 and
        // cellHeight 150, y = 160 gives 150 / 150 + 1 = row 2.
        if(yy < upperMargin) return 0;
        return (yy-upperMargin)/cellHeight + 1;
    }

    /**
     * Returns the string of the selected row, or an empty string when funcTurnOver is not 1, 2 or
     * 3.
     */
    public String solveFunctionTap(){
        String st = "";
        if(funcTurnOver == 1){
            st = eijiHenkanStr_1;
        }
        if(funcTurnOver == 2){
            st = eijiHenkanStr_2;
        }
        if(funcTurnOver == 3){
            st = eijiHenkanStr_3;
        }
        return st;
    }
    /**
     * Also resets the selection to 0, so the next panel draw shows no band.
     */
    public void clearEijiHenkanStr(){
        eijiHenkanStr_1 = "";
        eijiHenkanStr_2 = "";
        eijiHenkanStr_3 = "";
        funcTurnOver = 0;
    }

    /**
     * Example: a base of 22 at scale 224.1 gives a text size of about 49.3.
     */
    private float fontSizeScale(float s, float scale) {
        return s * scale / 100f;
    }


}
