/*
 * Writes a string to a file, replacing its contents, with FileWriter's default charset; returns
 * true after a flush, or false after printing an IOException.
 */
package app.misc;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class TextFileWriter {

    public static boolean writeText(String path, String content) {
        BufferedWriter bufferedWriter = null;

        try {
            bufferedWriter = new BufferedWriter(new FileWriter(path));

            bufferedWriter.write(content);

            bufferedWriter.flush();

            return true;

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            // Runs after the return true as well, so the writer is closed on both outcomes; a null
            // content still throws NullPointerException to the caller.
            try {

                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        return false;
    }
}
