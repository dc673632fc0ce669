/*
 * Part of the backend stand-in: the one depreciation rule that prices a used car from its style's
 * new-car price, its age and its mileage. Valuations, value retention, car sources and trade-ins
 * all take their prices, costs and five-year outlook from it.
 */
package stubserver;

import java.time.YearMonth;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Age: the first year costs 15 % of the new-car price, every further year 10 % of what is left.
 * Mileage: 2万 km a year is normal; every 1万 km above that costs 2 % and every 1万 km below it
 * adds 1 %, within -20 % .. +5 %. A car never falls below 10 % of its new-car price. A dealer buys
 * (C2B) at 88 % of the retail price (B2C); a car in good condition fetches 5 % more, one in bad
 * condition 5 % less.
 */
public class Valuation {

	/** 万 km a car is taken to run in a year */
	public static final double MILEAGE_PER_YEAR = 2;
	public static final double C2B = 0.88;
	public static final double GOOD = 1.05;
	public static final double BAD = 0.95;

	/** Prices in 万元, monthly costs in 元, retention in % of the new-car price. */
	public static class Figures {
		public double b2cLow, b2cMid, b2cUp;
		public double c2bLow, c2bMid, c2bUp;
		/** retail value 1 .. 5 years from now */
		public final double[] years = new double[5];
		public final double[] retention = new double[5];
		public long depreciation, oil, insurance, maintain, tax;

		public long useCost() {
			return oil + insurance + maintain + tax;
		}

		public long total() {
			return useCost() + depreciation;
		}

		/** A cost item's share of the monthly total in %, one decimal. */
		public double share(long part) {
			return Math.round(part * 1000.0 / total()) / 10.0;
		}
	}

	private static final Pattern LITRES = Pattern.compile("(\\d)\\.?(\\d)[LTG]");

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
		double ageFactor = years <= 1 ? 1 - 0.15 * years : 0.85 * Math.pow(0.9, years - 1);
		double extra = mileage - MILEAGE_PER_YEAR * years;
		double mileFactor = 1 - (extra > 0 ? 0.02 * extra : 0.01 * extra);
		mileFactor = Math.max(0.8, Math.min(1.05, mileFactor));
		return Math.max(newPrice * 0.1, newPrice * ageFactor * mileFactor);
	}

	/** Purchase price (C2B) in 万元 that a dealer pays for a car in normal condition. */
	public static double purchase(double newPrice, int months, double mileage) {
		return retail(newPrice, months, mileage) * C2B;
	}

	/** The engine size in a style name or displacement ("1.6L", "1.4T", "2.5G", "28T"), or 0. */
	public static double litres(String text) {
		Matcher m = LITRES.matcher(text);
		return m.find() ? Double.parseDouble(m.group(1) + "." + m.group(2)) : 0;
	}

	public static Figures figures(double newPrice, int months, double mileage, double litres) {
		return figures(newPrice, months, mileage, litres, 1);
	}

	/**
	 * Price bands, monthly costs and the five-year outlook of a car; factor scales its value for
	 * what sets it apart from a normal car (condition, colour, history).
	 */
	public static Figures figures(double newPrice, int months, double mileage, double litres, double factor) {
		Figures f = new Figures();
		double now = retail(newPrice, months, mileage) * factor;
		f.b2cMid = round2(now);
		f.b2cUp = round2(now * GOOD);
		f.b2cLow = round2(now * BAD);
		f.c2bMid = round2(now * C2B);
		f.c2bUp = round2(now * C2B * GOOD);
		f.c2bLow = round2(now * C2B * BAD);
		for (int k = 1; k <= 5; k++) {
			double later = retail(newPrice, months + 12 * k, mileage + MILEAGE_PER_YEAR * k) * factor;
			f.years[k - 1] = round2(later);
			f.retention[k - 1] = Math.round(later / newPrice * 1000) / 10.0;
		}
		// a month: the value lost over the next year, 1500 km of fuel at 7.8 元/L, insurance on the
		// car's value, upkeep growing with age, and the yearly vehicle tax by displacement
		double nextYear = retail(newPrice, months + 12, mileage + MILEAGE_PER_YEAR) * factor;
		f.depreciation = Math.round((now - nextYear) * 10000 / 12);
		f.oil = Math.round((4 + 2.5 * litres) * 15 * 7.8);
		f.insurance = Math.round((950 + 0.015 * now * 10000) / 12);
		f.maintain = Math.round((600 + 10 * months) / 12.0);
		f.tax = Math.round(yearlyTax(litres) / 12.0);
		return f;
	}

	private static int yearlyTax(double litres) {
		return litres <= 1.0 ? 300 : litres <= 1.6 ? 420 : litres <= 2.0 ? 480 : litres <= 2.5 ? 900 : 1800;
	}

	private static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** A price as the app shows it, two decimals ("9.87"). */
	public static String price(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}
}
