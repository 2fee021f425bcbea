/*
 * List preference whose dialog shows an icon beside each entry. The constructor turns a
 * string-array attribute of file paths into drawable ids. onPrepareDialogBuilder then passes those
 * ids, the entries and the saved selection to ImageArrayAdapter.
 */
package com.dordador.shiva;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {

    private int[] resourceIds = null;

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
        int id = a.getResourceId(a.getIndexCount() - 1, -1);
        String[] resIdNames = context.getResources().getStringArray(id);
        resourceIds = new int[resIdNames.length];
        for (int i = 0; i < resIdNames.length; i++) {
            // Each path keeps the text between its first '/' and its last '.'. For example,
            // "res/drawable/snow.png" becomes "drawable/snow", which getIdentifier resolves as
            // type/name in this package. A path with no '.' makes substring throw, and a name that
            // doesn't resolve gives 0.
            String name = resIdNames[i].substring(resIdNames[i].indexOf('/') + 1, resIdNames[i].lastIndexOf('.'));
            resourceIds[i] = context.getResources().getIdentifier(name, null, context.getPackageName());
        }
        a.recycle();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // The saved value defaults to "1". findIndexOfValue returns -1 when the value isn't among
        // the entry values.
        int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
        // Passing the preference as the click listener lets ListPreference record which row was
        // picked.
        builder.setAdapter(new ImageArrayAdapter(getContext(), R.layout.row_item, getEntries(), resourceIds, index), this);
        super.onPrepareDialogBuilder(builder);
    }
}
