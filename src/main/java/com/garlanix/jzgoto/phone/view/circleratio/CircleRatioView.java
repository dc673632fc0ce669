/*
 * Draws an animated chart: a grey ring centred in the view and five filled circles on its pentagon
 * vertices, each with a value text at its centre and a fixed category label beside it. setDatas
 * supplies per-circle colours and values from a map, plus the animation limit maxData. onMeasure
 * derives the ring radius from the smaller side, and onDraw recomputes the ring centre and then
 * paints circles one to five in order. Each radius grows by one pixel per frame through the shared
 * counter index, up to that circle's own value, and onDraw keeps invalidating until index reaches
 * maxData.
 */
package com.garlanix.jzgoto.phone.view.circleratio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CircleRatioView extends View {

	private static final int FIVE = 5;
	private static final int FOUR = 4;
	private static final int THREE = 3;
	private static final int TWO = 2;
	private static final int ONE = 1;
	private CircleRatioListener circleRatioListener;
	private double maxData;
	/**
	 * Base radius of every filled circle, set to a quarter of borderRadius at the start of each
	 * onDraw.
	 */
	private int curRadius;
	private Paint picPaint;
	private float borderCircleCenterX;
	private float borderCircleCenterY;
	private int borderRadius;
	private Paint borderCirclePaint;
	/**
	 * curX, curY, curColor, curText and curData are scratch state for the circle being painted,
	 * overwritten for each position.
	 */
	private float curX;
	private float curY;
	private int curColor;
	private Context context;
	private int defaultFontColor = Color.WHITE;
	private int defaultLabelColor = Color.rgb(188, 185, 180);
	private int defaultFontSize = 14;
	private Paint textPaint;
	private Paint labelPaint;
	private String curText = "";
	private double curData = 0;
	private int defaultMaxRadius;
	private int defaultMinRadius;
	private Paint solidCirclePaint;
	private int borderWidth = 0;
	private double startAngle = 0;
	/**
	 * Frame counter shared by all five circles; it is the growth in pixels added to curRadius
	 * while a circle's value is not yet reached.
	 */
	private int index = 0;
	private int[] colors = {};
	List<Double> datas = new ArrayList<Double>();

	/**
	 * Each map key becomes a circle colour and its value that circle's data, paired in keySet
	 * iteration order. A null map keeps the previous data and colours but still replaces maxData.
	 */
	public void setDatas(Map<Integer, Double> map, double max) {

		if (map != null) {

			// Local array that shadows the field; setColors installs it, so colours[i] and
			// datas[i] belong to the same key.
			int[] colors = new int[map.size()];

			List<Integer> listKey = new ArrayList<Integer>();
			for (Iterator<Integer> it = map.keySet().iterator(); it.hasNext();) {
				listKey.add(it.next());
			}

			List<Double> listValue = new ArrayList<Double>();

			for (int i = 0; i < listKey.size(); i++) {
				colors[i] = listKey.get(i);
				listValue.add(map.get(listKey.get(i)));
			}

			this.datas = listValue;
			setColors(colors);
		}
		this.maxData = max;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public CircleRatioView(Context context) {
		this(context, null);
	}

	public CircleRatioView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleRatioView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void init() {
		borderCirclePaint = new Paint();
		solidCirclePaint = new Paint();
		textPaint = new Paint();
		textPaint.setColor(defaultFontColor);
		// Both text paints use the same dp size converted to pixels, which is why label widths
		// measured with textPaint fit labelPaint too.
		textPaint.setTextSize(dip2px(context, defaultFontSize));
		textPaint.setLinearText(true);
		labelPaint = new Paint();
		labelPaint.setColor(defaultLabelColor);
		labelPaint.setTextSize(dip2px(context, defaultFontSize));
		labelPaint.setLinearText(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int min = Math.min(widthSize, heightSize);

		// Integer division truncates first, e.g. min 509 gives 50 * 6 = 300, so borderRadius is
		// 150.
		borderWidth = (min / 10) * 6;
		borderRadius = borderWidth / 2;
		LogUtils.e("specSize is " + min + ",borderWidth is" + borderWidth
				+ ",borderRadius is " + borderRadius);
		// When only the height is AT_MOST, the height becomes a fixed 200 px; every other mode
		// combination keeps the given sizes.
		if (widthMode == MeasureSpec.AT_MOST
				&& heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, heightSize);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, heightSize);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, 200);
		} else {
			// Exact or unbounded on both axes: take the given sizes.
			setMeasuredDimension(widthSize, heightSize);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.save();
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(bitmap, 0, 0, picPaint);

		drawBorderCircle(canvas);

		// Example: borderRadius 150 gives a base radius of 37.
		curRadius = borderRadius / 4;

		drawSolidCircle(canvas, ONE);
		drawSolidCircle(canvas, TWO);
		drawSolidCircle(canvas, THREE);
		drawSolidCircle(canvas, FOUR);
		// index counts drawn frames, so each frame grows the circles by 1 px until index reaches
		// maxData.
		drawSolidCircle(canvas, FIVE);
		// Keep redrawing so the circles grow frame by frame up to maxData
		if (index < maxData) {
			invalidate();
		}
		index++;

	}

	private void drawSolidCircle(Canvas canvas, int position) {
		// Place the circle on one of the five pentagon vertices of the border circle
		switch (position) {

		case ONE:
			curX = borderCircleCenterX;
			curY = borderCircleCenterY - borderRadius;
			break;
		// With borderRadius 150, cos 18° ≈ 0.951 and cos 72° ≈ 0.309 put this vertex about 142.7
		// px right of and 46.4 px above the centre.
		case TWO:
			curX = (float) (borderCircleCenterX + borderRadius
					* Math.cos(Math.toRadians(18)));
			curY = (float) (borderCircleCenterY - borderRadius
					* Math.cos(Math.toRadians(72)));
			break;
		case THREE:
			curX = (float) (borderCircleCenterX + borderRadius
					* Math.cos(Math.toRadians(54)));
			curY = (float) (borderCircleCenterY + borderRadius
					* Math.cos(Math.toRadians(36)));
			break;
		case FOUR:
			curX = (float) (borderCircleCenterX - borderRadius
					* Math.cos(Math.toRadians(54)));
			curY = (float) (borderCircleCenterY + borderRadius
					* Math.cos(Math.toRadians(36)));
			break;
		case FIVE:
			curX = (float) (borderCircleCenterX - borderRadius
					* Math.cos(Math.toRadians(18)));
			curY = (float) (borderCircleCenterY - borderRadius
					* Math.cos(Math.toRadians(72)));
			break;
		}

		// Must run before setColor, because it loads curColor and curData for this position.
		setCurCircleInfo(position);
		solidCirclePaint.setColor(curColor);
		solidCirclePaint.setAntiAlias(true);
		// While index is at most curData the circle is still growing; after that its radius stays
		// at curRadius + curData. Example: curRadius 37 and curData 20 give radius 47 at frame 10
		// and 57 from frame 21 on.
		if (curData >= index) {
			canvas.drawCircle(curX, curY, curRadius + index, solidCirclePaint);
			int textMeasure = 0;
			// Labels for ONE to THREE start at the circle's right edge. FOUR and FIVE are shifted
			// left by their own width, so they end at the left edge. Widths come from textPaint
			// while drawing uses labelPaint; both share one text size.
			switch (position) {
			case ONE:
				textMeasure = (int) textPaint.measureText("燃油");
				// Half the width of "--" serves as a vertical offset that lowers the baseline so
				// the text sits near the circle's centre line.
				int textMeasureHeightsf = (int) textPaint.measureText("--") / 2;
				canvas.drawText("燃油",curX + (curRadius + index),
						curY + textMeasureHeightsf, labelPaint);
				break;
			case TWO:
				int textMeasureHeight = (int) textPaint.measureText("--") / 2;
				canvas.drawText("保险", curX + (curRadius + index),
						curY + textMeasureHeight, labelPaint);
				break;
			case THREE:
				int textMeasureHeightbx = (int) textPaint.measureText("--") / 2;
				canvas.drawText("保养", curX + (curRadius + index),
						curY + textMeasureHeightbx, labelPaint);
				break;
			case FOUR:
				textMeasure = (int) textPaint.measureText("税费");
				int textMeasureHeightby = (int) textPaint.measureText("--") / 2;
				canvas.drawText("税费", curX - (curRadius + index + textMeasure),
						curY + textMeasureHeightby, labelPaint);
				break;
			case FIVE:
				textMeasure = (int) textPaint.measureText("折旧");
				int textMeasureHeightzj = (int) textPaint.measureText("--") / 2;
				canvas.drawText("折旧", curX - (curRadius + index + textMeasure),
						curY + textMeasureHeightzj, labelPaint);
				break;
			default:
				break;
			}

		} else {
			canvas.drawCircle(curX, curY, (float) (curRadius + curData),
					solidCirclePaint);
			int textMeasure = 0;
			switch (position) {
			case ONE:
				textMeasure = (int) textPaint.measureText("燃油");
				int textMeasureHeightsf = (int) textPaint.measureText("--") / 2;
				canvas.drawText("燃油", (float) (curX + (curRadius + curData)),
						curY + textMeasureHeightsf, labelPaint);
				break;
			case TWO:
				int textMeasureHeight = (int) textPaint.measureText("--") / 2;
				canvas.drawText("保险", (float) (curX + (curRadius + curData)),
						curY + textMeasureHeight, labelPaint);
				break;
			case THREE:
				int textMeasureHeightbx = (int) textPaint.measureText("--") / 2;
				canvas.drawText("保养", (float) (curX + (curRadius + curData)),
						curY + textMeasureHeightbx, labelPaint);
				break;
			case FOUR:
				textMeasure = (int) textPaint.measureText("税费");
				int textMeasureHeightby = (int) textPaint.measureText("--") / 2;
				canvas.drawText("税费", (float) (curX - (curRadius + curData + textMeasure)),
						curY + textMeasureHeightby, labelPaint);
				break;
			case FIVE:
				textMeasure = (int) textPaint.measureText("折旧");
				int textMeasureHeightzj = (int) textPaint.measureText("--") / 2;
				canvas.drawText("折旧", (float) (curX - (curRadius + curData + textMeasure)),
						curY + textMeasureHeightzj, labelPaint);
				break;
			default:
				break;
			}
		}

		// A colour value of 0 skips the centre text; when no colour is set for a position,
		// getCurColor yields white, so the text is still drawn.
		if (curColor != 0) {
			// Subtracting half the text width centres the value horizontally on the circle.
			int textMeasure = (int) textPaint.measureText(curText) / 2;
			int textMeasureHeight = (int) textPaint.measureText("--") / 2;

			canvas.drawText(curText, curX - textMeasure, curY+ textMeasureHeight, textPaint);
		}
	}

	private void setCurCircleInfo(int position) {
		// Positions are 1-based; when there is no value for the position, curData stays as the
		// previous call left it.
		if (datas.size() > 0 && position <= datas.size()) {
			curData = datas.get(position - 1);
		}
		curText = getCurText(position);
		curColor = getCurColor(position);
	}

	private int getCurColor(int position) {
		// Positions beyond the colours array fall back to white.
		if (position > colors.length)
			return Color.WHITE;
		return colors[position - 1];
	}

	private String getCurText(int position) {
		if (position > datas.size())
			return "";
		// Zero shows as "--"; any other value uses Double's string form plus a percent sign, e.g.
		// 12.0 gives "12.0%".
		return this.datas.get(position - 1) == 0 ? "--"
				: this.datas.get(position - 1) + "%";
	}

	private void drawBorderCircle(Canvas canvas) {

		// The centre is recomputed on every draw from the current size; integer division gives 150
		// for a width of 301.
		borderCircleCenterX = this.getWidth() / 2;
		borderCircleCenterY = this.getHeight() / 2;
		borderCirclePaint.setColor(Color.LTGRAY);
		borderCirclePaint.setStyle(Paint.Style.STROKE);
		borderCirclePaint.setStrokeWidth(6.0f);
		borderCirclePaint.setAntiAlias(true);
		canvas.drawCircle(borderCircleCenterX, borderCircleCenterY, borderRadius,
				borderCirclePaint);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 14 dp at density 2.75
		// gives 38.5 + 0.5 = 39.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse, e.g. 100 px at density 3 gives 33.33 + 0.5, truncated to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	interface CircleRatioListener {
		List<Double> setData();
	}

}
