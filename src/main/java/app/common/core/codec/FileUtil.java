package app.common.core.codec;

import cn.hutool.core.codec.Base64;

import java.io.File;

public class FileUtil {

    public static String toBase64(File file) {
        return Base64.encode(file);
    }
}
