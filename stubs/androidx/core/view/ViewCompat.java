package androidx.core.view;

import android.view.View;

/** Stand-in for androidx.core's ViewCompat (not served here): only the members this app calls. */
public final class ViewCompat {
    /** The view is important for accessibility. */
    public static final int IMPORTANT_FOR_ACCESSIBILITY_YES = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
    /** The view is not important for accessibility. */
    public static final int IMPORTANT_FOR_ACCESSIBILITY_NO = View.IMPORTANT_FOR_ACCESSIBILITY_NO;

    /** Hands the accessibility importance on to the view. */
    public static void setImportantForAccessibility(View view, int mode) {
        view.setImportantForAccessibility(mode);
    }
}
