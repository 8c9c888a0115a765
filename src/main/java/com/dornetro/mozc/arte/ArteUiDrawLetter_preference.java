/*
 * Draws the labels of a keyboard grid onto a Canvas: letters, digits or symbols for the board
 * chosen by jeMode, plus a run of small indicator glyphs in the left side column. The constructor
 * loads a font, picks skin colors, derives cell sizes from Arte's virtual dimensions and computes
 * a percentage font scale, which it also writes to Arte.fontScale. paintDrawUiLetter places every
 * glyph with isCurrentX and isCurrentY, centering it by its measured width and by font metrics.
 * One Paint is reused throughout, so its size, color and typeface carry from each step, and from
 * each call, into the next.
 */
package com.dornetro.mozc.arte;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.MozcProxyActivity;

/**
 * The constructor reads Arte.realDisplayWidth, realDisplayHeight, virtualWidth, virtualHeight and
 * skinType, so those must hold their values before an instance is created, and paintDrawUiLetter
 * relies on the geometry and scale the constructor leaves in the fields.
 */
public class ArteUiDrawLetter_preference {
    /**
     * Only typeface_Nove801 is assigned in this class, in the constructor, and it stays null when
     * neither MozcService nor MozcProxyActivity has an instance.
     */
    Typeface typeface_Nove801, typeface_TT0851, typeface_Nove105_kaisetu, Roboto_Light;
    Paint textPaint;
    Paint.FontMetrics fontMetrics;

    /**
     * Values of jeMode that paintDrawUiLetter switches on; KANA is 0, which is also the default
     * value of the jeMode field.
     */
    public final static int KANA = 0, L_ENG = 1, S_ENG = 10, SUJI = 2, KIGO = 3, MARK = 4, KAKKO = 5, KIGO2 = 6;

    static final int SIDECOLOR_GRAY = 0, SIDECOLOR_AO = 1, SIDECOLOR_KI = 2, SIDECOLOR_SAKURA = 3, SIDECOLOR_AZUKI = 4;

    /**
     * Grid geometry in pixels, filled by setCellHeight_etc. lineWidth is private and never
     * assigned, so it is 0 and the gap terms in isCurrentX and isCurrentY add nothing.
     */
    private int cellWidth, sideCellWidth,upperMargin,cellHeight,lineWidth;

    /**
     * Absolute text sizes handed straight to setTextSize, not through fontSizeScale;
     * paintDrawUiLetter rescales the S_ENG, SUJI and KIGO sizes only when cellHeight is below 67,
     * otherwise they keep 33.
     */
    float mainfontSize = (float)36.3, mainfontSize_S_ENG= (float)33, mainfontSize_SUJI= (float)33
            , mainfontSize_KIGO= (float)33;
    /**
     * scale is a percentage consumed by fontSizeScale, where 100 leaves a size unchanged;
     * scale_by_CellHeight is the ratio of the actual cell height to the height expected from
     * virtualWidth, set in the constructor.
     */
    float subfontSize = (float)19,subShiftfontSize =(float)18.4,scale=(float)100,scale_by_CellHeight=(float)100;
    /**
     * Shorter side of the real display in pixels, set in the constructor.
     */
    int tanpen = 0;
    public final int META_DRAW_MIXTURE = 0, META_DRAW_ALL_CELL=10, META_DRAW_ALL_MATERIAL=20,META_DRAW_ALL_FLAT=30;
    float textWidth = 0;
    int jeMode = 0;
    private int indicate_color_on = 0;
    private int indicate_color_off = 0;
    protected int sideColor = 0;//側面色
    private int neoWhite = Color.argb(255,240,240,240);//側面色
    /**
     * Letter colors assigned by setUiLetterColor; sideLetter_Color keeps its previous value, 0
     * (fully transparent) at first, for any skin that method does not list.
     */
    private int neoBlack,neoBlack_thin, english_blue,sideLetter_Color,flicLetterColor,kigoSujiColor;
    static boolean landscape;
    /**
     * Horizontal step in pixels between the indicator glyphs; paintDrawUiLetter sets it to 10 on
     * every call before drawing them.
     */
    private float kigoSijikispase;
    float scaleCoefficient = 1;
    boolean changeScale = false;

    public final static int DRAW_CELL = 1,DRAW_MATERIAL = 2,DRAW_FLAT = 3;

