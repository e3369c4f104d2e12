/*
 * Lists projects and shows a check mark on the one whose id equals selectedId. A tap reports the
 * project to the listener and then selects its id. That refreshes the whole list, so only rows
 * with that id show the mark.
 */
package com.dorrezo.project.cooperative.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.zhusx.core.adapter._BaseFilterRecyclerAdapter;
import com.zhusx.core.adapter._ViewHolder;

public class ProjectListAdapter extends _BaseFilterRecyclerAdapter<MyProjectBean.ListBeanX> {
    OnItemClick click;
    /**
     * Starts at -1, so no row is marked until setSelectedId is called or a row is tapped, unless
     * some project has id -1.
     */
    private int selectedId = -1;

    public ProjectListAdapter( OnItemClick click) {
        super(R.layout.list_item_index_project);
        this.click = click;
    }

    /**
     * Lets callers preselect a project by id; the full refresh updates the mark on every visible
     * row.
     */
    public void setSelectedId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(_ViewHolder _viewHolder, int position, MyProjectBean.ListBeanX bean) {

        ImageView selectImg = (ImageView) _viewHolder.getView(R.id.selectImg);
        // Compares by id rather than by position, so the mark follows the project if the list is
        // filtered or reordered.
        selectImg.setVisibility(selectedId == bean.getId() ? View.VISIBLE : View.GONE);
        TextView title = (TextView) _viewHolder.getView(R.id.title);
        title.setText(getItem(position).getProjectName());
        _viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("跳转");
                click.onItemClickListener(getItem(position));
                // Runs after the listener, so the callback still sees the old selection.
                setSelectedId(bean.getId());

            }
        });
    }

    public interface OnItemClick {
        void onItemClickListener(MyProjectBean.ListBeanX listBeanX);
    }
}
