/*
 * Fills each '?' in a filter template with the next value, escaped by escape-filter-value; the
 * template text, attribute names included, is copied unescaped.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

public final class ldap$prepare_search_filter extends AFunction {
    static final Var escapeFilterValue = RT.var("galvotor.rbac.ldap", "escape-filter-value");

    public Object invoke(Object filter, Object values) {
        String template = (String) filter;
        StringBuilder prepared = new StringBuilder();
        ISeq remaining = RT.seq(values);
        int start = 0;
        for (int mark = template.indexOf('?'); mark >= 0; mark = template.indexOf('?', start)) {
            // Only the template is scanned, so a '?' inside a value is never taken as a mark;
            // values beyond the marks are ignored, and each mark needs a value.
            prepared.append(template, start, mark).append(((IFn) escapeFilterValue.getRawRoot()).invoke(remaining.first()));
            remaining = remaining.next();
            start = mark + 1;
        }
        return prepared.append(template.substring(start)).toString();
    }
}
