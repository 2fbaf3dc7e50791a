/*
 * A Dialog whose whole content is a ProgressBar; it cannot be cancelled, so back does not close it
 * and only the owner's dismiss() removes it.
 */
package com.melvevia.ikeworld.usefull;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress spinner shown over the screen while a request runs.
 */
public class CustomLoader extends Dialog {

    public CustomLoader(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
