/*
 * Two helpers: one reads a purchase flag stored as an int in the app's default shared preferences,
 * the other tests a string for null or empty.
 */
package com.dornetro.mozc.arte.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class Common {

	
	  public boolean getPurchase(Context mContext, String purchase_key_base64){
		  PackageManager pm = mContext.getPackageManager();
		  try {
			  pm.getApplicationInfo(mContext.getPackageName(), 0);
		  } catch (PackageManager.NameNotFoundException e) {
			  e.printStackTrace();
		  }
          SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		  // A missing key yields 0, so only a stored value of exactly 1 returns true; 0, 2 or
		  // absent all give false.
		  int value = sp.getInt(purchase_key_base64, 0);
		  boolean PurchaseFlg;
		  if (value == 1){
			  PurchaseFlg=true;
		  } else {
			  PurchaseFlg=false;
		  }	
          return PurchaseFlg;
	  }
	
	
	
	  public Boolean isNullOrEmpty(String str) {
	       // TextUtils.isEmpty is true for null or zero length; a string of spaces counts as
	       // non-empty.
	       return TextUtils.isEmpty(str);
	}
	
}
