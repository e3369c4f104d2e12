package com.dorrezo.project.cooperative.system.ui.activity.resumption
