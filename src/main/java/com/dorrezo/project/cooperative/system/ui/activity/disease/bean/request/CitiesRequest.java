package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request;

import java.util.HashMap;
import java.util.Map;

/** 省市区树的请求体: an empty "data" object, as the other Epidemic requests wrap theirs. */
public class CitiesRequest {
    private final Map<String, Object> data = new HashMap<>();
}
