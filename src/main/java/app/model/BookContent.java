/*
 * Mutable holder for a loaded text's path, name, growing text buffer and untyped page list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class BookContent {
    public String path = "";
    public String name = "";
    public StringBuilder text = new StringBuilder();
    public List pages = new ArrayList();

    @Override
    public final String toString() {
        // file_size is always printed empty, since no size is kept.
        return "TextModel{file_path='" + this.path + "', file_size='', file_name='" + this.name + "'}";
    }
}
