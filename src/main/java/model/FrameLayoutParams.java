package model;

import widget.FrameStickerView;

/**
 * Where a photo slot sits on the canvas: its top-left corner, size and rotation, and the view
 * that shows the photo.
 */
public class FrameLayoutParams {
    public float x;
    public float y;
    public int width;
    public int height;
    public float rotation;
    public FrameStickerView imageView;

    public FrameLayoutParams(float x, float y, int width, int height, float rotation) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
