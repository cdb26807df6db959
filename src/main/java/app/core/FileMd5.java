/*
 * Hashes a file's bytes with MD5 and returns the digest as a 32-character lowercase hex string,
 * reading in 10 MiB chunks; a missing file or any error yields an empty string.
 */
package app.core;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileMd5 {
    public static String md5(File file){
        RandomAccessFile randomAccessFile = null;
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (file.exists()){
                randomAccessFile = new RandomAccessFile(file, "r");

                int size = 10 << 20;// 1024 = 1kb 1024*1024 = 1m 1024*1024*10=10m
                byte[] bytes = new byte[size];
                int readSize;
                while ((readSize = randomAccessFile.read(bytes)) != -1) {
                    digest.update(bytes, 0, readSize);
                }
                // Signum 1 keeps the digest non-negative, and toString(16) drops leading zeros, so
                // the loop pads, e.g. a digest starting with byte 0x0a gives 31 characters before
                // padding.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                String md5 = bigInt.toString(16);
                while (md5.length() < 32) {
                    md5 = "0" + md5;
                }
                return md5;
            }else {
                return "";
            }


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including the early returns, so the file handle is closed.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
