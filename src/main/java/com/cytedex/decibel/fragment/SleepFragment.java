/*
 * Supplies a pager fragment base with its list setup: one TypeItemAdapter created on first request
 * and reused, a vertical layout manager, and key 0.
 */
package com.cytedex.decibel.fragment;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.cytedex.decibel.sleep.BasePagerFragment;
import com.cytedex.decibel.sleep.TypeItemAdapter;

public class SleepFragment extends BasePagerFragment {
    TypeItemAdapter typeItemAdapter;
    @Override
    public SimpleRecAdapter getAdapter() {
        // Lazy creation keeps a single adapter per fragment, so repeated calls return the same
        // instance with its data.
        if (typeItemAdapter==null){
            typeItemAdapter=new TypeItemAdapter(context);
        }
        return typeItemAdapter;
    }

    @Override
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getKey() {
        return 0;
    }
}
