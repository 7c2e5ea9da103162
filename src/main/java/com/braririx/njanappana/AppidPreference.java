/*
 * Wraps the app's default SharedPreferences so other classes can read and write a few string
 * values and one int under fixed keys. Every setter opens an editor, writes one value and commits
 * it, and every getter returns the stored value or a fixed default when nothing was saved.
 * GcmBroadcastReceiver and HomeActivity coordinate through the status value: "fail", the default,
 * makes HomeActivity request registration, and "Success" lets the receiver show pushed messages.
 */
package com.braririx.njanappana;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class  AppidPreference {
	
    private SharedPreferences pref;
	private static final String KEY_REG = "success";
	private static final String KEY_ID = "off";
	private static final String KEY_REGID = "keyreg";
	private static final String KEY_INTERSTID = "intersialid";
	private static final String KEY_EMAIL = "no";
	private static final String KEY_COUNT = "0";
	private static final String KEY_SIGIN = "offs";
	/**
	 * Builds a new wrapper on each call; all instances read and write the same default
	 * preferences.
	 */
	public static AppidPreference getInstance(Context context)
	{
		return new AppidPreference(context);
	}
	
	public AppidPreference(Context context)
	{
		pref=PreferenceManager.getDefaultSharedPreferences(context);
	}
	public void setSignId(String status)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_SIGIN,status);
		editor.commit();
	}
	public String getSignId()
	{
		return pref.getString(KEY_SIGIN, "off");
	}
	public void setEmail(String status)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_EMAIL, status);
		editor.commit();
	}
	public void setCount(String status)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_COUNT, status);
		editor.commit();
	}
	public String getCount()
	{
		return pref.getString(KEY_COUNT, "0");
	}

	public String getEmail()
	{
		return pref.getString(KEY_EMAIL, "no");
	}
	public void setStatus(String status)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_REG,status);
		editor.commit();
	}
	public String getStatus()
	{
		return pref.getString(KEY_REG, "fail");
	}
	public void setId(String id)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_ID,id);
		editor.commit();
	}
	public String getId()
	{
		return pref.getString(KEY_ID, "off");
	}
	
	public void setRegisterId(String id)
	{
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(KEY_REGID,id);
		editor.commit();
	}
	public String getRegisterId()
	{
		return pref.getString(KEY_REGID, "nil");
	}
	
	/**
	 * A value of exactly 100 is stored as 0; 99, 101 and negative values are stored unchanged.
	 */
	public void setInterstialId(int interid)
	{
		if(interid==100)
			interid=0;
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt(KEY_INTERSTID,interid);
		editor.commit();
	}
	public int getInterstialId()
	{
		return pref.getInt(KEY_INTERSTID, 0);
	}
	
}
