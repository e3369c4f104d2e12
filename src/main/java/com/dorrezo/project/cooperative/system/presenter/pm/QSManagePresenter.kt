/*
 * Implements QSManageContract's top-level presenter by overriding its init hook.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract

class QSManagePresenter : QSManageContract.Presenter() {
    override fun init() {

    }
}
