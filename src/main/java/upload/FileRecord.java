package upload;

/**
 * A file of the user's cloud drive as the server lists it. type: 1 apk, 3 image (png/jpg), 4 txt,
 * -1 anything else.
 */
public class FileRecord {
    public int id;
    public String fileMd5;
    public String fileName;
    public String url;
    public int size;
    public String sizeText;
    public String description;
    public int type;
}
