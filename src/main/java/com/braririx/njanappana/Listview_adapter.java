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
	String vid_id;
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

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.listview_adapter, null);
			holder = new ViewHolder();
			holder.txt1 = (TextView) arg1.findViewById(R.id.txt_lvewadapter);

			holder.iv1 = (ImageView) arg1.findViewById(R.id.imgYoutube);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}
		vid_id = imageurl.get(arg0);

		aq.id(holder.iv1).image(vid_id);
		holder.txt1.setText(titles.get(arg0));
		return arg1;
	}

	private class ViewHolder {
		TextView txt1;
		ImageView iv1;
	}
}
