/*
 * LitePal model for one decibel reading: a float level, an integer seconds position, a time
 * string, two integer ids and a link to a SaveTime. Getters and setters are plain field access,
 * and LitePal persists the fields through the LitePalSupport base.
 */
package com.cytedex.decibel.litepal;

import org.litepal.crud.LitePalSupport;

public class DBValue extends LitePalSupport {
    float dbY;
    int id;
    int save_id;
    int secsX;
    String times;
    SaveTime saveTime;

    public SaveTime getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(SaveTime saveTime) {
        this.saveTime = saveTime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getSave_id() {
        return save_id;
    }

    public void setSave_id(int save_id) {
        this.save_id = save_id;
    }

    public void setDbY(float dbY) {
        this.dbY = dbY;
    }

    public int getSecsX() {
        return secsX;
    }

    public void setSecsX(int secsX) {
        this.secsX = secsX;
    }

    public float getDbY() {
        return dbY;
    }

    /**
     * Integer overload of setDbY; the value is widened to float, so setDbY(45) stores 45.0f.
     */
    public void setDbY(int dbY) {
        this.dbY = dbY;
    }

    @Override
    public String toString() {
        return "DBValue{" +
                "dbY=" + dbY +
                ", secsX='" + secsX + '\'' +
                '}';
    }
}
