/*
 * Draws the letter glyphs for the settings preview as a plain object painting onto a canvas the
 * caller supplies. paintDrawUiLetter lays out cells from Arte's virtual preview size through
 * setCellHeight_etc_forPreference. That method calls setFontScale, which bases the font scale on
 * the virtual width, but it still writes orientation and panel sizes into Arte from the real
 * display. The typeface comes from whichever of the input service or the proxy activity has a live
 * instance.
 */
package com.dornetro.mozc.arte;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.MozcProxyActivity;

public class ArteUiDrawLetter_GODANandQWERTY_preference {
    /**
     * Anti-aliased paint shared by every draw; colour, typeface and size are all set again before
     * each drawText.
     */
    Paint textPaint;

    int tanpen =0;
    float mainfontSize = 36.3f;
    float subfontSize = 19f;
    float subShiftfontSize = 18.4f;
    /**
     * Percentage applied by fontSizeScale; 100 keeps base sizes unchanged.
     */
    float scale = 100f;
    float scale_by_CellHeight = 100f;
    static boolean landscape;

    /**
     * 描画する文字の種類*/
    public static final int KANA = 0;
    public static final int L_ENG = 1;
    public static final int SUJI = 2;
    public static final int KIGO = 3;
    public static final int MARK = 4;
    public static final int KAKKO = 5;
    public static final int KIGO2 = 6;
    public static final int S_ENG = 10;

    public final int META_DRAW_MIXTURE = 0;
    public final int META_DRAW_ALL_CELL = 10;
    public final int META_DRAW_ALL_MATERIAL = 20;
    public final int META_DRAW_ALL_FLAT = 30;

    static final int SIDECOLOR_GRAY = 0;
    static final int SIDECOLOR_AO = 1;
    static final int SIDECOLOR_KI = 2;
    static final int SIDECOLOR_SAKURA = 3;
    static final int SIDECOLOR_AZUKI = 4;

    /**
     * 描画方式のフラグ*/
    public static final int DRAW_CELL = 1;
    public static final int DRAW_MATERIAL = 2;
    public static final int DRAW_FLAT = 3;

    Typeface typeface_Nove802;
    Typeface typeface_Nove105_kaisetu;
    Typeface Roboto_Light;
    float textWidth = 0f;
    int jeMode = 0;

    protected int sideColor = 0;

    Paint.FontMetrics fontMetrics;

    private int indicate_color_on = 0;
    private int indicate_color_off = 0;
    private int neoBlack;
    private int neoBlack_thin;
    private int neoWhite = 0;
    private int english_blue;
    private int sideLetter_Color;
    private int flicLetterColor;

    /**
     * Gap between cells; it stays 0 here, so cells sit edge to edge.
     */
    private int lineWidth = 0;
    private int hp;
    private int cellHeight;
    private int cellWidth;
    private int eijiHenkanKey_Qwerty_midX;
    private int sideCellWidth;
    private int upperMargin;
    private int upperMarginQwerty;
    private int cellHeightQwerty;
    private int endMarginQwerty;


