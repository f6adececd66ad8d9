package app.model;

public final class ConvertedFileItem {
    public final String fileName;
    public final String path;
    public final String fileSize;
    public final String date;
    public final String pref;

    /**
     * Argument order is path, name, size, pref, date, which differs from the field order;
     * callers must pass them in this order.
     */
    public ConvertedFileItem(String filePath, String fileName, String fileSize, String pref, String date) {
        this.path = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.date = date;
        this.pref = pref;
    }

    @Override
    public final String toString() {
        // date is left out, and file_type is always printed as 0.
        return "ConvertedFileModel{file_uri='" + this.path + "', file_name='" + this.fileName + "', file_size='" + this.fileSize + "', file_type=0, pref_string='" + this.pref + "'}";
    }
}
