/*
 * Part of the backend stand-in: the valuation tab. Fast and precise valuations of a car style, each
 * user's valuation history and the count of valuations made, kept in memory.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Ops GetValuationInfo and GetPreciseValuation price the car by {@link Valuation}; the precise one
 * scales the value by {@link #factor} (colour, transfers, usage, condition). Both store a report,
 * in the user's history when a uid is sent. myPingulist pages a user's history (10 a page, newest
 * first, older than vid when operation is "1"), DeletePingu removes a report and ValuationNum
 * counts the valuations made.
 */
public class ValuationReports {

	static final int PAGE_SIZE = 10;

	/** Condition groups of the precise form: code prefix, name, and the texts of 01, 02, 03. */
	static final String[][] CONDITIONS = {
			{ "11", "事故", "无事故", "小事故", "大事故" },
			{ "12", "外观", "完好", "少量划痕", "明显损伤" },
			{ "13", "内饰", "整洁", "轻微磨损", "破损" },
			{ "14", "发动机", "正常", "有异响", "大修过" },
			{ "15", "仪表", "正常", "有故障灯" },
			{ "16", "保养", "按时保养", "偶尔保养", "未保养" } };
	/** What each step below 01 takes off the value, by group. */
	static final double[] STEP_COST = { 0.10, 0.03, 0.03, 0.06, 0.02, 0.03 };
	/** Colours that sell as well as any; others lose 3 %, "其他" 5 %. */
	static final List<String> POPULAR_COLOURS = Arrays.asList("黑色", "白色", "银色", "灰色");

	static class Report {
		long id;
		String uid;
		String fullName;
		String regDate;
		String cityName;
		String mileage;
		String price;
		String createTime;
		int flag;
	}

	private static final List<Report> reports = new ArrayList<>();
	private static long lastId;
	private static int made;
	private static String imgBase;

	public static void register(ApiServer server) {
		imgBase = server.base + "img/";
		server.op("GetValuationInfo", form -> valuate(form, false));
		server.op("GetPreciseValuation", form -> valuate(form, true));
		server.op("ValuationNum", ValuationReports::count);
		server.op("myPingulist", ValuationReports::history);
		server.op("DeletePingu", ValuationReports::delete);
	}

	/** The share of its value a car keeps for its colour, transfers, usage and condition codes. */
	public static double factor(String colour, int transfers, String nature, String option) {
		double f = POPULAR_COLOURS.contains(colour) ? 1 : "其他".equals(colour) ? 0.95 : 0.97;
		f *= 1 - 0.03 * transfers;
		f *= "营运".equals(nature) ? 0.85 : 1;
		for (String code : option.split(",")) {
			f *= 1 - STEP_COST[group(code)] * (step(code) - 1);
		}
		return f;
	}

	/** Condition grade: 1 (A) when every code is 01, 2 (B) when the worst is 02, else 3 (C). */
	static int level(String option) {
		int worst = 1;
		for (String code : option.split(",")) {
			worst = Math.max(worst, step(code));
		}
		return worst;
	}

	// "13-02" → group 2 (内饰); an unknown code throws
	private static int group(String code) {
		for (int i = 0; i < CONDITIONS.length; i++) {
			if (code.startsWith(CONDITIONS[i][0] + "-")) {
				int step = Integer.parseInt(code.substring(3));
				if (step < 1 || step > CONDITIONS[i].length - 2) {
					break;
				}
				return i;
			}
		}
		throw new IllegalArgumentException(code);
	}

	private static int step(String code) {
		return Integer.parseInt(code.substring(3));
	}

