/*
 * Runs a subtree search through the UnboundID SDK and turns each entry into a Clojure map. The
 * requested attribute names both limit what the server returns and decide which keys each map
 * gets.
 */
package galvotor.rbac;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.ITransientCollection;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;
import com.unboundid.ldap.sdk.LDAPInterface;
import com.unboundid.ldap.sdk.LDAPSearchException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.ArrayList;
import java.util.List;

public final class ldap$ldap_search extends AFunction {
    public Object invoke(Object conn, Object baseDn, Object filter, Object attrs) {
        List<String> names = new ArrayList<>();
        // Names are converted with toString, and the same strings later become the map keys.
        for (ISeq s = RT.seq(attrs); s != null; s = s.next()) {
            names.add(s.first().toString());
        }
        SearchResult result;
        try {
            // A missing base DN surfaces as NO_SUCH_OBJECT and is treated as an empty result; any
            // other search failure is rethrown unchecked.
            result = ((LDAPInterface) conn).search((String) baseDn, SearchScope.SUB, (String) filter,
                    names.toArray(new String[0]));
        } catch (LDAPSearchException e) {
            if (e.getResultCode() == ResultCode.NO_SUCH_OBJECT) {
                return PersistentVector.EMPTY;
            }
            throw Util.sneakyThrow(e);
        }
        ITransientCollection records = PersistentVector.EMPTY.asTransient();
        for (SearchResultEntry entry : result.getSearchEntries()) {
            IPersistentMap record = RT.map(RT.keyword(null, "dn"), entry.getDN());
            // With no names given, each map holds only :dn.
            for (String name : names) {
                // An attribute the entry lacks, or has with no values, is left out of the map
                // rather than mapped to nil.
                String[] values = entry.getAttributeValues(name);
                if (values != null && values.length > 0) {
                    record = record.assoc(RT.keyword(null, name),
                            values.length == 1 ? values[0] : PersistentVector.create((Object[]) values));
                }
            }
            records = records.conj(record);
        }
        return records.persistent();
    }
}
