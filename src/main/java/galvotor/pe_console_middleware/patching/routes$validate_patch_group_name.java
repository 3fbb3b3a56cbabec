/*
 * Checks that a group name is unique. It lists the groups filtered by name upstream and counts the
 * name as taken only for an exact match whose id differs from ?id=, answering {name, valid} with
 * 200 whenever the lookup succeeds.
 */
package galvotor.pe_console_middleware.patching;

import clojure.lang.AFunction;
import clojure.lang.RT;

import static galvotor.pe_console_middleware.patching.routes$support.*;

public final class routes$validate_patch_group_name extends AFunction {
    /** Whether ?name= is free for a group (?id= names the group being renamed, whose own name does not count). */
    public Object invoke(Object request, Object httpClient, Object patchingHost) {
        Object name = RT.get(params(request), RT.keyword(null, "name"));
        Object ownId = RT.get(params(request), ID);
        if (name == null || name.toString().isBlank()) throw failure(400, "malformed-request", "The name parameter is required");
        String url = patchingHost + "/v1/groups";
        Object response = upstream(httpClient, "GET", url, request, null, RT.map(RT.keyword(null, "name"), name));
        if (!succeeded(response)) return failed(url, response);
        boolean taken = false;
        Object items = RT.get(parse(RT.get(response, BODY)), ITEMS);
        if (items != null)
            for (Object group : (Iterable<?>) items)
                if (name.equals(RT.get(group, RT.keyword(null, "name"))) && !String.valueOf(RT.get(group, ID)).equals(String.valueOf(ownId)))
                    taken = true;
        return json(200, RT.map(RT.keyword(null, "name"), name, RT.keyword(null, "valid"), !taken));
    }
}
