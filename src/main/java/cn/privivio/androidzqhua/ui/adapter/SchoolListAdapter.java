/*
 * Lists schools by name under sticky section headers. The first firstGroupCount positions share
 * header id 1 and one title, and every later position has header id 2 and the other title. The
 * owner calls setFirstGroupCount to move that split, and the default of 0 puts every row under
 * header 2. Header holders are inflated and bound in this class.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.model.response.SchoolListResult;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class SchoolListAdapter extends BaseRecyclerAdapter<SchoolListResult.School, SchoolListHolder>
        implements StickyRecyclerHeadersAdapter {
    //设定首选学校的数量,在header中解析
    private int firstGroupCount = 0;

    @Override
    protected int obtainLayoutId(int viewType) {
        return R.layout.item_choose_college_body;
    }

    @Override
    protected SchoolListHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
        return new SchoolListHolder(contentView);
    }

    @Override
    protected void onHolderRefresh(SchoolListHolder holder, int position, SchoolListResult.School itemData) {
        holder.collegeText.setText(itemData.getSchoolName());
    }

    /**
     * Example: with firstGroupCount 3, positions 0 to 2 return 1 and position 3 onward returns 2.
     * The headers library groups adjacent rows with equal ids under one header.
     */
    @Override
    public long getHeaderId(int position) {
        return position < firstGroupCount ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_choose_college_group, viewGroup, false);
        SchoolGroupHolder holder = new SchoolGroupHolder(itemView);
        // Fills groupText, which onBindHeaderViewHolder writes to.
        ButterKnife.inject(holder, holder.itemView);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ((SchoolGroupHolder)viewHolder).groupText.setText(getHeaderId(position) == 1 ?
                    "附近学校" : "热门学校");
        } catch (Exception e) {
        }
    }

    public void setFirstGroupCount(int count) {
        this.firstGroupCount = count;
    }
}
