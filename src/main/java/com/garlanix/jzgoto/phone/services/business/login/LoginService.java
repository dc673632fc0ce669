package com.garlanix.jzgoto.phone.services.business.login;

import android.content.Context;
import android.util.Base64;

import com.garlanix.jzgoto.phone.models.business.history.AskQuestionListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.AttentionListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.DelReplaceItemParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.ReleaseListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.ReplaceInfoParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.ReplaceListParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.EditUserInfoParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicResultModels;
import com.garlanix.jzgoto.phone.models.business.login.LoginParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.LoanTimeParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.ReplaceCarParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.RequestLoanOrderIdParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.SellCarParamsModels;
import com.garlanix.jzgoto.phone.models.common.BaseResultModels;
import com.garlanix.jzgoto.phone.services.common.BaseService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 登录、验证码等接口：按参数类型选择接口路径。
 */
public class LoginService extends BaseService {

	public LoginService(Context context, OnRequestFinishListener listener) {
		super(context, listener);
	}

	public void toRequestNet(Object params, Class<? extends BaseResultModels> resultClass, int what) {
		toRequest(pathOf(params), params, resultClass, what);
	}

	/**
	 * 上传一张车图：文件内容以 Base64 放在 picture 字段里。读不到的文件按空图片上传，由服务器拒绝。
	 */
	public void uploadPicture(LoadPicParamsModels params, int what) {
		params.picture = Base64.encodeToString(readFile(params.file), Base64.NO_WRAP);
		toRequest("sell/uploadPicture", params, LoadPicResultModels.class, what);
	}

	private static byte[] readFile(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = new FileInputStream(path);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
		} catch (IOException e) {
			out.reset();
		}
		return out.toByteArray();
	}

	private static String pathOf(Object params) {
		if (params instanceof LoginParamsModels) {
			return "login";
		}
		if (params instanceof GetAutoCodeParamsModels) {
			return "getAuthCode";
		}
		if (params instanceof SellCarParamsModels) return "sell/sellCar";
		if (params instanceof LoanTimeParamsModels) return "sell/styleTime";
		if (params instanceof RequestLoanOrderIdParamsModels) return "sell/loanOrderId";
		if (params instanceof ReplaceCarParamsModels) return "sell/replaceCar";
		// 个人资料与历史记录；关注列表与买车的“我的关注”同一接口
		if (params instanceof EditUserInfoParamsModels) return "me/editUserInfo";
		if (params instanceof AttentionListParamsModels) return "concernList";
		if (params instanceof ReplaceListParamsModels) return "me/replaceList";
		if (params instanceof ReleaseListParamsModels) return "me/releaseList";
		if (params instanceof AskQuestionListParamsModels) return "me/questionList";
		if (params instanceof DelReplaceItemParamsModels) return "me/delReplace";
		if (params instanceof ReplaceInfoParamsModels) return "me/replaceInfo";
		throw new IllegalArgumentException("未知的请求参数：" + params.getClass().getName());
	}
}
