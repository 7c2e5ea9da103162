/*
 * Splash screen that records the measured size of its root layout. After a three-second delay on a
 * background thread, it opens HomeActivity and closes itself.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.braririx.youtube.Constants;

public class MainActivity extends Activity {
   RelativeLayout mainPage;
   public static int height, width;
   AppidPreference appPref;
	int status = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mainPage = (RelativeLayout)findViewById(R.id.mainPage);
		 appPref = new AppidPreference(this);
		 ViewTreeObserver vto = mainPage.getViewTreeObserver(); 
		   vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() { 
		    @Override 
		    public void onGlobalLayout() { 
		      // Removing the listener first means the size is recorded only after the first layout
		      // pass; the width goes into Constants, and the height goes into both Constants and
		      // the static field.
		      mainPage.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		      Constants.LAYOUT_width = mainPage.getMeasuredWidth();
		      height = mainPage.getMeasuredHeight();
		      
		      Constants.LAYOUT_Hight = height;
		    } 
		   }); 
		
		
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Because this is in finally, an interrupted sleep still opens HomeActivity,
					// but a splash the user has already left does not start a new screen.
					if (!isFinishing()) {
						Intent i = new Intent(MainActivity.this,
								HomeActivity.class);
						startActivity(i);
						finish();
					}
				}
			}
		};
		timer.start();
	}
}
