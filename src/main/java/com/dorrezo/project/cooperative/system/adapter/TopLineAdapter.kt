/*
 * Shows a looping banner of dashboard cards, where each Bean's numeric type chooses one of ten
 * card layouts and the matching view holder. getItemViewType turns the banner position into an
 * index with getRealPosition and maps bean.type to a TYPE constant. onCreateHolder inflates that
 * type's layout through mContext and wraps it in a holder that caches its child views once.
 * onBindView then picks a branch by the holder's class, casts data.data to that card's payload
 * class and fills text views, progress bars and two-series DecoView rings. mContext is state
 * shared by every path: inflation needs it, and the ring cards also read colours through it.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.youth.banner.adapter.BannerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.Bean
import com.dorrezo.project.cooperative.system.bean.databord.ContractManagementBean
import com.dorrezo.project.cooperative.system.bean.databord.OneDataBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.GHSJBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.JSGCBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.PlanBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ProjectBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.RYLZBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.TZBordBean
import com.dorrezo.project.cooperative.system.bean.databord.databordbean.ZBHTBordBean
import java.text.NumberFormat

/**
 * Banner adapter over a mutable list of Bean items; it mixes ten unrelated holder classes, so it
 * is typed to the base RecyclerView.ViewHolder and binding depends on runtime type checks.
 */