    public ArteUiDrawLetter_preference(){
        // The font comes from the assets of whichever context is available, the service first; if
        // neither instance exists typeface_Nove801 stays null and the Paint uses its default
        // typeface.
        if(MozcService.getInstance()!=null){
            typeface_Nove801 = Typeface.createFromAsset(
                    MozcService.getInstance().getApplicationContext().getAssets(),"Novecentowide-Medium802.otf");

        }else if(MozcProxyActivity.getInstance()!=null){
            typeface_Nove801 = Typeface.createFromAsset(
                    MozcProxyActivity.getInstance().getApplicationContext().getAssets(),"Novecentowide-Medium802.otf");

        }
        // Anti-aliasing smooths glyph edges; this is the only Paint the class draws with, so every
        // later setting on it is shared state.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Colors must be in place before paintDrawUiLetter reads them, and setUiLetterColor reads
        // Arte.skinType, so that has to be set already.
        setUiLetterColor();
        textPaint.setTypeface(typeface_Nove801);

        // Cell sizes must exist before the scale below is computed, because it divides cellHeight
        // by the expected cell height.
        setCellHeight_etc();

        int tyouhen;

        // Splits the real display into its shorter side (tanpen) and longer side (tyouhen)
        // regardless of orientation and records the orientation in Arte.landscape; a square
        // display counts as landscape because the test is strict.
        if(Arte.realDisplayWidth<Arte.realDisplayHeight){
            tanpen = Arte.realDisplayWidth;
            tyouhen = Arte.realDisplayHeight;

            Arte.landscape = false;
        }else{
            tanpen = Arte.realDisplayHeight;
            tyouhen = Arte.realDisplayWidth;
            Arte.landscape = true;
        }
        // Publishes the short and long display sides as Arte's panel widths.
        Arte.tanpenPanelWidth = tanpen;
        Arte.tyouhenPanelWidth = tyouhen;
        // Base scale in percent: virtualWidth 410 gives 100 and 820 gives 200. The BLUE_DARKGRAY
        // skin instead scales the short display side against 500, so a short side of 1000 px gives
        // 200.
        float scale_via_virtualWidth = 100 * Arte.virtualWidth/(float)410;
        if(Arte.skinType.equals("BLUE_DARKGRAY")){
            scale_via_virtualWidth = 100 * tanpen/(float)500;

        }
        // Expected cell height for this width, e.g. 1080 * 0.12685186 ≈ 137; an actual cellHeight
        // of 110 then gives scale_by_CellHeight ≈ 0.80.
        float optimalCellHeight = Arte.virtualWidth * (float)0.12685186;
        scale_by_CellHeight = cellHeight / optimalCellHeight;

        // Cells at least as tall as expected keep the width-based scale; shorter cells shrink it
        // in proportion, e.g. 200 * 0.80 = 160, so a tall cell never raises text above the
        // width-based size.
        if(scale_by_CellHeight>=1) {
            scale = scale_via_virtualWidth;
        }else{
            scale = scale_via_virtualWidth * scale_by_CellHeight;
        }
        // Published to Arte; paintDrawUiLetter can later overwrite the field scale when cellHeight
        // is below 67 without updating Arte.fontScale.
        Arte.fontScale = scale;

        fontSizeScale((float)36.1,scale);
    }

    /**
     * Derives the grid from Arte's virtual size: four rows share virtualHeight, and across
     * virtualWidth two side cells of 17.3% and three main cells of 21.8% add up to 100%. With
     * virtualWidth 1080, truncation gives sideCellWidth 186 and cellWidth 235; virtualHeight 440
     * gives cellHeight 110.
     */
    public void setCellHeight_etc(){
        int totalCellWidth = Arte.virtualHeight;
        int totalCellHeight = Arte.virtualWidth;

        cellHeight = totalCellWidth/4;
        sideCellWidth = (int)(totalCellHeight * (float)0.173);
        cellWidth = (int)(totalCellHeight * (float)0.218);
        upperMargin = 0;

    }

    /**
     * Resets the indicator colors and the base letter colors before applying the skin's overrides,
     * so calling it again after Arte.skinType changes yields the new skin's colors.
     */
    protected void setUiLetterColor(){
        indicate_color_on=  Color.argb(255,124,231,255);
        indicate_color_off=  Color.argb(255,200,200,200);
        // sideColor is reset to 0, the value of SIDECOLOR_GRAY, on every call.
        sideColor = 0;


        // Skin names are compared with equals on Arte.skinType, so a null skinType throws
        // NullPointerException here.
        if(Arte.skinType.equals("BLUE_LIGHTGRAY")){
            sideLetter_Color = neoWhite;

        }else if(Arte.skinType.equals("LIGHTGRAY_AO")){
            sideLetter_Color = neoWhite;
        }else if(Arte.skinType.equals("LIGHTGRAY_KI")){
            indicate_color_on=  Color.argb(255,0,145,255);
            indicate_color_off=  Color.argb(220,165,165,165);
            sideLetter_Color = Color.argb(200,55,71,79);

        }else if(Arte.skinType.equals("LIGHTGRAY_SAKURA")){
            sideLetter_Color = Color.argb(230,40,26,73);
            indicate_color_on=  Color.argb(255,0,145,255);
            indicate_color_off=  Color.argb(200,55,71,79);

        }else if(Arte.skinType.equals("LIGHTGRAY_AKA")){
            sideLetter_Color = neoWhite;
        }

        // These are assigned unconditionally before the BLUE_DARKGRAY override, so the dark skin's
        // lighter text takes effect only because it is applied afterwards.
        neoBlack =  Color.argb(220,3,20,35);
        neoBlack_thin =  Color.argb(150,3,20,35);
        english_blue = Color.argb(255,6,61,183);
        flicLetterColor = Color.argb(180,0,0,0);
        kigoSujiColor = Color.BLACK;
        if(Arte.skinType.equals("BLUE_DARKGRAY")){
            neoBlack = neoWhite;
            flicLetterColor = Color.argb(200,200,200,200);

        }
    }

