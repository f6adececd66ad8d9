package app.model;

import java.util.ArrayList;

public final class PageHighlight {
    public int bookPositionMax;
    public int position = 0;
    /**
     * Raw list with no element type, so reads need casts.
     */
    public ArrayList positionRangeLists = new ArrayList();
}
