/*
 * Binds one legend row per chart data item: a name, its total, its rate text and a coloured
 * marker. The row's name picks the marker drawable and the rate's colour and background from five
 * fixed category names.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ChartBean;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

import java.math.BigDecimal;

public class ChartAdapter extends BaseRecyclerAdapter<ChartBean.ListBean.DataBean> {

    public ChartAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }
    @Override
    public void convert(BaseRecyclerHolder holder, int position) {
        // R.id.view carries only the coloured marker background chosen in the switch below; it
        // gets no text.
        View view = holder.getView(R.id.view);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView number = (TextView) holder.getView(R.id.number);
        TextView percent = (TextView) holder.getView(R.id.percent);
        title.setText(getItem(position).getName());
         // The total passes through BigDecimal before it is concatenated, so the row shows
         // BigDecimal's string form of it.
         number.setText("" + new BigDecimal(getItem(position).getTotal()));
         percent.setText(getItem(position).getRate());
        // Matches the exact category text; a name outside the five cases keeps whatever marker,
        // colour and background the recycled view had from an earlier row.
        switch (getItem(position).getName()) {
            case "较大及以上安全隐患":
                view.setBackgroundResource(R.drawable.circle_red);
                percent.setTextColor(context.getResources().getColor(R.color.color_E25170));
                percent.setBackgroundResource(R.drawable.circular_4_yibanzhiliangyinhuan);
                break;
            case "较大及以上质量隐患":
                view.setBackgroundResource(R.drawable.circle_huang);
                percent.setTextColor(context.getResources().getColor(R.color.color_FFB000));
                percent.setBackgroundResource(R.drawable.circular_4_jiaodazhiliangyinhuan);
                break;
            case "一般安全隐患":
                view.setBackgroundResource(R.drawable.circle_zi);
                percent.setBackgroundResource(R.drawable.circular_4_yibananquanyinhuan);
                percent.setTextColor(context.getResources().getColor(R.color.color_9B6EC7));
                break;
            case "一般质量隐患":
                view.setBackgroundResource(R.drawable.circle_blue);
                percent.setTextColor(context.getResources().getColor(R.color.baseblue));
                percent.setBackgroundResource(R.drawable.circular_4_yibanzhiliangyinhuan);
                break;
            case "其他项目隐患":
                view.setBackgroundResource(R.drawable.circle_lv);
                percent.setTextColor(context.getResources().getColor(R.color.color_24C68E));
                percent.setBackgroundResource(R.drawable.circular_2_jianli);
                break;
        }
    }

}