    /**
     * Returns the left x at which a glyph of the given width must start to be centered in column
     * ma: 1 is the left side cell, 2 to 4 the main cells, 5 the right side cell. The result is
     * truncated to an int. With sideCellWidth 186, cellWidth 235 and width 20: ma 1 gives 93 - 10
     * = 83, ma 2 gives 186 + 235 - 117 - 10 = 294, ma 5 gives 186 + 705 + 93 - 10 = 974.
     */
    protected float isCurrentX(int ma,float width){
        int x = 0;
        float float_x = 0;
        if(ma==1){ //向かって左端
            // Center of the left side cell; subtracting the truncated half keeps the larger half
            // for odd widths, e.g. 187 - 93 = 94.
            x =  upperMargin+ sideCellWidth - sideCellWidth/2;
            float_x = (float)x;
        }else if(ma < 5) {//真中のセルx座標
            // Main cells return here directly, using the center of main cell ma-1 counted from the
            // right edge of the left side cell.
            x = upperMargin+  sideCellWidth + (lineWidth + cellWidth) * (ma-1) - cellWidth/2 ;
            return (int)(x - width / 2);
        }else if(ma == 5){
            x = upperMargin+  sideCellWidth + (lineWidth + cellWidth)*3 + lineWidth
                + sideCellWidth / 2;
            float_x = (float)x;
        }
        // Columns 1 and 5 reach here with x at their center; an ma above 5 arrives with x still 0.
        float_x = x - width / 2;
        return (int) (float_x);
    }

    /**
     * Returns the y of the bottom edge of row ma, rows counted from 1, so row 1 gives cellHeight
     * since upperMargin and lineWidth are 0; callers add a negative offset to move up into the
     * row. ma 5 returns the same value as row 4, and ma 0 gives the top edge, 0.
     */
    protected float isCurrentY(int ma){//セルのy座標
        int y;

        if (ma == 5) {//向かって下端
            y = upperMargin + (lineWidth + cellHeight) * 4;

            return (float)y;
        } else y = upperMargin + (lineWidth + cellHeight)*ma;
        return y;
    }

    /**
     * Turns a design size into pixels by treating scale as a percentage: size 36.2 at scale 80
     * gives 28.96.
     */
    private float fontSizeScale(float size,float scale){
        return (size * scale/100);
    }

    /**
     * Draws every label for the board selected by jeMode. The scale field and the S_ENG, SUJI and
     * KIGO sizes rewritten here persist into later calls, and the typeface is restored to
     * typeface_Nove801 only on the S_ENG, L_ENG and SUJI paths, so KANA, MARK and KAKKO draws use
     * whatever typeface the previous call left on the Paint.
     */
    public void paintDrawUiLetter(Canvas canvas){
        // For short cells the scale is tied to cellHeight using integer arithmetic: cellHeight 60
        // gives 6000 / 67 = 89, not 89.55, and that replaces the constructor's scale for this and
        // later calls. The absolute sizes follow it, e.g. 33 * 89 / 100 = 29.37.
        if(cellHeight<67) {
            scale = 100 * cellHeight / 67;
            mainfontSize_S_ENG = 33 * scale / 100;
            mainfontSize_SUJI = 33 * scale / 100;
            mainfontSize_KIGO = 33 * scale / 100;
            subfontSize = 19 * scale / 100;
        }
        // mainfontSize is forced to 33 on every call, replacing its initial 36.3, and is used only
        // through fontSizeScale.
        mainfontSize = 33;

        textPaint.setTextSize(fontSizeScale(30,scale));

        // This baseline offset, taken from the metrics at size 30 scaled, is the one the KIGO,
        // MARK, KAKKO, KIGO2 and SUJI main glyphs use, though they are drawn at other sizes. From
        // a row's bottom it goes up half a cell to the middle, then down by half of -(ascent +
        // descent), which centers the glyph body. With cellHeight 110, ascent -28 and descent 7:
        // -55 + 10.5 + 0.1 = -44.4.
        fontMetrics = textPaint.getFontMetrics();
        float common_y = (cellHeight / 2 * -1
                + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 + (float)0.1);

        // Side-column text uses mainfontSize - 2, i.e. 31 scaled, in sideLetter_Color; only the
        // KANA glyph below is drawn with these settings, which the switch then replaces.
        textPaint.setTextSize(fontSizeScale(mainfontSize-2,scale));
        textPaint.setColor(sideLetter_Color);
        float space_y = (float)0.7;
        float top_y;

        if(jeMode == KANA){
            textPaint.setTextSize(fontSizeScale(mainfontSize-2,scale));
            textWidth = textPaint.measureText("c");
            canvas.drawText("c", isCurrentX(1,textWidth), isCurrentY(1) + common_y+space_y, textPaint);
        }


        // Each board below begins with a run of small 'p' glyphs in the left side column, spaced
        // by this step, where the one in indicate_color_on marks the current board; every color
        // change has to precede its drawText because the Paint is shared.
        kigoSijikispase = 10;
        switch(jeMode){

            // Lowercase English board: two indicators with the nearer one (offset 10) lit, twelve
            // lowercase main letters centered in the main cells, smaller letters toward the cell
            // edges and tops, punctuation, and 'A/a' in the right side column.
            case S_ENG:
                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));

