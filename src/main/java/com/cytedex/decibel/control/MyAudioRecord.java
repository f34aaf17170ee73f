/*
 * Records 16-bit mono PCM at 44100 Hz from the CAMCORDER source on a worker thread. The thread
 * writes each sample to test1.pcm in the app's music directory and passes a decibel level per read
 * to Constant.setDbCount. getNoiseLevel creates the recorder and starts the thread. releaseAudio
 * clears the shared volatile flag, stops the recorder and waits for the thread. It then reports a
 * time-named wav path through the VoiceCallBack given to setVoiceCallBack, and converts the PCM
 * file to that path with PcmToWavUtil.
 */
package com.cytedex.decibel.control;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.cytedex.decibel.constant.Constant;
import com.cytedex.decibel.utils.PcmToWavUtil;
import com.cytedex.decibel.utils.SpfresUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAudioRecord {
    private static final String TAG = "joker";

    static final int SAMPLE_RATE_IN_HZ = 44100;//采样率
    /**
     * getMinBufferSize counts bytes, but this value sizes a short array below and is also the read
     * length, so each read asks for this many samples.
     */
    static final int BUFFER_SIZE = 4 * AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);//缓冲区
    private Context context;
    AudioRecord mAudioRecord;
    int sampleRate =SAMPLE_RATE_IN_HZ;
    int channel = AudioFormat.CHANNEL_IN_MONO;//单声道
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    int bufferSize = 4 * AudioRecord.getMinBufferSize(sampleRate, channel, audioFormat);
    /**
     * Shared between the caller and the reading thread; volatile makes a cleared flag visible to
     * the loop without locking.
     */
    volatile boolean isGetVoiceRun = false;
    // The reading thread; releaseAudio waits for it before freeing the recorder.
    private Thread worker;
    Object mLock = new Object();
    private FileInputStream fileInputStream;         //录音文件
    private AudioTrack audioTrack;
    private boolean isRecording;                    //录音状态
    private VoiceCallBack voiceCallBack;//录音回调

    public MyAudioRecord(Context context) {
        this.context = context;
    }

    //录音回调
    public void setVoiceCallBack(VoiceCallBack voiceCallBack) {
        this.voiceCallBack=voiceCallBack;
    }

    //开启录音线程获取分贝值
    public void getNoiseLevel() {
        // While a capture is running, a second call leaves its recorder and thread in place and
        // does nothing.
        if (isGetVoiceRun) {
            return;
        }

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER,
                sampleRate, channel, audioFormat, bufferSize);
        // 开始录制
        isGetVoiceRun = true;
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "test1.pcm");
        if (!file.mkdirs()) {
            Log.e(TAG, "Directory not created");
        }
        // Whatever exists at this path is removed, so the thread's FileOutputStream begins a new
        // file for each capture.
        if (file.exists()) {
            file.delete();
        }
        isRecording = true;//设置录音状态
       worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // If the file cannot be opened, fos stays null, and the loop below reads nothing
                // until the flag is cleared.
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);// 建立一个可存取字节的文件
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {

                    mAudioRecord.startRecording();//开始录音

                    short[] buffer = new short[BUFFER_SIZE];

                    while (isGetVoiceRun) {
                        //r是实际读取的数据长度，一般而言r会小于buffersize
                        if (fos == null) {
                            continue;
                        }
                        int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                        long v = 0;
                        // 将 buffer 内容取出，进行平方和运算，并写入录音文件
                        // Sum of squares over the r samples this read returned; an error result such
                        // as -3 (AudioRecord.ERROR_INVALID_OPERATION) writes nothing.
                        for (int s = 0; s < r; s++) {
                            // A 16-bit sample squared is at most 32768² = 1073741824, which fits
                            // an int, and the running sum is a long so many samples add up without
                            // overflow.
                            v += buffer[s] * buffer[s];
                            try {
                                fos.write(shortToByte(buffer[s]));
                            } catch (IOException e) {
                                Log.e(TAG, "IOException ERR:" + e.getMessage());
                            }
                        }

                        // Decibels of the mean square: two samples of 1000 and -1000 give v =
                        // 2000000, v / r = 1000000 and log10 = 6, so db = 60.
                        double db = 10 * Math.log10((double) v / (double) r);
                        // A mean square of 100 gives exactly 20 and is skipped, leaving the stored
                        // level unchanged. A result of 60 passes, and 60 plus the getJZ value goes
                        // to Constant.setDbCount, which ignores counts above 150.
                        if (db != 0 && (float)Math.abs(db) > 20) {
                            Constant.setDbCount(SpfresUtils.getJZ(context) + ((float) Math.abs(db)) );//添加了校准值
                        }
                    }
                    // 正常停止时由 releaseAudio 释放录音资源
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the PCM file completes it before releaseAudio converts it.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e(TAG, "IOException ERR:" + e.getMessage());
                        }
                    }
                }

                // Releases the recorder only if startRecording or a read threw
                // IllegalStateException; the capture then ends, so the next start can try again.
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
                isGetVoiceRun = false;
            }
        });
        worker.start();
    }

    //停止采集
    public void releaseAudio() {
        // Clearing the flag ends the read loop; stopping the recorder ends a read in progress, and
        // the recorder is released once the reading thread has finished.
        isGetVoiceRun = false;
        try {
            if (mAudioRecord != null) {
                mAudioRecord.stop();
                // Joining also ensures the thread's finally block has closed the PCM file before
                // the conversion below reads it.
                worker.join();
                mAudioRecord.release();
                mAudioRecord = null;
            }
        } catch (Exception e) {
            // If stop or join throws, the recorder is still released here, so a later
            // getNoiseLevel starts with a new one.
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        //导入相关的参数
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "test1.pcm");
        // The wav name is the current time to the second, so each stop writes a new file, and two
        // stops within one second share a name.
        File wavFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), timeFormat.format(new Date()) + ".wav");
        // Both callbacks run before pcmToWav below has written the file at the reported path.
        voiceCallBack.recFinish();//回调录音结束
        voiceCallBack.voicePath(wavFile.getAbsolutePath());//回调录音文件
        Log.e(TAG, "wav:" + wavFile.getAbsolutePath());
        if (!wavFile.mkdirs()) {
            Log.e(TAG, "wavFile Directory not created");
        }
        if (wavFile.exists()) {
            wavFile.delete();
        }
        pcmToWavUtil.pcmToWav(file.getAbsolutePath(), wavFile.getAbsolutePath());//将pcm文件转换为wav文件

    }
    //short转为小端字节数组
    public static byte[] shortToByte(short s) {
        // Little-endian: -2 is 0xFFFE, giving b[0] = 0xFE and b[1] = 0xFF, since each step keeps
        // only the low 8 bits of the sign-preserving shift.
        int temp = s;
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; ++i) {
            b[i] = (byte) (temp & 0xff);//将最低位保存在最低位
            temp = temp >> 8;//向右移8位
        }
        return b;

    }
    /**
     * Inverse of shortToByte for b[0] and b[1]: 0xFE and 0xFF give 0x00FE | 0xFF00, which is -2 as
     * a short; the array needs at least two bytes.
     */
    public static short byteToShort(byte[] b) {
        short s;
        short s0 = (short) (b[0] & 0xff);//最低位
        short s1 = (short) (b[1] & 0xff);
        s1 <<= 8;
        s = (short) (s0 | s1);
        return s;

    }
}
