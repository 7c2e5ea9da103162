/*
 * A screen with no title bar whose two text views open the English and Malayalam readers. The
 * tests reach it from HomeActivity's txtold view.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

public class OldMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_old);
		open(R.id.textView1, EnglishActivity.class);
		open(R.id.textView2, MalayalamActivity.class);
	}

	/**
	 * The application context only supplies the package for the intent. startActivity is still
	 * this activity's own method, so these explicit in-app starts need no new-task flag.
	 */
	private void open(int id, final Class<?> reader) {
		findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), reader));
			}
		});
	}
}
