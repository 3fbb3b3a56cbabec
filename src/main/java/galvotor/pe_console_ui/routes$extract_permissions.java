/*
 * Asks the RBAC consumer once about every permission the console needs and pairs each answer with
 * its permission by position. The list is built in a fixed order: the base permissions, then the
 * patching, infra assistant and advanced orchestration groups where entitled. The answers must
 * therefore come back in that same order and number.
 */
package galvotor.pe_console_ui;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.trapperkeeper.services.protocols.rbac_consumer.RbacConsumerService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A map of permission string to whether the subject holds it: permissions-to-check always, the
 * licensed groups only where their entitlement is among entitlements.
 */
public final class routes$extract_permissions extends AFunction {
    static final Var permissionsToCheck = RT.var("galvotor.pe-console-ui.routes", "permissions-to-check");
    static final Var patchingPermissions = RT.var("galvotor.pe-console-ui.routes", "patching-permissions");
    static final Var infraAssistantPermissions = RT.var("galvotor.pe-console-ui.routes", "infra-assistant-permissions");
    static final Var advancedOrchestrationPermissions = RT.var("galvotor.pe-console-ui.routes", "advanced-orchestration-permissions");

    public Object invoke(Object subject, Object consumerService, Object entitlements) {
        List<Object> permissions = new ArrayList<>((java.util.Collection<?>) permissionsToCheck.getRawRoot());
        addIfEntitled(permissions, entitlements, "PREMIUM_PATCHING", patchingPermissions);
        addIfEntitled(permissions, entitlements, "INFRA_ASSISTANT", infraAssistantPermissions);
        addIfEntitled(permissions, entitlements, "ADVANCED_ORCHESTRATION", advancedOrchestrationPermissions);
        Object granted = ((RbacConsumerService) consumerService).are_permitted(subject, RT.vector(permissions.toArray()));
        IPersistentMap result = PersistentHashMap.EMPTY;
        Iterator<?> answers = ((Iterable<?>) granted).iterator();
        // Only a Boolean true counts as granted, and any other answer maps to false. A permission
        // listed twice keeps the answer for its last occurrence.
        for (Object permission : permissions) result = result.assoc(permission, Boolean.TRUE.equals(answers.next()));
        return result;
    }

    private static void addIfEntitled(List<Object> permissions, Object entitlements, String entitlement, Var group) {
        // A nil entitlements value adds no group; for example, ["INFRA_ASSISTANT"] adds only the
        // infra assistant permissions after the base list.
        if (entitlements != null && ((java.util.Collection<?>) entitlements).contains(entitlement))
            permissions.addAll((java.util.Collection<?>) group.getRawRoot());
    }
}
