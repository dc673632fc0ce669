/*
 * Part of the backend stand-in: the car makes, models and styles (stubs/server/data/cars.json)
 * that the app's car chooser (HttpServiceCar) asks for, and the lookup of one style that other
 * parts (valuations, value retention) use.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths car/makes (type, oldOrNew), car/models (makeId, type, oldOrNew) and car/styles (modelId).
 * oldOrNew "1" keeps only models still on sale; "0" lists every model, as the used-car screens
 * need. type (the kind of client) gets the same lists. An empty list answers status 102.
 */
public class Cars {

	/** One style with its make and model; years as "yyyy-M", price = new-car price in 万元. */
	public static class Style {
		public final int id;
		public final String name;
		public final String fullName;
		public final int makeId;
		public final String makeName;
		public final int modelId;
		public final String modelName;
		public final String minYear;
		public final String maxYear;
		public final double price;

		Style(MakeData make, ModelData model, StyleData s) {
			id = s.Id;
			name = s.Name;
			fullName = make.MakeName + " " + model.ModelName + " " + s.Name;
			makeId = make.MakeId;
			makeName = make.MakeName;
			modelId = model.ModelId;
			modelName = model.ModelName;
			minYear = s.MinYEAR;
			maxYear = s.MaxYEAR;
			price = s.Price;
		}
	}

	static class Data {
		List<MakeData> makes;
	}

	static class MakeData {
		int MakeId;
		String MakeName;
		List<ModelData> models;
	}

	static class ModelData {
		int ModelId;
		String ModelName;
		boolean InSale;
		List<StyleData> styles;
	}

	static class StyleData {
		int Id;
		String Name;
		String MinYEAR;
		String MaxYEAR;
		double Price;
	}

	private static List<MakeData> makes;

	private static synchronized List<MakeData> makes() {
		if (makes == null) {
			makes = ApiServer.<Data>data("cars.json", Data.class).makes;
		}
		return makes;
	}

	/** The style with this id, or null. */
	public static Style style(int id) {
		for (MakeData make : makes()) {
			for (ModelData model : make.models) {
				for (StyleData s : model.styles) {
					if (s.Id == id) {
						return new Style(make, model, s);
					}
				}
			}
		}
		return null;
	}

	public static void register(ApiServer server) {
		server.path("car/makes", form -> {
			boolean inSale = "1".equals(form.get("oldOrNew"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (MakeData make : makes()) {
				if (!models(make, inSale).isEmpty()) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("MakeId", make.MakeId);
					row.put("MakeName", make.MakeName);
					list.add(row);
				}
			}
			return reply("makes", list);
		});
		server.path("car/models", form -> {
			boolean inSale = "1".equals(form.get("oldOrNew"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (MakeData make : makes()) {
				if (String.valueOf(make.MakeId).equals(form.get("makeId"))) {
					for (ModelData model : models(make, inSale)) {
						Map<String, Object> row = new LinkedHashMap<>();
						row.put("ModelId", model.ModelId);
						row.put("ModelName", model.ModelName);
						list.add(row);
					}
				}
			}
			return reply("models", list);
		});
		server.path("car/styles", form -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (MakeData make : makes()) {
				for (ModelData model : make.models) {
					if (String.valueOf(model.ModelId).equals(form.get("modelId"))) {
						for (StyleData s : model.styles) {
							list.add(styleRow(new Style(make, model, s)));
						}
					}
				}
			}
			return reply("styles", list);
		});
	}

	private static List<ModelData> models(MakeData make, boolean inSaleOnly) {
		List<ModelData> list = new ArrayList<>();
		for (ModelData model : make.models) {
			if (model.InSale || !inSaleOnly) {
				list.add(model);
			}
		}
		return list;
	}

	// the keys of the app's JzgCarChooseStyle
	private static Map<String, Object> styleRow(Style s) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("Id", s.id);
		row.put("FullName", s.fullName);
		row.put("BrandId", s.makeId);
		row.put("BrandName", s.makeName);
		row.put("ModeId", s.modelId);
		row.put("ModeName", s.modelName);
		row.put("MinYEAR", s.minYear);
		row.put("MaxYEAR", s.maxYear);
		return row;
	}

	private static Map<String, Object> reply(String key, List<Map<String, Object>> list) {
		Map<String, Object> reply = list.isEmpty() ? ApiServer.fail(102, "暂无数据") : ApiServer.ok();
		reply.put(key, list);
		return reply;
	}
}
