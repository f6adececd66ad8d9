package app.model;

import java.util.ArrayList;
import java.util.List;

public final class BookContent {
    /**
     * Fields start empty rather than null.
     */
    public String filePath = "";
    public String fileName = "";
    public StringBuilder content = new StringBuilder();
    public List entries = new ArrayList();

    @Override
    public final String toString() {
        // file_size is always printed empty; content and entries are left out.
        return "TextModel{file_path='" + this.filePath + "', file_size='', file_name='" + this.fileName + "'}";
    }
}
