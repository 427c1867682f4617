package app.util2;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5相关工具类
 */

public class Md5Utils {

    /**
     * md5加密
     *
     * @param originStr 加密字符串
     * @return 加密后字符串
     */
    public static String md5(String originStr) {
        // Null or empty input returns "", the same as the unreachable no-MD5 case.
        if (TextUtils.isEmpty(originStr)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset (UTF-8 on Android). Another charset
            // would give a different hash for non-ASCII text.
            byte[] content = originStr.getBytes();
            byte[] digest = messageDigest.digest(content);
            String result = "";
            StringBuilder sb = new StringBuilder(result);
            for (byte b : digest) {
                result = Integer.toHexString((0xFF & b));
                // toHexString drops leading zeros, so 0x0A would give "a". Padding keeps two chars
                // per byte, which makes 32 hex chars in total.
                if (result.length() == 1) {
                    sb.append("0").append(result);
                } else {
                    sb.append(result);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
