/*
 * Prepares a target path and reports a file's size. Both methods join dirPath and fileName with no
 * separator, so dirPath must end with one, e.g. "/a/" plus "b.apk".
 */
package com.common.vpn.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * <p>文件操作类。</p>
 * @desc 文件操作类。
 */
public class FileUtils {
    /**
     * @desc 准备要存储的文件，如果文件路径不存在，会自动创建，如果存在同名文件，会删除掉它。
     * @param dirPath 文件目录
     * @param fileName 文件名称
     * @return boolean
     */
    public static boolean prepareFile(String dirPath, String fileName) {
        boolean ok = false;
        File dir = new File(dirPath);
        
        // mkdir creates only the last directory level, so a missing parent makes this return
        // false.
        if (dir.exists() || dir.mkdir()) {
            File file = new File(dirPath + fileName);
            // Success means the name is free: either no file existed or the old one was deleted.
            if (!file.exists() || file.delete()) ok = true;
        }
        
        return ok;
    }
    
    /**
     * @desc 检查并返回可查询的字节数。
     * @param dirPath 文件目录
     * @param fileName 文件名称
     * @return int 非负
     * @throws IOException
     */
    public static int getAvailableBytes(String dirPath, String fileName) throws IOException {
        int availableBytes = 0;
        
        File dir = new File(dirPath);
        if (dir.exists()) {
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The result stays 0 when the directory or file is absent; for a regular file
                    // just opened, available() gives its size in bytes.
                    availableBytes = fis.available();
                } finally {
                    fis.close();
                }
            }
        }
        
        return availableBytes;
    }
    
}
