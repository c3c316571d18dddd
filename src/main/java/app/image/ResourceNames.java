/*
 * Resource names and colour codes held as interface constants, which are implicitly public, static
 * and final: every reader sees the same arrays, though their elements can still be changed.
 * Several lists match by count or order. filterNames has 18 entries, matching FilterFactory's
 * slots 0 to 17, and shapeNames and ratioAndBorderNames both have 19 entries in matching order.
 */
package app.image;

public interface ResourceNames {

    /**
     * Entry i is "filter" followed by i, matching FilterFactory index i.
     */
    String[] filterNames = new String[] {
            "filter0",
            "filter1",
            "filter2",
            "filter3",
            "filter4",
            "filter5",
            "filter6",
            "filter7",
            "filter8",
            "filter9",
            "filter10",
            "filter11",
            "filter12",
            "filter13",
            "filter14",
            "filter15",
            "filter16",
            "filter17"
    };

    /**
     * 25 names: frame_1 to frame_20 in order, then five names without the underscore, so past
     * index 19 a name's number no longer follows from its position.
     */
    String frameNames[] = new String[] {
            "frame_1",
            "frame_2",
            "frame_3",
            "frame_4",
            "frame_5",
            "frame_6",
            "frame_7",
            "frame_8",
            "frame_9",
            "frame_10",
            "frame_11",
            "frame_12",
            "frame_13",
            "frame_14",
            "frame_15",
            "frame_16",
            "frame_17",
            "frame_18",
            "frame_19",
            "frame_20",
            "frame1",
            "frame6",
            "frame9",
            "frame14",
            "frame21"};

    /**
     * Nine ratio strings come first, then ten shape names; index 3 is "16:9" and index 9 is
     * "shape_1".
     */
    String shapeNames[] = new String[] {
            "1:1",
            "1:2",
            "2:1",
            "16:9",
            "9:16",
            "3:4",
            "4:3",
            "2:3",
            "3:2",
            "shape_1",
            "shape_2",
            "shape_3",
            "shape_4",
            "shape_5",
            "shape_6",
            "shape_7",
            "shape_8",
            "shape_9",
            "shape_10"};

    /**
     * Lines up with shapeNames index for index: "16:9" at index 3 pairs with "ratio_16by9a", and
     * "shape_1" at index 9 pairs with "border_1".
     */
    String ratioAndBorderNames[] = new String[] {
            "ratio_1by1a",
            "ratio_1by2a",
            "ratio_2by1a",
            "ratio_16by9a",
            "ratio_9by16a",
            "ratio_3by4a",
            "ratio_4by3a",
            "ratio_2by3a",
            "ratio_3by2a",
            "border_1",
            "border_2",
            "border_3",
            "border_4",
            "border_5",
            "border_6",
            "border_7",
            "border_8",
            "border_9",
            "border_10"
    };

    /**
     * 30 names, kidbg_1 to kidbg_30, so index i holds kidbg_(i+1).
     */
    String kidBackgroundNames[] = new String[] {
            "kidbg_1",
            "kidbg_2",
            "kidbg_3",
            "kidbg_4",
            "kidbg_5",
            "kidbg_6",
            "kidbg_7",
            "kidbg_8",
            "kidbg_9",
            "kidbg_10",
            "kidbg_11",
            "kidbg_12",
            "kidbg_13",
            "kidbg_14",
            "kidbg_15",
            "kidbg_16",
            "kidbg_17",
            "kidbg_18",
            "kidbg_19",
            "kidbg_20",
            "kidbg_21",
            "kidbg_22",
            "kidbg_23",
            "kidbg_24",
            "kidbg_25",
            "kidbg_26",
            "kidbg_27",
            "kidbg_28",
            "kidbg_29",
            "kidbg_30"};

    /**
     * 25 names, texture_1 to texture_25, again one above the index.
     */
    String textureNames[] = new String[] {
            "texture_1",
            "texture_2",
            "texture_3",
            "texture_4",
            "texture_5",
            "texture_6",
            "texture_7",
            "texture_8",
            "texture_9",
            "texture_10",
            "texture_11",
            "texture_12",
            "texture_13",
            "texture_14",
            "texture_15",
            "texture_16",
            "texture_17",
            "texture_18",
            "texture_19",
            "texture_20",
            "texture_21",
            "texture_22",
            "texture_23",
            "texture_24",
            "texture_25"
    };


    /**
     * 29 colours written as six-digit "#rrggbb" hex strings, the form Color.parseColor accepts.
     */
    String colorHexes[] = new String[] {
            "#ffffff",
            "#cccccc",
            "#999999",
            "#666666",
            "#333333",
            "#000000",
            "#ffee90",
            "#ffd700",
            "#daa520",
            "#b8860b",
            "#ccff66",
            "#adff2f",
            "#00fa9a",
            "#00ff7f",
            "#00ff00",
            "#32cd32",
            "#3cb371",
            "#99cccc",
            "#66cccc",
            "#339999",
            "#669999",
            "#006666",
            "#336666",
            "#ffcccc",
            "#ff9999",
            "#ff6666",
            "#ff3333",
            "#ff0033",
            "#cc0033"
    };
}
