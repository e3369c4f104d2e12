/*
 * Implements DataContract's item presenter, with getData taking a type and a project id.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.contract.pm.DataContract

class DataItemPresenterImpl : DataContract.DataItemPresenter(){
    override fun getData(type: String, projectId: String) {
    }
}
