/*
 * Binds a list of RemoteDetail objects to rows of all_remote_adapter_layout, showing each remote's
 * name next to the same bgtv icon. The adapter reads the list it was given directly, so any change
 * the caller makes to that list shows up once the view is refreshed.
 */
package com.mirolio.universaltv.twnadapter;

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

public class TwnAllRemoteAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    List<RemoteDetail> remoteList;
    String[] names = new String[0];

    public TwnAllRemoteAdapter(Context context, List<RemoteDetail> tvlist) {
        this.remoteList = tvlist;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count follows the caller's list, which is stored by reference and not copied.
        return this.remoteList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.remoteList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows carry their MyViewHolder as a tag, so the child views are looked up only
        // once, when a row is first inflated.
        MyViewHolder myViewHolder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.all_remote_adapter_layout, viewGroup, false);

            myViewHolder = new MyViewHolder(view);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }

        RemoteDetail remoteDetail = remoteList.get(i);
        myViewHolder.tvTitle.setText(remoteDetail.getName());
        // Every row gets the same background drawable; the context's getDrawable(int) needs API
        // 21, which the annotation above declares.
        myViewHolder.imgIcon.setBackgroundDrawable(context.getDrawable(R.drawable.bgtv));
        return view;
    }

    private class MyViewHolder {
        TextView tvTitle;
        ImageView imgIcon;

        public MyViewHolder(View item) {
            tvTitle = item.findViewById(R.id.txtTvBrandName);

            imgIcon = item.findViewById(R.id.imgIcon);
        }
    }

}
