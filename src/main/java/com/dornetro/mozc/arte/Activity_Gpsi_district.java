/*
 * Shows a menu of eight regions for choosing national and public universities, and opens that
 * region's university list activity when one is tapped. onCreate binds rows c002–c009, makes this
 * activity their click listener, writes the region labels and fills a dark grey title and
 * description. onClick maps the tapped label back to a list activity by exact string comparison,
 * so the labels set here and the strings tested in onClick must stay identical. The back key
 * finishes the activity.
 */
package com.dornetro.mozc.arte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Activity_Gpsi_district extends ActivityWithFinishFlag implements View.OnClickListener{

	
	
    TextView	descriptionText ;
    TextView	titleText ;			
	
	TextView	hokkaidoText ;
	TextView	touhokuText ;
	TextView	kantoText ;
	TextView	koshinetsuHokurikuText ;
	TextView	tokaiText ;
	TextView	kinkiText ;
	TextView	chugokuShikokuText ;
	TextView	kyushuOkinawaText ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsi_district);
        
	    /* id取得 */
		hokkaidoText      = (TextView)findViewById(R.id.c002);
		// Region rows use ids c002 through c009; the title and description views are bound
		// separately further down.
		touhokuText = (TextView)findViewById(R.id.c003);
		kantoText	= (TextView)findViewById(R.id.c004);
		koshinetsuHokurikuText		= (TextView)findViewById(R.id.c005);
		tokaiText		= (TextView)findViewById(R.id.c006);
		kinkiText		= (TextView)findViewById(R.id.c007);
		chugokuShikokuText		= (TextView)findViewById(R.id.c008);
		kyushuOkinawaText		= (TextView)findViewById(R.id.c009);
		
		  
	    /* イベント登録 */
		hokkaidoText.setOnClickListener(this);
		touhokuText.setOnClickListener(this);
		kantoText.setOnClickListener(this);
		koshinetsuHokurikuText.setOnClickListener(this);
		tokaiText.setOnClickListener(this);
		kinkiText.setOnClickListener(this);
		chugokuShikokuText.setOnClickListener(this);
		kyushuOkinawaText.setOnClickListener(this);

		/* 値登録 */
		hokkaidoText.setText("北海道");
		touhokuText.setText("東北");
		kantoText.setText("関東");
		koshinetsuHokurikuText.setText("甲信越・北陸");
		tokaiText.setText("東海（三重県も）");
		kinkiText.setText("近畿");
		chugokuShikokuText.setText("中国・四国");
		kyushuOkinawaText.setText("九州・沖縄");
		
		
        titleText = (TextView)findViewById(R.id.descriptionA_title); 
        // Color.rgb(60, 60, 60) is a dark grey, applied to both the title and the description.
        titleText.setTextColor(Color.rgb(60, 60, 60));
        
        descriptionText = (TextView)findViewById(R.id.descriptionA); 
        descriptionText.setTextColor(Color.rgb(60, 60, 60));
        
        titleText.setText("国公立大学 地域の選択") ;
        descriptionText.setText("以下から地域を選択して下さい。") ;
    }
    

    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
	@Override
	public void onClick(View v) {
		
		Intent mIntent ;
		// Dispatch goes by label text, not by view id: reading "九州・沖縄" matches the last branch and
		// opens Activity_D8_Kyushu_Okinawa_List.
		String key = (String)((TextView)findViewById(v.getId())).getText();
		
		if (key.equals("北海道")) {
			mIntent = new Intent(this,Activity_D1_Hokkaido_List.class);
		} else 
		if (key.equals("東北")) {
			mIntent = new Intent(this,Activity_D2_Touhoku_List.class);
		} else
		if (key.equals("関東")) {
			mIntent = new Intent(this,Activity_D3_Kanto_List.class);
		} else
		if (key.equals("甲信越・北陸")) {
			mIntent = new Intent(this,Activity_D4_KoSinEtu_Hokuriku_List.class);
		} else
		if (key.equals("東海（三重県も）")) {
			mIntent = new Intent(this,Activity_D5_Tokai_List.class);
		} else
		if (key.equals("近畿")) {
			mIntent = new Intent(this,Activity_D6_Kinki_List.class);
		} else
		if (key.equals("中国・四国")) {
			mIntent = new Intent(this,Activity_D7_Tyugoku_Sikoku_List.class);
		} else
		if (key.equals("九州・沖縄")) {
			mIntent = new Intent(this,Activity_D8_Kyushu_Okinawa_List.class);
		} else {
			// A label matching no branch starts nothing, which also skips the setAction and
			// startActivity calls below.
			return ;
		}

		mIntent.setAction(Intent.ACTION_VIEW);
		this.startActivity(mIntent);

	}
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Same back handling as the other list screens: back finishes and is consumed, and any
    	// other key returns false.
    	boolean ret = false;

        switch(keyCode) {
        
        	/* 端末の戻るボタン用 */
            case KeyEvent.KEYCODE_BACK:
            	finish();
            	ret = true ;
                break ;

        }
        
        return ret;
    }
    
    
    
}
