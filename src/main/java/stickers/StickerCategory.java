package stickers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One named group of sticker names that owns its own list.
 */
public class StickerCategory implements Serializable {

	public StickerCategory(String category, ArrayList stickers) {
		this.category = category;
		// Copy, since the caller reuses and clears its list
		ArrayList copy = new ArrayList();
		copy.addAll(stickers);
		this.stickers = copy;
	}
	
	public String category;
	
	/**
	 * This is a public mutable field, so a change made through it reaches every later reader of
	 * the same category.
	 */
	public ArrayList stickers;
}
