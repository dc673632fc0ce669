/*
 * Part of the backend stand-in: the depreciation rule that prices a used car from its style's
 * new-car price, its age and its mileage. The sell part prices trade-ins with it; valuations and
 * value retention can use the same rule.
 */
package stubserver;

import java.time.YearMonth;
import java.util.Locale;

/**
 * Age: the first year costs 15 % of the new-car price, every further year 10 % of what is left.
 * Mileage: 2万 km a year is normal; every 1万 km above that costs 2 % and every 1万 km below it
 * adds 1 %, within -20 % .. +5 %. A car never falls below 10 % of its new-car price. A dealer buys
 * (C2B) at 88 % of the retail price (B2C).
 */
public class Valuation {

	/** Whole months from the registration month ("yyyy-M", a day may follow) to this month; 0 if later. */
	public static int months(String regdate) {
		String[] parts = regdate.split("-");
		YearMonth reg = YearMonth.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
		YearMonth now = YearMonth.now();
		return Math.max(0, (now.getYear() - reg.getYear()) * 12 + now.getMonthValue() - reg.getMonthValue());
	}

	/** Retail price (B2C) in 万元 of a car in normal condition. */
	public static double retail(double newPrice, int months, double mileage) {
		double years = months / 12.0;
		double age = years <= 1 ? 1 - 0.15 * years : 0.85 * Math.pow(0.9, years - 1);
		double extra = mileage - 2 * years;
		double mile = 1 - (extra > 0 ? 0.02 * extra : 0.01 * extra);
		mile = Math.max(0.8, Math.min(1.05, mile));
		return Math.max(newPrice * 0.1, newPrice * age * mile);
	}

	/** Purchase price (C2B) in 万元 that a dealer pays for a car in normal condition. */
	public static double purchase(double newPrice, int months, double mileage) {
		return retail(newPrice, months, mileage) * 0.88;
	}

	/** A price as the app shows it, two decimals ("9.87"). */
	public static String price(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
