/*
 * A colour strip that works either as a hue picker or, once linked through
 * setBrightnessGradientView, as a brightness picker for the hue view's colour. The two views share
 * values only through setHueSaturation and setColor. Touching the hue strip passes its hue to the
 * brightness strip, which redraws and reports the full colour, brightness included, to its
 * listener. The gradient shader is built in onDraw and dropped whenever the hue or the size
 * changes, so the next draw rebuilds it.
 */
package com.talraro.secretdiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker strip. On its own it shows the hues and picks the one under the touch; a linked
 * brightness view shows the picked colour from black to full and picks its brightness. The
 * brightness view reports its colour to the OnColorChangedListener whenever it changes.
 */
public class GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, int color);
    }

    private final Paint mPaint = new Paint();
    private final Paint mMarker = new Paint();
    private GradientView mBrightnessView;
    private OnColorChangedListener mListener;
    /**
     * True on the view passed to setBrightnessGradientView; it changes what a touch sets and what
     * is drawn.
     */
    private boolean mIsBrightness;
    /**
     * Hue, saturation and brightness of the picked colour.
     */
    private final float[] mHsv = {0f, 1f, 1f};

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarker.setColor(Color.WHITE);
        mMarker.setStrokeWidth(4);
    }

    public void setBrightnessGradientView(GradientView view) {
        mBrightnessView = view;
        view.mIsBrightness = true;
        // Pushing the current hue and saturation draws the linked view's gradient and reports its
        // colour to that view's listener, if one is set.
        view.setHueSaturation(mHsv[0], mHsv[1]);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the colour: its hue here, and its brightness on the linked view.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        invalidate();
        if (mBrightnessView != null) {
            // Brightness is copied before setHueSaturation, so the colour the linked view reports
            // already has the new brightness.
            mBrightnessView.mHsv[2] = mHsv[2];
            mBrightnessView.setHueSaturation(mHsv[0], mHsv[1]);
        }
    }

    private int getColor() {
        return Color.HSVToColor(mHsv);
    }

    private void setHueSaturation(float hue, float saturation) {
        mHsv[0] = hue;
        mHsv[1] = saturation;
        // Dropping the shader makes the next onDraw rebuild the gradient for the new hue.
        mPaint.setShader(null);
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(this, getColor());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move pick a colour; other actions, such as lifting the finger, go to the
        // default handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        // Touch x as a share of the width, kept between 0 and 1; Math.max(1, width) avoids
        // dividing by zero before layout. A touch at 100 on a 400-pixel-wide view gives 0.25.
        float f = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (mIsBrightness) {
            mHsv[2] = f;
            setHueSaturation(mHsv[0], mHsv[1]);
        } else {
            // Hue spans 0 to 359 across the width, so the middle gives 179.5; saturation and
            // brightness are reset to full.
            mHsv[0] = f * 359f;
            mHsv[1] = 1f;
            mHsv[2] = 1f;
            invalidate();
            if (mBrightnessView != null) {
                // A touch here calls no listener on this view; the colour reaches a listener only
                // through the linked brightness view.
                mBrightnessView.setHueSaturation(mHsv[0], mHsv[1]);
            }
        }
        // Returning true keeps the move events of this gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        if (mPaint.getShader() == null) {
            int[] colors;
            if (mIsBrightness) {
                // The brightness strip runs from black to the picked hue at full brightness.
                colors = new int[] {Color.BLACK, Color.HSVToColor(new float[] {mHsv[0], mHsv[1], 1f})};
            } else {
                colors = new int[7];
                for (int i = 0; i < colors.length; i++) {
                    // Seven stops at hues 0, 60 and so on up to 360 % 360 = 0, so the strip ends
                    // on red as it starts.
                    colors[i] = Color.HSVToColor(new float[] {i * 60f % 360f, 1f, 1f});
                }
            }
            mPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, w, getHeight(), mPaint);
        // The brightness view places the marker by its brightness and the hue view by its hue over
        // 359. At hue 179.5 on a 400-pixel view, the marker sits at 200.
        float x = (mIsBrightness ? mHsv[2] : mHsv[0] / 359f) * w;
        canvas.drawLine(x, 0, x, getHeight(), mMarker);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's end point is the old width, so the shader is dropped and rebuilt at the
        // new size.
        mPaint.setShader(null);
    }
}
