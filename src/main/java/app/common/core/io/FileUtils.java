package app.common.core.io;

import java.io.File;

public class FileUtils {

    public static boolean delete(File file) {
        return file.delete();
    }
}
