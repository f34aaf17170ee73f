// Stand-in for the maker's "about" library (com.idoabout.body), which no registry serves: a working
// view with the app's icon, name and version, read from the package manager.
package com.idoabout.body;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IAboutView extends LinearLayout {
    final TextView name;
    final TextView version;

    public IAboutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        PackageManager pm = context.getPackageManager();
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(context.getApplicationInfo().loadIcon(pm));
        addView(icon);
        name = new TextView(context);
        name.setText(context.getApplicationInfo().loadLabel(pm));
        name.setTextSize(20);
        name.setGravity(Gravity.CENTER);
        addView(name);
        version = new TextView(context);
        version.setGravity(Gravity.CENTER);
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version.setText("版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        addView(version);
    }
}
