package stubserver;

import static stubserver.BackendStandIn.GATEWAY;
import static stubserver.Store.arr;
import static stubserver.Store.eq;
import static stubserver.Store.obj;
import static stubserver.Store.str;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * Routes of the statistics tab and project board: the board's project for an app project.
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
    }
}
