package com.belvilio.rely.hotfix;

import android.content.Context;

import com.belvilio.rely.util.FileIOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {

    /**
     * 复制 assets 中的 assetDir + fileName 到 destDir/fileName; 目标文件已存在时直接返回它
     *
     * @param assetDir assets 中的目录, 以 "/" 结尾, 如 "unlock/"
     * @return 复制得到的文件
     * @throws IOException assets 中没有该文件或写入失败
     */
    public static File copyAsset(Context context, String assetDir, String fileName, File destDir) throws IOException {
        File destFile = new File(destDir, fileName);
        if (destFile.exists()) {
            return destFile;
        }
        destDir.mkdirs();
        try (InputStream in = context.getAssets().open(assetDir + fileName);
             OutputStream out = new FileOutputStream(destFile)) {
            FileIOUtil.copy(in, out);
        }
        return destFile;
    }
}
