/*
 * Hosts the app wall screen: it inflates the activity layout and puts a new AppWallFragment into
 * the frame container in one fragment transaction.
 */
package com.bratalia.appwall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AppWallActivity: AppCompatActivity() {


    private var mAppWallFragment: AppWallFragment?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_wall)
        val transaction = supportFragmentManager.beginTransaction()

        // Each new activity instance starts with a null field, so onCreate takes the run branch.
        mAppWallFragment?.let {
            transaction.hide(it)
        } ?: kotlin.run {
            mAppWallFragment = AppWallFragment()
            transaction.replace(R.id.app_wall_frame_layout,mAppWallFragment!!)
            transaction.commit()
        }
    }

}
