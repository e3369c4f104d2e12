/*
 * Renders leave requests in a BaseQuickAdapter list. A state code picks the header style, status
 * text, colour, check mark and whether the proposer or the approver is named. The rest of the row
 * shows leave days and type, start and end half-day periods, and creation time. Start and end
 * dates are trimmed to their first ten characters before the AM/PM label from AmPmEnum is
 * appended.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.AmPmEnum;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;

public class LeaveRecordAdapter extends BaseQuickAdapter<LeaveRecordListBean.MyAuditDTO, BaseViewHolder> {

    boolean isAudit;

    /**
     * Stores the flag and calls notifyDataSetChanged so every bound row is rebound with the new
     * value.
     */
    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
        notifyDataSetChanged();
    }

    public LeaveRecordAdapter(boolean isAudit) {
        // The layout resource is fixed here, so callers only choose the initial flag.
        super(R.layout.list_item_leave_record);
        this.isAudit = isAudit;
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaveRecordListBean.MyAuditDTO item) {

        View stateTop = holder.getView(R.id.state_top);
        TextView state = holder.getView(R.id.tag);
        TextView nameHint = holder.getView(R.id.name);
        View checked = holder.getView(R.id.checked);

        // State is compared as a String, so it must be non-null; any code other than "0", "1", "2"
        // and "-1" falls to the default style.
        switch (item.getState()) {
            case "0": {
                state.setText("未通过");
                stateTop.setBackgroundResource(R.drawable.circular_12_top_jiaodayinhuan);
                state.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E25170));
                nameHint.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E25170));
                // Only state "1" shows the check mark; every other branch hides it, which resets
                // rows reused from an approved item.
                checked.setVisibility(View.GONE);
                nameHint.setText("审批人：" + item.getApprover());
                break;
            }
            case "1": {
                state.setText("已通过");
                stateTop.setBackgroundResource(R.drawable.circular_12_top_green);
                state.setTextColor(ContextCompat.getColor(getContext(), R.color.color_24C68E));
                nameHint.setTextColor(ContextCompat.getColor(getContext(), R.color.color_24C68E));
                checked.setVisibility(View.VISIBLE);
                nameHint.setText("审批人：" + item.getApprover());
                break;
            }
            case "2": {
                state.setText("待审核");
                stateTop.setBackgroundResource(R.drawable.circular_12_top_yibanyinhuan);
                nameHint.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB000));
                state.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB000));
                checked.setVisibility(View.GONE);
                // State "2" is the one branch that names the proposer; "-1" shares its label and
                // colours but names the approver.
                nameHint.setText("提交人：" + item.getProposer());
                break;
            }
            case "-1": {
                state.setText("待审核");
                stateTop.setBackgroundResource(R.drawable.circular_12_top_yibanyinhuan);
                nameHint.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB000));
                state.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFB000));
                checked.setVisibility(View.GONE);
                nameHint.setText("审批人：" + item.getApprover());
                break;
            }
            default: {
                state.setText("已撤销");
                stateTop.setBackgroundResource(R.drawable.circular_12_top_gray);
                state.setTextColor(ContextCompat.getColor(getContext(), R.color.color_28343C));
                nameHint.setTextColor(ContextCompat.getColor(getContext(), R.color.color_28343C));
                checked.setVisibility(View.GONE);
                nameHint.setText("审批人：" + item.getApprover());

            }
        }

        // The days text is built as the day count, the character 天, a dash, then the leave type,
        // so 3 days of a given type read as "3天-" followed by the type.
        holder.setText(R.id.days, String.format("%s天-%s", item.getLeaveDays(), item.getLeaveType()))
                .setText(R.id.start_time, splitTime(item.getStartTime()) + " " + AmPmEnum.valueOfCode(item.getStartLeaveTimeState()).getValue())
                .setText(R.id.end_time, splitTime(item.getEndTime()) + " " + AmPmEnum.valueOfCode(item.getEndLeaveTimeState()).getValue())
                .setText(R.id.create_time, item.getCreateTime());
    }

    /**
     * Package-private helper that returns the first ten characters of a time string. Null, empty
     * or shorter strings come back unchanged, so a nineteen-character timestamp is cut to ten
     * while an eight-character one is returned whole.
     */
    String splitTime(String time) {
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            return time.substring(0, 10);
        }
        return time;
    }

}
