// Stand-in for the animation library's techniques: the one this app plays.
package com.daimajia.androidanimations.library;

/**
 * Only Pulse here.
 */
public enum Techniques {
    /** Grows the view by a tenth and back. */
    Pulse
}
