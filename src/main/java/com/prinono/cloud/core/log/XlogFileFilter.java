/*
 * Accepts only files whose absolute path ends in ".xlog"; zipAndUploadLogs uses it to list log
 * files.
 */
package com.prinono.cloud.core.log;

import java.io.File;
import java.io.FileFilter;

public class XlogFileFilter implements FileFilter {
    public final LogManager manager;
    public XlogFileFilter(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File file) {
        return file.getAbsolutePath().endsWith(".xlog");
    }
}
