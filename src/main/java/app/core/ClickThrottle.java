package app.core;

import app.text.AppStringUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickThrottle {

	/**
	 * A repeat within this many milliseconds from the same call site counts as rapid.
	 */
	private static final int INTERVAL = 500;//ms
	
	public static Map<String, Long> recentCalls = new HashMap<>();
	
	/**
	 * 检测快速连续点击控件
	 */
	public static boolean isRapidRepeat() {
		// Clears the map once it holds over 1000 keys, to bound its growth.
		if (recentCalls.size() > 1000) {
			recentCalls.clear();
		}
		StackTraceElement[] e = AppStringUtils.currentStackTrace();
		StackTraceElement parent = e[2];
		// The key is the caller's file name plus line number (element 0 is currentStackTrace, 1 is
		// this method), so each call site is throttled separately.
		String key = parent.getFileName()+parent.getLineNumber();
		long time = 0;
		if (recentCalls.get(key) != null) {
			time = recentCalls.get(key);
		}
		long now = System.currentTimeMillis();
		recentCalls.put(key, now);
		long diff = now - time;
		// On the first call, time is 0, so diff is huge and the result is false.
		return diff > 0 && diff < INTERVAL;
	}

}
