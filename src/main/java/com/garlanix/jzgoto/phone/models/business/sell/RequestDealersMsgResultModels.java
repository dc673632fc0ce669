/*
 * Holds the new car styles requested in one trade-in record. Each CarStyleList entry is a
 * read-only, Serializable pair of name and guide price.
 */
package com.garlanix.jzgoto.phone.models.business.sell;

import com.garlanix.jzgoto.phone.models.common.BaseResultModels;

import java.io.Serializable;
import java.util.List;

/**
 * 一条置换记录里申请的新车车型，NowMsrp 为新车指导价（万元）。
 */
public class RequestDealersMsgResultModels extends BaseResultModels {

	private static final long serialVersionUID = 1L;

	private List<CarStyleList> NewStyleList;

	public List<CarStyleList> getNewStyleList() {
		return NewStyleList;
	}

	public static class CarStyleList implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * CarStyleList is a single entry, not a list; NowMsrp is a string such as "15.98", which
		 * is 159,800 yuan.
		 */
		private String FullName;
		private String NowMsrp;

		public String getFullName() {
			return FullName;
		}

		public String getNowMsrp() {
			return NowMsrp;
		}
	}
}
