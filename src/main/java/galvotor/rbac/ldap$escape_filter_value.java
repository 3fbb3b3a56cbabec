/*
 * Escapes a value for the assertion part of an LDAP search filter, turning each special character
 * into a backslash and two hex digits; nil gives the empty string.
 */
package galvotor.rbac;

import clojure.lang.AFunction;

public final class ldap$escape_filter_value extends AFunction {
    public Object invoke(Object value) {
        String text = value == null ? "" : value.toString();
        StringBuilder escaped = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '*': escaped.append("\\2a"); break;
                case '(': escaped.append("\\28"); break;
                case ')': escaped.append("\\29"); break;
                case '\\': escaped.append("\\5c"); break;
                case '\0': escaped.append("\\00"); break;
                // Any other character, including '=', is copied as is, so "a*(b" gives "a\2a\28b".
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
