/*
 * Shows the about screen by inflating a container layout and appending a newly built IAboutView to
 * it; the other BaseFragment callbacks are empty and back presses are not handled here.
 */
package com.cytedex.decibel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idoabout.body.IAboutView;
import com.cytedex.decibel.R;

public class AboutFragment extends BaseFragment {

    private ViewGroup retView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false, so the inflated root is returned unattached and the host fragment
        // machinery adds it.
        retView = (ViewGroup) inflater.inflate(R.layout.fragment_about, container, false);


        IAboutView aboutView = new IAboutView(getActivity());

        retView.addView(aboutView);
        return retView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public boolean onFragmentBackPress() {
        // Returning false means this fragment takes no action on back.
        return false;
    }

    @Override
    public void onFragmentDismiss() {

    }

    @Override
    public void lazyLoad() {

    }
}
