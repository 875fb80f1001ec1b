package com.quatevex.linyi;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ViewAnimator shadow, whose setDisplayedChild neither wraps around nor keeps the
 * framework's own index, so that ViewFlippers run the framework's code as on a device.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
