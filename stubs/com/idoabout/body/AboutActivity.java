// Stand-in for the maker's "about" library (com.idoabout.body), which no registry serves: a working
// About screen showing IAboutView.
package com.idoabout.body;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new IAboutView(this));
    }
}
