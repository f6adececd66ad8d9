package app.model;

public final class ConvertedFileItem {
    public final String fileName;
    public final String path;
    public final String fileSize;
    public final String details;
    public final String pref;

    /**
     * Argument order is path, name, size, pref, details, which differs from the field order;
     * callers must pass them in this order.
     */
    public ConvertedFileItem(String filePath, String fileName, String fileSize, String pref, String details) {
        this.path = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.details = details;
        this.pref = pref;
    }

    @Override
    public final String toString() {
        // details is left out, and file_type is always printed as 0.
        return "ConvertedFileModel{file_uri='" + this.path + "', file_name='" + this.fileName + "', file_size='" + this.fileSize + "', file_type=0, pref_string='" + this.pref + "'}";
    }
}
