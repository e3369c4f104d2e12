/*
 * Declares no members, so all behaviour comes from the contract's base Presenter.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.contract.mine.QualificationAddContract

class QualificationAddPresenter :QualificationAddContract.Presenter(){
}
