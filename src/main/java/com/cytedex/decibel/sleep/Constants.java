/*
 * Holds app-wide values: mutable static album and table state shared between screens, SDK
 * credentials, two key strings and the radio type codes.
 */
package com.cytedex.decibel.sleep;

public class Constants {

    /**
     * These three fields are static and mutable, so any screen can overwrite them, and they
     * persist for the life of the process.
     */
    public static String albumTitle = "";

    public static String albumID = "";

    public static boolean isTable = false;

    public static final String app_id="YOUR_APP_ID";

    public static final String app_key="YOUR_APP_KEY";

    public static final String app_secret="YOUR_APP_SECRET";

    public static final String ProgramName = "programName_key";

    public static final String RadioName = "radioName_key";
    //国家电台
    public static final String RADIOTYPE_COUNTRY = "1";
    //省市电台
    public static final String RADIOTYPE_PROVINCE = "2";
    //网络电台
    public static final String RADIOTYPE_NET = "3";

}
