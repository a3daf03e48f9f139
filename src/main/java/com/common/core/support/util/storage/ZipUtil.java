package com.common.core.support.util.storage;

import app.util.DebugUtil;

/**
 * 解压
 */
public class ZipUtil {

    /**
     * @return false when the zip can't be read or the folder written
     */
    public static boolean unzip(String zipPath, String dirPath) {
        try {
            cn.hutool.core.util.ZipUtil.unzip(zipPath, dirPath);
            return true;
        } catch (RuntimeException e) {
            DebugUtil.logError("unzip " + zipPath + ": " + e);
            return false;
        }
    }
}
