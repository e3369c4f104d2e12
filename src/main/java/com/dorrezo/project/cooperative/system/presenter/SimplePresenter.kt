/*
 * A presenter for a plain BaseView that adds nothing to BasePresenter.
 */
package com.dorrezo.project.cooperative.system.presenter

import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView

class SimplePresenter : BasePresenter<BaseView>()
