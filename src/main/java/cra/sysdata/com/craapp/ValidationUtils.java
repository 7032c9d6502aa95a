/*
 * Validates user-entered strings by whole-string regular-expression matches. Each validator except
 * isValidEmail returns false on null or empty input before matching, and matchesPattern compiles
 * its pattern again on every call.
 */
package cra.sysdata.com.craapp;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    public static boolean isValidEmail(String email) {
        String expression = "^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,4})$";
        return matchesPattern(email, expression);
    }

    public static boolean matchesPattern(String value, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    public static boolean isValidPassword(String password) {

        if (TextUtils.isEmpty(password))
            return false;

        // Needs a digit, a lowercase letter, an uppercase letter and one of the listed symbols, in
        // 10 to 20 characters drawn only from these sets: Abcdefgh1! passes, Abcdefgh1 fails.
        String expression = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!\\%\\@#\\$\\^*\\?_\\-~.()\\=])[a-zA-Z0-9!\\%\\@#\\$\\^*\\?_\\-~.()\\=]{10,20}$";
        return matchesPattern(password, expression);
    }

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;

        // A leading plus sign or digit followed by 7 to 16 digits, so 8 to 17 characters in all:
        // +3912345 passes, 1234567 fails.
        String expression = "^(\\+|\\d)[0-9]{7,16}$";
        return matchesPattern(phone, expression);
    }

    public static boolean isValidFiscalCode(String fiscalCode) {
        if (TextUtils.isEmpty(fiscalCode))
            return false;

        if (fiscalCode.length() > 16)
            return false;

        // Accepts four shapes: a 16-character sequence of letters and digits in fixed positions,
        // 11 digits, 7 digits, or two letters and five digits such as AB12345. The length check
        // above rejects longer input first.
        String expression = "(([A-Z]|[a-z]){6}[0-9]{2}([A-Z]|[a-z]){1}[0-9]{2}([A-Z]|[a-z]){1}([A-Z]|[a-z]|[0-9]){3}([A-Z]|[a-z]){1})|^([0-9]{11})$|^([0-9]{7})$|^(([A-Z]|[a-z]){2}[0-9]{5})$";

        return matchesPattern(fiscalCode, expression);
    }

    public static boolean isValidTwoDigitNumber(String plate) {
        if (TextUtils.isEmpty(plate))
            return false;

        // Accepts 1 to 99 with no leading zero: 7 and 42 pass, while 0, 05 and 100 fail.
        String expression = "^[1-9][0-9]?$";

        return matchesPattern(plate, expression);
    }
}
