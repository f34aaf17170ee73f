/*
 * Holds how the app wall toolbar looks: background and title colors as strings, the title text,
 * the back and setting icon drawable IDs, and whether each icon is shown. Each setter returns the
 * same object, so calls can be chained, and the getters read the values back. getInstance lazily
 * creates one shared instance for the process, so one part of the app can set these options and
 * another can read them.
 */
package com.bratalia.appwall

class AppWallConfig {
    private var toolbarBg = "#000000"
    private var toolbarBackIconID = R.drawable.app_wall_back // 默认返回图标
    private var toolbarSettingIconID = R.drawable.app_wall_setting // 默认跳转广告墙设置图标
    private var toolbarTitle = "推荐列表"
    private var toolbarTitleColor = "#ffffff"
    private var showBackIcon = true // 是否显示Toolbar的返回图标
    private var showSettingIcon = false // 是否显示跳转广告墙设置图标

    fun setToolbarBgColor(strColor: String): AppWallConfig {
        this.toolbarBg = strColor
        return this
    }

    fun setToolbarBackIconID(toolbarBackIconID: Int): AppWallConfig {
        this.toolbarBackIconID = toolbarBackIconID
        return this
    }

    fun setTitle(title: String): AppWallConfig {
        this.toolbarTitle = title
        return this
    }

    fun setTitleColor(strColor: String): AppWallConfig {
        this.toolbarTitleColor = strColor
        return this
    }

    fun setShowSettingIcon(has: Boolean): AppWallConfig {
        this.showSettingIcon = has
        return this
    }

    fun setShowBackIcon(has: Boolean): AppWallConfig {
        this.showBackIcon = has
        return this
    }

    fun setSettingIconID(toolbarSettingIconID: Int): AppWallConfig {
        this.toolbarSettingIconID = toolbarSettingIconID
        return this
    }

    fun getToolbarBgColor(): String {
        return toolbarBg
    }

    fun getToolbarBackIconID(): Int {
        return toolbarBackIconID
    }

    fun getToolbarSettingIconID(): Int {
        return toolbarSettingIconID
    }

    fun getTitle(): String {
        return toolbarTitle
    }

    fun getTitleColor(): String {
        return toolbarTitleColor
    }

    fun getShowBack(): Boolean {
        return showBackIcon
    }

    fun getShowSetting(): Boolean {
        return showSettingIcon
    }

    companion object {

        /**
         * Marked volatile so that a thread skipping the lock still sees the fully built instance
         * once another thread has stored it.
         */
        @Volatile
        private var sManager: AppWallConfig? = null

        fun getInstance(): AppWallConfig {
            // Double-checked locking: the outer check avoids taking the lock after creation, and
            // the inner check stops two threads that both passed the outer check from each
            // creating an instance.
            if (sManager == null) {
                synchronized(AppWallConfig::class.java) {
                    if (sManager == null) {
                        sManager = AppWallConfig()
                    }
                }
            }
            return sManager!!
        }
    }

}