                textPaint.setColor(indicate_color_off);
                textWidth = textPaint.measureText("p");
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(2) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_on);
                textWidth = textPaint.measureText("p");
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(2) + cellHeight / 3, textPaint);


                //メイン
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent) * ((float) -1) / 2 );

                // mainfontSize_S_ENG is an absolute size, so it follows scale only when cellHeight
                // is below 67. The metrics are refetched afterwards so common_y matches this size,
                // and the trailing -2 raises these letters by two pixels.
                textPaint.setTextSize(mainfontSize_S_ENG);
                // typeface_TT0851 has no assignment in this class, so the Paint receives null here
                // and draws with its default typeface until typeface_Nove801 is set again.
                textPaint.setTypeface(typeface_TT0851);
                textPaint.setColor(english_blue);

                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 - 2);



                textWidth = textPaint.measureText("a");
                canvas.drawText("a", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("k");
                canvas.drawText("k", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("h");
                canvas.drawText("h", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("y");
                canvas.drawText("y", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("t");
                canvas.drawText("t", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("s");
                canvas.drawText("s", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("u");
                canvas.drawText("u", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("e");
                canvas.drawText("e", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("o");
                canvas.drawText("o", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("n");
                canvas.drawText("n", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("i");
                canvas.drawText("i", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("r");
                canvas.drawText("r", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);

                //サブ
                textPaint.setTextSize(subfontSize);

                // Sub letters use the unscaled subfontSize (19, or its rescaled value when
                // cellHeight is below 67) and a baseline recentred for that size.
                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );

                textWidth = textPaint.measureText("g");
                // cellWidth/5*2 divides first, so cellWidth 238 gives 47 * 2 = 94 px; adding it
                // moves a glyph from the cell center toward the right edge, subtracting it moves
                // one toward the left edge.
                canvas.drawText("g", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("b");
                canvas.drawText("b", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("d");
                canvas.drawText("d", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("z");
                canvas.drawText("z", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("m");
                canvas.drawText("m", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("w");
                canvas.drawText("w", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("c");
                canvas.drawText("c", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("l");
                canvas.drawText("l", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("q");
                canvas.drawText("q", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("v");
                canvas.drawText("v", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(4) + common_y, textPaint);

                //サブ右下
                textWidth = textPaint.measureText("_");
                canvas.drawText("_", isCurrentX(2,textWidth)+cellWidth/5*2, isCurrentY(3) + common_y, textPaint);

                //共通
                top_y = (cellHeight * 7 / 8 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );



                //サブ
                textWidth = textPaint.measureText("x");
                // top_y places a glyph's center one eighth of a cell below the row's top instead
                // of at its middle: cellHeight 110 gives 770 / 8 = 96 px up from the bottom, about
                // 14 px from the top.
                canvas.drawText("x", isCurrentX(2, textWidth), isCurrentY(1) + top_y, textPaint);
                textWidth = textPaint.measureText("f");
                canvas.drawText("f", isCurrentX(3, textWidth), isCurrentY(1) + top_y, textPaint);
                textWidth = textPaint.measureText("p");
                // 'p' is raised a further 2.6 px above the shared top baseline.
                canvas.drawText("p", isCurrentX(4, textWidth), isCurrentY(1) + top_y-(float)2.6, textPaint);
                textWidth = textPaint.measureText("j");
                canvas.drawText("j", isCurrentX(4, textWidth), isCurrentY(3) + top_y, textPaint);
                // Switches back to typeface_Nove801 for '@' and the punctuation after it; '@' sits
                // one pixel below the sub-letter baseline.
                textPaint.setTextSize(subfontSize);
                textPaint.setTypeface(typeface_Nove801);
                textWidth = textPaint.measureText("@");
                canvas.drawText("@", isCurrentX(2, textWidth)+cellWidth/5*2, isCurrentY(1) + common_y+1, textPaint);

                //。。
                textPaint.setTextSize(fontSizeScale((float)22.4,scale));
                // Fresh metrics for size 22.4 scaled, so the period, comma and hyphen are centered
                // for their own size.
                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );


                textWidth = textPaint.measureText(".");
                canvas.drawText(".", isCurrentX(2, textWidth)+cellWidth/5*2, isCurrentY(4) + common_y , textPaint);
                textWidth = textPaint.measureText(",");
                canvas.drawText(",", isCurrentX(3, textWidth)+cellWidth/5*2, isCurrentY(4) + common_y , textPaint);
                textWidth = textPaint.measureText("-");
                canvas.drawText("-", isCurrentX(4, textWidth)+cellWidth/5*2, isCurrentY(4) + common_y , textPaint);

                //'ドット
                textWidth = textPaint.measureText("'");
                canvas.drawText("'", isCurrentX(2, textWidth)+cellWidth/5*2, isCurrentY(2) + common_y ,textPaint);

                //ノーマルシフト
                textPaint.setColor(indicate_color_on);
                // 'A/a' goes in the right side column (ma 5) with its baseline a quarter cell
                // below the bottom of row 2; cellHeight*25/100 is integer arithmetic, so 110 gives
                // 27. The typeface is restored afterwards so later glyphs do not inherit
                // typeface_TT0851.
                textPaint.setTextSize(fontSizeScale((float)14,scale));
                textPaint.setTypeface(typeface_TT0851);
                textWidth = textPaint.measureText("A/a");
                canvas.drawText("A/a",isCurrentX(5, textWidth),isCurrentY(2) + cellHeight*25/100, textPaint);
                textPaint.setTypeface(typeface_Nove801);

                break;
            // KANA and L_ENG share this layout of capital letters; jeMode only changes the
            // indicator run, the colors and a few extra glyphs: underscore, apostrophe, '@' and
            // 'A/a' for L_ENG, and '。' instead of '.' for KANA.
            case KANA:
            case L_ENG:
                if(jeMode == L_ENG) {
                    //上のシフト
                    textPaint.setTextSize(fontSizeScale(27,scale));

                    // L_ENG lights the far indicator at offset 20 and dims the one at offset 10,
                    // the reverse of the S_ENG order.
                    textPaint.setColor(indicate_color_on);
                    textWidth = textPaint.measureText("p");
                    canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(2) + cellHeight / 3, textPaint);
                    textPaint.setColor(indicate_color_off);
                    textWidth = textPaint.measureText("p");
                    canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(2) + cellHeight / 3, textPaint);
                    textPaint.setColor(english_blue);
                } else {
                    textPaint.setColor(neoBlack);
                }


                if(cellHeight<67){
                    scale = 100 * cellHeight/67;
                }

                //メイン
                textPaint.setTextSize(fontSizeScale((float)36.2,scale));

                // The shared baseline comes from size 36.2 scaled, while the capitals are then
                // drawn at sizes between 34.8 and 37.9 scaled, each with its own small y nudge;
                // common_y itself stays fixed for all of them.
                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 + (float)0.3);

                textPaint.setTextSize(fontSizeScale((float)37,scale));
                textWidth = textPaint.measureText("U");
                canvas.drawText("U", isCurrentX(2,textWidth), isCurrentY(4) + common_y+(float)0.4, textPaint);

                textPaint.setTextSize(fontSizeScale((float)37.2,scale));
                textWidth = textPaint.measureText("O");
                canvas.drawText("O", isCurrentX(4,textWidth), isCurrentY(4) + common_y+(float)2, textPaint);

                textPaint.setTextSize(fontSizeScale((float)37.9,scale));
                textWidth = textPaint.measureText("S");
                canvas.drawText("S", isCurrentX(3,textWidth), isCurrentY(2) + common_y+(float)1.1, textPaint);

                textPaint.setTextSize(fontSizeScale((float)36.1,scale));
                // Row 1 capitals sit 0.8 px below the shared baseline.
                space_y= (float)0.8;
                textWidth = textPaint.measureText("A");
                canvas.drawText("A", isCurrentX(2,textWidth), isCurrentY(1) + common_y+space_y, textPaint);
                textWidth = textPaint.measureText("K");
                canvas.drawText("K", isCurrentX(3,textWidth), isCurrentY(1) + common_y+space_y, textPaint);
                textWidth = textPaint.measureText("H");
                canvas.drawText("H", isCurrentX(4,textWidth), isCurrentY(1) + common_y+space_y, textPaint);

                textWidth = textPaint.measureText("N");
                canvas.drawText("N", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("R");
                canvas.drawText("R", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);

                textPaint.setTextSize(fontSizeScale((float)34.8,scale));
                textWidth = textPaint.measureText("Y");
                canvas.drawText("Y", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);

                textPaint.setTextSize(fontSizeScale((float)35.4,scale));
                textWidth = textPaint.measureText("T");
                canvas.drawText("T", isCurrentX(4,textWidth), isCurrentY(2) + common_y+(float)0.1, textPaint);

                textPaint.setTextSize(fontSizeScale((float)36.2,scale));

                // 'E' is drawn 0.7 px above the shared baseline in both KANA and L_ENG, and 'I'
                // just below uses no offset.
                if(jeMode == L_ENG){
                    space_y = (float)-0.7;
                }else{
                    space_y = (float)-0.7;
                }
                textWidth = textPaint.measureText("E");
                canvas.drawText("E", isCurrentX(3,textWidth), isCurrentY(4) + common_y+space_y, textPaint);

                if(jeMode == L_ENG){
                    space_y = (float)0.0;
                }else{
                    space_y = (float)0.0;
                }
                textWidth = textPaint.measureText("I");
                canvas.drawText("I", isCurrentX(2,textWidth), isCurrentY(3) + common_y+space_y, textPaint);

                //サブ
                textPaint.setTextSize(fontSizeScale(subShiftfontSize - 1,scale));

                // Sub letters use subShiftfontSize - 1, i.e. 17.4 scaled, with the baseline
                // recomputed for that size and dropped 0.7 px; the color is flicLetterColor,
                // replaced by english_blue for L_ENG.
                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 + (float)0.7);
                textPaint.setColor(flicLetterColor);
                if(jeMode == L_ENG) {
                    textPaint.setColor(english_blue);
                }




                textWidth = textPaint.measureText("G");
                canvas.drawText("G", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("B");
                canvas.drawText("B", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("Z");
                canvas.drawText("Z", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("D");
                canvas.drawText("D", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("M");
                canvas.drawText("M", isCurrentX(3,textWidth)+cellWidth/5*2, isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("W");
                canvas.drawText("W", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(3) + common_y, textPaint);

                textWidth = textPaint.measureText("C");
                canvas.drawText("C", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("L");
                canvas.drawText("L", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("Q");
                canvas.drawText("Q", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("V");
                canvas.drawText("V", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(4) + common_y, textPaint);

                textWidth = textPaint.measureText("-");
                canvas.drawText("-", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(4) + common_y, textPaint);


                //サブ右下
                textPaint.setTextSize(fontSizeScale((float)21.4,scale));
                if(jeMode == L_ENG) {
                    textPaint.setTextSize(fontSizeScale((float)16.4,scale));
                    textWidth = textPaint.measureText("_");
                    canvas.drawText("_", isCurrentX(2, textWidth) + cellWidth / 5 * 2, isCurrentY(3) + common_y, textPaint);
                }


                //。。
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );



                // fontMetrics was last fetched at the 17.4 sub size and is not refreshed after
                // later size changes, so the punctuation and top glyphs below share the sub-letter
                // baseline without the 0.7 px drop.
                if(jeMode == KANA){
                    textPaint.setTextSize(fontSizeScale((float)19.5,scale));
                    textWidth = textPaint.measureText("。");
                    // '。' is shifted 5 px further right than the '.' of L_ENG; cellWidth*2/5
                    // multiplies first, so 238 gives 95 where cellWidth/5*2 gives 94.
                    canvas.drawText("。", isCurrentX(2, textWidth)+cellWidth*2/5+5, isCurrentY(4) + common_y , textPaint);
                }else {
                    textPaint.setTextSize(fontSizeScale((float)24.3,scale));
                    textWidth = textPaint.measureText(".");
                    canvas.drawText(".", isCurrentX(2, textWidth)+cellWidth*2/5, isCurrentY(4) + common_y , textPaint);
                }
                textPaint.setTextSize(fontSizeScale((float)22.9,scale));
                textWidth = textPaint.measureText(",");
                canvas.drawText(",", isCurrentX(3, textWidth)+cellWidth/5*2, isCurrentY(4) + common_y , textPaint);


                //'ドット
                if(jeMode == L_ENG) {

                    textWidth = textPaint.measureText("'");
                    canvas.drawText("'", isCurrentX(2, textWidth) + cellWidth / 5 * 2, isCurrentY(2) + common_y , textPaint);

                }

                // P, J and F are drawn at 17.4 scaled, the same size fontMetrics was taken at, so
                // top_y fits them; X is drawn slightly smaller, at 16.6 scaled.
                textPaint.setTextSize(fontSizeScale((float)17.4,scale));


                top_y = (cellHeight * 7 / 8 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );




                textWidth = textPaint.measureText("P");
                canvas.drawText("P", isCurrentX(4,textWidth), isCurrentY(1) + top_y, textPaint);
                textWidth = textPaint.measureText("J");
                canvas.drawText("J", isCurrentX(4,textWidth), isCurrentY(3) + top_y, textPaint);
                textWidth = textPaint.measureText("F");
                canvas.drawText("F", isCurrentX(3,textWidth), isCurrentY(1) + top_y, textPaint);
                //フリックのxを小さく
                textPaint.setTextSize(fontSizeScale((float)16.6,scale));
                textWidth = textPaint.measureText("X");
                canvas.drawText("X", isCurrentX(2,textWidth), isCurrentY(1) + top_y-(float)0.2, textPaint);

                if(jeMode == L_ENG){
                    textPaint.setTextSize(fontSizeScale((float)19,scale));
                    textWidth = textPaint.measureText("@");
                    canvas.drawText("@", isCurrentX(2, textWidth)+cellWidth/5*2, isCurrentY(1) + common_y , textPaint);

                    //ノーマルシフト
                    textPaint.setTextSize(fontSizeScale((float)14,scale));
                    textPaint.setTypeface(typeface_TT0851);
                    textWidth = textPaint.measureText("A/a");
                    textPaint.setColor(indicate_color_on);
                    canvas.drawText("A/a",isCurrentX(5, textWidth),isCurrentY(2) + cellHeight*25/100, textPaint);
                    textPaint.setTypeface(typeface_Nove801);
                }

                break;

            // Symbol board: four indicators with the first (offset -10) lit, then twelve symbols
            // at the absolute mainfontSize_KIGO. They use the common_y computed at the start of
            // the method, since the metrics fetched here do not feed back into it, and
            // typeface_TT0851 is still on the Paint when the method returns.
            case KIGO:

                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));
                // The width is measured once and reused for all four indicators because neither
                // the size nor the glyph changes between them.
                textWidth = textPaint.measureText("p");
                textPaint.setColor(indicate_color_on);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * -1, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_off);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 0, isCurrentY(3) + cellHeight / 3, textPaint);

                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(3) + cellHeight / 3, textPaint);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(3) + cellHeight / 3, textPaint);

                //メイン

                textPaint.setTextSize(mainfontSize_KIGO);
                textPaint.setTypeface(typeface_TT0851);
                textPaint.setColor(kigoSujiColor);
                fontMetrics = textPaint.getFontMetrics();

                textWidth = textPaint.measureText("〒");
                canvas.drawText("〒", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("×");
                canvas.drawText("×", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("*");
                canvas.drawText("*", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("/");

                canvas.drawText("/", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("¥");
                canvas.drawText("¥", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("&");

                canvas.drawText("&", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("+");
                canvas.drawText("+", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("=");
                canvas.drawText("=", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("~");
                canvas.drawText("~", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);

                textWidth = textPaint.measureText("!");
                canvas.drawText("!", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("?");
                canvas.drawText("?", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);

                textWidth = textPaint.measureText("・");
                canvas.drawText("・", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);
                break;
            // Lights the last of the four indicators and draws twelve shape symbols; no typeface
            // is set, so the glyphs use whichever typeface the Paint already holds.
            case MARK:
                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));
                textPaint.setColor(indicate_color_off);
                textWidth = textPaint.measureText("p");
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * -1, isCurrentY(3) + cellHeight / 3, textPaint);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 0, isCurrentY(3) + cellHeight / 3, textPaint);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_on);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(3) + cellHeight / 3, textPaint);

                //メイン
                textPaint.setTextSize(mainfontSize_KIGO);
                textPaint.setColor(kigoSujiColor);

                textWidth = textPaint.measureText("☆");
                canvas.drawText("☆", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("★");
                canvas.drawText("★", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("※");
                canvas.drawText("※", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("○");
                canvas.drawText("○", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("●");
                canvas.drawText("●", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("◎");
                canvas.drawText("◎", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("△");
                canvas.drawText("△", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("▲");
                canvas.drawText("▲", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("◇");
                canvas.drawText("◇", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("□");
                canvas.drawText("□", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("■");
                canvas.drawText("■", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("◆");
                canvas.drawText("◆", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);
                break;
            // Lights the second indicator and draws twelve bracket pairs, each centered as a whole
            // string by its measured width.
            case KAKKO:
                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));
                textWidth = textPaint.measureText("p");
                textPaint.setColor(indicate_color_off);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * -1, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_on);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 0, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_off);

                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(3) + cellHeight / 3, textPaint);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(3) + cellHeight / 3, textPaint);

                //メイン

                textPaint.setTextSize(mainfontSize_KIGO);
                textPaint.setColor(kigoSujiColor);

                textWidth = textPaint.measureText("()");
                canvas.drawText("()", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("[]");
                canvas.drawText("[]", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("{}");
                canvas.drawText("{}", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);

                textWidth = textPaint.measureText("『』");

                canvas.drawText("『』", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("「」");
                canvas.drawText("「」", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("《》");

                canvas.drawText("《》", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("“”");
                canvas.drawText("“”", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("‘’");
                canvas.drawText("‘’", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("( )");
                canvas.drawText("( )", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);

                textWidth = textPaint.measureText("【】");
                canvas.drawText("【】", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("<>");
                canvas.drawText("<>", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);

                textWidth = textPaint.measureText("〔〕");
                canvas.drawText("〔〕", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);
                break;
            // Lights the third indicator; like the KIGO board it leaves typeface_TT0851 on the
            // Paint after returning.
            case KIGO2:

                //Kigo2ボード
                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));
                textWidth = textPaint.measureText("p");
                textPaint.setColor(indicate_color_off);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * -1, isCurrentY(3) + cellHeight / 3, textPaint);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 0, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_on);

                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 1, isCurrentY(3) + cellHeight / 3, textPaint);
                textPaint.setColor(indicate_color_off);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(3) + cellHeight / 3, textPaint);


                //メイン
                textPaint.setTextSize(mainfontSize_KIGO);
                //記号ボード色
                textPaint.setTypeface(typeface_TT0851);
                textPaint.setColor(kigoSujiColor);
                fontMetrics = textPaint.getFontMetrics();

                textWidth = textPaint.measureText("@");
                canvas.drawText("@", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("÷");
                canvas.drawText("÷", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("%");
                canvas.drawText("%", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("_");
                canvas.drawText("_", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText(";");
                canvas.drawText(";", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText(":");

                canvas.drawText(":", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("$");
                canvas.drawText("$", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("↑");
                canvas.drawText("↑", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("#");
                canvas.drawText("#", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("←");
                canvas.drawText("←", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("↓");
                canvas.drawText("↓", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("→");
                canvas.drawText("→", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);
                break;

            // Number board: a single lit indicator a third of a cell below the grid's top edge
            // (isCurrentY(0) is 0); digits 1 to 9 fill rows 1 to 3 from left to right and row 4
            // holds '/', '0' and '-'.
            case SUJI:

                //上のシフト
                textPaint.setTextSize(fontSizeScale(27,scale));

                textWidth = textPaint.measureText("p");
                textPaint.setColor(indicate_color_on);
                canvas.drawText("p", isCurrentX(1, textWidth) + kigoSijikispase * 2, isCurrentY(0) + cellHeight / 3, textPaint);

                //メイン
                textPaint.setTypeface(typeface_Nove801);
                // Digits use the absolute mainfontSize_SUJI with typeface_Nove801 and the baseline
                // computed at the start of the method.
                textPaint.setTextSize(mainfontSize_SUJI);

                textPaint.setColor(kigoSujiColor);

                textWidth = textPaint.measureText("1");
                canvas.drawText("1", isCurrentX(2,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("2");
                canvas.drawText("2", isCurrentX(3,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("3");
                canvas.drawText("3", isCurrentX(4,textWidth), isCurrentY(1) + common_y, textPaint);
                textWidth = textPaint.measureText("4");
                canvas.drawText("4", isCurrentX(2,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("5");
                canvas.drawText("5", isCurrentX(3,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("6");
                canvas.drawText("6", isCurrentX(4,textWidth), isCurrentY(2) + common_y, textPaint);
                textWidth = textPaint.measureText("7");
                canvas.drawText("7", isCurrentX(2,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("8");
                canvas.drawText("8", isCurrentX(3,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("9");
                canvas.drawText("9", isCurrentX(4,textWidth), isCurrentY(3) + common_y, textPaint);
                textWidth = textPaint.measureText("/");
                canvas.drawText("/", isCurrentX(2,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("0");
                canvas.drawText("0", isCurrentX(3,textWidth), isCurrentY(4) + common_y, textPaint);
                textWidth = textPaint.measureText("-");
                canvas.drawText("-", isCurrentX(4,textWidth), isCurrentY(4) + common_y, textPaint);

                textPaint.setTextSize(fontSizeScale(subShiftfontSize - 1,scale));

                // '=' and '+' sit right and left of the '-' cell at the sub size, with a baseline
                // 0.7 px lower; the period and colon that follow reuse those same metrics without
                // the drop while being drawn at 23.4 scaled.
                fontMetrics = textPaint.getFontMetrics();
                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 + (float)0.7);
                textPaint.setColor(flicLetterColor);

                textWidth = textPaint.measureText("=");
                canvas.drawText("=", isCurrentX(4,textWidth)+cellWidth/5*2, isCurrentY(4) + common_y, textPaint);

                textWidth = textPaint.measureText("+");
                canvas.drawText("+", isCurrentX(4,textWidth)-cellWidth/5*2, isCurrentY(4) + common_y, textPaint);

                common_y = (cellHeight / 2 * -1
                        + (fontMetrics.ascent + fontMetrics.descent) * ((float) -1) / 2 );

                textPaint.setTextSize(fontSizeScale((float)23.4,scale));

                textWidth = textPaint.measureText(".");
                canvas.drawText(".", isCurrentX(2,textWidth)+cellWidth/5*2, isCurrentY(4) + common_y, textPaint);

                textWidth = textPaint.measureText(":");
                canvas.drawText(":", isCurrentX(2,textWidth)-cellWidth/5*2, isCurrentY(4) + common_y, textPaint);



                break;

            // Any jeMode without a case here, such as 7, draws nothing inside the switch.
            default:
                break;
        }


    }

}
