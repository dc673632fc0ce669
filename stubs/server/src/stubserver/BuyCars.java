/*
 * Part of the backend stand-in: car sources (list, detail, similar cars, compare, the newest cars),
 * each user's follows, and loan applications for a car.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The cars come from data/carsources.json. Prices there are in 万元: NowMsrp is the new-car price
 * and SellPrice the seller's asking price; every other figure (price bands, costs, future values)
 * is derived from NowMsrp, the car's age and its mileage by {@link Valuation}. Cars released
 * through the sell form ({@link Sell}) join them as personal car sources. Follows and loan
 * applications are kept in memory.
 */
public class BuyCars {

	/** One car source as stored in the data file. */
	public static class Car {
		public String CarSourceID;
		/** "1" and "2" have a detail screen in the app; other sources are web pages */
		public String CarSourceFrom;
		/** seller type: "1" 个人, "2" 商家 */
		public String PersonalBusiness;
		public String UserId;
		public int MakeID;
		public String MakeName;
		public int ModelID;
		public String ModelName;
		public String StyleId;
		public String StyleName;
		public double NowMsrp;
		public String SellPrice;
		/** yyyy-MM */
		public String RegistDate;
		/** yyyy-MM-dd */
		public String PublishTime;
		/** km */
		public int Mileage;
		public String ProvID;
		public String CityID;
		public String ProvName;
		public String CityName;
		/** 3 紧凑型, 4 中型车, 6 大型车, 51 SUV, 53 MPV */
		public String ModelLevel;
		/** 手动 / 自动 */
		public String Bsq;
		public String Pailiang;
		/** 1 国产, 2 合资, 3 进口 */
		public String Country;
		/** 黑, 白, 银 ... */
		public String BodyColor;
		public String Peopler;
		public String TelPhone;
		public String Description;
		public List<String> Photos;
		public Map<String, String> Params;
		public Map<String, String> Config;

		public String fullName() {
			return MakeName + " " + ModelName + " " + StyleName;
		}

		public double sellPrice() {
			return Double.parseDouble(SellPrice);
		}

		/** Years since registration, by months. */
		public double age() {
			LocalDate reg = LocalDate.parse(RegistDate + "-01");
			return Math.max(0, ChronoUnit.MONTHS.between(reg, LocalDate.now())) / 12.0;
		}
	}

	/** A user's follow of a car. */
	public static class Follow {
		public final String id;
		public final String uid;
		public final Car car;

		Follow(String id, String uid, Car car) {
			this.id = id;
			this.uid = uid;
			this.car = car;
		}
	}

	/** A loan application. */
	public static class LoanOrder {
		public String id, uid, name, mobile, provName, cityName;
		public Car car;
		public double totalPrice, loanAmount;
		public int ratio;
	}

	/** Row names of the compare table after its fixed rows: parameters, then equipment. */
	public static final String[] PARAMS = {"车身结构", "座位数", "燃料类型", "驱动方式", "排放标准"};
	public static final String[] CONFIG = {"天窗", "倒车雷达", "定速巡航", "导航", "真皮座椅"};

	static final int PAGE_SIZE = 10;

	private static List<Car> data;
	private static final List<Car> released = new ArrayList<>();
	private static String imgBase = "http://127.0.0.1:8090/img/";
	private static final Map<String, Follow> follows = new LinkedHashMap<>();
	private static int lastFollowId;
	private static final List<LoanOrder> loans = new ArrayList<>();

	public static void register(ApiServer server) {
		imgBase = server.base + "img/";
		server.path("carSourceList", BuyCars::list);
		server.path("recommendList", BuyCars::recommend);
		server.path("carSourceDetail", BuyCars::detail);
		server.path("similarCarSource", BuyCars::similar);
		server.path("carSourceCompare", BuyCars::compare);
		server.path("addConcern", BuyCars::addConcern);
		server.path("delConcern", BuyCars::delConcern);
		server.path("concernList", BuyCars::concernList);
		server.op("SendMobileCodeOnlyNew", BuyCars::sendLoanCode);
		server.op("applyloanNew", BuyCars::applyLoan);
	}

