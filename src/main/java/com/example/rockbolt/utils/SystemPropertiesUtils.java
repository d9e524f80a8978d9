package com.example.rockbolt.utils;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, reached by reflection).
 * The default comes back when the property is unset or cannot be read.
 */
public class SystemPropertiesUtils {

	public static String get(String key, String def) {
		String value = def;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			value = (String) get.invoke(null, key, def);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
