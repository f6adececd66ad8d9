/*
 * Lazily created singleton read by the reader screen, holding the open book's content and search
 * state: an active flag, a match count and found pages in insertion order.
 */
package henry.state;

import java.util.LinkedHashMap;

import app.model.BookContent;

public final class ReaderState {

  public static ReaderState instance;
  public int matchCount;
  public boolean searchActive;
  public BookContent content;
  public LinkedHashMap foundPages = new LinkedHashMap();

  public static ReaderState getInstance() {
    if (instance == null) instance = new ReaderState();
    return instance;
  }
}
