/*
 * Serializable violation-list model whose only member is its serial version UID.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;

public class ViolationList implements Serializable{

	private static final long serialVersionUID = 1L;

}
