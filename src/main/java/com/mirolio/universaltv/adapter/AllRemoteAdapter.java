/*
 * Feeds a list widget with one row per RemoteDetail, showing only its name in a text view. A new
 * row is inflated only when the framework passes no convertView. Otherwise the holder stored in
 * the recycled row's tag is reused, which avoids repeated view lookups.
 */
package com.mirolio.universaltv.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.model.RemoteDetail;

import java.util.List;

public class AllRemoteAdapter extends BaseAdapter{

    List<RemoteDetail> remoteList;
    Context context;
    LayoutInflater layoutInflater;
    String[] names = new String[0];

    public AllRemoteAdapter(Context context, List<RemoteDetail> tvlist) {
        this.remoteList = tvlist;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return remoteList.size();
    }

    @Override
    public Object getItem(int position) {
        return remoteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell items apart.
        return 0;
    }

    /**
     * The holder also looks up imgIcon, but only the title is set here, so the row keeps whatever
     * image its layout defines.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.all_remote_adapter_layout, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // position must be in the range 0 to getCount()-1. The list is the caller's own rather
        // than a copy, so edits to it change what later calls return.
        RemoteDetail remoteDetail=remoteList.get(position);
        mViewHolder.tvTitle.setText(remoteDetail.getName());
        return convertView;
    }

    private class MyViewHolder {
        TextView tvTitle;
        ImageView imgIcon;
        public MyViewHolder(View item) {
            tvTitle= item.findViewById(R.id.txtTvBrandName);
            imgIcon=  item.findViewById(R.id.imgIcon);
        }
    }
}
