/*
 * Read-only name and value pair, used both for row labels and for each car's values in a
 * comparison.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;

/**
 * 对比表中的一行：名称与该车的值。
 */
public class CompareNameAndData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Name;
	private String Data;

	public String getName() {
		return Name;
	}

	public String getData() {
		return Data;
	}
}
