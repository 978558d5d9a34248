/*
 * Backs a list view of payment channels. setChannels stores a list of PayChannelBean items and
 * triggers a refresh. getView fills a PayHeaderView row with the channel name, an icon loaded from
 * assets by channelFile, and an optional badge image. Rows are recycled through a ViewHolder kept
 * in the view's tag, so each row looks up its child views only once.
 */
package com.normelia.paysdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelia.paysdk.bean.PayChannelBean;
import com.normelia.paysdk.config.PayChannels;
import com.normelia.paysdk.util2.DrawableUtil;
import com.normelia.paysdk.widget.PayHeaderView;

import java.util.ArrayList;

public final class PayChannelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements must all be PayChannelBean, because getChannel and getView cast
     * them. While it is null, getCount reports 0 rows.
     */
    private ArrayList channels;

    public PayChannelAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference. notifyDataSetChanged makes the attached list view
     * redraw its rows.
     */
    public final void setChannels(ArrayList channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public final int getCount() {
        int i = 0;
        if (channels != null) {
            i = channels.size();
        }
        return i;
    }

    public final PayChannelBean getChannel(int i) {
        return (PayChannelBean) channels.get(i);

    }

    public final Object getItem(int i) {
        return getChannel(i);
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent) {
    	ViewHolder holder;
        if (view == null) {
        	view = new PayHeaderView(context);
            holder = new ViewHolder();
            holder.label =  ((PayHeaderView)view).getTitleView();
            holder.icon = ((PayHeaderView)view).getLogoView();
            holder.badge =  ((PayHeaderView)view).getBadgeView();
            // Storing the holder on the view lets a recycled view take the else branch and skip
            // the child lookups.
            view.setTag(holder);
        } else {
        	holder = (ViewHolder) view.getTag();
        }
        PayChannelBean bean = (PayChannelBean) channels.get(position);
        holder.label.setText(bean.channelName);
        Bitmap bitmap = DrawableUtil.loadAssetBitmap(context, bean.channelFile);
        holder.icon.setImageBitmap(bitmap);
        // Flag 1 selects newTags[0] and flag 2 selects newTags[1] as the badge image. Any other
        // flag, including the default 0, hides the badge. Visibility is set on every bind because
        // a recycled row still carries the previous row's badge state.
        switch (bean.channelFlag) {
            case 1:
            case 2:
                String fileName = PayChannels.newTags[bean.channelFlag - 1];
                holder.badge.setVisibility(View.VISIBLE);
                Bitmap bmp = DrawableUtil.loadAssetBitmap(context, fileName);
                holder.badge.setImageBitmap(bmp);
                break;

            default:
                holder.badge.setVisibility(View.GONE);
                break;
        }
        return view;
    }


    /**
     * Caches the title, logo and badge views of one PayHeaderView row.
     */
    private static final class ViewHolder {
        TextView label;
        ImageView icon;
        ImageView badge;

        private ViewHolder() {
        }
    }
}
