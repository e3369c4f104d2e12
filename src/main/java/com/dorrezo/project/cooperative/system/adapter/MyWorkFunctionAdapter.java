/*
 * Renders grouped functions. Each outer row shows a group name and nests a three-column grid,
 * driven by a fresh MyFunctionAdapter2 over that group's children. The listener held here is
 * handed to every nested adapter, so a tap on any child function reaches it with the child entry.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerHolder;

public class MyWorkFunctionAdapter extends BaseRecyclerAdapter<UserInfo.AppFunctions2> {
    MyFunctionAdapter2.OnItemClick click;

    /**
     * All rows must be rebound because each nested adapter received the old listener when its row
     * was last bound.
     */
    public void setClick(MyFunctionAdapter2.OnItemClick click) {
        this.click = click;
        notifyDataSetChanged();
    }

    public MyWorkFunctionAdapter(Context context, int layoutRes, MyFunctionAdapter2.OnItemClick click) {
        super(context, layoutRes);
        this.click = click;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, int position) {

        TextView title = holder.getView(R.id.title);
        RecyclerView functionRecyclerView = holder.getView(R.id.functionRecyclerView);
        title.setText(getItem(position).getName());
        // A new nested adapter and layout manager are built on every bind, so a recycled row keeps
        // none of its previous grid.
        MyFunctionAdapter2 myFunctionAdapter = new MyFunctionAdapter2(context, R.layout.list_item_work_function_item, click);
        functionRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        myFunctionAdapter.setData(getItem(position).getChildren());
        functionRecyclerView.setAdapter(myFunctionAdapter);

    }

    public interface OnItemClick {
        void onItemClickListener(MyFunctionAdapter.OnItemClick appFunctions2);
    }
}
