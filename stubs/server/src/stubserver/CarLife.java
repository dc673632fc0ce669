/*
 * Part of the backend stand-in: the car-life tab (news, questions with expert answers and
 * comments, value retention, emission standards of the cities), with its data in
 * stubs/server/data/carlife.json.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Ops ArticleList and InviationInfo (10 a page by PageIndex, newest first; an empty page answers
 * 102), TJInviationdetail, addInvitationInfo (new when InvitationId is "0", else an edit of the
 * user's own question), addComment and getCarScrapValue; path toolsXQCity. New questions and
 * comments are kept in memory.
 */
public class CarLife {

	static final int PAGE_SIZE = 10;

	static class Data {
		List<Map<String, String>> articles;
		List<Question> questions;
		Map<String, String> cityStandards;
	}

	static class Question {
		String Id;
		String UserId;
		String UserNumber;
		String InvitationTitle;
		String InvitationContent;
		String InviationDate;
		Expert expert;
		List<Comment> comments = new ArrayList<>();
	}

	static class Expert {
		String ZJUserNumber;
		String ZJDate;
		String ZJContent;
	}

	static class Comment {
		String UserNumber;
		String Date;
		String Content;
	}

	private static Data data;
	private static String imgBase;

	public static void register(ApiServer server) {
		imgBase = server.base + "img/";
		server.op("ArticleList", CarLife::articleList);
		server.op("InviationInfo", CarLife::questionList);
		server.op("TJInviationdetail", CarLife::questionDetail);
		server.op("addInvitationInfo", CarLife::addQuestion);
		server.op("addComment", CarLife::addComment);
		server.op("getCarScrapValue", CarLife::scrapValue);
		server.path("toolsXQCity", CarLife::cityStandard);
	}

	private static synchronized Data data() {
		if (data == null) {
			data = ApiServer.data("carlife.json", Data.class);
		}
		return data;
	}

