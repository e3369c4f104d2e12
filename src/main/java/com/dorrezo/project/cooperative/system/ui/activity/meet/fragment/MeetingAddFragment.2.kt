package com.dorrezo.project.cooperative.system.ui.activity.meet.fragment

/**
 * Argument bundle keys. Being private to this file, they do not clash with the same names declared
 * elsewhere.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
