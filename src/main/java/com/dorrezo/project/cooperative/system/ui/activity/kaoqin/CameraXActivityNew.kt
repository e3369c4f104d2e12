package com.dorrezo.project.cooperative.system.ui.activity.kaoqin
