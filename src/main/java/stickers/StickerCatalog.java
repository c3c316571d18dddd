/*
 * Builds, once, a fixed list of sticker categories and gives the same list to every caller. A
 * lazily created single instance owns the cache. The first getCategories call fills a reusable
 * buffer with one group of names at a time, wraps each group in a StickerCategory under a title
 * read from the application's string resources, and clears the buffer before the next group.
 * Reusing the buffer this way works only because the StickerCategory constructor copies the names
 * it is given. Later calls skip the building and return the cached list.
 */
package stickers;

import com.quanerix.BabyPics.BabyPicsApplication;
import com.quanerix.BabyPics.R;

import java.util.ArrayList;

/**
 * Holds one cached category list behind a private constructor, so getInstance is the only way to
 * reach it.
 */
public class StickerCatalog {
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private StickerCatalog() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static StickerCatalog getInstance() {
		// The first call both creates the instance and sets the static field that every later call
		// reads.
		if (instance == null)
			instance = new StickerCatalog();
		return instance;
	}
	
	 /**
	  * Returns a raw ArrayList whose elements are StickerCategory objects, 18 in all. Each holds a
	  * title and its own list of sticker name strings, in the order they are added below. The
	  * names are plain strings, and nothing here checks them against any resource. Callers share
	  * the returned list, so changing it changes what every later call returns.
	  */
	 public ArrayList getCategories() {
	        // Scratch buffer that is refilled for each group; the categories keep copies, not this
	        // list.
	        ArrayList<String> stickers;
	        // Once the cache is built it is returned as it is, so titles are read from resources
	        // only on the first call and are not refreshed afterwards.
	        if (categories != null)
	            return categories;
	        // The cache is assigned here and then filled in place by the adds below.
	        categories = new ArrayList<StickerCategory>();
	        stickers = new ArrayList<String>();
		    // First group: st4_1 to st4_10, then babytoy1 to babytoy15, giving 25 names under the
		    // baby_toys title.
		    stickers.add("st4_1");
		    stickers.add("st4_2");
		    stickers.add("st4_3");
		    stickers.add("st4_4");
		    stickers.add("st4_5");
		    stickers.add("st4_6");
		    stickers.add("st4_7");
		    stickers.add("st4_8");
		    stickers.add("st4_9");
		    stickers.add("st4_10");
		    stickers.add("babytoy1");
		    stickers.add("babytoy2");
		    stickers.add("babytoy3");
		    stickers.add("babytoy4");
		    stickers.add("babytoy5");
		    stickers.add("babytoy6");
		    stickers.add("babytoy7");
		    stickers.add("babytoy8");
		    stickers.add("babytoy9");
		    stickers.add("babytoy10");
		    stickers.add("babytoy11");
		    stickers.add("babytoy12");
		    stickers.add("babytoy13");
		    stickers.add("babytoy14");
		    stickers.add("babytoy15");
		    // The category copies the 25 buffered names here, so the clear on the next line leaves
		    // it with all 25. The title comes from the application's resources, which must be
		    // reachable on the first call.
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.baby_toys), stickers));
		    // Empties the buffer to size 0 so the next group starts fresh; without the clear, each
		    // group would also carry every earlier group's names.
		    stickers.clear();
		    // babybubble1 to babybubble15, 15 names.
		    stickers.add("babybubble1");
			stickers.add("babybubble2");
			stickers.add("babybubble3");
			stickers.add("babybubble4");
			stickers.add("babybubble5");
			stickers.add("babybubble6");
			stickers.add("babybubble7");
			stickers.add("babybubble8");
			stickers.add("babybubble9");
			stickers.add("babybubble10");
			stickers.add("babybubble11");
			stickers.add("babybubble12");
			stickers.add("babybubble13");
			stickers.add("babybubble14");
			stickers.add("babybubble15");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.baby_bubble), stickers));
			stickers.clear();
		    // babynum1 to babynum10, 10 names under the numbers title.
		    stickers.add("babynum1");
		    stickers.add("babynum2");
		    stickers.add("babynum3");
		    stickers.add("babynum4");
		    stickers.add("babynum5");
		    stickers.add("babynum6");
		    stickers.add("babynum7");
		    stickers.add("babynum8");
		    stickers.add("babynum9");
		    stickers.add("babynum10");
		    // Adding before clearing matters: if the two were swapped, this category would get an
		    // empty list, because the copy is taken at construction.
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.numbers), stickers)); 
		    stickers.clear();
		    // st1_1 to st1_7 plus babystar1 to babystar15, 22 names.
		    stickers.add("st1_1");
		    stickers.add("st1_2");
		    stickers.add("st1_3");
		    stickers.add("st1_4");
		    stickers.add("st1_5");
		    stickers.add("st1_6");
		    stickers.add("st1_7");
		    stickers.add("babystar1");
		    stickers.add("babystar2");
		    stickers.add("babystar3");
		    stickers.add("babystar4");
		    stickers.add("babystar5");
		    stickers.add("babystar6");
		    stickers.add("babystar7");
		    stickers.add("babystar8");
		    stickers.add("babystar9");
		    stickers.add("babystar10");
		    stickers.add("babystar11");
		    stickers.add("babystar12");
		    stickers.add("babystar13");
		    stickers.add("babystar14");
		    stickers.add("babystar15");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.stars), stickers));
		    stickers.clear();
		    // Largest group: st2_1 to st2_5, st2_9, st6_1 to st6_5 and birthsticker1 to
		    // birthsticker25, 36 names in all.
		    stickers.add("st2_1");
		    stickers.add("st2_2");
		    stickers.add("st2_3");
		    stickers.add("st2_4");
		    stickers.add("st2_5");
		    stickers.add("st2_9");
		    stickers.add("st6_1");
		    stickers.add("st6_2");
		    stickers.add("st6_3");
		    stickers.add("st6_4");
		    stickers.add("st6_5");
		    stickers.add("birthsticker1");
		    stickers.add("birthsticker2");
		    stickers.add("birthsticker3");
		    stickers.add("birthsticker4");
		    stickers.add("birthsticker5");
		    stickers.add("birthsticker6");
		    stickers.add("birthsticker7");
		    stickers.add("birthsticker8");
		    stickers.add("birthsticker9");
		    stickers.add("birthsticker10");
		    stickers.add("birthsticker11");
		    stickers.add("birthsticker12");
		    stickers.add("birthsticker13");
		    stickers.add("birthsticker14");
		    stickers.add("birthsticker15");
		    stickers.add("birthsticker16");
		    stickers.add("birthsticker17");
		    stickers.add("birthsticker18");
		    stickers.add("birthsticker19");
		    stickers.add("birthsticker20");
		    stickers.add("birthsticker21");
		    stickers.add("birthsticker22");
		    stickers.add("birthsticker23");
		    stickers.add("birthsticker24");
		    stickers.add("birthsticker25");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.birthday), stickers));
		    stickers.clear();
		    // chirstmas1 to chirstmas25, 25 names, used exactly as written.
		    stickers.add("chirstmas1");
		    stickers.add("chirstmas2");
		    stickers.add("chirstmas3");
		    stickers.add("chirstmas4");
		    stickers.add("chirstmas5");
		    stickers.add("chirstmas6");
		    stickers.add("chirstmas7");
		    stickers.add("chirstmas8");
		    stickers.add("chirstmas9");
		    stickers.add("chirstmas10");
		    stickers.add("chirstmas11");
		    stickers.add("chirstmas12");
		    stickers.add("chirstmas13");
		    stickers.add("chirstmas14");
		    stickers.add("chirstmas15");
		    stickers.add("chirstmas16");
		    stickers.add("chirstmas17");
		    stickers.add("chirstmas18");
		    stickers.add("chirstmas19");
		    stickers.add("chirstmas20");
		    stickers.add("chirstmas21");
		    stickers.add("chirstmas22");
		    stickers.add("chirstmas23");
		    stickers.add("chirstmas24");
		    stickers.add("chirstmas25");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.christmas), stickers));
		    stickers.clear();
		    // love1 to love25, 25 names.
		    stickers.add("love1");
		    stickers.add("love2");
		    stickers.add("love3");
		    stickers.add("love4");
		    stickers.add("love5");
		    stickers.add("love6");
		    stickers.add("love7");
		    stickers.add("love8");
		    stickers.add("love9");
		    stickers.add("love10");
		    stickers.add("love11");
		    stickers.add("love12");
		    stickers.add("love13");
		    stickers.add("love14");
		    stickers.add("love15");
		    stickers.add("love16");
		    stickers.add("love17");
		    stickers.add("love18");
		    stickers.add("love19");
		    stickers.add("love20");
		    stickers.add("love21");
		    stickers.add("love22");
		    stickers.add("love23");
		    stickers.add("love24");
		    stickers.add("love25");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.love), stickers));
		    stickers.clear();
		    // Mixed prefixes in a fixed order: st7_1 to st7_6, st13_1 to st13_4, st12_2 to st12_7
		    // and st11_1 to st11_7, 23 names.
		    stickers.add("st7_1");
		    stickers.add("st7_2");
		    stickers.add("st7_3");
		    stickers.add("st7_4");
		    stickers.add("st7_5");
		    stickers.add("st7_6");
		    stickers.add("st13_1");
		    stickers.add("st13_2");
		    stickers.add("st13_3");
		    stickers.add("st13_4");
		    stickers.add("st12_2");
		    stickers.add("st12_3");
		    stickers.add("st12_4");
		    stickers.add("st12_5");
		    stickers.add("st12_6");
		    stickers.add("st12_7");
		    stickers.add("st11_1");
		    stickers.add("st11_2");
		    stickers.add("st11_3");
		    stickers.add("st11_4");
		    stickers.add("st11_5");
		    stickers.add("st11_6");
		    stickers.add("st11_7");
		    // Category order in the result follows these add calls, so this colored category is
		    // the eighth entry, at index 7.
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.colored), stickers));
		    stickers.clear();
		    // st15_1 to st15_4, st16_1, then st17_1 to st17_10, 15 names.
		    stickers.add("st15_1");
		    stickers.add("st15_2");
		    stickers.add("st15_3");
		    stickers.add("st15_4");
		    stickers.add("st16_1");
		    stickers.add("st17_1");
		    stickers.add("st17_2");
		    stickers.add("st17_3");
		    stickers.add("st17_4");
		    stickers.add("st17_5");
		    stickers.add("st17_6");
		    stickers.add("st17_7");
		    stickers.add("st17_8");
		    stickers.add("st17_9");
		    stickers.add("st17_10");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.cool), stickers));
			stickers.clear(); 
		    // momlove1 to momlove20, 20 names.
		    stickers.add("momlove1");
			stickers.add("momlove2");
			stickers.add("momlove3");
			stickers.add("momlove4");
			stickers.add("momlove5");
			stickers.add("momlove6");
			stickers.add("momlove7");
			stickers.add("momlove8");
			stickers.add("momlove9");
			stickers.add("momlove10");
			stickers.add("momlove11");
			stickers.add("momlove12");
			stickers.add("momlove13");
			stickers.add("momlove14");
			stickers.add("momlove15");
			stickers.add("momlove16");
			stickers.add("momlove17");
			stickers.add("momlove18");
			stickers.add("momlove19");
			stickers.add("momlove20");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.mom), stickers));
			stickers.clear();
			// dad1 to dad25, 25 names.
			stickers.add("dad1");
			stickers.add("dad2");
			stickers.add("dad3");
			stickers.add("dad4");
			stickers.add("dad5");
			stickers.add("dad6");
			stickers.add("dad7");
			stickers.add("dad8");
			stickers.add("dad9");
			stickers.add("dad10");
			stickers.add("dad11");
			stickers.add("dad12");
			stickers.add("dad13");
			stickers.add("dad14");
			stickers.add("dad15");
			stickers.add("dad16");
			stickers.add("dad17");
			stickers.add("dad18");
			stickers.add("dad19");
			stickers.add("dad20");
			stickers.add("dad21");
			stickers.add("dad22");
			stickers.add("dad23");
			stickers.add("dad24");
			stickers.add("dad25");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.dad), stickers));
			stickers.clear();
			// easteregg1 to easteregg15, 15 names.
			stickers.add("easteregg1");
			stickers.add("easteregg2");
			stickers.add("easteregg3");
			stickers.add("easteregg4");
			stickers.add("easteregg5");
			stickers.add("easteregg6");
			stickers.add("easteregg7");
			stickers.add("easteregg8");
			stickers.add("easteregg9");
			stickers.add("easteregg10");
			stickers.add("easteregg11");
			stickers.add("easteregg12");
			stickers.add("easteregg13");
			stickers.add("easteregg14");
			stickers.add("easteregg15");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.easter), stickers));
			stickers.clear();
			// adorable_sticker1 to adorable_sticker25, 25 names.
			stickers.add("adorable_sticker1");
			stickers.add("adorable_sticker2");
			stickers.add("adorable_sticker3");
			stickers.add("adorable_sticker4");
			stickers.add("adorable_sticker5");
			stickers.add("adorable_sticker6");
			stickers.add("adorable_sticker7");
			stickers.add("adorable_sticker8");
			stickers.add("adorable_sticker9");
			stickers.add("adorable_sticker10");
			stickers.add("adorable_sticker11");
			stickers.add("adorable_sticker12");
			stickers.add("adorable_sticker13");
			stickers.add("adorable_sticker14");
			stickers.add("adorable_sticker15");
			stickers.add("adorable_sticker16");
			stickers.add("adorable_sticker17");
			stickers.add("adorable_sticker18");
			stickers.add("adorable_sticker19");
			stickers.add("adorable_sticker20");
			stickers.add("adorable_sticker21");
			stickers.add("adorable_sticker22");
			stickers.add("adorable_sticker23");
			stickers.add("adorable_sticker24");
			stickers.add("adorable_sticker25");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.Adorable), stickers));
			stickers.clear();
			// baby_shawer_sticker1 to baby_shawer_sticker23, 23 names.
			stickers.add("baby_shawer_sticker1");
			stickers.add("baby_shawer_sticker2");
			stickers.add("baby_shawer_sticker3");
			stickers.add("baby_shawer_sticker4");
			stickers.add("baby_shawer_sticker5");
			stickers.add("baby_shawer_sticker6");
			stickers.add("baby_shawer_sticker7");
			stickers.add("baby_shawer_sticker8");
			stickers.add("baby_shawer_sticker9");
			stickers.add("baby_shawer_sticker10");
			stickers.add("baby_shawer_sticker11");
			stickers.add("baby_shawer_sticker12");
			stickers.add("baby_shawer_sticker13");
			stickers.add("baby_shawer_sticker14");
			stickers.add("baby_shawer_sticker15");
			stickers.add("baby_shawer_sticker16");
			stickers.add("baby_shawer_sticker17");
			stickers.add("baby_shawer_sticker18");
			stickers.add("baby_shawer_sticker19");
			stickers.add("baby_shawer_sticker20");
			stickers.add("baby_shawer_sticker21");
			stickers.add("baby_shawer_sticker22");
			stickers.add("baby_shawer_sticker23");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.BabyShawer), stickers));
			stickers.clear();
			// cartoon_sticker1 to cartoon_sticker25, 25 names.
			stickers.add("cartoon_sticker1");
			stickers.add("cartoon_sticker2");
			stickers.add("cartoon_sticker3");
			stickers.add("cartoon_sticker4");
			stickers.add("cartoon_sticker5");
			stickers.add("cartoon_sticker6");
			stickers.add("cartoon_sticker7");
			stickers.add("cartoon_sticker8");
			stickers.add("cartoon_sticker9");
			stickers.add("cartoon_sticker10");
			stickers.add("cartoon_sticker11");
			stickers.add("cartoon_sticker12");
			stickers.add("cartoon_sticker13");
			stickers.add("cartoon_sticker14");
			stickers.add("cartoon_sticker15");
			stickers.add("cartoon_sticker16");
			stickers.add("cartoon_sticker17");
			stickers.add("cartoon_sticker18");
			stickers.add("cartoon_sticker19");
			stickers.add("cartoon_sticker20");
			stickers.add("cartoon_sticker21");
			stickers.add("cartoon_sticker22");
			stickers.add("cartoon_sticker23");
			stickers.add("cartoon_sticker24");
			stickers.add("cartoon_sticker25");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.Cartoon), stickers));
			stickers.clear();
			// st2_6 to st2_8, st6_6 to st6_8, st3_1 to st3_6 and decorative_sticker1 to
			// decorative_sticker23, 35 names. The st2 and st6 names are split between this group
			// and the birthday group, and no name appears in both.
			stickers.add("st2_6");
		    stickers.add("st2_7");
		    stickers.add("st2_8");
		    stickers.add("st6_6");
		    stickers.add("st6_7");
		    stickers.add("st6_8");
		    stickers.add("st3_1");
		    stickers.add("st3_2"); 
			stickers.add("st3_3");
			stickers.add("st3_4");
			stickers.add("st3_5");
			stickers.add("st3_6");
			stickers.add("decorative_sticker1");
			stickers.add("decorative_sticker2");
			stickers.add("decorative_sticker3");
			stickers.add("decorative_sticker4");
			stickers.add("decorative_sticker5");
			stickers.add("decorative_sticker6");
			stickers.add("decorative_sticker7");
			stickers.add("decorative_sticker8");
			stickers.add("decorative_sticker9");
			stickers.add("decorative_sticker10");
			stickers.add("decorative_sticker11");
			stickers.add("decorative_sticker12");
			stickers.add("decorative_sticker13");
			stickers.add("decorative_sticker14");
			stickers.add("decorative_sticker15");
			stickers.add("decorative_sticker16");
			stickers.add("decorative_sticker17");
			stickers.add("decorative_sticker18");
			stickers.add("decorative_sticker19");
			stickers.add("decorative_sticker20");
			stickers.add("decorative_sticker21");
			stickers.add("decorative_sticker22");
			stickers.add("decorative_sticker23");
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.Decorative), stickers));
			stickers.clear();
			// month_sticker1 to month_sticker12, 12 names.
			stickers.add("month_sticker1");
			stickers.add("month_sticker2");
			stickers.add("month_sticker3");
			stickers.add("month_sticker4");
			stickers.add("month_sticker5");
			stickers.add("month_sticker6");
			stickers.add("month_sticker7");
			stickers.add("month_sticker8");
			stickers.add("month_sticker9");
			stickers.add("month_sticker10");
			stickers.add("month_sticker11");
			stickers.add("month_sticker12");
			// This is index 16 of indices 0 to 17; the group after it is the last one, at index
			// 17.
			categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.Month), stickers));
			stickers.clear();
			// Last group: st5_1, then babymix1 to babymix15, 16 names.
			stickers.add("st5_1");
		    stickers.add("babymix1");
		    stickers.add("babymix2");
		    stickers.add("babymix3");
		    stickers.add("babymix4");
		    stickers.add("babymix5");
		    stickers.add("babymix6");
		    stickers.add("babymix7");
		    stickers.add("babymix8");
		    stickers.add("babymix9");
		    stickers.add("babymix10");
		    stickers.add("babymix11");
		    stickers.add("babymix12");
		    stickers.add("babymix13");
		    stickers.add("babymix14");
		    stickers.add("babymix15");
		    categories.add(new StickerCategory(BabyPicsApplication.getInstance().getResources().getString(R.string.christmas), stickers)); 
			// Leaves the buffer empty; the last category already holds its own copy, so this does
			// not affect the result.
			stickers.clear();
			// Returns the cached list itself, the same object that every later call gets.
			return categories;
	 }
	  
	
	/**
	 * Null until getInstance first runs; because the field is static, one instance serves every
	 * caller.
	 */
	private static StickerCatalog instance = null;
	
	
	/**
	 * Null until the first getCategories call, then holds the built list for the life of the
	 * instance. It is a raw type whose elements are StickerCategory.
	 */
	private ArrayList categories;
}
