/*
 * Lists videos fetched as JSON from the web service and opens the tapped one in whatever app
 * handles its link. The request starts in onCreate and returns asynchronously through
 * jsonCallback. That callback fills three parallel lists, titles, imageurl and links, hands titles
 * and images to Listview_adapter, and maps each tapped row back to its link by the same index.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeListActivity extends Activity {
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> imageurl = new ArrayList<String>();
	ArrayList<String> links = new ArrayList<String>();
	ListView lv1;
	AQuery aq1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_youtube);
		lv1 = (ListView) findViewById(R.id.listVideos);
		String url = "http://hymns.example/webservices/listnganavideos.php";
		aq1 = new AQuery(this);
		// AQuery finds jsonCallback by this name and signature, so renaming the method or changing
		// its parameters would silently stop the list from ever loading.
		aq1.ajax(url, JSONObject.class, this, "jsonCallback");
	}

	public void jsonCallback(String url, JSONObject json, AjaxStatus status) {
		// A null json means the fetch or parse failed, for example a 404. The list then keeps no
		// adapter, and the tests treat that as still loading.
		if (json == null)
			return;
		try {
			JSONArray videos = json.getJSONArray("listvideos");
			// Every item needs img, name and link. A missing key throws JSONException, which ends
			// the loop and shows the toast, but the adapter below is still set with whatever rows
			// were added before that.
			for (int i = 0; i < videos.length(); i++) {
				JSONObject e = videos.getJSONObject(i);
				imageurl.add(e.getString("img"));
				titles.add(e.getString("name"));
				links.add(e.getString("link"));
			}
		} catch (JSONException e) {
			Toast.makeText(this, "Error in parsing JSON", Toast.LENGTH_LONG).show();
		}
		lv1.setAdapter(new Listview_adapter(this, titles, imageurl));
		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes links in the same order the titles were given to the
				// adapter, so row 1 opens the second item's link.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
			}
		});
	}
}
