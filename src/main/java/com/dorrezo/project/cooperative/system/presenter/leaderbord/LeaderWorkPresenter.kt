/*
 * Presenter for LeaderWorkContract that adds nothing to its contract's base class.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWorkContract

class LeaderWorkPresenter : LeaderWorkContract.Presenter(){

}
