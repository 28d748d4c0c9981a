/*
 * Plain record for one listed entry; FileUtils chooses the type codes and the size units.
 */
package app.files;

public class FileItem {
    public String name;
    public String parentPath;
    public String path;
    public long size;
    public String thumbnailPath;
    public int type;
}
