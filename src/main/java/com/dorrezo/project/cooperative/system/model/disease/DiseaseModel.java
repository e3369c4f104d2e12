package com.dorrezo.project.cooperative.system.model.disease;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.contract.disease.DiseaseContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the Context passed to the constructor in a field. getProject puts projectId into a new
 * map under the key "projectId".
 */
public class DiseaseModel implements DiseaseContract.Model {
    private Context context;
    public DiseaseModel(Context context) {
        this.context=context;
    }

    @Override
    public void getProject(String projectId, final BaseModelCallBack<String> callBack) {
        Map<String,Object> params=new HashMap<>();
        params.put("projectId",projectId);
    }
}
