/*
 * Watches its own height to tell when the soft keyboard appears or disappears. The first non-zero
 * height is taken as the full height. A shrink from that height is reported as shown, and a return
 * to it as hidden. The listener is the hosting Context, and only if that Context implements
 * SoftKeyBoardDetectListener.
 */
package com.garlanix.jzgoto.phone.customview.business.carlife;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 监控软键盘弹出隐藏
 */
public class SoftKeyBoardDetectLinearLayout extends LinearLayout {

    private int mOriginHeight = 0;

    public SoftKeyBoardDetectLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyBoardDetectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyBoardDetectLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A first size of 0 leaves the baseline unset, so the next non-zero height becomes the
        // baseline.
        if (mOriginHeight == 0) {
            mOriginHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // A change counts only if one side equals the baseline and neither side exceeds it. With a
        // baseline of 1000, 1000→600 reports shown and 600→1000 reports hidden. Both 600→500 and
        // 1000→1200 are ignored. An unchanged height reports nothing.
        if ((mOriginHeight == h || mOriginHeight == oldh)
                && (h <= mOriginHeight && oldh <= mOriginHeight)) {
            Context context = getContext();
            if (context instanceof SoftKeyBoardDetectListener) {
                SoftKeyBoardDetectListener listener = (SoftKeyBoardDetectListener) context;
                if (h < oldh) {
                    listener.onKeyBoardShown(true);
                } else if (h > oldh) {
                    listener.onKeyBoardShown(false);
                }
            }
        }

    }

    public interface SoftKeyBoardDetectListener {
        public void onKeyBoardShown(boolean isShown);
    }
}
