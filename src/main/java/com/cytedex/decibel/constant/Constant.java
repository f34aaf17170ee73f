package com.cytedex.decibel.constant;

//参数
public class Constant {
    public final static String RECORD_PATH = "/Asyido/decibel";

    public static float dbCount = 0;

    static int[] db = new int[0];

    public static int smallerDB;//最小值

    public static int avg;//平均数

    public static int bestDb; //最大值

    public final static int DBZERO = 0;

    public final static int DBONE = 1;

    public final static int DBTWO = 2;

    public final static int DBTHREE = 3;

    public final static int DBFOUR = 4;

    public final static int DBFIVE = 5;

    public final static int DBSIX = 6;

    public final static int DBSEVEN = 7;

    public final static int DBEIGHT = 8;

    public final static int DBNINE = 9;

    public final static int DBTEN = 10;

    public final static int DBELEVEN = 11;

    public final static int DBTWELVE = 12;

    /**
     * Readings above 150 are dropped, but the previous value is still appended to the history.
     */
    public static void setDbCount(float count){
        if(count<=150) {
            dbCount = count;
        }
        getMaxAndMin();
    }

    public static void reset(){
        bestDb=0;
        smallerDB=0;
        avg=0;
        dbCount=0;
        db = new int[0];
    }

    public static  void getMaxAndMin(){
        try {
            // Every reading grows the array by one copy, so each call costs time linear in the
            // history length.
            int[] tmpDb = new int[db.length + 1];
            System.arraycopy(db, 0, tmpDb, 0, db.length);
            tmpDb[db.length] = Math.round(dbCount);

            db = tmpDb;
            // Index 0 is the first value after a reset; it seeds the maximum and counts like the rest.
            int maxL = db[0];
            // The minimum is the lowest positive reading; zero is ignored, and with no positive
            // reading it stays 0.
            int minL = 0;
            int sumL = 0;
            for (int i = 0; i < db.length; i++) {
                if (db[i] > maxL) {
                    maxL = db[i];
                }
                if (db[i]>0 && (minL == 0 || db[i] < minL)) {
                    minL = db[i];
                }
                sumL = sumL + db[i];
            }

            if (db.length != 0) {
                // Averages every element; e.g. history [30, 40, 60] gives 130 / 3 = 43, and a
                // single reading is its own average.
                avg = sumL / db.length;

                bestDb = maxL;
                smallerDB=minL;

            }
        }catch (ArrayIndexOutOfBoundsException e){
            // Any out-of-range access wipes all statistics.
            reset();
        }
    }
    private static float min = 0.5f;//低音量最小检测值

    private static float value;//采集到的声音

    private static float lastDbCount = dbCount;//上次采集到的音量

}
