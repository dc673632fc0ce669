/*
 * Part of the backend stand-in: the users store, SMS codes and login.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Path getAuthCode issues a random 6-digit code per phone and sends it to the phone's outbox, never
 * into the reply; path login checks it, creates the user on the first login and lets a known user
 * log in again with an empty code (the app's silent login at start-up).
 */
public class Users {

	/** One user; Gson writes it as the reply's personalInfo. */
	public static class User {
		public String id;
		public String loginName;
		public String mobile;
		public String trueName = "";
		public String gendor = "";
		public String age = "";
		public String avatorPicPath = "";
		public String provinceName = "";
		public String cityName = "";
	}

	/** Stands for the SMS gateway: the code sent to a phone is its file in this folder. */
	public static final Path OUTBOX = Paths.get("target", "sms");

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, User> byMobile = new HashMap<>();
	private static final Map<String, User> byId = new HashMap<>();

	public static void register(ApiServer server) {
		server.path("getAuthCode", Users::getAuthCode);
		server.path("login", Users::login);
	}

	/** Issues a new code for the phone and sends it; it replaces the one issued before. */
	public static synchronized void issueCode(String mobile) throws IOException {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(mobile, code);
		Files.createDirectories(OUTBOX);
		Files.write(OUTBOX.resolve(mobile), code.getBytes(StandardCharsets.UTF_8));
	}

	/** Whether code is the last one issued for the phone. */
	public static synchronized boolean checkCode(String mobile, String code) {
		return code != null && code.equals(codes.get(mobile));
	}

	public static synchronized User byId(String id) {
		return byId.get(id);
	}

	private static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}

	private static Object getAuthCode(Map<String, String> form) throws IOException {
		String mobile = form.get("mMobile");
		if (!isMobile(mobile)) {
			return ApiServer.fail(103, "手机号码不正确");
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("msg", "验证码已发送");
		issueCode(mobile);
		return reply;
	}

	private static synchronized Object login(Map<String, String> form) {
		String mobile = form.get("mLoginName");
		String code = form.get("validCodes");
		if (!isMobile(mobile)) {
			return ApiServer.fail(103, "手机号码不正确");
		}
		User user = byMobile.get(mobile);
		if (code == null || code.isEmpty()) {
			// silent login: only for a user who has logged in with a code before
			if (user == null) {
				return ApiServer.fail(105, "用户未登录过，请用验证码登录");
			}
		} else if (!checkCode(mobile, code)) {
			return ApiServer.fail(104, "验证码错误");
		} else if (user == null) {
			user = new User();
			user.id = String.valueOf(byId.size() + 1);
			user.loginName = mobile;
			user.mobile = mobile;
			byMobile.put(mobile, user);
			byId.put(user.id, user);
		}
		Map<String, Object> reply = ApiServer.ok();
		reply.put("personalInfo", user);
		return reply;
	}
}
