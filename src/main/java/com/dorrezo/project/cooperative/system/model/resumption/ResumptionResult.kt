/*
 * Flattens a result holding msg, code, a CompanyBean list and a ResumptionX list into a Parcel,
 * and rebuilds it through the nested Creator, which is exposed as the static CREATOR field. The
 * writer and reader must keep one order: msg, code, the company count and companies, then the post
 * count and posts.
 */
package com.dorrezo.project.cooperative.system.model.resumption

import android.os.Parcel
import android.os.Parcelable

data class ResumptionResult (val msg:String,val code:Int,val companys:List<CompanyBean>,val posts:List<ResumptionX>):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msg)
        out.writeInt(code)
        // Companies are written bare, without a class header, so the reader must call
        // CompanyBean.CREATOR directly. For example, two companies write 2 and then two raw
        // payloads.
        out.writeInt(companys.size)
        companys.forEach {
            it.writeToParcel(out,flags)
        }
        // writeParcelable also records each post's class name, which is why the reader passes a
        // class loader to readParcelable.
        out.writeInt(posts.size)
        posts.forEach {
            out.writeParcelable(it,flags)
        }
    }

    class Creator:Parcelable.Creator<ResumptionResult>{
        override fun createFromParcel(parcel: Parcel): ResumptionResult {
            val msg =parcel.readString()!!
            val code =parcel.readInt()
            val preResultSolutions =MutableList(parcel.readInt()){
                CompanyBean.CREATOR.createFromParcel(parcel)
            }
            val companys:List<CompanyBean> = preResultSolutions.toList()

            val preResultPosts = MutableList(parcel.readInt()){
                parcel.readParcelable<ResumptionX>(ResumptionResult::class.java.classLoader)
            }
            // entries are kept as read, including nulls
            val posts:List<ResumptionX> = preResultPosts
            return ResumptionResult(msg,code,companys,posts)
        }

        override fun newArray(size: Int): Array<ResumptionResult?> {
           return  kotlin.arrayOfNulls(size)
        }

    }
    companion object{
        @JvmField
        val CREATOR = Creator()
    }
}
