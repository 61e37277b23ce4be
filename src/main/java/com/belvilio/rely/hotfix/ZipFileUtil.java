package com.belvilio.rely.hotfix;

import com.belvilio.rely.RelyLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipFileUtil {

    /**
     * 解压整个Zip文件到目录
     *
     * @param zipFile          待解压的Zip文件
     * @param decompressionDir Zip解压到的目录
     * @return true 解压成功
     */
    public static boolean decompressionWholeZipFile(File zipFile, File decompressionDir) {
        long start = System.currentTimeMillis();
        boolean flag = false;
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipFile));
            BufferedInputStream bis = new BufferedInputStream(zis);

            ZipEntry zipEntry = null;
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (!zipEntry.isDirectory()) {
                    File file = new File(decompressionDir, zipEntry.getName());
                    // 条目路径必须留在解压目录内
                    if (!file.getCanonicalPath().startsWith(decompressionDir.getCanonicalPath() + File.separator)) {
                        throw new ZipException("entry outside the decompression dir: " + zipEntry.getName());
                    }
                    // 如果文件的目录不存在则先创建目录
                    if (!file.exists()) {
                        new File(file.getParent()).mkdirs();
                    }

                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                        int len = 0;
                        while ((len = bis.read()) != -1) {
                            bos.write(len);
                        }
                    }
                }
            }
            bis.close();
            zis.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }

        long end = System.currentTimeMillis();
        System.out.println("耗费时间： " + (end - start) + " ms");
        return flag;
    }

    /**
     *
     * @param zipFile 目标ZIP包
     * @param filter ZIP包 中文件的过滤字段, 也是输出文件名
     * @param outputDir 输出目录
     * @return ZIP包中的unzipOneFile, zipFile 为空或不存在、或没有匹配的条目时返回 null
     */
    public static File getZipOneFile(File zipFile, String filter, File outputDir) throws ZipException, IOException {
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        if (null == zipFile || !zipFile.exists()) {
            return null;
        }

        File smaliZipOneFile = new File(outputDir, filter);

        ZipFile zip = new ZipFile(zipFile);
        boolean found = false;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        ZipEntry entry = null;
        while (entries.hasMoreElements()) {
            entry = entries.nextElement();
            String zipName = entry.getName();
            if (!zipName.endsWith(filter)) {
                continue;
            }
            RelyLog.showLogI("ZipEntry Name = " + zipName + " =?= " + filter);
            InputStream is = zip.getInputStream(entry);
            if (smaliZipOneFile.exists()) {
                smaliZipOneFile.delete();
            }
            OutputStream out = new FileOutputStream(smaliZipOneFile);
            int read = 0;
            byte[] buffer = new byte[1024];
            while ((read = is.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            is.close();
            out.close();
            found = true;
            break;
        }

        zip.close();
        // 没有匹配的条目时不返回旧文件
        return found ? smaliZipOneFile : null;
    }

    /**
     * 将字符串写入文件中
     *
     * @param content  写入文件的字符串内容
     * @param filePath 需要写入的文件路径
     * @return true 写入成功!
     */
    public static boolean write(String content, String filePath) {
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(filePath))) {
            bw.write(content);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false; // 写入文件失败
        }
        return true; // 写入文件成功
    }

    /**
     * 删除压缩目录
     *
     * @param dir 压缩目录
     * @return true 删除成功!
     */
    public static boolean deleteZipDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteZipDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteZipDir(String dirPath) {
        File dir = new File(dirPath);
        return deleteZipDir(dir);
    }
}