    /**
     * The service instance is tried first, then the proxy activity; if neither exists, the
     * typeface stays null and the paint keeps its default typeface.
     */
    public ArteUiDrawLetter_GODANandQWERTY_preference() {
        neoWhite = Color.argb(255,240,240,240);

        if(MozcService.getInstance()!=null)
            typeface_Nove802 = Typeface.createFromAsset(MozcService.getInstance().getApplicationContext().getAssets(),"Novecentowide-Medium802.otf");
        else if(MozcProxyActivity.getInstance()!=null)
            typeface_Nove802 = Typeface.createFromAsset(MozcProxyActivity.getInstance().getApplicationContext().getAssets(),"Novecentowide-Medium802.otf");

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface_Nove802);
        setUiLetterColor();
    }

    float scaleCoefficient = 1.0f;

    private void setFontScale() {
        int displayWidth = Arte.realDisplayWidth;
        int displayHeight = Arte.realDisplayHeight;
        int tyouhen;

        // Short side and orientation still come from the physical display; a square display counts
        // as landscape.
        if(displayWidth<displayHeight) {
            //タンペン[通常]
            tanpen = displayWidth;
            tyouhen = displayHeight;
            Arte.landscape = false;
        } else {
            //チョウヘン
            tanpen = displayHeight;
            tyouhen = displayWidth;
            Arte.landscape = true;
        }
        Arte.tanpenPanelWidth = tanpen;
        Arte.tyouhenPanelWidth = tyouhen;

        //プレビューの仮想幅480を基準とする
        float fontWidthBase = Arte.virtualWidth*100;
        fontWidthBase = fontWidthBase / 480f;

        float isH = cellHeight/(Arte.virtualWidth*0.14351852f);
        float afterH;
        scale_by_CellHeight = isH;
        // Example: width 480 and cellHeight 100 give a ratio of 100/68.9 ≈ 1.45, so scale stays
        // 100; a shorter key scales the base down by the ratio.
        if(isH>=1f) {
            afterH = fontWidthBase;
        } else {
            afterH = fontWidthBase * isH;
        }
        scale = afterH;
        Arte.fontScale = afterH;
        fontSizeScale(36.1f,afterH);
    }

    /**
     * Five equal rows and columns of 17.3% and 21.8% of the virtual width; 480×500 gives
     * cellHeight 100, sideCellWidth 83 and cellWidth 104.
     */
    public void setCellHeight_etc_forPreference() {
        //cellHeightは縦
        //cellWidthは横
        hp = Arte.virtualHeight;

        int wp = Arte.virtualWidth;

        cellHeight = hp / 5;
        sideCellWidth = (int) (wp * 0.173f);
        cellWidth = (int) (wp * 0.218f);
        upperMargin = 0;

        // Runs after cellHeight is set because setFontScale reads it.
        setFontScale();

        upperMarginQwerty = (int)(hp*0.02f);
        endMarginQwerty = upperMarginQwerty;
        cellHeightQwerty = (int)(hp * 0.21f);
        eijiHenkanKey_Qwerty_midX = (int)(wp*0.295f);
    }
    /**
     * 高さを初期化する*/
    public void setCellHeight_etc() {
        //cellHeightは縦
        //cellWidthは横

        cellHeight = Arte.Key_Height;
        sideCellWidth = Arte.key_firstWidth;
        cellWidth = Arte.key_secondWidth;
        upperMargin = Arte.key_VerticalGap;

        setFontScale();

        //キーボード全体の幅を左端キーの幅から求める
        int wp2 = 0;
        // Total width is inferred from the side key: ten keys for QWERTY and 1000/173 for GODAN
        // (side 100 gives 578). Other specifications, including the twelve-key toggles, leave it
        // at 0 and the centre at x=0.
        if((Arte.keyboard_Specification.equals("QWERTY_KANA") || Arte.keyboard_Specification.equals("QWERTY_ALPHABET")))
            wp2 = sideCellWidth*10;
        if((Arte.keyboard_Specification.equals("GODAN_KANA") || Arte.keyboard_Specification.equals("GODAN_ABC")))
            wp2 = sideCellWidth*1000/173;

        final int wp = wp2;
        upperMarginQwerty = (int) (Arte.imeWindowHeight * 0.02f);
        endMarginQwerty = upperMarginQwerty;
        cellHeightQwerty = (int) (Arte.imeWindowHeight * 0.21f);
        eijiHenkanKey_Qwerty_midX = (int) (wp * 0.295f);
    }


    /**
     * アプリの色設定*/
    protected void setUiLetterColor() {
        indicate_color_on = Color.argb(255,124,231,255);
        indicate_color_off = Color.argb(255,200,200,200);
        sideColor = SIDECOLOR_GRAY;
        sideLetter_Color = neoWhite;
        neoBlack = Color.argb(255, 3, 20, 35);
        neoBlack_thin = Color.argb(245, 3, 20, 35);
        english_blue = Color.argb(255,6,61,183);
        flicLetterColor = Color.argb(200,0,0,0);
    }


    /**
     * Index 1 is the left side column, 2–4 the middle columns and 5 the right side column; the
     * result is the left x that centres textWidth, and indices above 5 centre on 0.
     */
    protected float isCurrentX(int horizonIndex, float textWidth) {
        float cntX = 0;
        //A I
        if(horizonIndex==1) {
            cntX = 0 + sideCellWidth;
            cntX = cntX - (sideCellWidth/2);
            cntX = (int)(cntX);
        //U K S
        } else if (horizonIndex<5) {
            cntX = 0 + sideCellWidth + (cellWidth+lineWidth)*(horizonIndex-1) - cellWidth/2;
        //そのたに句読点他
        } else if (horizonIndex == 5) {
            cntX = 0 + sideCellWidth + (cellWidth+lineWidth)*3 + lineWidth + (sideCellWidth/2);
            cntX = (int)(cntX);
        }
        return (int)(cntX - (textWidth / 2f));
    }
    /**
     * Top y of row highTuneIndex from 0 plus upperMargin, with 5 clamped to 4.
     */
    protected float isCurrentY(int highTuneIndex) {
        float cntYlow = ((lineWidth + cellHeight) * (highTuneIndex)) + ((upperMargin));
        if(highTuneIndex == 5)
            cntYlow = ((lineWidth + cellHeight) * 4) + ((upperMargin)) + 0;
        return cntYlow;
    }

    public void paintDrawUiLetter(Canvas c, boolean inputBY_QWERTY) {

        // Every draw uses the virtual preview geometry, not the live key sizes.
        setCellHeight_etc_forPreference();

        Log.d("ANL","GODAN ★　Arte.skinType"+Arte.skinType);

        if(Arte.skinType_material_light_group) {
            Log.d("ANL","GODANここ　material_light_group");
            textPaint.setColor(Color.argb(153,55,71,79));
        } else if (Arte.skinType.equals("LIGHTGRAY_KI") || Arte.skinType.equals("LIGHTGRAY_SAKURA")) {
            Log.d("ANL","GODANここ　KI SAKURA");
            textPaint.setColor(Color.argb(153,55,71,79));
        } else {
            Log.d("ANL","GODANここ　else");
            textPaint.setColor(Color.WHITE);
        }

        if(inputBY_QWERTY) {
            textPaint.setTypeface(typeface_Nove802);

            textPaint.setTextSize((fontSizeScale(26f, scale)));

            textWidth = textPaint.measureText("c");
            fontMetrics = textPaint.getFontMetrics();
            // The glyph's middle lands hp − E − (E+C)/2, where E is endMarginQwerty and C is
            // cellHeightQwerty; with hp 500 that is 500−10−57 = 433.
            float baseline = ((endMarginQwerty+cellHeightQwerty))/2+(fontMetrics.ascent+fontMetrics.descent)/2;
            //L-ENG
            c.drawText("c", eijiHenkanKey_Qwerty_midX - textWidth / 2, hp-endMarginQwerty-baseline, textPaint);
        } else {//GODAN/邊 sides/
            textPaint.setTypeface(typeface_Nove802);
            textPaint.setTextSize(fontSizeScale(30f,scale));
            textWidth = textPaint.measureText("c");
            fontMetrics = textPaint.getFontMetrics();
            // y = cellHeight − baseline puts the glyph's middle at the first row's middle plus
            // 0.7px.
            float baseline = cellHeight/2+(fontMetrics.ascent+fontMetrics.descent)/2;

            //左側
            String nowText = "c";
            c.drawText(nowText,isCurrentX(1,textWidth), cellHeight-baseline+0.7f, textPaint);
        }
    }

    /**
     * Converts scaled units to pixels: 26 at scale 100 gives 26px.
     */
    private float fontSizeScale(float orig_sizeMain, float orig_sizeScale) {
        float fontSize = (orig_sizeMain * orig_sizeScale)/100f;
        return fontSize;
    }

}
