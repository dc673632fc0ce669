/*
 * Base of the response models: status and msg, plus two Gson helpers. setResult fills an existing
 * object from JSON, and toResultString writes it back as JSON.
 */
package com.garlanix.jzgoto.phone.models.common;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 接口返回的基类：status 100 为成功，msg 为服务器的提示。
 */
public class BaseResultModels implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String msg;

	/**
	 * 把返回的 JSON 解析进本对象。
	 */
	public void setResult(Object obj) {
		// Parses the text of obj into a new object of the runtime subclass; obj must not be null.
		Object result = new Gson().fromJson(obj.toString(), getClass());
		try {
			// Copies every non-static field from the parsed object onto this object, walking up to
			// Object. This replaces subclass fields and the private status and msg alike, with
			// null or 0 where a key is missing.
			for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						field.setAccessible(true);
						field.set(this, field.get(result));
					}
				}
			}
		} catch (IllegalAccessException e) {
			// The caller sees the access failure as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	public String toResultString() {
		// Uses the runtime class, so subclass fields are written as well.
		return new Gson().toJson(this);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
