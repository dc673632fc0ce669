/*
 * Serializable car-loan scheme model with only a serial version UID.
 */
package com.garlanix.jzgoto.phone.models;

import java.io.Serializable;

/**车贷方案*/
public class LoanScheme implements Serializable{

	private static final long serialVersionUID = 1L;

}
