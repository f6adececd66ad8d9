/*
 * Mutable record of one page's index, match count and untyped match list.
 */
package app.model;

import java.util.ArrayList;

public final class PageHighlight {
    public int matchCount;
    public int pageIndex = 0;
    public ArrayList matches = new ArrayList();
}
