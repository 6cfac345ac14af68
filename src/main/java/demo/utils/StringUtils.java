/*
 * Escapes text so it can sit between the quotes of a JavaScript string literal.
 */
package demo.utils;

public class StringUtils {
    /**
     * Returns the body of a JS string literal that reads back as exactly text: backslash, the
     * literal's quote (single when singleQuote is true, else double) and line breaks are escaped.
     */
    public static String stringToJson(String text, boolean singleQuote) {
        char quote = singleQuote ? '\'' : '"';
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the chosen quote gets a backslash: with singleQuote true, a'b becomes a\'b and
            // a double quote passes through; tabs and other control characters pass through too.
            if (c == '\\' || c == quote) {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
