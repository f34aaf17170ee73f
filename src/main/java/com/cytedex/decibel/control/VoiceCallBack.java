/*
 * Lets MyAudioRecord report a finished recording and its wav file path.
 */
package com.cytedex.decibel.control;

public interface VoiceCallBack {
    //录音文件回传
    public void voicePath(String path);
    //录音结束回传
    public void recFinish();
}
