/*
 * Callbacks for a named sticker list being loaded and for one sticker being chosen.
 */
package stickers;

import java.util.ArrayList;

public interface StickerListener {
	
	public abstract void onStickersLoaded(String name, ArrayList stickers);
	
    public abstract void onStickerSelected(int index, String name);
}
