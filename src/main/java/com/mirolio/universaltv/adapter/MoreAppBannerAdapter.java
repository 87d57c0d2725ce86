/*
 * Binds a list of app entries into a RecyclerView grid, each cell showing a logo and a scrolling
 * name. Tapping either the logo or the name opens that app's store page through getApp. Half a
 * second later the list is shuffled in place and every cell is redrawn, so the grid order changes
 * after each tap. The list is shared with whoever created the adapter, so the shuffle also
 * reorders the caller's list.
 */
package com.mirolio.universaltv.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.universaltv.R;
import com.mirolio.universaltv.utils.CommonAllApp;

import java.util.ArrayList;
import java.util.Collections;

public class MoreAppBannerAdapter extends RecyclerView.Adapter<MoreAppBannerAdapter.MyViewHolder> {
     ArrayList<CommonAllApp> appList;
     Context context;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> appList, Context context) {
        this.appList = appList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            textView = view.findViewById(R.id.text_vertival_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            // MARQUEE ellipsizing scrolls only when the text view is single-line and selected,
            // which is why all three settings are applied together.
            holder.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.textView.setSingleLine(true);
            holder.textView.setSelected(true);
            holder.imageView.setImageResource(appList.get(position).getLogo());
            holder.textView.setText(appList.get(position).getAppName());
            // position is captured when the cell is bound. After the delayed shuffle,
            // notifyDataSetChanged rebinds every cell, so each listener is replaced by one that
            // holds the new index.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getApp(context, appList.get(position).getPackageName());
                    // The Handler is created on the thread running the click callback, which is
                    // the main thread, so the shuffle and redraw run there after 500 ms.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Collections.shuffle(appList);
                            notifyDataSetChanged();
                        }
                    }, 500);
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getApp(context, appList.get(position).getPackageName());
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Collections.shuffle(appList);
                            notifyDataSetChanged();
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getApp(Context context, String app) {
        // Without an app that handles market: links the tap opens nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

}
