package core.common.lang.text;

public class StringUtil {
    /** True when the text holds more than blanks. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
