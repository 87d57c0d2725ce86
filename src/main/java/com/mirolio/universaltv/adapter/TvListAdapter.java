/*
 * Feeds a list widget with one text row per string and recycles rows through a holder kept in each
 * row's tag. A string that contains "objects" is not shown itself; that row shows the entry at the
 * same index of the names array instead.
 */
package com.mirolio.universaltv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirolio.universaltv.R;

import java.util.List;

public class TvListAdapter extends BaseAdapter {

    List<String> tvlist;
    Context context;
    LayoutInflater layoutInflater;
    String[] names = new String[0];


    /**
     * names must be long enough to cover every position whose string contains "objects"; otherwise
     * names[position] throws ArrayIndexOutOfBoundsException.
     */
    public TvListAdapter(Context context, List<String> tvlist, String[] names) {
        this.tvlist = tvlist;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.names = names;

    }


    @Override
    public int getCount() {
        return tvlist.size();
    }

    @Override
    public Object getItem(int position) {
        return tvlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_single_row, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        String entry = tvlist.get(position);
        // This is a case-sensitive substring match. For example, "a/objects/b" contains "objects",
        // so that row shows names[position].
        if (entry.contains("objects")) {
            mViewHolder.tvTitle.setText(names[position]);
        } else {
            mViewHolder.tvTitle.setText(entry);
        }


        return convertView;
    }

    private class MyViewHolder {
        TextView tvTitle;

        public MyViewHolder(View item) {
            tvTitle = item.findViewById(R.id.txtTvBrandName);
        }
    }
}