	// ---- public API for other parts of the stand-in ----

	/** The data file's cars, then the released ones. */
	public static synchronized List<Car> cars() {
		if (data == null) {
			Map<String, List<Car>> file = ApiServer.data("carsources.json", new TypeToken<Map<String, List<Car>>>() {
			}.getType());
			data = Collections.unmodifiableList(file.get("cars"));
		}
		List<Car> all = new ArrayList<>(data);
		all.addAll(released);
		return all;
	}

	/**
	 * Lists a car sold through the sell form (its fields as ToSellCarActivity sends them) as a
	 * personal car source with the next free id. Make, model, new-car price, engine and
	 * transmission come from the style; photos are the names of the uploaded pictures.
	 */
	public static synchronized Car release(Cars.Style style, Map<String, String> form, List<String> photos) {
		int last = 0;
		for (Car car : cars()) {
			last = Math.max(last, (int) parse(car.CarSourceID));
		}
		Car car = new Car();
		car.CarSourceID = String.valueOf(last + 1);
		car.CarSourceFrom = "1";
		car.PersonalBusiness = "1";
		car.UserId = form.get("uid");
		car.MakeID = style.makeId;
		car.MakeName = style.makeName;
		car.ModelID = style.modelId;
		car.ModelName = style.modelName;
		car.StyleId = String.valueOf(style.id);
		car.StyleName = style.name;
		car.NowMsrp = style.price;
		car.SellPrice = form.get("sellprice");
		String[] reg = form.get("regdate").split("-");
		car.RegistDate = String.format(Locale.ROOT, "%s-%02d", reg[0].trim(), Integer.parseInt(reg[1].trim()));
		car.PublishTime = LocalDate.now().toString();
		car.Mileage = (int) Math.round(parse(form.get("mileage")) * 10000);
		// the form names the place only and says nothing of body style or origin
		car.ProvID = "";
		car.CityID = "";
		car.ProvName = form.get("provname");
		car.CityName = form.get("cityname");
		car.ModelLevel = "";
		car.Country = "";
		Matcher engine = Pattern.compile("\\d\\.?\\d[LTG]").matcher(style.name);
		car.Pailiang = engine.find() ? engine.group() : "";
		car.Bsq = style.name.contains("手动") ? "手动" : "自动";
		car.BodyColor = form.get("color").replace("色", "");
		car.Peopler = form.get("personer");
		car.TelPhone = form.get("mobile");
		car.Description = form.getOrDefault("description", "");
		car.Photos = photos;
		car.Params = new LinkedHashMap<>();
		car.Config = new LinkedHashMap<>();
		released.add(car);
		return car;
	}

	/** The car with that id and source, or null. */
	public static Car car(String id, String from) {
		for (Car car : cars()) {
			if (car.CarSourceID.equals(id) && car.CarSourceFrom.equals(from)) {
				return car;
			}
		}
		return null;
	}

	public static String photoUrl(String name) {
		return imgBase + name;
	}

	/** Price bands, costs and outlook of a car by the stand-in's depreciation rule. */
	public static Valuation.Figures figures(Car car) {
		return Valuation.figures(car.NowMsrp, Valuation.months(car.RegistDate), car.Mileage / 10000.0,
				Valuation.litres(car.Pailiang));
	}