class TopLineAdapter : BannerAdapter<Bean, RecyclerView.ViewHolder> {
    /**
     * View-type codes. Each value equals the bean.type code it stands for, so getItemViewType maps
     * every known code to itself.
     */
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
        const val TYPE_9 = 9
        const val TYPE_10 = 10
    }

    /**
     * The list goes to BannerAdapter, which exposes it as mDatas. The context defaults to null,
     * but onCreateHolder passes it to LayoutInflater.from, so callers that let the banner create
     * holders must supply it.
     */
    constructor(mDatas: MutableList<Bean>, mContext: Context? = null) : super(mDatas) {
        this.mContext = mContext
    }

    /**
     * Used to inflate every card layout and, through a non-null assertion, to resolve ring colours
     * for the TZ, GHSJ and ZBHT cards.
     */
    var mContext: Context? = null

    /**
     * The raw position is passed through getRealPosition before indexing mDatas, so the type is
     * read from the real data index and not from the banner's own position.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mDatas?.get(getRealPosition(position))
        when (bean?.type) {
            1 -> {
                return TYPE_1;
            }
            2 -> {
                return TYPE_2;
            }
            3 -> {
                return TYPE_3;
            }
            4 -> {
                return TYPE_4;
            }
            5 -> {
                return TYPE_5;
            }
            6 -> {
                return TYPE_6;
            }
            7 -> {
                return TYPE_7;
            }
            8 -> {
                return TYPE_8
            }
            9 -> {
                return TYPE_9
            }
            10 -> {
                return TYPE_10
            }
            else -> {
                // Fallback for a null bean, a null type or any code outside 1..10. For example,
                // type 0 or 11 renders as a project card.
                return TYPE_1;
            }
        }

    }

    /**
     * Pairs each view type with exactly one layout and one holder class. The holder's init looks
     * up ids inside that layout, so a layout and its holder must change together.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_1 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_1, parent, false)
                ProjectViewHolder(view)
            }
            TYPE_2 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_jh, parent, false)
                PlanViewHolder(view)
            }
            TYPE_3 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_tz, parent, false)
                TZViewHolder(view)
            }
            TYPE_4 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_ghsj, parent, false)
                GHSJViewHolder(view)
            }
            TYPE_5 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_zbht, parent, false)
                ZBHTViewHolder(view)
            }
            TYPE_6 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_sgjs, parent, false)
                SGJSViewHolder(view)
            }
            TYPE_7 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_ht, parent, false)
                HTViewHolder(view)
            }
            TYPE_8 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_rylz, parent, false)
                RYLZViewHolder(view)
            }
            TYPE_9 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_zlaq, parent, false)
                ZLAQViewHolder(view)
            }
            TYPE_10 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_jhjd, parent, false)
                JHJDViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.banner_project_1, parent, false)
                ProjectViewHolder(view)
            }
        }
    }

    /**
     * Branches test the holder's class instead of data.type. Each check matches a distinct holder
     * class, so one branch runs per bind. In each branch data.data must already be the payload
     * class for that card, or the cast fails.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, data: Bean?, position: Int, size: Int) {
        if (holder is ProjectViewHolder) {
            val bean = data?.data as ProjectBordBean
            holder.projectCount.text = bean.count ?: ""
            holder.projectCountS.text = bean.sCount ?: ""
            holder.projectCountM.text = bean.mCount ?: ""
            holder.projectCountE.text = bean.eCount ?: ""
            // rate drives both the bar and the label. For example, a rate of 45 fills the bar to
            // 45 and shows "45%".
            holder.progress.progress = bean.rate
            holder.finishNum.text = "${bean.rate}%"
        }
        if (holder is PlanViewHolder) {
            val bean = data?.data as PlanBordBean
            holder.projectCount.text = bean.project
            holder.errorCount.text = bean.task
        }
        if (holder is TZViewHolder) {
            val bean = data?.data as TZBordBean
            val format: NumberFormat = NumberFormat.getNumberInstance()
            format.maximumFractionDigits = 1
            // The plan total is divided by 10000 and shown with at most one fraction digit, using
            // default-locale grouping. For example, 1234567.0 becomes 123.4567, which is displayed
            // as "123.5".
            holder.allMoney.text = format.format(bean.planCount / 10000)
            holder.planMoney.text = bean.count ?: "0"
            holder.finishMoney.text = bean.finishCount ?: "0"
            // Holders are recycled between pages, so the ring's old series are cleared before new
            // ones are added. Without this, each rebind would stack more arcs. A full grey 0–100
            // track is added first, and the coloured arc is drawn over it.
            holder.decoViewPlan.deleteAll()
            holder.decoViewPlan.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f)
                    .build()
            )
            // planRate must be non-null here because of the assertion. Unlike the pay arc below,
            // it is not capped at 100.
            holder.decoViewPlan.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_3495FF))
                    .setCapRounded(false)
                    .setRange(0f, 100f, bean.planRate!!.toFloat())
                    .build()
            )
            // The label shows planRate exactly as stored, independent of how the arc is drawn.
            holder.changeScale.text = bean.planRate.toString()
            holder.payPlan.text = bean.payPlan ?: ""
            holder.payFinish.text = bean.payMoney ?: ""
            holder.decoViewPay.deleteAll()
            holder.decoViewPay.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f)
                    .build()
            )
            // The pay arc is capped at 100 so it stays inside the 0–100 range. For example, a
            // payRate of 130 draws a full ring, while the label below still reads "130".
            holder.decoViewPay.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_24C68E))
                    .setCapRounded(false)
                    .setRange(0f, 100f, if (bean.payRate!!.toFloat() > 100) 100f else bean.payRate!!.toFloat())
                    .build()
            )
            holder.finishScale.text = bean.payRate.toString()
        }
        if (holder is GHSJViewHolder) {
            val bean = data?.data as GHSJBordBean
            holder.lossProject.text = bean.lossCount ?: ""
            holder.changeCount.text = bean.changeCount ?: ""
            holder.changeAmount.text = "${if ((bean.changeMoney ?: "0").toDouble() > 0) "+${bean.changeMoney}" else bean.changeMoney}"
            // A null changeScale shows "0" here and also makes the arc below draw at 0.
            holder.changeScale.text = bean.changeScale?.toString() ?: "0"
            holder.decoViewChange.deleteAll()
            holder.decoViewChange.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f)
                    .build()
            )
            holder.decoViewChange.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_3495FF))
                    .setCapRounded(false)
                    .setRange(0f, 100f, bean.changeScale?.toFloat() ?: 0f)
                    .build()
            )
        }
        if (holder is ZBHTViewHolder) {
            val bean = data?.data as ZBHTBordBean
            holder.biddingCount.text = bean.count ?: ""
            holder.contractCount.text = bean.htCount ?: ""
            holder.moneyCount.text = bean.htMoney ?: ""
            holder.payCount.text = bean.htPlan ?: ""
            holder.htFinishPlan.text = bean.htFinishPlan ?: ""
            // The rate is truncated to an integer and prefixed with a space. For example, 87.6 is
            // shown as " 87".
            holder.downScale.text = " ${bean.rate?.toInt()}"
            // The ring is cleared before rebinding, for the same reason as the TZ rings.
            holder.decoViewChange.deleteAll()

            holder.decoViewChange.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_DDE0E3))
                    .setCapRounded(false)
                    .setRange(0f, 100f, 100f)
                    .build()
            )
            // rate must be non-null, and values above 100 are capped at 100 for drawing, as with
            // the TZ pay arc.
            holder.decoViewChange.addSeries(
                SeriesItem.Builder(mContext!!.resources.getColor(R.color.color_3495FF))
                    .setCapRounded(false)
                    .setRange(0f, 100f, if (bean.rate!!.toFloat() > 100) 100f else bean.rate!!.toFloat())
                    .build()
            )
        }
        // Every value is shown as a plain string, with null becoming blank. The ids are shared
        // with other card layouts, but each lookup only resolves inside this holder's own inflated
        // layout.
        if (holder is SGJSViewHolder) {
            val bean = data?.data as JSGCBordBean
            holder.xunjan.text = bean.xjCount ?: ""
            holder.yinhuan.text = bean.yhCount ?: ""
            holder.yinhuanClear.text = bean.yhRate ?: ""
            holder.education.text = bean.educationCount ?: ""
            holder.jsjd.text = bean.jsCount ?: ""
            holder.daoGang.text = bean.dgRate ?: ""
        }

        // The contract card shows counts and totals as given. finishMoney is bound to the view
        // cached from the changeScale id.
        if (holder is HTViewHolder) {
            val bean = data?.data as ContractManagementBean.DataBean
            holder.finishHt.text = bean.contractNum ?: ""
            holder.finishMoney.text = bean.contractChangeAfterAmount ?: ""
            holder.changeCount.text = bean.yearContractChangeNum ?: ""
            if (bean.yearContractChangeAmount.isNullOrEmpty()) {
                holder.changeAmount.text = ""
            } else {
                // Signed the same way as the GHSJ card: a positive amount such as "300" is shown
                // as "+300", and anything else is shown as stored.
                holder.changeAmount.text =
                    "${if ((bean.yearContractChangeAmount ?: "0").toDouble()!! > 0) "+${bean.yearContractChangeAmount}" else bean.yearContractChangeAmount}"
            }
        }

        // Each attendance figure is turned into text with toString, with no number formatting. For
        // example, a percentage stored as 92.5 shows as "92.5" with no "%" added.
        if (holder is RYLZViewHolder) {
            val bean = data?.data as RYLZBordBean
            holder.managerCount.text = bean.managerTotal.toString()
            holder.mangerTodayCount.text = bean.managerArrive.toString()
            holder.mangerRate.text = bean.managerAttendancePercentage.toString()
            holder.loardCount.text = bean.laborTotal.toString()
            holder.loardTodayCount.text = bean.laborArrive.toString()
            holder.loardRate.text = bean.laborAttendancePercentage.toString()

        }
        // Types 9 and 10 share the OneDataBordBean.DataBean payload and read different fields from
        // it.
        if (holder is ZLAQViewHolder) {
            val bean = data?.data as OneDataBordBean.DataBean
            holder.xunjian.text = (bean.inspectionFailedNum ?: "").toString()
            holder.yinhuan.text = (bean.projectDangerousNum ?: "").toString()
            // Risk levels 1 to 6 become Roman-numeral glyphs, so 3 shows "Ⅲ". Any other level,
            // including null, leaves the field blank.
            holder.yinhuanClear.text = when (bean.projectRiskLevel) {
                1 -> {
                    "Ⅰ"
                }
                2 -> {
                    "Ⅱ"
                }
                3 -> {
                    "Ⅲ"
                }
                4 -> {
                    "Ⅳ"
                }
                5 -> {
                    "Ⅴ"
                }
                6 -> {
                    "Ⅵ"
                }
                else -> {
                    ""
                }
            }
            // Both rate labels append "%", and a null rate shows as "0%".
            holder.educationRate.text = (bean.preEducationExecuteRate ?: "0").toString() + "%"
            holder.dangerRate.text = (bean.removeInspectionFailedNumRate ?: "0").toString() + "%"
            // Bars take whole numbers, so each rate is converted to Double and truncated. For
            // example, 66.7 fills the bar to 66, and null gives 0.
            holder.educationBar.progress = bean.preEducationExecuteRate?.toDouble()?.toInt() ?: 0
            holder.dangerBar.progress = bean.removeInspectionFailedNumRate?.toDouble()?.toInt() ?: 0
        }
        // The schedule card shows the current progress, its state and next month's plan. For
        // example, a completion rate of "80.5" shows "80.5%" and fills the bar to 80.
        if (holder is JHJDViewHolder) {
            val bean = data?.data as OneDataBordBean.DataBean
            holder.currentPro.text = bean.progressNow ?: ""
            holder.proStatus.text = bean.progressNowState ?: ""
            holder.finishNumTitle.text = bean.progressNextMoth ?: ""
            // A null completion rate shows "0%" and leaves the bar at 0.
            holder.finishScale.text = "${bean.progressNowCompletedRate ?: "0"}%"
            holder.progressBar.progress = bean.progressNowCompletedRate?.toDouble()?.toInt() ?: 0
        }
    }


    /**
     * Holder for the project-count card. The views are looked up once in init, so binding never
     * searches the view tree.
     */
    class ProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var projectCount: TextView
        var projectCountS: TextView
        var projectCountM: TextView
        var projectCountE: TextView
        var finishNum: TextView
        /**
         * Filled from ProjectBordBean.rate.
         */
        var progress: ProgressBar

        init {
            projectCount = itemView.findViewById(R.id.project_count)
            projectCountS = itemView.findViewById(R.id.project_count_s)
            projectCountM = itemView.findViewById(R.id.project_count_m)
            projectCountE = itemView.findViewById(R.id.project_count_e)
            finishNum = itemView.findViewById(R.id.finishNum)
            progress = itemView.findViewById(R.id.bar_percentage_complete)
        }
    }

    /**
     * Holder for the plan card. projectCount is read from the bidding_count id and shows
     * PlanBordBean.project.
     */
    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var projectCount: TextView
        var errorCount: TextView

        init {
            projectCount = itemView.findViewById(R.id.bidding_count)
            errorCount = itemView.findViewById(R.id.error_count)
        }
    }

    /**
     * Holder for the investment card. It has two DecoView rings: decoView1 for the plan rate and
     * decoView2 for the pay rate, each with its own percentage label.
     */
    class TZViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var allMoney: TextView
        var planMoney: TextView
        var finishMoney: TextView
        var decoViewPlan: DecoView
        var changeScale: TextView
        var payPlan: TextView
        var payFinish: TextView
        var decoViewPay: DecoView
        var finishScale: TextView

        init {
            allMoney = itemView.findViewById(R.id.project_count)
            planMoney = itemView.findViewById(R.id.project_count_s)
            finishMoney = itemView.findViewById(R.id.project_count_m)
            decoViewPlan = itemView.findViewById(R.id.decoView1)
            changeScale = itemView.findViewById(R.id.changeScale)
            payPlan = itemView.findViewById(R.id.money_plan)
            payFinish = itemView.findViewById(R.id.money_finish)
            decoViewPay = itemView.findViewById(R.id.decoView2)
            finishScale = itemView.findViewById(R.id.finishScale)
        }
    }

    /**
     * Holder for the GHSJ change card. It has one ring, decoView1, plus its label changeScale,
     * which shows the same changeScale value the ring draws.
     */
    class GHSJViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lossProject: TextView
        var changeCount: TextView
        var changeAmount: TextView
        var decoViewChange: DecoView
        var changeScale: TextView

        init {
            lossProject = itemView.findViewById(R.id.project_count)
            changeCount = itemView.findViewById(R.id.project_count_s)
            changeAmount = itemView.findViewById(R.id.changeAmount)
            decoViewChange = itemView.findViewById(R.id.decoView1)
            changeScale = itemView.findViewById(R.id.changeScale)
        }
    }

    /**
     * Holder for the bidding and contract card. decoViewChange uses the decoView1 id from this
     * layout, and downScale shows the truncated rate.
     */
    class ZBHTViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var biddingCount: TextView
        var contractCount: TextView
        var moneyCount: TextView
        var payCount: TextView
        var htFinishPlan: TextView
        var decoViewChange: DecoView
        var downScale: TextView

        init {
            biddingCount = itemView.findViewById(R.id.bidding_count)
            contractCount = itemView.findViewById(R.id.contract_count)
            moneyCount = itemView.findViewById(R.id.money_count)
            payCount = itemView.findViewById(R.id.pay_count)
            htFinishPlan = itemView.findViewById(R.id.htFinishPlan)
            decoViewChange = itemView.findViewById(R.id.decoView1)
            downScale = itemView.findViewById(R.id.downScale)
        }
    }

    /**
     * Holder for the SGJS card. Its fields are read from ids such as manager_count and
     * danger_clear, which the RYLZ layout also uses.
     */
    class SGJSViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var xunjan: TextView
        var yinhuan: TextView
        var yinhuanClear: TextView
        var education: TextView
        var jsjd: TextView
        var daoGang: TextView

        init {
            xunjan = itemView.findViewById(R.id.manager_count)
            yinhuan = itemView.findViewById(R.id.manger_today_count)
            yinhuanClear = itemView.findViewById(R.id.manger_rate)
            education = itemView.findViewById(R.id.project_count)
            jsjd = itemView.findViewById(R.id.danger_count)
            daoGang = itemView.findViewById(R.id.danger_clear)
        }
    }

    /**
     * Holder for the contract-management card. finishMoney is looked up from the changeScale id,
     * and changeAmount shows the signed yearly change amount.
     */
    class HTViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var finishHt: TextView
        var changeCount: TextView
        var finishMoney: TextView
        var changeAmount: TextView

        init {
            finishHt = itemView.findViewById(R.id.project_count)
            changeCount = itemView.findViewById(R.id.project_count_s)
            finishMoney = itemView.findViewById(R.id.changeScale)
            changeAmount = itemView.findViewById(R.id.changeAmount)
        }
    }

    /**
     * Holder for the attendance card: the manager figures occupy the first three ids and the labor
     * figures the last three.
     */
    class RYLZViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var managerCount: TextView
        var mangerTodayCount: TextView
        var mangerRate: TextView
        var loardCount: TextView
        var loardTodayCount: TextView
        var loardRate: TextView

        init {
            managerCount = itemView.findViewById(R.id.manager_count)
            mangerTodayCount = itemView.findViewById(R.id.manger_today_count)
            mangerRate = itemView.findViewById(R.id.manger_rate)
            loardCount = itemView.findViewById(R.id.project_count)
            loardTodayCount = itemView.findViewById(R.id.danger_count)
            loardRate = itemView.findViewById(R.id.danger_clear)
        }
    }

    /**
     * Holder for the quality and safety card: two labelled progress bars for the education and
     * hazard-removal rates, plus three text counts.
     */
    class ZLAQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var educationRate: TextView
        var dangerRate: TextView
        var educationBar: ProgressBar
        var dangerBar: ProgressBar
        var xunjian: TextView
        var yinhuan: TextView
        var yinhuanClear: TextView

        init {
            educationRate = itemView.findViewById(R.id.educationNum)
            dangerRate = itemView.findViewById(R.id.finishNum)
            educationBar = itemView.findViewById(R.id.bar_education_complete)
            dangerBar = itemView.findViewById(R.id.bar_danger_complete)
            xunjian = itemView.findViewById(R.id.project_count)
            yinhuan = itemView.findViewById(R.id.danger_count)
            yinhuanClear = itemView.findViewById(R.id.danger_clear)
        }
    }

    /**
     * Holder for the schedule-progress card. progressBar and finishScale both show the current
     * completion rate, and finishNumTitle shows next month's progress text.
     */
    class JHJDViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var currentPro: TextView
        var proStatus: TextView
        var progressBar: ProgressBar
        var finishScale: TextView
        var finishNumTitle: TextView

        init {
            currentPro = itemView.findViewById(R.id.project_count)
            proStatus = itemView.findViewById(R.id.project_progress)
            progressBar = itemView.findViewById(R.id.bar_percentage_complete)
            finishScale = itemView.findViewById(R.id.finishNum)
            finishNumTitle = itemView.findViewById(R.id.finishNumTitle)
        }
    }
}
