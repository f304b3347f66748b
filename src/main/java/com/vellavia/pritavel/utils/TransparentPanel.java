/*
 * LinearLayout that paints a translucent grey rounded rectangle over its measured bounds before
 * drawing its children, so the children appear on top of it.
 */
package com.vellavia.pritavel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparentPanel extends LinearLayout {

    private Paint paint;


    public TransparentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // An alpha of 50 out of 255 is about 20% opacity, over a grey of 75,75,75.
        paint.setARGB(50, 75,75,75);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, 5, 5,paint);
        super.dispatchDraw(canvas);
    }
}
