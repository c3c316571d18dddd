/*
 * Callback for a chosen item, passing its position and name.
 */
package stickers;

public interface SelectionListener {
	
	public abstract void onItemSelected(int index, String name);
	
}
