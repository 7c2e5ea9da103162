/*
 * Supplies list rows that each show a title and an image that AQuery loads from the URL at the
 * same index. It keeps references to the caller's titles and imageurl lists and takes its count
 * from titles. getView reuses recycled rows through a ViewHolder stored in each row's tag.
 */
package com.braririx.njanappana;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class Listview_adapter extends BaseAdapter {
	Activity context;
	AQuery aq;
	String imglink;
	ArrayList<String> songkaroke = new ArrayList<String>();
	int karoke;
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> imageurl = new ArrayList<String>();

	public Listview_adapter(Activity context, ArrayList<String> titles,
			ArrayList<String> imageurl) {
		super();
		this.context = context;
		this.titles = titles;
		this.imageurl = imageurl;
		aq = new AQuery(context);

	}

	@Override
	public int getCount() {
		return titles.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so callers can rely only on the row position.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_adapter, null);
			holder = new ViewHolder();
			holder.txt1 = (TextView) convertView.findViewById(R.id.txt_lvewadapter);

			holder.iv1 = (ImageView) convertView.findViewById(R.id.imgYoutube);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads imageurl at the same position as titles, so imageurl must be at least as long as
		// titles.
		imglink = imageurl.get(position);

		aq.id(holder.iv1).image(imglink);
		holder.txt1.setText(titles.get(position));
		return convertView;
	}

	private class ViewHolder {
		TextView txt1;
		ImageView iv1;
	}
}
