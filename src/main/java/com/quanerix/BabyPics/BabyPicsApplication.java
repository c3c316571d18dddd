/*
 * Holds the Application object in a static field, so code without a Context can reach it.
 */
package com.quanerix.BabyPics;

import android.app.Application;

public class BabyPicsApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static BabyPicsApplication instance;

    /** The running application, set when it is created. */
    public static BabyPicsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after the superclass setup has finished.
        instance = this;
    }
}