	private static synchronized Object valuate(Map<String, String> form, boolean precise) {
		Cars.Style style;
		int months;
		double mileage;
		try {
			style = Cars.style(Integer.parseInt(form.get("styleid")));
			months = Valuation.months(form.get("regdate"));
			mileage = Double.parseDouble(form.get("mileage"));
		} catch (RuntimeException e) {
			return ApiServer.fail(103, "参数不正确");
		}
		if (style == null) {
			return ApiServer.fail(103, "车型不存在");
		}
		if (mileage < 0 || mileage > 100) {
			return ApiServer.fail(103, "里程不正确");
		}
		if (isBlank(form.get("provname")) || isBlank(form.get("cityname"))) {
			return ApiServer.fail(103, "请选择地区");
		}
		double factor = 1;
		int transfers = 0;
		String option = "";
		int level = 0;
		if (precise) {
			if (isBlank(form.get("color"))) {
				return ApiServer.fail(103, "请选择车辆颜色");
			}
			try {
				transfers = Integer.parseInt(form.get("transfernum"));
				factor = factor(form.get("color"), transfers, form.get("nature"), form.get("option"));
				level = level(form.get("option"));
				option = conditionText(form.get("option"));
			} catch (RuntimeException e) {
				return ApiServer.fail(103, "车况参数不正确");
			}
		}
		Valuation.Figures f = Valuation.figures(style.price, months, mileage, Valuation.litres(style.name), factor);
		String[] date = form.get("regdate").split("-");
		Report report = new Report();
		report.id = ++lastId;
		report.uid = form.get("uid");
		report.fullName = style.fullName;
		report.regDate = String.format(Locale.ROOT, "%s年%02d月", date[0], Integer.parseInt(date[1]));
		report.cityName = form.get("cityname");
		report.mileage = form.get("mileage");
		report.price = Valuation.price(f.c2bMid);
		report.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
		report.flag = precise ? 1 : 0;
		made++;
		if (!isBlank(report.uid)) {
			reports.add(report);
		}

		Map<String, Object> valuation = new LinkedHashMap<>();
		valuation.put("StyleId", style.id);
		valuation.put("ImgUrl", imgBase + "carlife_car.png");
		valuation.put("FullName", style.fullName);
		valuation.put("RegDate", report.regDate);
		valuation.put("Mileage", report.mileage);
		valuation.put("ProvName", form.get("provname"));
		valuation.put("CityName", report.cityName);
		valuation.put("Nature", precise ? form.get("nature") : "非运营");
		valuation.put("Color", precise ? form.get("color") : null);
		valuation.put("TransferNum", transfers);
		valuation.put("C2BMidBPrice", Valuation.price(f.c2bUp));
		valuation.put("C2BMidCPrice", Valuation.price(f.c2bMid));
		valuation.put("C2BMidDPrice", Valuation.price(f.c2bLow));
		valuation.put("B2CPricesA", Valuation.price(f.b2cUp));
		valuation.put("B2CPricesB", Valuation.price(f.b2cMid));
		valuation.put("B2CPricesC", Valuation.price(f.b2cLow));
		valuation.put("NowMsrp", Valuation.price(style.price));
		valuation.put("DepreciationMonth", f.depreciation);
		valuation.put("OilMonth", f.oil);
		valuation.put("InsuranceMonth", f.insurance);
		valuation.put("MaintainMonth", f.maintain);
		valuation.put("TaxMonth", f.tax);
		valuation.put("DepreciationPer", f.share(f.depreciation));
		valuation.put("OilPer", f.share(f.oil));
		valuation.put("InsurancePer", f.share(f.insurance));
		valuation.put("MaintainPer", f.share(f.maintain));
		valuation.put("TaxPer", f.share(f.tax));
		valuation.put("Level", level);
		valuation.put("Option", option);
		valuation.put("ReportID", report.id);
		Map<String, String> scrap = new LinkedHashMap<>();
		Map<String, String> kept = new LinkedHashMap<>();
		for (int k = 1; k <= 5; k++) {
			scrap.put("Year" + k, Valuation.price(f.years[k - 1]));
			kept.put("Year" + k, Valuation.price(f.retention[k - 1]));
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("Valuation", valuation);
		reply.put("ScrapValue", scrap);
		reply.put("MaintainValue", kept);
		return reply;
	}

	// "11-01,12-02" → "事故：无事故~外观：少量划痕"
	private static String conditionText(String option) {
		StringBuilder text = new StringBuilder();
		for (String code : option.split(",")) {
			String[] condition = CONDITIONS[group(code)];
			text.append(text.length() > 0 ? "~" : "").append(condition[1]).append("：").append(condition[step(code) + 1]);
		}
		return text.toString();
	}

	/** How many valuations have been made. */
	public static synchronized int made() {
		return made;
	}

	private static synchronized Object count(Map<String, String> form) {
		Map<String, Object> reply = ApiServer.ok();
		reply.put("ValuNum", String.valueOf(made));
		return reply;
	}

	private static synchronized Object history(Map<String, String> form) {
		String uid = form.get("uid");
		if (isBlank(uid)) {
			return ApiServer.fail(105, "请先登录");
		}
		boolean more = "1".equals(form.get("operation"));
		long before;
		try {
			before = more ? Long.parseLong(form.get("vid")) : Long.MAX_VALUE;
		} catch (NumberFormatException e) {
			return ApiServer.fail(103, "参数不正确");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = reports.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
			Report r = reports.get(i);
			if (uid.equals(r.uid) && r.id < before) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", r.id);
				row.put("fullName", r.fullName);
				row.put("regDate", r.regDate);
				row.put("cityName", r.cityName);
				row.put("mileage", r.mileage);
				row.put("price", r.price);
				row.put("createTime", r.createTime);
				row.put("valutionFlag", r.flag);
				list.add(row);
			}
		}
		// an empty first page still answers 100, so a list whose last row was deleted empties
		if (more && list.isEmpty()) {
			return ApiServer.fail(102, "没有更多了");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("valutionList", list);
		return reply;
	}

	private static synchronized Object delete(Map<String, String> form) {
		for (Report r : reports) {
			if (String.valueOf(r.id).equals(form.get("ReportId"))) {
				reports.remove(r);
				return ApiServer.ok();
			}
		}
		return ApiServer.fail(103, "该评估记录不存在");
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
