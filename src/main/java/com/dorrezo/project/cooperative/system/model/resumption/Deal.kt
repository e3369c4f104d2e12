/*
 * Lists state codes -2 through 5, each with display text and a colour int that is parsed once when
 * the enum loads.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.graphics.Color

enum class Deal(val state: Int,val txt: String,val color:Int) {
      待处理(-2,"待处理", Color.parseColor("#E25170")),
      未通过(-1,"未通过",Color.parseColor("#E25170")),
      待审核(0,"待审核",Color.parseColor("#E25170")),
      /**
       * The display text can differ from the constant name: 待处罚 shows 处罚中, and 已通过 shows 通过.
       */
      待处罚(1,"处罚中", Color.parseColor("#FFB000")),
      不处罚(2,"不处罚", Color.parseColor("#24C68E")),
      处罚完毕(3,"处罚完毕", Color.parseColor("#24C68E")),
      已通过(4,"通过",Color.parseColor("#24C68E")),
      待确认(5,"待确认",Color.parseColor("#E25170"))
}