	/** The rows of page PageIndex (from 1), or null when that page is empty. */
	private static <T> List<T> page(List<T> all, Map<String, String> form) {
		int index;
		try {
			index = Integer.parseInt(form.get("PageIndex"));
		} catch (NumberFormatException e) {
			return null;
		}
		int from = (index - 1) * PAGE_SIZE;
		if (index < 1 || from >= all.size()) {
			return null;
		}
		return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	private static synchronized Object articleList(Map<String, String> form) {
		List<Map<String, String>> rows = page(data().articles, form);
		if (rows == null) {
			return ApiServer.fail(102, "暂无数据");
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> article : rows) {
			Map<String, String> row = new LinkedHashMap<>(article);
			row.put("Img", imgBase + article.get("Img"));
			list.add(row);
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("list", list);
		return reply;
	}

	private static synchronized Object questionList(Map<String, String> form) {
		List<Question> rows = page(data().questions, form);
		if (rows == null) {
			return ApiServer.fail(102, "暂无数据");
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (Question q : rows) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("Id", q.Id);
			row.put("InvitationTitle", q.InvitationTitle);
			row.put("InvitationContent", q.InvitationContent);
			row.put("InviationDate", q.InviationDate);
			list.add(row);
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("invitationlist", list);
		return reply;
	}

	/**
	 * The user's questions, newest first: Id, InvitationTitle, InvitationContent, InviationDate and
	 * StatusInfo, which is 已审核 once an expert has answered and 未审核 before.
	 */
	public static synchronized List<Map<String, String>> questionsOf(String uid) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Question q : data().questions) {
			if (q.UserId != null && q.UserId.equals(uid)) {
				Map<String, String> row = new LinkedHashMap<>();
				row.put("Id", q.Id);
				row.put("InvitationTitle", q.InvitationTitle);
				row.put("InvitationContent", q.InvitationContent);
				row.put("InviationDate", q.InviationDate);
				row.put("StatusInfo", q.expert == null ? "未审核" : "已审核");
				list.add(row);
			}
		}
		return list;
	}

	private static Question question(String id) {
		for (Question q : data().questions) {
			if (q.Id.equals(id)) {
				return q;
			}
		}
		return null;
	}

	private static synchronized Object questionDetail(Map<String, String> form) throws UnsupportedEncodingException {
		Question q = question(form.get("ID"));
		if (q == null) {
			return ApiServer.fail(103, "该提问不存在");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("UserNumber", q.UserNumber);
		reply.put("Images", imgBase + "carlife_avatar.png");
		reply.put("Date", q.InviationDate);
		reply.put("Content", URLEncoder.encode(q.InvitationContent, "UTF-8"));
		// without an answer the expert fields are null, which hides the block
		Map<String, String> expert = new LinkedHashMap<>();
		expert.put("ZJUserNumber", q.expert == null ? null : q.expert.ZJUserNumber);
		expert.put("ZJimages", q.expert == null ? null : imgBase + "carlife_avatar.png");
		expert.put("ZJDate", q.expert == null ? null : q.expert.ZJDate);
		expert.put("ZJContent", q.expert == null ? null : URLEncoder.encode(q.expert.ZJContent, "UTF-8"));
		reply.put("ZJList", expert);
		List<Map<String, String>> comments = new ArrayList<>();
		for (Comment c : q.comments) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("UserNumber", c.UserNumber);
			row.put("Images", imgBase + "carlife_avatar.png");
			row.put("Date", c.Date);
			row.put("Content", URLEncoder.encode(c.Content, "UTF-8"));
			comments.add(row);
		}
		reply.put("CommentList", comments);
		return reply;
	}

	/** The logged-in user's phone shown as 138****5678, or null for an unknown user. */
	private static String userNumber(String userId) {
		Users.User user = Users.byId(userId);
		if (user == null) {
			return null;
		}
		return user.mobile.substring(0, 3) + "****" + user.mobile.substring(7);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	private static synchronized Object addQuestion(Map<String, String> form) {
		String number = userNumber(form.get("UserId"));
		String title = form.get("InvitationTitle");
		String content = form.get("InvitationContent");
		if (number == null) {
			return ApiServer.fail(106, "请先登录");
		}
		if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
			return ApiServer.fail(103, "标题和内容不能为空");
		}
		Question q;
		if ("0".equals(form.get("InvitationId"))) {
			q = new Question();
			int max = 0;
			for (Question old : data().questions) {
				max = Math.max(max, Integer.parseInt(old.Id));
			}
			q.Id = String.valueOf(max + 1);
			q.UserId = form.get("UserId");
			q.UserNumber = number;
			q.InviationDate = now();
			data().questions.add(0, q);
		} else {
			q = question(form.get("InvitationId"));
			if (q == null || !form.get("UserId").equals(q.UserId)) {
				return ApiServer.fail(103, "只能修改自己的提问");
			}
		}
		q.InvitationTitle = title;
		q.InvitationContent = content;
		return ApiServer.ok();
	}

	private static synchronized Object addComment(Map<String, String> form) {
		String number = userNumber(form.get("UserId"));
		Question q = question(form.get("InvitationId"));
		String content = form.get("CommentContent");
		if (number == null) {
			return ApiServer.fail(106, "请先登录");
		}
		if (q == null) {
			return ApiServer.fail(103, "该提问不存在");
		}
		if (content == null || content.trim().isEmpty()) {
			return ApiServer.fail(103, "评论不能为空");
		}
		Comment c = new Comment();
		c.UserNumber = number;
		c.Date = now();
		c.Content = content;
		q.comments.add(c);
		return ApiServer.ok();
	}

	private static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	private static Object scrapValue(Map<String, String> form) {
		Cars.Style style;
		int year;
		int month;
		double mileage;
		try {
			style = Cars.style(Integer.parseInt(form.get("sid")));
			String[] date = form.get("regdate").split("-");
			year = Integer.parseInt(date[0]);
			month = Integer.parseInt(date[1]);
			mileage = Double.parseDouble(form.get("milage"));
		} catch (RuntimeException e) {
			return ApiServer.fail(103, "参数不正确");
		}
		if (style == null) {
			return ApiServer.fail(103, "车型不存在");
		}
		Calendar now = Calendar.getInstance();
		int months = (now.get(Calendar.YEAR) - year) * 12 + now.get(Calendar.MONTH) + 1 - month;
		if (months < 0 || month < 1 || month > 12) {
			return ApiServer.fail(103, "上牌时间不正确");
		}
		if (mileage < 0 || mileage > 100) {
			return ApiServer.fail(103, "里程不正确");
		}
		Valuation.Figures f = Valuation.figures(style.price, months, mileage, Valuation.litres(style.name));
		Map<String, Object> reply = ApiServer.ok();
		reply.put("Img", imgBase + "carlife_car.png");
		reply.put("FullName", style.fullName);
		reply.put("RegistDate", form.get("regdate"));
		reply.put("Milage", form.get("milage"));
		reply.put("CityName", form.get("cityName"));
		reply.put("C2BUpPrice", money(f.c2bUp));
		reply.put("C2BMidPrice", money(f.c2bMid));
		reply.put("C2BLowPrice", money(f.c2bLow));
		reply.put("B2CUpPrice", money(f.b2cUp));
		reply.put("B2CMidPrice", money(f.b2cMid));
		reply.put("B2CLowPrice", money(f.b2cLow));
		reply.put("Msrp", money(style.price));
		Map<String, String> prices = new LinkedHashMap<>();
		Map<String, String> rates = new LinkedHashMap<>();
		for (int k = 1; k <= 5; k++) {
			prices.put("Year" + k, money(f.years[k - 1]));
			rates.put("Value" + k, money(f.retention[k - 1]));
		}
		reply.put("YearPrice", prices);
		reply.put("BzlValue", rates);
		return reply;
	}

	private static Object cityStandard(Map<String, String> form) {
		String standard = data().cityStandards.get(form.get("cityId"));
		if (standard == null) {
			return ApiServer.fail(102, "暂无该城市的迁入标准");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("CityStandar", standard);
		return reply;
	}
}
