/*
 * Gives AdditionDetailsActivity its presenter. It adds no members, so all behaviour comes from
 * PunishmentAdditionContract.Presenter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.annotation.SuppressLint

import com.dorrezo.project.cooperative.system.contract.PunishmentAdditionContract

@SuppressLint("CheckResult")
class AdditionPresenter : PunishmentAdditionContract.Presenter() {

}
