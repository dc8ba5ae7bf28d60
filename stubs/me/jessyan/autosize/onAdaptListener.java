// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: adapts each
// screen's density to the design width, written from the calls in this app with only the members
// it uses.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Told around each adaptation; target is the activity or fragment being adapted.
 */
public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
