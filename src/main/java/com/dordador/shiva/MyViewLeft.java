/*
 * Overlay view that animates falling flakes. The constructor captures the display size in pixels
 * and builds a SnowFlakes effect from two dp values. Each onDraw advances and paints the effect,
 * then invalidates to request the next frame. While the "flakes_enable" preference is false the
 * effect is skipped, but frames are still requested.
 */
package com.dordador.shiva;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class MyViewLeft extends View {
    Context mContext;
    SnowFlakes mSnowFlakeEffect;
    int mWidth, mHeight;

    /**
     * Converts dp to pixels, truncating to an int. For example, 3 dp at density 2.0 gives 6 px.
     */
    private int getDp(Resources res, int dp) {
        return (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        res.getDisplayMetrics());
    }

    public MyViewLeft(Context context) {
        super(context);
        mContext=context;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The display size is read only once, so a later rotation doesn't change the bounds passed
        // to the effect.
        mHeight = dm.heightPixels;
        mWidth = dm.widthPixels;

        Resources res = getResources();
        mSnowFlakeEffect = new SnowFlakes(getDp(res, 3),
                getDp(res, 6),context);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);
          // The preference defaults to true, so flakes show unless they are turned off.
          if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("flakes_enable", true)){
        if (mSnowFlakeEffect != null)
            mSnowFlakeEffect.updateEffect(mWidth, mHeight);

        if (mSnowFlakeEffect != null)
            mSnowFlakeEffect.draw(canvas);
          }
          invalidate();

    }

}
