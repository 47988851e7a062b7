/*
 * Builds an entity from JSON by reflection: it creates an instance with the no-argument
 * constructor, then copies each declared field whose name is a key with the matching typed
 * JSONObject getter.
 */
package com.bellevel.sdk.util;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 按字段全名从 JSON 对象取值生成实体；JSON 无法解析时抛出异常
	 */
	public static Object parseJSonObjectNotShortName(Class<?> cls, String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		Object entity = cls.newInstance();
		for (Field field : cls.getDeclaredFields()) {
			String name = field.getName();
			if (!obj.has(name)) {
				continue;
			}
			field.setAccessible(true);
			if (field.getType() == int.class) {
				field.setInt(entity, obj.getInt(name));
			} else if (field.getType() == long.class) {
				field.setLong(entity, obj.getLong(name));
			} else if (field.getType() == String.class) {
				field.set(entity, obj.getString(name));
			} else {
				// A field of any other type aborts the whole parse, but only when its key is
				// present in the JSON.
				throw new JSONException("unsupported field " + name);
			}
		}
		return entity;
	}
}
