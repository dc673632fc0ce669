/*
 * Request layer for the buy-car screens. Each method passes a fixed endpoint name, its typed
 * params, a result class chosen by the caller and the what code to the inherited toRequest. The
 * caller therefore decides which BaseResultModels subclass the response becomes. The class keeps
 * no state of its own.
 */
package com.garlanix.jzgoto.phone.services.business.buy;

import android.content.Context;

import com.garlanix.jzgoto.phone.models.business.buy.AddConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarCompareParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarListParams;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.MyConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.MyRecomandListPrams;
import com.garlanix.jzgoto.phone.models.business.buy.SimilarCarSourceParams;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.common.BaseService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

/**
 * 买车接口：车源列表、详情、相似车源、对比、关注与推荐。
 */
public class BuyCarService extends BaseService {

	/**
	 * Hands the context and listener straight to BaseService.
	 */
	public BuyCarService(Context context, OnRequestFinishListener listener) {
		super(context, listener);
	}

	/**
	 * Use the same params object for every page, changing only PageIndex, so the filters stay the
	 * same across pages.
	 */
	public void toRequestBuyCarList(BuyCarListParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("carSourceList", params, resultClass, what);
	}

	public void toRequestBuyCarDetail(BuyCarDetailParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("carSourceDetail", params, resultClass, what);
	}

	public void toRequestSimilarList(SimilarCarSourceParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("similarCarSource", params, resultClass, what);
	}

	/**
	 * csinfo must already hold each car's joined entries, because this method sends it as given.
	 */
	public void toRequestBuyCarCompare(BuyCarCompareParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("carSourceCompare", params, resultClass, what);
	}

	/**
	 * The params type fixes what is sent but does not tie the result class; AddConcernResult is
	 * the model that carries the record Id.
	 */
	public void toRequestAddConcern(AddConcernParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("addConcern", params, resultClass, what);
	}

	/**
	 * Takes the watch record id, such as a row's ScId, not the car source id.
	 */
	public void toRequestDelConcern(DelConcernParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("delConcern", params, resultClass, what);
	}

	public void toRequestConcernList(MyConcernParams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("concernList", params, resultClass, what);
	}

	/**
	 * MyRecomandListPrams declares no fields, so a new empty instance is enough.
	 */
	public void toRequestRecomandList(MyRecomandListPrams params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest("recommendList", params, resultClass, what);
	}
}
