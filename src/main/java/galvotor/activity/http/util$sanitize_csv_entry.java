package galvotor.activity.http;

import clojure.lang.AFunction;

public final class util$sanitize_csv_entry extends AFunction {
    public Object invoke(Object entry) {
        if (entry == null)
            return "";
        String text = entry.toString();
        // A leading formula character would make a spreadsheet evaluate the cell.
        if (!text.isEmpty() && "=+-@\t\r".indexOf(text.charAt(0)) >= 0)
            text = "'" + text;
        // Inner quotes are doubled and the whole cell is quoted, so a"b becomes "a""b". A nil cell
        // is the unquoted empty string.
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }
}
