/*
 * Part of the backend stand-in: selling a car (pictures and the sale), a style's year range,
 * car-owner loan orders and new-car trade-ins. Everything is kept in memory.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths sell/uploadPicture, sell/sellCar, sell/styleTime, sell/loanOrderId and sell/replaceCar.
 * A loan order needs the SMS code last issued to its phone.
 * A sale and a trade-in need a known user (uid, see Users); a sale also needs the SMS code last
 * issued to its mobile and six uploaded pictures, and is listed among the car sources
 * ({@link BuyCars#release}). A trade-in is priced with {@link Valuation}.
 * The records use the keys of the app's history lists (sales: ReleaseList's CarBean, trade-ins:
 * ReplaceList's CompareBean) so those screens can list them.
 */
public class Sell {

	private static final List<Map<String, Object>> pictures = new ArrayList<>();
	private static final List<Map<String, Object>> releases = new ArrayList<>();
	private static final List<Map<String, Object>> replaces = new ArrayList<>();
	private static final List<Map<String, Object>> loans = new ArrayList<>();
	private static String base;

	public static void register(ApiServer server) {
		base = server.base;
		server.path("sell/uploadPicture", Sell::uploadPicture);
		server.path("sell/sellCar", Sell::sellCar);
		server.path("sell/styleTime", Sell::styleTime);
		server.path("sell/loanOrderId", Sell::loanOrderId);
		server.path("sell/replaceCar", Sell::replaceCar);
	}

	/** The user's sales, newest first: CarSourceID, FullName, CarSourceImageUrl, Pictures, ... */
	public static synchronized List<Map<String, Object>> releases(String uid) {
		return ofUser(releases, uid);
	}

	/** The user's trade-ins, newest first: Id, MyFullName, PriceC2BB, NewStyleList, ... */
	public static synchronized List<Map<String, Object>> replaces(String uid) {
		return ofUser(replaces, uid);
	}

	/** The trade-in with this id, or null. */
	public static synchronized Map<String, Object> replace(String id) {
		for (Map<String, Object> r : replaces) {
			if (r.get("Id").equals(id)) {
				return r;
			}
		}
		return null;
	}

	/** Removes the trade-in with this id; false when there is none. */
	public static synchronized boolean removeReplace(String id) {
		return replaces.remove(replace(id));
	}

	/** The URL of an uploaded picture, or null. */
	public static synchronized String pictureUrl(String id) {
		for (Map<String, Object> p : pictures) {
			if (p.get("pictureid").equals(id)) {
				return (String) p.get("pictureurl");
			}
		}
		return null;
	}

