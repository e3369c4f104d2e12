/*
 * Declares the MVP contract for a project request carried as one string body. The model answers
 * through a String-typed callback, and the view declares a method with the same signature as the
 * presenter's.
 */
package com.dorrezo.project.cooperative.system.contract.disease;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;

public interface DiseaseContract {

    interface Model {

        void getProject(String requestBody,BaseModelCallBack<String> callBack);

    }

    interface Presenter {

        void getProject(String requestBody);

    }

    interface View extends BaseView {

        void getProject(String requestBody);

    }

}
