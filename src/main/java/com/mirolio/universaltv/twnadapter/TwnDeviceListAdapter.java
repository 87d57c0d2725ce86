/*
 * Binds a list of brand-name strings to single_row views for the brand picker. Because it keeps
 * the caller's list rather than a copy, the activity can clear and refill that list and then call
 * notifyDataSetChanged to redraw the filtered results.
 */
package com.mirolio.universaltv.twnadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirolio.universaltv.R;

import java.util.List;

public class TwnDeviceListAdapter extends BaseAdapter {

    List<String> tvlist;
    Context context;
    LayoutInflater layoutInflater;
    String[] names = new String[0];

    /**
     * tvlist is what is displayed; names is only read when an entry contains "objects", at the
     * same position.
     */
    public TwnDeviceListAdapter(Context context, List<String> tvlist, String[] names) {
        this.tvlist = tvlist;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.names = names;
    }


    @Override
    public int getCount() {
        return this.tvlist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tvlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // New rows are inflated once and tagged with a holder; recycled rows reuse that tag to
        // skip the lookup by id.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.single_row, parent, false);

            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        String name = tvlist.get(position);
        // For entries containing "objects", the text is taken from names at the same position;
        // none of the activity's brand names contain it, so they are shown as they are.
        if (name.contains("objects")) {
            myViewHolder.tvTitle.setText(names[position]);
        } else {
            myViewHolder.tvTitle.setText(tvlist.get(position));
        }
        return convertView;
    }

    private class MyViewHolder {
        TextView tvTitle;

        public MyViewHolder(View item) {
            tvTitle = item.findViewById(R.id.txtName);
        }
    }

}
