/*
 * Converts byte arrays to lowercase hex with two characters per byte, and parses hex of either
 * case back into bytes. Empty input gives an empty string or array, and parse failures are logged
 * and give an empty array.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.secure.android.common.util.LogsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public abstract class HexConverter {
    /**
     * @return hex string
     */
    public static String toHex(byte[] data) {
        if ((data == null) || (data.length == 0)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff maps a signed byte into 0..255, so -1 becomes 255 and prints as
            // ff.
            String temp = Integer.toHexString(data[i] & 0xff);
            if (temp.length() == 1) {
                // 1字节 补0
                result.append('0');
            }
            result.append(temp);
        }
        return result.toString();
    }


    /**
     * @return bytes parsed from the hex string
     */
    public static byte[] fromHex(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        try {
            hexString = hexString.toUpperCase(Locale.ENGLISH);
        } catch (Throwable e) {
            LogsUtil.e("HexUtil", "hex string toUpperCase exception : " + e.getMessage());
            return new byte[0];
        }
        // An odd trailing character is ignored: "0aF" gives length 1 and the single byte 0x0A.
        int length = hexString.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] cs = hexString.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                byte b0 = Byte.decode("0x" + new String(new byte[] {cs[i * 2]}, "UTF-8")).byteValue();
                b0 = (byte) (b0 << 4);
                byte b1 = Byte.decode("0x" + new String(new byte[] {cs[i * 2 + 1]}, "UTF-8")).byteValue();
                // Each Byte.decode gives 0..15, so the two nibbles never overlap and XOR works
                // like OR. For "FF", (byte)(15<<4) is -16, and -16 ^ 15 is -1, which is 0xFF.
                result[i] = (byte) (b0 ^ b1);
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            LogsUtil.e("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return result;
    }

}
