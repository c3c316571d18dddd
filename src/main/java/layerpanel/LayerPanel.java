package layerpanel;

/** The layer panel's callbacks. Positions index StickerView.getStickerListWithoutShape(). */
public class LayerPanel {

    public interface LayerListener {
        /** The row's action control was tapped (the story maker removes that sticker). */
        void onLayerAction(int selectedLayerPosition);

        /** The row itself was tapped. */
        void onLayerSelected(int selectedLayerPosition);
    }
}
