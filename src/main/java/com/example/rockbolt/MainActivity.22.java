package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity {
    //声明ConstantUtils!
    private ConstantUtils ctu;
    private Button[] btnSdjzChild = new Button[5];//子按钮


    /**
     * Runs only while the wj index holds no rows. It then imports every matching file from the
     * path GetNFilepath(1) as type "wjo", so a later call that finds any rows leaves the directory
     * alone.
     */
    private void add_old_file(ConstantUtils ctu) {
        ArrayList<WenJianEntity> wjglTotalList = ctu.getMysqlwjgl().selectIndexesAll("", "wj");
        String lsh, zh;
        if (wjglTotalList.size() <= 0) {
            ArrayList<File> list = CommonClass.getFilelist(CommonClass.GetNFilepath(1));
            for (File file : list) {
                // Both the 3-letter extensions and their 4-letter "x" versions are accepted.
                if (file.getName().endsWith(".jcq") || file.getName().endsWith(".zph") || file.getName().endsWith(".jcs") ||
                        file.getName().endsWith(".jcqx") || file.getName().endsWith(".zphx") || file.getName().endsWith(".jcsx")
                        ) {
                    Calendar cal = Calendar.getInstance();    //上次修改时间
                    long time = file.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    cal.setTimeInMillis(time);
                    //加入到文件索引表
                    WenJianEntity wj = new WenJianEntity();
                    lsh = file.getName();
                    zh = file.getName();
                    if (file.getName().length() > 4) {
                        // Strips the last 4 characters, which is exactly ".jcq" for the short
                        // extensions. For the 5-character ones one letter remains: "A12-B3.jcqx"
                        // gives "A12-B3." and so zh "B3.".
                        String filename = file.getName().substring(0, file.getName().length() - 4);
                        int isplit = filename.indexOf("-");
                        // Splits at the first '-'. Without one, lsh and zh both keep the full file
                        // name including the extension.
                        if (isplit > -1) {
                            lsh = filename.substring(0, isplit);
                            zh = filename.substring(isplit + 1);
                        }
                    }
                    wj.setLsh(lsh);
                    wj.setZh(zh);
                    // Only the date of the last modification, in local time, is stored, for
                    // example "2020-03-15" with no time of day.
                    wj.setLasttime(formatter.format(cal.getTime()));
                    wj.setType("wjo");
                    wj.setWjname(file.getName());
                    ctu.getMysqlwjgl().addIndexes(wj);
                }
            }
        }
    }

    private void setBtnSdjzChildOnTouchListener(final int i) {
        btnSdjzChild[i].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tag alone picks the behaviour, so any button given here needs a String tag.
                // A null tag throws NullPointerException on equals, and an unknown tag is ignored.
                String tag = (String) v.getTag();
                // start, load and unload act only while held. ACTION_DOWN turns on the pump
                // request at speed 255, and UP, CANCEL or OUTSIDE turn it off with speed 0. Every
                // path also resets Sdjzcount to 0, and Sdjzctr is false while held and true once
                // released.
                if (tag.equals("start")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdjy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("工作中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        // Release clears both Sdjy and Sdxy, whichever one was set on press, so a
                        // release always ends both load and unload.
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("启动油泵");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("load")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdjy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("加载中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("手动加载");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("unload")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdxy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("卸载中...");
                        btnSdjzChild[i].setTextColor(Color.RED);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("手动卸载");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("stop")) {
                    // stop toggles on ACTION_UP, not on press. sToppType 0 means not stopped: a
                    // release moves to 1 and sets Rgqt, and the next release moves back to 0 and
                    // clears it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (ctu.getsToppType() == 0) {
                            ctu.setsToppType(1);
                            ctu.setRgqt(true);
                            btnSdjzChild[i].setText("解除强停");
                        } else {
                            ctu.setsToppType(0);
                            ctu.setRgqt(false);
                            btnSdjzChild[i].setText("强停油泵");
                        }
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                        // Only Sdjy is cleared here. Sdxy and YbSpeed keep whatever value they had
                        // when the stop was toggled.
                        ctu.setSdjy(false);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("clean")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setCxyb(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("冲洗中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setCxyb(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("冲洗油泵");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("expelGas")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setExpelGas(true);
                        ctu.setExpelGas_ret(false);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setExpelGas(false);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                }
                // Returning false means this listener does not consume the touch, so the view's
                // own touch handling still runs after it.
                return false;
            }
        });
    }


    protected InputStream mInputStream;

    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop polls every 10 ms. An IOException from read ends the thread for good and is
            // not retried. While mInputStream is null the loop just keeps sleeping.
            while (!isInterrupted()) {
                int size;
                try {
                    if (mInputStream != null) {
                        byte[] buffer = new byte[1024];
                        size = mInputStream.read(buffer);
                        if (size > 0) {
                            // Only the first size bytes of the 1024-byte buffer are valid. A new
                            // buffer is allocated on every pass.
                            ReadPort(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private class WriteThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // The port write runs about once a second. An interrupt during sleep breaks the
                // loop.
                WritesPort();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private class YcTxReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    return;
                }
                // The read source depends on the mode string from getYcinfo().getYqms(): "jstx"
                // reads from the UART interface, while "jstxb" and "fj" read from the Bistream
                // stream. Any other mode reads nothing, and the loop still wakes every 200 ms.
                if (ctu.getYcinfo().getYqms().equals("jstx")) {
                    if (ctu.getUartInterface() != null) {
                        int[] actualNumBytes = new int[1];
                        byte[] readData = new byte[4096];
                        byte status = ctu.getUartInterface().ReadData(4096, readData, actualNumBytes);
                        // Status 0x00 is taken as success here. Data is passed on only when that
                        // status is seen and at least one byte arrived.
                        if (status == 0x00) {
                            if (actualNumBytes[0] > 0) {
                                // The byte count is not passed on. YcTxReadPort gets the whole
                                // buffer and the fixed argument 2.
                                YcTxReadPort(readData, 2);
                            }
                        }
                    }
                } else if (ctu.getYcinfo().getYqms().equals("jstxb") || ctu.getYcinfo().getYqms().equals("fj")) {
                    try {
                        if (ctu.getBistream() != null) {
                            byte[] buffer = new byte[1024];
                            int size = ctu.getBistream().read(buffer);
                            if (size > 0) {
                                YcTxReadPort(buffer, 2);
                            }
                        }
                    } catch (java.io.IOException e) {
                        // Unlike ReadThread, a read error here is only logged and the loop keeps
                        // polling. The log tag carries the port number ctu.getCkqbh1_3() + 1.
                        Log.e("txRErr" + (ctu.getCkqbh1_3() + 1), (ctu.getCkqbh1_3() + 1) + "# " + e.toString());
                    }
                }
            }
        }
    }

    private class YcWriteThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // Each Par entry takes at most one action per 5 s pass, in priority order: pending
                // GPRS data, then registration data (Lst_GPRS_rz), then TuBool 1 (unit code), then
                // TuBool 2 with non-empty Dwdm and Sjkid. A lower branch runs only once every list
                // above it is empty.
                for (int i1 = 0; i1 < CommonClass.Par.length; i1++) {
                    //发 GPRS数据、
                    if (CommonClass.Par[i1].getLst_GPRS().size() > 0) {
                        // GprsOK acts as a send permit. It is cleared before YcWriteDfsj so the
                        // next send waits until something sets it back to true or the retry
                        // counter runs out.
                        if (CommonClass.Par[i1].isGprsOK()) {
                            CommonClass.Par[i1].setGprsOK(false);
                            CommonClass.Par[i1].setGprsTime(0);
                            CommonClass.Par[i1].setGprsTimeyc(0);
                            YcWriteDfsj(CommonClass.Par[i1]);
                        } else {
                            //测试失败
                            if (CommonClass.Par[i1].isGprstest()) {
                                CommonClass.Par[i1].setGprsTips("3");
                                if (CommonClass.Par[i1].getGprsErr().equals("stfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查传输网络或设备！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("usbfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查USB转串口！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查蓝牙设备！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("stfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("usbfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据测试失败！");

                                CommonClass.Par[i1].getLst_GPRS().clear();
                                CommonClass.Par[i1].setGprstest(false);
                                CommonClass.Par[i1].setGprsOK(true);
                                CommonClass.Par[i1].setGprsTime(0);
                            } else {
                                // GprsTime counts 5 s passes with no reply. On the 13th pass (more
                                // than 12, about 65 s) the data is sent again without waiting for
                                // GprsOK.
                                CommonClass.Par[i1].setGprsTime(CommonClass.Par[i1].getGprsTime() + 1);
                                if (CommonClass.Par[i1].getGprsTime() > 12) {
                                    CommonClass.Par[i1].setGprsOK(false);
                                    CommonClass.Par[i1].setGprsTime(0);
                                    YcWriteDfsj(CommonClass.Par[i1]);
                                }
                                // GprsTimeyc runs beside GprsTime and is reset only after a send
                                // with a reply or after this warning. More than 16 passes (about
                                // 85 s) sets tip "3" and a "will resend" message, then the count
                                // starts again from zero. The data stays queued.
                                CommonClass.Par[i1].setGprsTimeyc(CommonClass.Par[i1].getGprsTimeyc() + 1);
                                if (CommonClass.Par[i1].getGprsTimeyc() > 16) {
                                    CommonClass.Par[i1].setGprsTips("3");
                                    if (CommonClass.Par[i1].getGprsErr().equals("stfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("usbfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("stfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("usbfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据出现故障，稍后将重新发送！");

                                    CommonClass.Par[i1].setGprsTimeyc(0);
                                }
                            }
                        }
                    }
                    //发 注册数据  GPRS_rz
                    else if (CommonClass.Par[i1].getLst_GPRS_rz().size() > 0) {
                        // Registration, unit code and unblocking share StateOK and StateTime. They
                        // use the same rules as the GPRS branch: send when permitted, otherwise
                        // resend after more than 12 passes with no reply.
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteRz(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteRz(CommonClass.Par[i1]);
                            }
                        }
                    }//发送单位代码
                    else if (CommonClass.Par[i1].getTuBool() == 1) {
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteDwdmSjkId(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteDwdmSjkId(CommonClass.Par[i1]);
                            }
                        }
                    } else if (CommonClass.Par[i1].getTuBool() == 2 && CommonClass.Par[i1].getDwdm().length() > 0 && CommonClass.Par[i1].getSjkid().length() > 0)  //解频
                    {
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteJiePing(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteJiePing(CommonClass.Par[i1]);
                            }
                        }
                    }

                }
                //5s一次
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
