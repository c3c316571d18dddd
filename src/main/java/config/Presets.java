/*
 * Holds fixed presets; fontNames comes from Arrays.asList, so items can be replaced, but adding or
 * removing throws UnsupportedOperationException.
 */
package config;

import java.util.Arrays;
import java.util.List;

public abstract class Presets {

    /**
     * Font files in assets, in the order the text editor lists them. New text stickers use the
     * fourth one.
     */
    public static List<String> fontNames = Arrays.asList(
            "DejaVuSerif.ttf",
            "DejaVuSansMono.ttf",
            "VAGRound.ttf",
            "Futura Book font.ttf");
}
