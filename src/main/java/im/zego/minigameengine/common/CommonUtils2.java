/*
 * Static helpers for Android environment queries, region detection, file handling and hashing. The
 * region checks get the running Application by reflection through getCurrentApplication, then read
 * either the last known GPS and network locations through a geocoder or the SIM data; a positive
 * location result is cached in GameGlobals.isChinaRegion so later calls skip the lookup. unzipFile
 * extracts an archive, checking each output path with ensureInsideDir, and rethrows any failure
 * unchecked through sneakyThrow, as readFileMd5 does for a missing file. computeMd5 digests a
 * stream, readFileMd5 feeds it a file, and decodeBase64ToLong turns a prefixed Base64 string into
 * a big-endian long.
 */
package im.zego.minigameengine.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class CommonUtils2 {

    /**
     * Reads the label the package manager holds for this app's own package; if anything throws, a
     * null app included, the error is logged and the empty string is returned.
     */
    public static String getAppName(Application app) {
        String lastLable = "";
        try {
            PackageManager packageManager = app.getPackageManager();
            lastLable = packageManager.getApplicationLabel(packageManager.getApplicationInfo(app.getPackageName(), 0)).toString();
        } catch (Exception e) {
            Logger.warn("CommonUtils", Log.getStackTraceString(e));
        }

        return lastLable;

    }

    /**
     * Takes the first non-null directory in this order: external files, external cache, internal
     * files, internal cache; a null app gives the system data directory instead. The result is
     * still null if all four getters return null.
     */
    public static File getStorageDir(Application app) {

        File file = null;

        if (app == null) {
            file = Environment.getDataDirectory();
        } else {
            file = app.getExternalFilesDir(null);
            if (file == null) {
                file = app.getExternalCacheDir();
            }

            if (file == null) {
                file = app.getFilesDir();

            }

            if (file == null) {
                file = app.getCacheDir();
            }

        }


        return file;

    }

    //根据最近一次定位判断当前手机是否位于中国。
    public static boolean isInChina() {
        try {
            // Once any call finds China, every later call returns true here without touching
            // location services; a negative result is not cached and is worked out again on each
            // call.
            if (GameGlobals.isChinaRegion) {
                return true;
            }
            LocationManager mLocationManager = (LocationManager) getCurrentApplication().getSystemService(Context.LOCATION_SERVICE);
            Geocoder gCoder = new Geocoder(getCurrentApplication());

            // GPS is tried first, then the network provider; only the first geocoder match is
            // checked, and it counts when its lower-cased country code starts with cn.
            Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                List<Address> addressList = gCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addressList.size() > 0) {
                    if (addressList.get(0).getCountryCode().toString().toLowerCase().startsWith("cn")) {
                        GameGlobals.isChinaRegion = true;
                        return true;
                    }
                }
            }
            if (GameGlobals.isChinaRegion == false) {
                location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    List<Address> addressList = gCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addressList.size() > 0) {
                        if (addressList.get(0).getCountryCode().toString().toLowerCase().startsWith("cn")) {
                            GameGlobals.isChinaRegion = true;
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception from the location manager or geocoder, a missing location permission
            // for example, is logged and the method reports false.
            Logger.warn("CommonUtils", e.getMessage());
        }

        return false;
    }

    /**
     * The folder the SDK and its connection write their logs to (made when missing).
     */
    public static File getLogDir(Context context) {
        // The folder sits in the app's internal files directory; the File is returned whether or
        // not mkdirs succeeded.
        File dir = new File(context.getFilesDir(), "zegominigame");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static Application getCurrentApplication() {
        // Asks the framework's ActivityThread for the current Application by reflection; if that
        // lookup throws, the stack trace is printed and a newly constructed Application is
        // returned instead of null.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            return (Application) currentApplication.invoke(null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Application();
        }
    }

    //判断是否是中国的SIM卡.
    public static boolean isChinaSim() {

        // Either test alone is enough: the operator code starting with 460 or a SIM country of cn.
        // An exception while reading the SIM values is swallowed and gives false, as does an empty
        // operator code.
        TelephonyManager telephonyManager = (TelephonyManager) getCurrentApplication().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String teleCompany = telephonyManager.getSimOperator();
            String mcc_mnc = telephonyManager.getSimCountryIso();
            if ((teleCompany.startsWith("460")))  //460 为中国的移动国家码.
            {
                return true;
            } else if ((mcc_mnc.equals("cn")))
            {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Streams the input through MD5 in 1024-byte chunks, so the whole input is never held in
     * memory, and the finally block closes it on every path. Any failure prints the stack trace
     * and returns the empty string instead of a hash.
     */
    public static final String computeMd5(InputStream inputSteam) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte = new byte[1024];
            while (true) {
                int numBytesRead = inputSteam.read(arrayOfByte, 0, 1024);
                if (numBytesRead == -1) {
                    break;
                }
                localMessageDigest.update(arrayOfByte, 0, numBytesRead);
            }
            inputSteam.close();
            byte[] resultArray = localMessageDigest.digest();

            BigInteger bi = new BigInteger(1, resultArray);
            // The BigInteger hex form drops leading zeros, so the result is padded back to 32
            // characters, as Md5Utils.md5 does.
            String md5 = bi.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }

            return md5;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputSteam.close();
            } catch (Exception ignored) {
            }
        }
        return "";
    }
    //base64解码（跳过前两个字符），按大端序取前 8 个字节组成 long
    public static long decodeBase64ToLong(String pstr) {
        // The input needs at least two characters, since the first two are cut off before
        // decoding.
        int i = 0;
        String base64Code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        String encodeStr = pstr.substring(2);
        String base64 = "";
        // Each character becomes its index in the standard Base64 alphabet, written as a 6-bit
        // binary group; padding '=' is skipped and adds no bits.
        for (i = 0; i < encodeStr.length(); i++) {
            char c = encodeStr.charAt(i);
            if (c == '=') {
                continue;
            }
            int one = base64Code.indexOf(c);
            String tem = Integer.toBinaryString(one);
            while (tem.length() != 6) {
                tem = "0" + tem;
            }
            base64 += tem;

        }

        // Example: 12 characters after the prefix with one '=' leave 11 groups, 66 bits; the 2
        // leftover bits are dropped, giving 8 bytes.
        base64 = base64.substring(0, base64.length() - base64.length() % 8); // 去掉不是8的整数倍的多余的字符
        byte[] back = new byte[base64.length() / 8];
        for (i = 0; i < (base64.length() / 8); i++)// 通过8位重新组成二进行的数据；
        {
            back[i] = (byte) Integer.parseInt(base64.substring(i * 8, i * 8 + 8), 2);
        }
        long res = 0;
        // At least 8 decoded bytes are needed, that is 11 characters after the prefix; fewer make
        // back[i] throw ArrayIndexOutOfBoundsException, and bytes after the eighth are ignored.
        for (i = 0; i < 8; i++) {
            int moveNum = (7 - i) << 3;
            // The cast sign-extends a negative byte, so the mask keeps only its 8 bits; at i = 0
            // the shift is 56, putting the first byte into the top byte of the result.
            long a = (0xFFL << moveNum) & ((long) back[0 + i]) << moveNum;
            res = res | a;
        }

        return res;
    }

    // 从 ZIP 文件中解压文件/文件夹到指定路径中，支持中文
    public static final void unzipFile(File zipInFile, String unzipDir) {

        try {

            String newUnzipDir = unzipDir;

            // The archive is closed in the finally below even when an entry fails, but entries
            // extracted before the failure stay on disk.
            ZipFile zip = new ZipFile(zipInFile);
            try {
            Enumeration ZipEntries;


            ZipEntries = zip.entries();
            ZipEntry entry;
            byte[] buffer = new byte[1024];
            int count;
            if (!newUnzipDir.endsWith("/")) { //确保目录以分隔符结尾
                newUnzipDir += "/";
            }
            while (ZipEntries.hasMoreElements()) {
                entry = (ZipEntry) ZipEntries.nextElement();
                if (entry.isDirectory()) {//目录项：直接创建目录

                    // The path of a directory entry is turned back into ISO-8859-1 bytes and read
                    // as GB2312, so names stored in that encoding come out as Chinese characters;
                    // the base is converted the same way for the containment check. mkdir creates
                    // one level and its failure is not reported, while file entries below it still
                    // get their parents from mkdirs.
                    File dir = new File(new String((newUnzipDir + entry.getName()).getBytes("iso8859-1"), "GB2312"));
                    ensureInsideDir(new File(new String(newUnzipDir.getBytes("iso8859-1"), "GB2312")), dir);
                    dir.mkdir();
                    continue;
                }
                //判断路径是否存在，再一次新建。
                String[] entryNames = entry.getName().split("/");
                File file = new File(newUnzipDir);
                // Example: a/b/c.txt splits into three segments; the loop builds base/a/b from the
                // first two, then i is 2 and names the file c.txt. Every segment gets the same
                // GB2312 re-reading.
                if (entryNames.length > 1) {
                    int i;
                    for (i = 0; i < entryNames.length - 1; i++) {
                        file = new File(file, new String(entryNames[i].getBytes("iso8859-1"), "GB2312"));
                    }
                    File parentDir = file;
                    file = new File(parentDir, new String(entryNames[i].getBytes("iso8859-1"), "GB2312"));
                    // The containment check runs before any parent folder or the file is created,
                    // so an entry whose path resolves outside the base, through .. segments for
                    // example, throws IOException with nothing written for it.
                    ensureInsideDir(new File(newUnzipDir), file);
                    if (!parentDir.exists()) { //判断文件是否存在，不存在就创建这层文件。
                        parentDir.mkdirs();
                    }
                } else {
                    // A name without a slash is used as stored, without the GB2312 re-reading.
                    file = new File(newUnzipDir, entry.getName());
                    ensureInsideDir(new File(newUnzipDir), file);
                }
                OutputStream out = null;
                // An existing file at that path is overwritten; both streams are closed in finally
                // blocks so a failed read does not leave them open.
                out = new FileOutputStream(file);
                BufferedOutputStream Bout = new BufferedOutputStream(out);
                try {
                    InputStream input = zip.getInputStream(entry);
                    BufferedInputStream Bin = new BufferedInputStream(input);
                    try {
                        while ((count = Bin.read(buffer, 0, buffer.length)) != -1) {
                            Bout.write(buffer, 0, count);
                        }
                    } finally {
                        Bin.close();
                    }
                } finally {
                    Bout.close();
                }

            }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            // Every failure, checked exceptions too, is rethrown unchanged without being declared;
            // open entry streams and the zip are closed first.
            throw sneakyThrow(e);
        }
    }

    public static final String readFileMd5(String path) {
        try {
            // A missing file escapes as an undeclared FileNotFoundException, while read errors
            // after opening end inside computeMd5 and return the empty string.
            return computeMd5(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes files and subfolders depth first, then the folder itself. Returns false when the
     * path is missing or is not a directory, and stops at the first item that cannot be deleted,
     * leaving the rest in place.
     */
    public static boolean deleteDirectory(String directory) {
        String filePath = directory;
        if (!filePath.endsWith(File.separator))
            filePath = filePath + File.separator;
        File dirFile = new File(filePath);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String f = files[i].getAbsolutePath();
                File f1 = new File(f);
                if (f1.exists() && f1.isFile()) {
                    if (f1.delete()) {
                        flag = true;
                    } else
                        flag = false;
                } else
                    flag = false;
                if (!flag)
                    break;
            }
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    private static void ensureInsideDir(File baseDir, File target) throws IOException {
        // Canonical paths resolve .. segments and symbolic links before the comparison. The target
        // may equal the base or lie below it; the separator in the prefix test keeps a sibling
        // such as /data/out2 from passing for the base /data/out.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception object is thrown as is; at call
        // sites T is inferred as RuntimeException, so no throws clause is needed, and the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
