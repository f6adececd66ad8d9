/*
 * Mutable record of a text file's name, size, modification time and path, all kept as strings.
 */
package app.model;

public final class TextFileItem {
    public String fileSize;
    public String path;
    public String fileName;
    public String lastModified;

    @Override
    public final String toString() {
        return "SearchedTxtModel{file_name='" + this.fileName + "', file_size='" + this.fileSize + "', last_modified='" + this.lastModified + "', file_path='" + this.path + "'}";
    }
}