	private static List<Map<String, Object>> ofUser(List<Map<String, Object>> records, String uid) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = records.size() - 1; i >= 0; i--) {
			if (records.get(i).get("uid").equals(uid)) {
				list.add(records.get(i));
			}
		}
		return list;
	}

	private static synchronized Object uploadPicture(Map<String, String> form) {
		byte[] bytes = Base64.getDecoder().decode(form.getOrDefault("picture", ""));
		if (bytes.length == 0) {
			return ApiServer.fail(103, "图片为空");
		}
		String id = String.valueOf(pictures.size() + 1);
		String name = pictureName(id);
		ApiServer.image(name, bytes);
		Map<String, Object> picture = new LinkedHashMap<>();
		picture.put("pictureid", id);
		picture.put("pictureurl", base + "img/" + name);
		picture.put("position", form.get("position"));
		pictures.add(picture);
		Map<String, Object> reply = ApiServer.ok();
		reply.putAll(picture);
		return reply;
	}

	private static synchronized Object sellCar(Map<String, String> form) {
		Cars.Style style = style(form.get("styleid"));
		List<String> urls = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (String id : form.getOrDefault("pictureid", "").split(",")) {
			if (pictureUrl(id) != null) {
				urls.add(pictureUrl(id));
				names.add(pictureName(id));
			}
		}
		String missing = missing(form, "personer", "mobile", "regdate", "mileage", "sellprice", "provname",
				"cityname", "transfernum", "maintenance", "nature", "color", "lookaddress");
		if (Users.byId(form.get("uid")) == null) {
			return ApiServer.fail(105, "请先登录");
		} else if (!Users.checkCode(form.get("mobile"), form.get("validCodes"))) {
			return ApiServer.fail(104, "验证码错误");
		} else if (urls.size() != 6) {
			return ApiServer.fail(103, "请上传6张车图");
		} else if (style == null) {
			return ApiServer.fail(103, "车型不存在");
		} else if (missing != null) {
			return ApiServer.fail(103, "缺少" + missing);
		} else if (!form.get("regdate").matches("\\d{4}-\\d{1,2}")) {
			return ApiServer.fail(103, "上牌时间不正确");
		}
		// the sale is listed among the car sources under the id given there
		BuyCars.Car listed = BuyCars.release(style, form, names);
		Map<String, Object> car = new LinkedHashMap<>(form);
		car.remove("sign");
		car.put("CarSourceID", listed.CarSourceID);
		car.put("CarSourceFrom", "1");
		car.put("PersonalBusiness", "1");
		car.put("FullName", style.fullName);
		car.put("CarSourceImageUrl", urls.get(0));
		car.put("Pictures", urls);
		car.put("ReleaseTime", form.get("regdate"));
		car.put("Mileage", form.get("mileage"));
		car.put("CityName", form.get("cityname"));
		car.put("SellPrice", form.get("sellprice"));
		car.put("PublishTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		releases.add(car);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("msg", "发布成功");
		reply.put("CarSourceID", car.get("CarSourceID"));
		return reply;
	}

	private static Object styleTime(Map<String, String> form) {
		Cars.Style style = style(form.get("styleid"));
		if (style == null) {
			return ApiServer.fail(103, "车型不存在");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("MinYEAR", style.minYear);
		reply.put("MaxYEAR", style.maxYear);
		return reply;
	}

	private static synchronized Object loanOrderId(Map<String, String> form) {
		String mobile = form.get("mTelNum");
		String name = form.get("mUserName");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return ApiServer.fail(103, "手机号码不正确");
		} else if (name == null || !name.matches("[\\u4e00-\\u9fa5]+")) {
			return ApiServer.fail(103, "姓名只能为中文");
		} else if (!Users.checkCode(mobile, form.get("validCodes"))) {
			return ApiServer.fail(104, "验证码错误");
		}
		Map<String, Object> loan = new LinkedHashMap<>();
		loan.put("OrderID", "DK" + new SimpleDateFormat("yyyyMMdd").format(new Date())
				+ String.format("%04d", loans.size() + 1));
		loan.put("UserName", name);
		loan.put("TelNum", mobile);
		loans.add(loan);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("OrderID", loan.get("OrderID"));
		return reply;
	}

	private static synchronized Object replaceCar(Map<String, String> form) {
		Cars.Style style = style(form.get("styleid"));
		List<Map<String, Object>> newStyles = new ArrayList<>();
		for (String id : form.getOrDefault("newstyleids", "").split(",")) {
			Cars.Style s = style(id);
			if (s != null) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("StyleId", s.id);
				row.put("FullName", s.fullName);
				row.put("MakeName", s.makeName);
				row.put("ModelName", s.modelName);
				row.put("NowMsrp", Valuation.price(s.price));
				newStyles.add(row);
			}
		}
		String regdate = form.getOrDefault("regdate", "");
		String mileage = form.getOrDefault("mileage", "");
		if (Users.byId(form.get("uid")) == null) {
			return ApiServer.fail(105, "请先登录");
		} else if (style == null) {
			return ApiServer.fail(103, "车型不存在");
		} else if (!regdate.matches("\\d{4}-\\d{1,2}") || !mileage.matches("\\d+(\\.\\d+)?")) {
			return ApiServer.fail(103, "上牌时间或里程不正确");
		} else if (newStyles.isEmpty()) {
			return ApiServer.fail(103, "请选择意向新车");
		}
		double price = Valuation.purchase(style.price, Valuation.months(regdate), Double.parseDouble(mileage));
		Map<String, Object> record = new LinkedHashMap<>();
		record.put("Id", String.valueOf(replaces.size() + 1));
		record.put("uid", form.get("uid"));
		record.put("StyleId", style.id);
		record.put("ImageUrl", "");
		record.put("MyFullName", style.fullName);
		record.put("RegistrationTime", regdate);
		record.put("MyMileage", mileage);
		record.put("MyProvName", form.get("provname"));
		record.put("MyCityName", form.get("cityname"));
		record.put("PriceC2BB", Valuation.price(price));
		record.put("CreateTIme", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		record.put("NewStyleList", newStyles);
		replaces.add(record);
		Map<String, Object> reply = ApiServer.ok();
		reply.put("Id", record.get("Id"));
		reply.put("PriceC2BB", record.get("PriceC2BB"));
		return reply;
	}

	private static String pictureName(String id) {
		return "upload/" + id + ".jpg";
	}

	private static Cars.Style style(String id) {
		return id != null && id.matches("\\d+") ? Cars.style(Integer.parseInt(id)) : null;
	}

	// the first of the keys whose value is empty, or null
	private static String missing(Map<String, String> form, String... keys) {
		for (String key : keys) {
			String value = form.get(key);
			if (value == null || value.trim().isEmpty()) {
				return key;
			}
		}
		return null;
	}
}
