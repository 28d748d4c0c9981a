/*
 * Extracts every entry of a zip archive into a target directory, reading entry names as GBK
 * through Apache Commons Compress. Each entry's path is first checked against the target directory
 * by canonical path. Directory entries are then created, and file entries are copied through a
 * 1024-byte buffer after their parent folders are made.
 */
package app.misc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import app.cloud.CloudLog;

public class ZipFileUtil {
    public static final String TAG = "Zip--"+"ZipFileUtil:";

    public static void unzip(File zipFile, String targetDir) throws IOException {
        ZipFile zfile = new ZipFile(zipFile, "GBK");
        Enumeration<ZipArchiveEntry> zList = zfile.getEntries();
        ZipArchiveEntry ze = null;
        while (zList.hasMoreElements()) {
            ze = zList.nextElement();
            String fileName = ze.getName();
            // Names are joined with '/', so the lastIndexOf below always finds one.
            String upZipFileName = targetDir+"/"+fileName;
            // With target /data/out, entry ../x.txt resolves to /data/x.txt and throws
            // IOException, while a/b.txt resolves under /data/out/ and passes. The throw ends
            // extraction, but entries handled before it stay on disk.
            ensureInsideTargetDir(targetDir, upZipFileName, fileName);

            if(ze.isDirectory()){
                CloudLog.infoSafe(TAG, "upZipFile 正在创建解压目录 - " + fileName);
                File fold = new File(upZipFileName);
                if(!fold.exists()){
                    fold.mkdirs();
                }
            }else{
                CloudLog.infoSafe(TAG, "upZipFile 正在创建解压文件 - " + fileName);

                String fileDir = upZipFileName.substring(0, upZipFileName.lastIndexOf("/"));
                File fileDirF = new File(fileDir);
                if (!fileDirF.exists()) {
                    fileDirF.mkdirs();
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(targetDir+"/"+fileName));
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                byte[] readContent = new byte[1024];
                int readCount = is.read(readContent);
                while (readCount != -1) {
                    os.write(readContent, 0, readCount);
                    readCount = is.read(readContent);
                }
                os.close();
            }
        }
        //关闭流
        zfile.close();
    }

    private static void ensureInsideTargetDir(String targetDir, String upZipFileName, String fileName) throws IOException {
        String basePath = new File(targetDir + "/").getCanonicalPath();
        String outPath = new File(upZipFileName).getCanonicalPath();
        // Adding the separator stops a sibling such as /data/out2 from passing a plain prefix
        // match against /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + fileName);
        }
    }
}
