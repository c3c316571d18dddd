/*
 * Returns a new title list on each call. defaultIndex 2 selects "Paid Design" in the four-entry
 * menu list, while the design list holds only the free and paid entries.
 */
package app.image;

import java.util.ArrayList;

public abstract class MenuLabels {

    public static int defaultIndex = 2;

    public static ArrayList getMenuTitles(){
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("My Picture");
        arrayList.add("Free Design");
        arrayList.add("Paid Design");
        arrayList.add("My Design");
        return arrayList;
    }

    public static ArrayList getDesignTabTitles(){
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Free Design");
        arrayList.add("Paid Design");
        return arrayList;
    }
}
