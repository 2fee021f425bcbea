/*
 * Small replacement of the AmbilWarna colour-picker library (yuku.ambilwarna)
 * for this app, covering only what Options calls. The dialog is built in code
 * (no XML resources): a hue slider (0..359) and a swatch showing the colour.
 * Moving the slider changes only the hue; saturation and value are kept from the
 * initial colour, except that a colour with no saturation (white, grey, black)
 * becomes fully saturated and bright, so the picked colour is a visible hue.
 * The slider and swatch carry the tags "hue" and "swatch" for tests.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    private final float[] hsv = new float[3];
    private final int alpha;
    private int currentColor;

    public AmbilWarnaDialog(Context context, int initialColor, OnAmbilWarnaListener listener) {
        currentColor = initialColor;
        alpha = Color.alpha(initialColor);
        Color.colorToHSV(initialColor, hsv);
        if (hsv[1] == 0f) {
            hsv[1] = 1f;
            hsv[2] = 1f;
        }

        int pad = dp(context, 16);
        View swatch = new View(context);
        swatch.setTag("swatch");
        swatch.setBackgroundColor(currentColor);

        SeekBar hue = new SeekBar(context);
        hue.setTag("hue");
        hue.setMax(359);
        hue.setProgress(Math.min((int) hsv[0], 359));
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hsv[0] = progress;
                currentColor = Color.HSVToColor(alpha, hsv);
                swatch.setBackgroundColor(currentColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.addView(swatch, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        LinearLayout.LayoutParams hueParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hueParams.topMargin = pad;
        content.addView(hue, hueParams);

        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, currentColor))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
