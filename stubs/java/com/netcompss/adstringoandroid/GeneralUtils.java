// Stand-in for the native video library (com.netcompss, not to be had here): its file helpers, doing their work,
// and the reading of the return code LoadJNI writes to its log.
package com.netcompss.adstringoandroid;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class GeneralUtils {
    static final String RETURN_CODE = "return code: ";

    private GeneralUtils() {
    }

    public static void deleteFileUtil(String path) {
        new File(path).delete();
    }

    /**
     * Copies the file into the folder under its own name; a file already in that folder stays as it is.
     */
    public static void copyFileToFolder(String filePath, String folderPath) {
        File source = new File(filePath);
        File target = new File(folderPath, source.getName());
        if (!source.isFile() || target.getAbsoluteFile().equals(source.getAbsoluteFile())) {
            return;
        }
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The return code of the last command in the log, or null when the log holds none.
     */
    public static String getReturnCodeFromLog(String logPath) {
        String code = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(logPath))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(RETURN_CODE)) {
                    code = line.substring(RETURN_CODE.length()).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return code;
    }
}
