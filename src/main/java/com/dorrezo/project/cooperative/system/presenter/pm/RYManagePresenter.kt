/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

class RYManagePresenter {
}
