/*
 * Holds three string arrays and two resource-id arrays of three entries each. The strings are
 * resolved once, at class load, from the application's resources.
 * BabyPicsApplication.getInstance() must therefore already return a live instance before first
 * access, and the labels keep whatever language was active at that moment.
 */
package app.image;

import com.quanerix.BabyPics.BabyPicsApplication;
import com.quanerix.BabyPics.R;

public abstract class MenuResources {

    public static String[] helpLabels = new String[]{
            BabyPicsApplication.getInstance().getResources().getString(R.string.need_help),
            BabyPicsApplication.getInstance().getResources().getString(R.string.give_suggestions),
            BabyPicsApplication.getInstance().getResources().getString(R.string.thank_you)
    };

    public static String[] feedbackLabels = new String[]{
            BabyPicsApplication.getInstance().getResources().getString(R.string.feedback),
            BabyPicsApplication.getInstance().getResources().getString(R.string.feature),
            BabyPicsApplication.getInstance().getResources().getString(R.string.fivestars)
    };

    public static String[] shareLabels = new String[]{
            BabyPicsApplication.getInstance().getResources().getString(R.string.ask_for_help),
            BabyPicsApplication.getInstance().getResources().getString(R.string.send),
            BabyPicsApplication.getInstance().getResources().getString(R.string.give_five_stars)
    };

    /**
     * All five arrays have three entries, so one index can pair a label with an icon and a box
     * drawable.
     */
    public static int[] menuIcons = new int[]{
            R.mipmap.info,
            R.mipmap.send,
            R.mipmap.star,
    };

    public static int[] boxDrawables = new int[]{
            R.drawable.box1,
            R.drawable.box2,
            R.drawable.box3,
    };
}
