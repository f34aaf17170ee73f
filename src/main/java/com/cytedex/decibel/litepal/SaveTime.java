package com.cytedex.decibel.litepal;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One measuring session: when it ended, its average/max/min dB, the WAV file and its length. Its
 * samples are the DBValue rows whose saveTime_id is this row's id.
 */
public class SaveTime extends LitePalSupport {
    int id;
    String time;
    int avg;
    int max;
    int min;
    String amrPath;
    String totalTime;
    List<DBValue> dbValues = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getAmrPath() {
        return amrPath;
    }

    public void setAmrPath(String amrPath) {
        this.amrPath = amrPath;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Samples held in memory: the ones added while measuring, or those an eager find loaded.
     */
    public List<DBValue> getDbValues() {
        return dbValues;
    }

    /**
     * Samples of this session read from the database, in the order they were saved.
     */
    public List<DBValue> findDbValues() {
        return LitePal.where("saveTime_id = ?", String.valueOf(id)).find(DBValue.class);
    }
}
