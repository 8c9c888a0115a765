/*
 * Shows an update-information screen describing the keyboard layout currently selected, and sends
 * button taps to guide screens or an external web page. onCreate first asks the running
 * MozcService instance, if there is one, to cancel its timer. It then inflates the layout, makes
 * this activity the click listener of every button, and fills the text views from the static
 * values Arte.KeyboardLayout, Arte.sfiStage and Arte.samsung. Those values decide which guide
 * buttons stay visible and which description lines get text, so they must be set before this
 * screen opens. onClick dispatches on the view id, and the back key finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorsabex.android.inputmethod.japanese.MozcService;

public class ActivityOshiraseRomajiToggle extends ActivityA implements View.OnClickListener{

	/**
	 * These text views are kept as fields after onCreate looks them up, and only onCreate reads or
	 * writes them.
	 */
	TextView description_cf;
	TextView samsung_notice;
	TextView descriptionA;
	TextView descriptionF;
	TextView descriptionG;
	TextView descriptionG2;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	
    	//入力サービスのタイマーを止める
		if(MozcService.getInstance()!=null)MozcService.getInstance().timerCancelFlagOn();
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_oshirase_romaji);
        
        Button btnLaArtemojiGuide		= (Button) findViewById(R.id.btn_arte_guide);
        btnLaArtemojiGuide.setOnClickListener(this);
        Button btnSayuuyoseKaisetu		= (Button)findViewById(R.id.btn_sayuuyose);
        btnSayuuyoseKaisetu.setOnClickListener(this);
        Button btnLaArtemojiEijiGuide	= (Button) findViewById(R.id.btn_eiji_kaisetu);
        btnLaArtemojiEijiGuide.setOnClickListener(this);
        Button btnLaArtemojiSujiGuide	= (Button) findViewById(R.id.btn_suji_kaisetu);
        btnLaArtemojiSujiGuide.setOnClickListener(this);
        Button btnA2JyuuyouAnnai		= (Button)findViewById(R.id.btn_jyuuyou_annai);
        btnA2JyuuyouAnnai.setOnClickListener(this);
        Button btnCloudHenkan	= (Button)findViewById(R.id.btn_cloud_henkan);
        btnCloudHenkan.setOnClickListener(this);
        Button btnSwipeSakujo	= (Button)findViewById(R.id.btn_swipe_sakujo);
        btnSwipeSakujo.setOnClickListener(this);
        
        	// This stays empty when the layout is TWELVE_KEYS with sfiStage other than -1, or when
        	// the layout name matches none of the four checked names, so descriptionA then shows
        	// an empty string.
        	String kakushuKousinMsg="";
        	description_cf 		= (TextView) findViewById(R.id.description_cf);
        	samsung_notice 		= (TextView) findViewById(R.id.samsung_notice);
        	
        	// The Galaxy note is shown only when Arte.samsung is true, and GONE also removes the
        	// space it would take in the layout.
        	if(Arte.samsung==true){
        		samsung_notice.setVisibility(View.VISIBLE);
        	}else{
        		samsung_notice.setVisibility(View.GONE);
        	}
        	
            descriptionA 		= (TextView) findViewById(R.id.descriptionA);
            descriptionF		= (TextView) findViewById(R.id.descriptionF);
            descriptionG 		= (TextView) findViewById(R.id.descriptionG);
            descriptionG2 		= (TextView) findViewById(R.id.descriptionG2);
        	
            description_cf.setTextColor(Color.rgb(60, 60, 60));
            description_cf.setText("更新情報がございます。以下のボタンを押してご覧下さい。");
            samsung_notice.setText("* Galaxyシリーズの一部機種でダークモードにするとボタンが表示されない現象がございます。恐れ入りますが、その場合一旦ダークモードをOFFにしてご対応いただけますと幸いです。");
            
            descriptionA.setTextColor(Color.rgb(60, 60, 60));
            // Each branch hides the guide buttons that do not apply to that layout, and any button
            // a branch does not touch keeps the visibility given in the layout file.
            if(Arte.KeyboardLayout.equals("TWELVE_KEYS")){
            	
            	// In twelve-key mode, all three guide buttons are hidden only when sfiStage is -1,
            	// which the message describes as toggle input.
            	if(Arte.sfiStage==-1){
            		btnLaArtemojiGuide.setVisibility(View.GONE);
                	btnLaArtemojiSujiGuide.setVisibility(View.GONE);
                	btnLaArtemojiEijiGuide.setVisibility(View.GONE);
                	kakushuKousinMsg="現在「トグル入力（ケータイ打ち）」が選択されています。\n";
            	}
            	
            }else if(Arte.KeyboardLayout.equals("ARTE")){
            	
            	// ARTE explicitly shows the romaji guide and leaves the digit and alphabet guide
            	// buttons as the layout file sets them.
            	btnLaArtemojiGuide.setVisibility(View.VISIBLE);
            	
            	kakushuKousinMsg="現在の入力方式は「アルテローマ字入力」が選択されています。詳しくは次のボタンを押してください。\n";
            	
            }else if(Arte.KeyboardLayout.equals("QWERTY")){
            	
            	// QWERTY and GODAN hide the romaji and digit guides but leave the
            	// alphabet-conversion guide button alone.
            	btnLaArtemojiGuide.setVisibility(View.GONE);
            	btnLaArtemojiSujiGuide.setVisibility(View.GONE);

            	kakushuKousinMsg="現在の入力方式は「QWERTY」が選択されています。\n";
            	
            }else if(Arte.KeyboardLayout.equals("GODAN")){
            	
            	btnLaArtemojiGuide.setVisibility(View.GONE);
            	btnLaArtemojiSujiGuide.setVisibility(View.GONE);

            	kakushuKousinMsg="現在の入力方式は「GODAN」が選択されています。\n";
            	
            }
        	
            descriptionA.setText(kakushuKousinMsg);

            descriptionF.setTextColor(Color.rgb(60, 60, 60));
            descriptionF.setText("\n・キーボード画面からのキーボード左右寄せ");
            
            //現在、アルテ/QWERTY/GODANなら
            if(Arte.KeyboardLayout.equals("ARTE")||
    				Arte.KeyboardLayout.equals("QWERTY")||
    				Arte.KeyboardLayout.equals("GODAN")
              ){
            	
            	// The kana-to-alphabet conversion note applies to ARTE, QWERTY and GODAN, and for
            	// any other layout descriptionG keeps its text from the layout file.
            	descriptionG.setTextColor(Color.rgb(60, 60, 60));
            	descriptionG.setText("\n・仮名モードで入力した文字の英字変換");
             
            }
   
            // The S→K flick digit note is set only for ARTE, so descriptionG2 keeps its
            // layout-file text everywhere else.
            if(Arte.KeyboardLayout.equals("ARTE")){//S→Kフリック切替で数字入力
            	
            	descriptionG2.setTextColor(Color.rgb(60, 60, 60));
            	descriptionG2.setText("\n・S→Kフリック切替で数字入力");
             
            }
            
    }

	/**
	 * Every branch starts a new activity with ACTION_VIEW, the in-app guides use explicit class
	 * intents, and an id not listed here does nothing.
	 */
	@Override
	public void onClick(View v){

		if (v.getId()==R.id.btn_arte_guide){
			
        	Intent intent = new Intent(this, ActivityArteRomajiGuide.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);

		}else if(v.getId()==R.id.btn_sayuuyose){
		
        	Intent intent = new Intent(this, ActivitySayuuyoseGuide.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
			
		}else if(v.getId()==R.id.btn_suji_kaisetu){
			
        	Intent intent = new Intent(this, ActivityArteSujiGuide.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
			
	    }else if(v.getId()==R.id.btn_eiji_kaisetu){
			
        	Intent intent = new Intent(this, ActivityArteEijiGuide.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
			
		}else if(v.getId()==R.id.btn_jyuuyou_annai){
			
        	Intent intent = new Intent(this, Activity_A2_jyuyouAnnai.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
			
		}else if(v.getId()==R.id.btn_cloud_henkan){
			
        	Intent intent = new Intent(this, ActivityCloudHenkan.class);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
			
		}else if(v.getId()==R.id.btn_swipe_sakujo){
			
        	// Only the swipe-delete button leaves the app: the URI intent goes to whatever handles
        	// web links, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        	Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://guide.example/p/blog-page_11.html"));
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
			
		}


	}
	
    @Override protected void onStop(){
        super.onStop();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * Back consumes the event and finishes this screen, while any other key returns false without
     * calling the superclass handler, so it is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
        case KeyEvent.KEYCODE_BACK:
            finish();
            return true;
        }
        return false;
    }
    
}
