/*
 * Holds the single signing routine that the controllers call before sending a request; the result
 * is a 32-character uppercase hex string derived from the sorted parameters and a secret.
 */
package me.melrania.app.sdk;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import me.melrania.app.util.StringUtils;

/**
 * 接口签名工具
 */
public class BaseApiUtil {

    /**
     * 给请求参数签名：参数名排序后，把值不为空的参数依次拼成 key+value；
     * md5 方式前后各加 secret 后取 md5，hmac 方式以 secret 为密钥取 HmacMD5；结果为大写十六进制。
     * secret 为空时不拼接。
     *
     * @param params 请求参数，不含 sign
     * @param secret 签名密钥
     * @param isHmac 是否使用 HmacMD5
     */
    public static String signTopRequestNew(HashMap<String, Object> params, String secret, boolean isHmac) throws IOException {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting makes the result independent of HashMap iteration order.
        Collections.sort(keys);

        StringBuilder query = new StringBuilder();
        if (!isHmac && StringUtils.notEmpty(secret)) {
            query.append(secret);
        }
        for (String key : keys) {
            Object value = params.get(key);
            // Example in MD5 mode with secret S and params b=2, a=1, c=null: c is skipped and the
            // hashed string is S + "a1b2" + S.
            if (StringUtils.notEmpty(key) && value != null && StringUtils.notEmpty(String.valueOf(value))) {
                query.append(key).append(value);
            }
        }

        byte[] bytes;
        try {
            if (isHmac) {
                Mac mac = Mac.getInstance("HmacMD5");
                mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes("UTF-8"), "HmacMD5"));
                bytes = mac.doFinal(query.toString().getBytes("UTF-8"));
            } else {
                if (StringUtils.notEmpty(secret)) {
                    query.append(secret);
                }
                bytes = MessageDigest.getInstance("MD5").digest(query.toString().getBytes("UTF-8"));
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so callers handle a single checked exception type.
            throw new IOException(e.toString());
        }

        StringBuilder sign = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes 255 and prints
            // as FF; a one-digit value such as 10 is padded to 0A.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }
}
