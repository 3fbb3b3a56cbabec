// Stand-in for the upstream patching service's computed answers, served by JsonStoreServer under
// /patching (the rest of the patching service is the store's generic collections):
// /patching/v1/jobs, /v1/groups, /v1/maintenance-windows, /v1/blackout-windows (windows stored as
// {"patchingPremiumMaintenanceWindow" {...}} or {"patchingPremiumBlackoutWindow" {...}}),
// /v1/operations (filtered by job_id), /v1/nodes (filtered by certname), and POST /v1/job-defaults.
// Computed answers, from stored data:
//   GET  /patching/v1/job-defaults          -> "reboot"/"timeout" of the newest stored defaults, else {}
//   POST /patching/v1/jobs/schedule-warnings -> {"warnings" [...]}: stored jobs (other than "id") whose
//                                              schedule.series.cron equals the one posted
//   GET  /patching/v1/groups/<id>/nodes      -> the group's "nodes" as {"items" [{"certname"}] "pagination"}
//   POST /patching/v1/groups/retry           -> {"id"}: the group gets "status" "pending"
package galvotor.upstream;

import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class PatchingAnswers {
    private PatchingAnswers() {}

    static JsonStoreServer.Reply jobDefaults(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        IPersistentMap newest = null;
        for (IPersistentMap item : store.collection(path.group()).values()) newest = item;
        IPersistentMap defaults = PersistentHashMap.EMPTY;
        for (String key : List.of("reboot", "timeout"))
            if (newest != null && newest.valAt(key) != null) defaults = defaults.assoc(key, newest.valAt(key));
        return new JsonStoreServer.Reply(200, defaults);
    }

    static JsonStoreServer.Reply scheduleWarnings(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        Object cron = cron(body);
        List<Object> warnings = new ArrayList<>();
        for (IPersistentMap job : store.collection("/patching/v1/jobs").values())
            if (cron != null && cron.equals(cron(job)) && !job.valAt("id").equals(RT.get(body, "id")))
                warnings.add(RT.map("job_id", job.valAt("id"), "job_name", job.valAt("name"),
                        "message", "Job " + job.valAt("name") + " runs on the same schedule"));
        return new JsonStoreServer.Reply(200, RT.map("warnings", PersistentVector.create(warnings)));
    }

    static JsonStoreServer.Reply groupNodes(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        IPersistentMap group = store.collection("/patching/v1/groups").get(path.group(1));
        if (group == null) return JsonStoreServer.error(404, "not-found", "No group " + path.group(1));
        List<Object> nodes = new ArrayList<>();
        Object stored = group.valAt("nodes");
        if (stored != null) for (Object node : (Iterable<?>) stored) nodes.add(node instanceof Map ? node : RT.map("certname", node));
        return JsonStoreServer.page(nodes, query);
    }

    static JsonStoreServer.Reply retryGroup(JsonStoreServer store, Matcher path, Map<String, String> query, Object body) {
        Map<String, IPersistentMap> groups = store.collection("/patching/v1/groups");
        Object id = RT.get(body, "id");
        IPersistentMap group = groups.get(String.valueOf(id));
        if (group == null) return JsonStoreServer.error(404, "not-found", "No group " + id);
        IPersistentMap retried = group.assoc("status", "pending");
        groups.put(String.valueOf(id), retried);
        return new JsonStoreServer.Reply(200, retried);
    }

    private static Object cron(Object job) {
        return RT.get(RT.get(RT.get(job, "schedule"), "series"), "cron");
    }
}
