/*
 * Lists saved measurement records in a RecyclerView, one his_item row per SaveTime. All rows are
 * read from the LitePal database once, in the constructor. onBindViewHolder then copies a record's
 * getTime, getTotalTime, getMin, getMax and getAvg values into the row's text views. Tapping a row
 * opens ChartsActivity with that record's database id.
 */
package com.cytedex.decibel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cytedex.decibel.R;
import com.cytedex.decibel.activity.ChartsActivity;
import com.cytedex.decibel.litepal.SaveTime;

import java.util.List;

import org.litepal.LitePal;

public class HisRecAdapter extends RecyclerView.Adapter<HisRecAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<SaveTime> saveTimes;

    public HisRecAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The list is a snapshot: rows saved later appear only in a new adapter, and getItemCount
        // and every bound position rely on this same list.
        saveTimes = LitePal.findAll(SaveTime.class);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_click)
        RelativeLayout itemClick;
        @BindView(R.id.time_txt_item)
        TextView timeTxtItem;
        @BindView(R.id.longs_txt_item)
        TextView longsTxtItem;
        @BindView(R.id.min_txt_item)
        TextView minTxtItem;
        @BindView(R.id.max_txt_item)
        TextView maxTxtItem;
        @BindView(R.id.avg_txt_item)
        TextView avgTxtItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding with a View goes through KnifeKit to ButterKnife, which fills the @BindView
            // fields using HisRecAdapter$ViewHolder_ViewBinding.
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public HisRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout parameters.
        View view = mInflater.inflate(R.layout.his_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HisRecAdapter.ViewHolder holder, int position) {
        final SaveTime saveTime = saveTimes.get(position);
        holder.timeTxtItem.setText(saveTime.getTime() + "");
        holder.minTxtItem.setText("最小值：" + saveTime.getMin());
        holder.avgTxtItem.setText("平均值" + saveTime.getAvg());
        holder.maxTxtItem.setText("最大值：" + saveTime.getMax());
        holder.longsTxtItem.setText(saveTime.getTotalTime()+"");

        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChartsActivity.class);
                // The extra carries the record's id, not the adapter position, whatever the key
                // name suggests.
                intent.putExtra("his_position", saveTime.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return saveTimes.size();
    }

}
