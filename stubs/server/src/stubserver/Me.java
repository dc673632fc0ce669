/*
 * Part of the backend stand-in: "me" -- the user's history (trade-ins, sales and questions that
 * earlier requests stored in the other parts), the new cars applied for in one trade-in, and
 * editing the profile.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths me/replaceList (id, pageindex, pagesize), me/releaseList and me/questionList (uid,
 * PageIndex), 10 rows a page, newest first; a page past the end is empty with status 100. Paths
 * me/delReplace (Collecid), me/replaceInfo (ocnid) and me/editUserInfo (uid and the profile
 * fields; the nickname loginName must not be empty). The follows list is BuyCars' concernList.
 * The records themselves stay in {@link Sell}, {@link CarLife} and {@link Users}.
 */
public class Me {

	static final int PAGE_SIZE = 10;

	public static void register(ApiServer server) {
		server.path("me/replaceList", Me::replaceList);
		server.path("me/releaseList", Me::releaseList);
		server.path("me/questionList", Me::questionList);
		server.path("me/delReplace", Me::delReplace);
		server.path("me/replaceInfo", Me::replaceInfo);
		server.path("me/editUserInfo", Me::editUserInfo);
	}

	private static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The rows of page index (from 1); empty past the end. */
	private static <T> List<T> page(List<T> all, String index, String size) {
		int perPage = Math.max(1, number(size, PAGE_SIZE));
		int from = Math.min(all.size(), (Math.max(1, number(index, 1)) - 1) * perPage);
		return all.subList(from, Math.min(all.size(), from + perPage));
	}

	/** A copy of the record with only these keys. */
	private static Map<String, Object> pick(Map<String, ?> record, String... keys) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (String key : keys) {
			row.put(key, record.get(key));
		}
		return row;
	}

	private static Object replaceList(Map<String, String> form) {
		if (Users.byId(form.get("id")) == null) {
			return ApiServer.fail(105, "请先登录");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> r : page(Sell.replaces(form.get("id")), form.get("pageindex"), form.get("pagesize"))) {
			rows.add(pick(r, "Id", "ImageUrl", "MyFullName", "RegistrationTime", "MyMileage", "MyCityName",
					"PriceC2BB", "CreateTIme"));
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("comparelist", rows);
		return reply;
	}

	private static Object releaseList(Map<String, String> form) {
		if (Users.byId(form.get("uid")) == null) {
			return ApiServer.fail(105, "请先登录");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> car : page(Sell.releases(form.get("uid")), form.get("PageIndex"), null)) {
			Map<String, Object> row = pick(car, "CarSourceID", "CarSourceFrom", "CarSourceImageUrl", "FullName",
					"PersonalBusiness", "ReleaseTime", "Mileage", "CityName", "SellPrice", "PublishTime");
			row.put("Mileage", car.get("Mileage") + "万公里");
			rows.add(row);
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("GZCarList", rows);
		return reply;
	}

	private static Object questionList(Map<String, String> form) throws UnsupportedEncodingException {
		if (Users.byId(form.get("uid")) == null) {
			return ApiServer.fail(105, "请先登录");
		}
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> q : page(CarLife.questionsOf(form.get("uid")), form.get("PageIndex"), null)) {
			Map<String, String> row = new LinkedHashMap<>(q);
			// the app URL-decodes the content before it edits the question
			row.put("InvitationContent", URLEncoder.encode(q.get("InvitationContent"), "UTF-8"));
			rows.add(row);
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("invitationlist", rows);
		return reply;
	}

	private static Object delReplace(Map<String, String> form) {
		return Sell.removeReplace(form.get("Collecid")) ? ApiServer.ok() : ApiServer.fail(103, "置换记录不存在");
	}

	private static Object replaceInfo(Map<String, String> form) {
		Map<String, Object> record = Sell.replace(form.get("ocnid"));
		if (record == null) {
			return ApiServer.fail(103, "置换记录不存在");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("NewStyleList", record.get("NewStyleList"));
		return reply;
	}

	private static synchronized Object editUserInfo(Map<String, String> form) {
		Users.User user = Users.byId(form.get("uid"));
		String nickName = form.get("loginName");
		if (user == null) {
			return ApiServer.fail(105, "请先登录");
		}
		if (nickName == null || nickName.trim().isEmpty()) {
			return ApiServer.fail(103, "昵称不能为空");
		}
		// a field the app leaves out keeps its value
		user.loginName = nickName.trim();
		user.trueName = form.getOrDefault("trueName", user.trueName);
		user.gendor = form.getOrDefault("gendor", user.gendor);
		user.age = form.getOrDefault("age", user.age);
		user.provinceName = form.getOrDefault("provinceName", user.provinceName);
		user.cityName = form.getOrDefault("cityName", user.cityName);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("msg", "保存成功");
		reply.put("personalInfo", user);
		return reply;
	}
}
