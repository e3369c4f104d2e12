// Part of the backend stand-in (stubs/server): the app maker's HTTP backend can't be had, so this small server replaces it.
package stubserver;

import static stubserver.BackendStandIn.GATEWAY;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.str;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * Routes of the statistics tab, project board and board pages: the board's project for an app project,
 * the counts the pages ask for.
 *
 * <p>Seed field read: projectRelations {businessProjectId (app project id), source, targetSource,
 * projectId (the board's project id), targetProjectId (the information system's project id),
 * businessProjectName}.
 */
final class ProjectViewRoutes {
    private final BackendStandIn s;
    private final Store st;

    ProjectViewRoutes(BackendStandIn s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
        // GetIdBean: body {businessProjectId, source, targetSource} → the relations of that project.
        s.on("POST", GATEWAY, "/project/relation/listTargetProjectBySource", c -> {
            JsonObject b = c.obj();
            if (str(b, "businessProjectId") == null) return obj("success", false, "errorCode", 500, "errorMessage", "businessProjectId 为空");
            List<JsonObject> l = st.find("projectRelations", r -> eq(r, "businessProjectId", str(b, "businessProjectId"))
                    && (str(b, "source") == null || eq(r, "source", str(b, "source")))
                    && (str(b, "targetSource") == null || eq(r, "targetSource", str(b, "targetSource"))));
            return obj("success", true, "errorCode", 200, "data", arr(l));
        });
        // Leaders' board page calls (WebActivity's bridge): education records of the project, or of all.
        s.on("GET", BackendStandIn.APP, "/api/app/leaderKanban/education/educationCount", c -> BackendStandIn.ok(obj(
                "projectId", c.q("projectId"), "dateType", c.q("dateType"),
                "educationNum", st.find("educations", e -> c.q("projectId") == null || eq(e, "projectId", c.q("projectId"))).size())));
    }
}
