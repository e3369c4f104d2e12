/*
 * Binds each UserInfo.AppFunctions2 entry to a grid cell with a Glide-loaded icon, a name and a
 * count badge. A tap on a cell passes that entry to the OnItemClick given at construction, if one
 * was given.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.utils.FileUtils;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MyFunctionAdapter2 extends BaseRecyclerAdapter<UserInfo.AppFunctions2> {
    /**
     * Optional listener; when it is null, a tap only logs a message.
     */
    private OnItemClick click;

    public MyFunctionAdapter2(Context context, int layoutRes, OnItemClick click) {
        super(context, layoutRes);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        ImageView functionIcon = (ImageView) holder.getView(R.id.functionIcon);
        TextView functionName = holder.getView(R.id.functionName);
        TextView number = holder.getView(R.id.number);
        // The icon URL is passed through FileUtils.parseWorkBenchImage before loading, and a
        // failed load shows R.drawable.empty.
        Glide.with(functionIcon).load(FileUtils.parseWorkBenchImage(getItem(position).getIconUrl())).apply(new RequestOptions().error(R.drawable.empty)).into(functionIcon);
        functionName.setText(getItem(position).getName());
        // A count of zero or below hides the badge with INVISIBLE, so the badge still takes up its
        // space in the layout.
        if (getItem(position).getNumber() <= 0){
            number.setVisibility(View.INVISIBLE);
        }else {
            number.setVisibility(View.VISIBLE);
            // Counts above 99 show "..." instead of digits, so 100 shows "..." and 99 shows "99".
            number.setText(getItem(position).getNumber()>99?"...":String.valueOf(getItem(position).getNumber()));
        }

        // The click looks up getItem(position) when it fires, using the position from this bind.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                if (click != null){
                    click.onItemClickListener(getItem(position));
                }

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(UserInfo.AppFunctions2 appFunctions2);
    }
}