	/** The list row of a car, as BuyCarItemModel reads it. */
	public static Map<String, Object> item(Car car) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("CarSourceID", car.CarSourceID);
		item.put("CarSourceFrom", car.CarSourceFrom);
		item.put("StyleId", car.StyleId);
		item.put("FullName", car.fullName());
		item.put("CarSourceImageUrl", photoUrl(car.Photos.get(0)));
		item.put("ReleaseTime", car.RegistDate);
		item.put("Mileage", decimal(car.Mileage / 10000.0) + "万公里");
		item.put("CityName", car.CityName);
		item.put("SellPrice", car.SellPrice);
		item.put("PersonalBusiness", car.PersonalBusiness);
		return item;
	}

	/** The user's follows, newest first. */
	public static synchronized List<Follow> followsOf(String uid) {
		List<Follow> list = new ArrayList<>();
		for (Follow follow : follows.values()) {
			if (follow.uid.equals(uid)) {
				list.add(0, follow);
			}
		}
		return list;
	}

	/** Follows the car for the user; an existing follow is returned as it is. */
	public static synchronized Follow follow(String uid, Car car) {
		Follow found = findFollow(uid, car);
		if (found != null) {
			return found;
		}
		Follow follow = new Follow(String.valueOf(++lastFollowId), uid, car);
		follows.put(follow.id, follow);
		return follow;
	}

	/** Removes a follow by its id; false when there is none. */
	public static synchronized boolean unfollow(String id) {
		return id != null && follows.remove(id) != null;
	}

	public static synchronized List<LoanOrder> loans() {
		return new ArrayList<>(loans);
	}

	// ---- service paths ----

	private static Object list(Map<String, String> form) {
		List<Car> found = new ArrayList<>();
		for (Car car : cars()) {
			if (matches(car, form)) {
				found.add(car);
			}
		}
		if (found.isEmpty()) {
			Map<String, Object> reply = ApiServer.fail(102, "暂无符合条件的车源");
			reply.put("carlist", new ArrayList<>());
			return reply;
		}
		found.sort(order(form.get("Sore")));
		Map<String, Object> reply = ApiServer.ok();
		reply.put("carlist", page(found, pageIndex(form.get("PageIndex")), PAGE_SIZE, null));
		return reply;
	}

	private static Object recommend(Map<String, String> form) {
		List<Car> newest = new ArrayList<>(cars());
		newest.sort(order("2"));
		Map<String, Object> reply = ApiServer.ok();
		reply.put("carlist", page(newest, 1, PAGE_SIZE, null));
		return reply;
	}

	private static Object detail(Map<String, String> form) {
		Car car = car(form.get("CarSourceId"), form.get("CarSourceFrom"));
		if (car == null || !("1".equals(car.CarSourceFrom) || "2".equals(car.CarSourceFrom))) {
			return ApiServer.fail(103, "车源不存在或已下架");
		}
		Valuation.Figures f = figures(car);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("UserId", car.UserId);
		reply.put("CarsourceInfoID", car.CarSourceID);
		reply.put("CarSourceFrom", car.CarSourceFrom);
		reply.put("styleId", car.StyleId);
		reply.put("FullName", car.fullName());
		reply.put("RegistDate", car.RegistDate);
		reply.put("CarAge", decimal(car.age()) + "年");
		reply.put("Mileage", car.Mileage);
		reply.put("ProvID", car.ProvID);
		reply.put("CityID", car.CityID);
		reply.put("ProvName", car.ProvName);
		reply.put("CityName", car.CityName);
		reply.put("UserType", Integer.parseInt(car.PersonalBusiness));
		reply.put("NowMsrp", decimal(car.NowMsrp));
		reply.put("CyStatus", "1");
		reply.put("TelPhone", car.TelPhone);
		reply.put("Peopler", car.Peopler);
		List<String> urls = new ArrayList<>();
		for (String photo : car.Photos) {
			urls.add(photoUrl(photo));
		}
		reply.put("CarSourceImageUrl", urls);
		reply.put("Description", car.Description);
		reply.put("SellPrice", car.SellPrice);
		reply.put("C2BLowPrice", decimal(f.c2bLow));
		reply.put("C2BMidPrice", decimal(f.c2bMid));
		reply.put("C2BUpPrice", decimal(f.c2bUp));
		reply.put("B2CLowPrice", decimal(f.b2cLow));
		reply.put("B2CMidPrice", decimal(f.b2cMid));
		reply.put("B2CUpPrice", decimal(f.b2cUp));
		reply.put("totalPriceMonth", String.valueOf(f.total()));
		reply.put("ChenBenPriceMonth", String.valueOf(f.useCost()));
		reply.put("DepreciationThreeMonth", String.valueOf(f.depreciation));
		reply.put("OilThreeMonth", String.valueOf(f.oil));
		reply.put("InsuranceThreeMonth", String.valueOf(f.insurance));
		reply.put("MaintainThreeMonth", String.valueOf(f.maintain));
		reply.put("TaxMonth", String.valueOf(f.tax));
		reply.put("DepreciationPer", decimal(f.share(f.depreciation)));
		reply.put("OilPer", decimal(f.share(f.oil)));
		reply.put("InsurancePer", decimal(f.share(f.insurance)));
		reply.put("MaintainPer", decimal(f.share(f.maintain)));
		reply.put("TaxPer", decimal(f.share(f.tax)));
		for (int k = 1; k <= 5; k++) {
			reply.put("Year" + k, decimal(f.years[k - 1]));
			reply.put("Value" + k, decimal(f.retention[k - 1]));
		}
		Follow follow = findFollow(form.get("uid"), car);
		reply.put("ScStatus", follow == null ? "0" : "1");
		reply.put("ScID", follow == null ? "0" : follow.id);
		double kmPerYear = car.Mileage / Math.max(1, car.age());
		reply.put("CarConditionLevel", kmPerYear <= 15000 ? "优秀" : kmPerYear <= 25000 ? "良好" : "一般");
		return reply;
	}

	// cars of the same body style whose asking price is within 30 % of the given one, nearest first
	private static Object similar(Map<String, String> form) {
		Car self = car(form.get("CarSourceID"), form.get("CarSourceFrom"));
		String level = self != null ? self.ModelLevel : levelOfStyle(form.get("StyleID"));
		double price = parse(form.get("SellPrice"));
		List<Car> found = new ArrayList<>();
		for (Car car : cars()) {
			if (car != self && car.ModelLevel.equals(level) && Math.abs(car.sellPrice() - price) <= price * 0.3) {
				found.add(car);
			}
		}
		String provId = form.get("ProvID");
		found.sort(Comparator.comparing((Car car) -> !car.ProvID.equals(provId))
				.thenComparingDouble(car -> Math.abs(car.sellPrice() - price)));
		List<Map<String, Object>> rows = page(found, 1, 5, null);
		Map<String, Object> reply = rows.isEmpty() ? ApiServer.fail(102, "暂无相似车源") : ApiServer.ok();
		reply.put("SimilarCarSource", rows);
		return reply;
	}

	// csinfo: "id|from|styleId$" for each car
	private static Object compare(Map<String, String> form) {
		List<Map<String, Object>> columns = new ArrayList<>();
		for (String one : String.valueOf(form.get("csinfo")).split("\\$")) {
			if (one.isEmpty()) {
				continue;
			}
			String[] parts = one.split("\\|");
			Car car = parts.length < 2 ? null : car(parts[0], parts[1]);
			if (car == null) {
				return ApiServer.fail(103, "车源不存在或已下架");
			}
			columns.add(compareColumn(car));
		}
		if (columns.size() < 2) {
			return ApiServer.fail(103, "对比至少为两条！");
		}
		if (columns.size() > 4) {
			return ApiServer.fail(103, "对比最多只能为四条！");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("list", columns);
		reply.put("canshu", names(PARAMS));
		reply.put("peizhi", names(CONFIG));
		return reply;
	}

	private static Object addConcern(Map<String, String> form) {
		if (Users.byId(form.get("uid")) == null) {
			return ApiServer.fail(105, "请先登录");
		}
		Car car = car(form.get("CarSourceId"), form.get("CarSourceFrom"));
		if (car == null) {
			return ApiServer.fail(103, "车源不存在或已下架");
		}
		boolean already = findFollow(form.get("uid"), car) != null;
		Follow follow = follow(form.get("uid"), car);
		Map<String, Object> reply = already ? ApiServer.fail(102, "已关注") : ApiServer.ok();
		reply.put("Id", follow.id);
		return reply;
	}

	private static Object delConcern(Map<String, String> form) {
		return unfollow(form.get("id")) ? ApiServer.ok() : ApiServer.fail(103, "关注不存在");
	}

	private static Object concernList(Map<String, String> form) {
		// no follows is an empty list with status 100: every caller reads it so
		List<Follow> list = followsOf(form.get("uid"));
		List<Car> followed = new ArrayList<>();
		List<String> ids = new ArrayList<>();
		for (Follow follow : list) {
			followed.add(follow.car);
			ids.add(follow.id);
		}
		int size = form.get("PageSizes") == null ? PAGE_SIZE : Integer.parseInt(form.get("PageSizes"));
		Map<String, Object> reply = ApiServer.ok();
		reply.put("carlist", page(followed, pageIndex(form.get("PageIndex")), size, ids));
		return reply;
	}

	// ---- loan application ----

	private static Object sendLoanCode(Map<String, String> form) throws IOException {
		String mobile = form.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return ApiServer.fail(103, "手机号码不正确");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("msg", "验证码已发送");
		Users.issueCode(mobile);
		return reply;
	}

	private static synchronized Object applyLoan(Map<String, String> form) {
		if (Users.byId(form.get("userid")) == null) {
			return ApiServer.fail(105, "请先登录");
		}
		if (!Users.checkCode(form.get("mobile"), form.get("ValidCodes"))) {
			return ApiServer.fail(104, "验证码错误");
		}
		Car car = car(form.get("csid"), form.get("csfrom"));
		if (car == null) {
			return ApiServer.fail(103, "车源不存在或已下架");
		}
		double total = parse(form.get("totalprice"));
		int ratio = (int) parse(form.get("bili"));
		if (total <= 0 || ratio < 0 || ratio >= 100) {
			return ApiServer.fail(103, "车价或首付比例不正确");
		}
		if (isBlank(form.get("username")) || isBlank(form.get("provName"))) {
			return ApiServer.fail(103, "请填写姓名与地区");
		}
		LoanOrder order = new LoanOrder();
		order.id = String.valueOf(loans.size() + 1);
		order.uid = form.get("userid");
		order.car = car;
		order.totalPrice = total;
		order.ratio = ratio;
		order.loanAmount = round2(total * (100 - ratio) / 100);
		order.name = form.get("username");
		order.mobile = form.get("mobile");
		order.provName = form.get("provName");
		order.cityName = form.get("cityName");
		loans.add(order);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("msg", "申请成功");
		reply.put("OrderId", order.id);
		reply.put("LoanAmount", decimal(order.loanAmount));
		return reply;
	}

	// ---- list filters ----

	private static boolean matches(Car car, Map<String, String> form) {
		if (set(form.get("CityID"))) {
			if (!car.CityID.equals(form.get("CityID"))) {
				return false;
			}
		} else if (set(form.get("ProvID"))) {
			if (!car.ProvID.equals(form.get("ProvID"))) {
				return false;
			}
		} else if (set(form.get("CityName")) && !"全国".equals(form.get("CityName"))
				&& !stripShi(car.CityName).equals(stripShi(form.get("CityName")))) {
			return false;
		}
		return same(form.get("ModelLevel"), car.ModelLevel)
				&& same(form.get("CSUserType"), car.PersonalBusiness)
				&& same(form.get("MakeID"), String.valueOf(car.MakeID))
				&& same(form.get("ModelID"), String.valueOf(car.ModelID))
				&& same(form.get("ProductType"), car.Country)
				&& same(form.get("BsqSimpleValue"), "手动".equals(car.Bsq) ? "2" : "3")
				&& (!set(form.get("BodyColor")) || "不限".equals(form.get("BodyColor")) || car.BodyColor.equals(form.get("BodyColor")))
				&& within(form.get("BeginCost"), form.get("EndCost"), figures(car).useCost())
				&& within(form.get("BeginSellPrice"), form.get("EndSellPrice"), car.sellPrice() * 10000)
				&& within(form.get("BeginMileage"), form.get("EndMileage"), car.Mileage)
				&& within(form.get("BeginCarAge"), form.get("EndCarAge"), Double.parseDouble(car.RegistDate.replace("-", "") + "01"));
	}

	/** A filter value is set unless it is absent, empty or "0". */
	private static boolean set(String value) {
		return value != null && !value.isEmpty() && !"0".equals(value);
	}

	private static boolean same(String wanted, String value) {
		return !set(wanted) || wanted.equals(value);
	}

	// "0" as the end means no upper bound
	private static boolean within(String begin, String end, double value) {
		return (!set(begin) || value >= parse(begin)) && (!set(end) || value <= parse(end));
	}

	/** Sore: "5" price, "7" age (youngest first), "3" mileage, otherwise newest published first. */
	private static Comparator<Car> order(String sore) {
		if ("5".equals(sore)) {
			return Comparator.comparingDouble(Car::sellPrice);
		}
		if ("7".equals(sore)) {
			return Comparator.comparing((Car car) -> car.RegistDate).reversed();
		}
		if ("3".equals(sore)) {
			return Comparator.comparingInt(car -> car.Mileage);
		}
		return Comparator.comparing((Car car) -> car.PublishTime).reversed();
	}

	// the rows of one page; scIds (same order as cars) adds each row's follow id
	private static List<Map<String, Object>> page(List<Car> cars, int index, int size, List<String> scIds) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (int i = (index - 1) * size; i < Math.min(cars.size(), index * size); i++) {
			Map<String, Object> row = item(cars.get(i));
			if (scIds != null) {
				row.put("ScId", scIds.get(i));
			}
			rows.add(row);
		}
		return rows;
	}

	private static int pageIndex(String value) {
		return Math.max(1, (int) parse(value));
	}

	private static Map<String, Object> compareColumn(Car car) {
		Valuation.Figures f = figures(car);
		Map<String, Object> column = new LinkedHashMap<>();
		column.put("ImageUrl", photoUrl(car.Photos.get(0)));
		column.put("Csid", car.CarSourceID);
		column.put("Csfrom", car.CarSourceFrom);
		column.put("MakeName", car.MakeName);
		column.put("StyleFullName", car.fullName());
		column.put("NowMsrp", decimal(car.NowMsrp) + "万");
		column.put("SellPrice", car.SellPrice + "万");
		column.put("MonthCostPrice", f.useCost() + "元");
		column.put("MonthZhejiu", f.depreciation + "元");
		column.put("MonthZongCehengben", f.total() + "元");
		column.put("CarType", levelName(car.ModelLevel));
		column.put("RegDate", car.RegistDate);
		column.put("Mileage", decimal(car.Mileage / 10000.0) + "万公里");
		column.put("RegCity", car.CityName);
		column.put("Biansuqi", car.Bsq);
		column.put("Pailiang", car.Pailiang);
		column.put("CarsourceType", "1".equals(car.PersonalBusiness) ? "个人" : "商家");
		column.put("CansuList", rows(PARAMS, car.Params));
		column.put("PeizhiList", rows(CONFIG, car.Config));
		return column;
	}

	private static List<Map<String, String>> rows(String[] names, Map<String, String> values) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (String name : names) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("Name", name);
			row.put("Data", values.containsKey(name) ? values.get(name) : "-");
			rows.add(row);
		}
		return rows;
	}

	private static List<Map<String, String>> names(String[] names) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (String name : names) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("Name", name);
			rows.add(row);
		}
		return rows;
	}

	private static String levelName(String level) {
		switch (level) {
		case "3":
			return "紧凑型";
		case "4":
			return "中型车";
		case "6":
			return "大型车";
		case "51":
			return "SUV";
		case "53":
			return "MPV";
		default:
			return "其他";
		}
	}

	private static String levelOfStyle(String styleId) {
		for (Car car : cars()) {
			if (car.StyleId.equals(styleId)) {
				return car.ModelLevel;
			}
		}
		return "";
	}

	private static synchronized Follow findFollow(String uid, Car car) {
		for (Follow follow : follows.values()) {
			if (follow.uid.equals(uid) && follow.car == car) {
				return follow;
			}
		}
		return null;
	}

	private static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** A number with at most two decimals and no trailing zeros: 8.5, 12, 6.37. */
	public static String decimal(double value) {
		String text = String.format(Locale.ROOT, "%.2f", value);
		return text.replaceAll("\\.?0+$", "");
	}

	private static String stripShi(String name) {
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static double parse(String value) {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
