/*
 * Wraps one private SharedPreferences file behind a process-wide instance with typed getters and
 * setters, and stores objects as Gson JSON strings. initSharepreferencesUtils must run before
 * getShareInstance, which returns null until then; later init calls keep the first instance and
 * its context. One Editor made at construction serves every put and remove, each of which commits
 * right away.
 */
package com.dorvorix.logistics.server.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SharepreferencesUtils {

	/**
	 * Also used as the name of the preferences file.
	 */
	public static final String USER_INFO_KEY = "USER_INFO_KEY";

	private static SharepreferencesUtils _shareInstance;
	private SharedPreferences sharedpreferences;
	private SharedPreferences.Editor editor;
	private Context mContext;

	/**
	 * 获取单例
	 */
	public static synchronized SharepreferencesUtils getShareInstance() {
		return _shareInstance;
	}

	/**
	 * 初始化
	 */
	public static synchronized void initSharepreferencesUtils(Context context) {
		if (_shareInstance == null) {
			_shareInstance = new SharepreferencesUtils(context);
		}
	}

	private SharepreferencesUtils(Context context) {
		this.mContext = context;
		sharedpreferences = mContext.getSharedPreferences(USER_INFO_KEY, Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

	}

	public void remove(String key) {
		editor.remove(key);
		// commit writes synchronously on the calling thread; its success result is ignored.
		editor.commit();
	}

	public <T> T getObject(String key, Type classOfT) {
		String tagString = getString(key);
		// Only a missing key returns null here; a stored "" (what putObject writes for null) goes
		// on to Gson, which returns null for empty input.
		if (tagString == null)
			return null;
		Gson gson = new Gson();
		T tag;
		try {
			// The cast is unchecked, so a type mismatch surfaces later as a ClassCastException at
			// the caller, not in this catch.
			tag = (T) gson.fromJson(tagString, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	public <T> T getObject(String key, Class<T> classOfT) {
		String tagString = getString(key);
		if (tagString == null)
			return null;
		Gson gson = new Gson();
		T tag;
		try {
			tag = gson.fromJson(tagString, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tag;
	}

	public void putObject(String key, Object tag) {

		if (tag == null) {
			// Null is stored as "" instead of removing the key, so getString later returns ""
			// rather than null.
			putString(key, "");
			return;
		}
		Gson gson = new Gson();
		putString(key, gson.toJson(tag));

	}

	/**
	 * 存string
	 */
	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 取string
	 */
	public String getString(String key) {
		return sharedpreferences.getString(key, null);
	}

	/**
	 * 存int
	 */
	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 取int
	 */
	public int getInt(String key) {
		return sharedpreferences.getInt(key, 0);
	}

	public int getInt(String key, int defaultVal) {
		return sharedpreferences.getInt(key, defaultVal);
	}

	/**
	 * 存boolean
	 */
	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 取boolean
	 */
	public boolean getBoolean(String key) {
		return sharedpreferences.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultVal) {
		return sharedpreferences.getBoolean(key, defaultVal);
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long defaultVal) {
		return sharedpreferences.getLong(key, defaultVal);
	}
}
