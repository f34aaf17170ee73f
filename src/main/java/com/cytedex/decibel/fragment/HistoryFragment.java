/*
 * Lists saved measurement sessions in a vertical RecyclerView. ButterKnife binds the list after
 * inflation, and each onResume builds a new HisRecAdapter and layout manager, so the list is
 * rebuilt from scratch each time the fragment returns. Analytics page start and end calls bracket
 * the period between resume and pause.
 */
package com.cytedex.decibel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.R;
import com.cytedex.decibel.adapter.HisRecAdapter;


public class HistoryFragment extends XLazyFragment {


    @BindView(R.id.his_recyclerView)
    RecyclerView hisRecyclerView;
    private View mView;

    Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_history, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The layout is inflated in the overridden onCreateView instead.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter replaces the old one on every resume rather than refreshing it.
        HisRecAdapter hisRecAdapter = new HisRecAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hisRecyclerView.setLayoutManager(layoutManager);
        hisRecyclerView.setAdapter(hisRecAdapter);
        // Paired with onPageEnd in onPause under the same page name.
        UMPostUtils.INSTANCE.onPageStart("HistoryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onPageEnd("HistoryFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls hisRecyclerView, so the list must not be touched after this.
        unbinder.unbind();
    }

}
