/*
 * List adapter for a single-choice dialog. Each row shows an image from a parallel array of
 * drawable ids beside checkable text, and the row at the given index starts checked.
 * ImageListPreference builds it with the currently saved choice.
 */
package com.dordador.shiva;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {

    private int[] resourceIds = null;
    private int index = 0;

    public ImageArrayAdapter(Context context, int textViewResourceId, CharSequence[] objects, int[] resourceIds, int selectedIndex) {
        super(context, textViewResourceId, objects);
        this.index = selectedIndex;
        this.resourceIds = resourceIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position and convertView is ignored. The context must be
        // an Activity, or the cast fails.
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.row_item, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // resourceIds must be at least as long as the entry list, or this throws
        // ArrayIndexOutOfBoundsException.
        imageView.setImageResource(resourceIds[position]);
        CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.check);
        checkedTextView.setText(getItem(position));
        // An index of -1 leaves every row unchecked.
        if (position == index)
            checkedTextView.setChecked(true);

        return view;
    }
}
