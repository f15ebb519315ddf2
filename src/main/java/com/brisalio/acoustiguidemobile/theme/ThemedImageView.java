package com.brisalio.acoustiguidemobile.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brisalio.acoustiguidemobile.R;

/** An ImageView on the theme's colour */
public class ThemedImageView extends ImageView {

    /** Inflates the view with the theme's colour as background */
    public ThemedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.theme);
    }
}
