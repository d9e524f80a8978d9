/*
 * Holds one record of float readings and text fields and converts it to and from a fixed 311-byte
 * layout. getByteArray writes the fields in declaration order, with text in GB2312 (hsinfo4 copied
 * raw) and floats in the platform's native byte order, and getShuJuFile reads the same order back,
 * so the two methods must change together. enByteArray and deByteArray scramble and restore such
 * an array in place with a repeating XOR key and a two-pass even/odd reshuffle; deByteArray undoes
 * enByteArray only when given the same key. str2byteArray and byteArray2str pad text to its slot
 * width and trim it on the way back.
 */
package com.example.rockbolt.utils;

import android.app.Application;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @ClassName ShuJuJiLu.java
 * @Description 用于保存数据，可转成字节数组，或从文件读取的字节数组中解析
 */
public class ShuJuJiLu extends Application implements Serializable {

    /**
     * Kept fixed so Java serialization of stored instances stays compatible when fields change;
     * changing it makes older serialized data unreadable.
     */
    private static final long serialVersionUID = 5085197134874071305L;
    /**
     * Written into a 5-byte slot by getByteArray, so text longer than 5 GB2312 bytes is cut off
     * and comes back trimmed.
     */
    private String time = "11111";        //时间
    /**
     * hz through shz are 18 floats of 4 bytes each, filling bytes 5 to 76 of the layout.
     */
    private float hz = 0;
    private float yy = 0;
    private float wy1 = 0;
    private float wy2 = 0;
    private float wy3 = 0;
    private float wy4 = 0;
    private float wy5 = 0;
    private float wy6 = 0;
    private float wy7 = 0;
    private float wy8 = 0;
    private float wy9 = 0;
    private float wy10 = 0;
    private float wy11 = 0;
    private float wy12 = 0;
    private float tp1 = 0;
    private float tp2 = 0;
    private float swy = 0;
    private float shz = 0;
    /**
     * Like time, stored in a 5-byte slot, at bytes 77 to 81.
     */
    private String stime = "99999";             //四带时间
    /**
     * sinfo1, sinfo2 and sinfo4 get 20-byte slots and sinfo3 a 60-byte slot; longer text is
     * truncated, and because read-back trims, spaces at either end are lost.
     */
    private String sinfo1 = "";            //四带信息
    private String sinfo2 = "";            //四带信息
    private String sinfo3 = "";            //四带信息
    private String sinfo4 = "";            //四带信息
    /**
     * Another 5-byte slot, at bytes 202 to 206.
     */
    private String htime = "11111";            //八锚时间
    /**
     * hhz through htp2 are 16 floats occupying bytes 207 to 270.
     */
    private float hhz = 0;
    private float hyy = 0;
    private float hwy1 = 0;
    private float hwy2 = 0;
    private float hwy3 = 0;
    private float hwy4 = 0;
    private float hwy5 = 0;
    private float hwy6 = 0;
    private float hwy7 = 0;
    private float hwy8 = 0;
    private float hwy9 = 0;
    private float hwy10 = 0;
    private float hwy11 = 0;
    private float hwy12 = 0;
    private float htp1 = 0;
    private float htp2 = 0;
    /**
     * Gets the 20-byte text slot at bytes 271 to 290.
     */
    private String hsinfo1 = "";            //八锚锚杆信息
    /**
     * Copied byte for byte, without encoding, into bytes 291 to 310; the 311-byte total assumes
     * this array stays 20 bytes long, since a longer one makes put throw BufferOverflowException
     * and a shorter one leaves zero bytes at the end.
     */
    private byte[] hsinfo4 = new byte[20];    //八锚锚杆信息
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getHz() {
        return hz;
    }

    public void setHz(float hz) {
        this.hz = hz;
    }

    public float getYy() {
        return yy;
    }

    public void setYy(float yy) {
        this.yy = yy;
    }

    public float getWy1() {
        return wy1;
    }

    public void setWy1(float wy1) {
        this.wy1 = wy1;
    }

    public float getWy2() {
        return wy2;
    }

    public void setWy2(float wy2) {
        this.wy2 = wy2;
    }

    public float getWy3() {
        return wy3;
    }

    public void setWy3(float wy3) {
        this.wy3 = wy3;
    }

    public float getWy4() {
        return wy4;
    }

    public void setWy4(float wy4) {
        this.wy4 = wy4;
    }

    public float getWy5() {
        return wy5;
    }

    public void setWy5(float wy5) {
        this.wy5 = wy5;
    }

    public float getWy6() {
        return wy6;
    }

    public void setWy6(float wy6) {
        this.wy6 = wy6;
    }

    public float getWy7() {
        return wy7;
    }

    public void setWy7(float wy7) {
        this.wy7 = wy7;
    }

    public float getWy8() {
        return wy8;
    }

    public void setWy8(float wy8) {
        this.wy8 = wy8;
    }

    public float getTp1() {
        return tp1;
    }

    public void setTp1(float tp1) {
        this.tp1 = tp1;
    }

    public float getTp2() {
        return tp2;
    }

    public void setTp2(float tp2) {
        this.tp2 = tp2;
    }

    public float getSwy() {
        return swy;
    }

    public void setSwy(float swy) {
        this.swy = swy;
    }

    public float getShz() {
        return shz;
    }

    public void setShz(float shz) {
        this.shz = shz;
    }

    public float getWy9() {
        return wy9;
    }

    public void setWy9(float wy9) {
        this.wy9 = wy9;
    }

    public float getWy10() {
        return wy10;
    }

    public void setWy10(float wy10) {
        this.wy10 = wy10;
    }

    public float getWy11() {
        return wy11;
    }

    public void setWy11(float wy11) {
        this.wy11 = wy11;
    }

    public float getWy12() {
        return wy12;
    }

    public void setWy12(float wy12) {
        this.wy12 = wy12;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getSinfo1() {
        return sinfo1;
    }

    public void setSinfo1(String sinfo1) {
        this.sinfo1 = sinfo1;
    }

    public String getSinfo2() {
        return sinfo2;
    }

    public void setSinfo2(String sinfo2) {
        this.sinfo2 = sinfo2;
    }

    public String getSinfo3() {
        return sinfo3;
    }

    public void setSinfo3(String sinfo3) {
        this.sinfo3 = sinfo3;
    }

    public String getSinfo4() {
        return sinfo4;
    }

    public void setSinfo4(String sinfo4) {
        this.sinfo4 = sinfo4;
    }

    public String getHtime() {
        return htime;
    }

    public void setHtime(String htime) {
        this.htime = htime;
    }

    public float getHhz() {
        return hhz;
    }

    public void setHhz(float hhz) {
        this.hhz = hhz;
    }

    public float getHyy() {
        return hyy;
    }

    public void setHyy(float hyy) {
        this.hyy = hyy;
    }

    public float getHwy1() {
        return hwy1;
    }

    public void setHwy1(float hwy1) {
        this.hwy1 = hwy1;
    }

    public float getHwy2() {
        return hwy2;
    }

    public void setHwy2(float hwy2) {
        this.hwy2 = hwy2;
    }

    public float getHwy3() {
        return hwy3;
    }

    public void setHwy3(float hwy3) {
        this.hwy3 = hwy3;
    }

    public float getHwy4() {
        return hwy4;
    }

    public void setHwy4(float hwy4) {
        this.hwy4 = hwy4;
    }

    public float getHwy5() {
        return hwy5;
    }

    public void setHwy5(float hwy5) {
        this.hwy5 = hwy5;
    }

    public float getHwy6() {
        return hwy6;
    }

    public void setHwy6(float hwy6) {
        this.hwy6 = hwy6;
    }

    public float getHwy7() {
        return hwy7;
    }

    public void setHwy7(float hwy7) {
        this.hwy7 = hwy7;
    }

    public float getHwy8() {
        return hwy8;
    }

    public void setHwy8(float hwy8) {
        this.hwy8 = hwy8;
    }

    public float getHwy9() {
        return hwy9;
    }

    public void setHwy9(float hwy9) {
        this.hwy9 = hwy9;
    }

    public float getHwy10() {
        return hwy10;
    }

    public void setHwy10(float hwy10) {
        this.hwy10 = hwy10;
    }

    public float getHwy12() {
        return hwy12;
    }

    public void setHwy12(float hwy12) {
        this.hwy12 = hwy12;
    }

    public float getHwy11() {
        return hwy11;
    }

    public void setHwy11(float hwy11) {
        this.hwy11 = hwy11;
    }

    public float getHtp1() {
        return htp1;
    }

    public void setHtp1(float htp1) {
        this.htp1 = htp1;
    }

    public float getHtp2() {
        return htp2;
    }

    public void setHtp2(float htp2) {
        this.htp2 = htp2;
    }

    public String getHsinfo1() {
        return hsinfo1;
    }

    public void setHsinfo1(String hsinfo1) {
        this.hsinfo1 = hsinfo1;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this record.
     */
    public byte[] getHsinfo4() {
        return hsinfo4;
    }

    /**
     * Stores the caller's array as is; its length decides how many bytes getByteArray writes and
     * getShuJuFile reads for this slot.
     */
    public void setHsinfo4(byte[] hsinfo4) {
        this.hsinfo4 = hsinfo4;
    }


    /**
     * 将数据变成字节数组
     * @return 返回byte[]
     */
    public byte[] getByteArray() {
        // Sum of the slot widths: 5 + 18×4 + 5 + 20 + 20 + 60 + 20 + 5 + 16×4 + 20 + 20 = 311; it
        // must be updated with any added or resized field.
        int len = 311;
        // Native order makes the float bytes depend on the device's endianness, so a produced
        // array reads back correctly only on a machine with the same order; getShuJuFile uses the
        // same setting.
        ByteBuffer m = ByteBuffer.allocate(len).order(ByteOrder.nativeOrder());
        // Each text field passes through str2byteArray, which pads with zeros or truncates to the
        // exact slot width so later offsets never shift.
        m.put(str2byteArray(time, 5));
        m.putFloat(hz);
        m.putFloat(yy);
        m.putFloat(wy1);
        m.putFloat(wy2);
        m.putFloat(wy3);
        m.putFloat(wy4);
        m.putFloat(wy5);
        m.putFloat(wy6);
        m.putFloat(wy7);
        m.putFloat(wy8);
        m.putFloat(wy9);
        m.putFloat(wy10);
        m.putFloat(wy11);
        m.putFloat(wy12);
        m.putFloat(tp1);
        m.putFloat(tp2);
        m.putFloat(swy);
        m.putFloat(shz);
        m.put(str2byteArray(stime, 5));
        m.put(str2byteArray(sinfo1, 20));
        m.put(str2byteArray(sinfo2, 20));
        m.put(str2byteArray(sinfo3, 60));
        m.put(str2byteArray(sinfo4, 20));
        m.put(str2byteArray(htime, 5));
        m.putFloat(hhz);
        m.putFloat(hyy);
        m.putFloat(hwy1);
        m.putFloat(hwy2);
        m.putFloat(hwy3);
        m.putFloat(hwy4);
        m.putFloat(hwy5);
        m.putFloat(hwy6);
        m.putFloat(hwy7);
        m.putFloat(hwy8);
        m.putFloat(hwy9);
        m.putFloat(hwy10);
        m.putFloat(hwy11);
        m.putFloat(hwy12);
        m.putFloat(htp1);
        m.putFloat(htp2);
        m.put(str2byteArray(hsinfo1, 20));
        m.put(hsinfo4);
        // array() returns the backing array without copying, and clear() afterwards only resets
        // the position, so the returned bytes keep their content.
        byte[] by = m.array();
        m.clear();
        return by;
    }

    /**
     * 将从文件中读取的byte字节组解析到对象里面
     * @param bs byte[]
     */
    public void getShuJuFile(byte[] bs) {
        // Input shorter than 311 bytes is ignored and leaves every field unchanged; bytes past the
        // 311-byte layout are never read.
        if(bs.length >= 311) {
            ByteBuffer bb = ByteBuffer.wrap(bs).order(ByteOrder.nativeOrder());
            // Each temporary array must match the slot width used in getByteArray so the following
            // floats are read from the right offsets; byteArray2str then trims the zero padding.
            byte[] t = new byte[5];
            bb.get(t);
            this.time = byteArray2str(t);
            this.hz = bb.getFloat();
            this.yy = bb.getFloat();
            this.wy1 = bb.getFloat();
            this.wy2 = bb.getFloat();
            this.wy3 = bb.getFloat();
            this.wy4 = bb.getFloat();
            this.wy5 = bb.getFloat();
            this.wy6 = bb.getFloat();
            this.wy7 = bb.getFloat();
            this.wy8 = bb.getFloat();
            this.wy9 = bb.getFloat();
            this.wy10 = bb.getFloat();
            this.wy11 = bb.getFloat();
            this.wy12 = bb.getFloat();
            this.tp1 = bb.getFloat();
            this.tp2 = bb.getFloat();
            this.swy = bb.getFloat();
            this.shz = bb.getFloat();
            byte[] t1 = new byte[5];
            bb.get(t1);
            this.stime = byteArray2str(t1);
            byte[] t2 = new byte[20];
            bb.get(t2);
            this.sinfo1 = byteArray2str(t2);
            byte[] t3 = new byte[20];
            bb.get(t3);
            this.sinfo2 = byteArray2str(t3);
            byte[] t4 = new byte[60];
            bb.get(t4);
            this.sinfo3 = byteArray2str(t4);
            byte[] t5 = new byte[20];
            bb.get(t5);
            this.sinfo4 = byteArray2str(t5);
            byte[] t7 = new byte[5];
            bb.get(t7);
            this.htime = byteArray2str(t7);
            this.hhz = bb.getFloat();
            this.hyy = bb.getFloat();
            this.hwy1 = bb.getFloat();
            this.hwy2 = bb.getFloat();
            this.hwy3 = bb.getFloat();
            this.hwy4 = bb.getFloat();
            this.hwy5 = bb.getFloat();
            this.hwy6 = bb.getFloat();
            this.hwy7 = bb.getFloat();
            this.hwy8 = bb.getFloat();
            this.hwy9 = bb.getFloat();
            this.hwy10 = bb.getFloat();
            this.hwy11 = bb.getFloat();
            this.hwy12 = bb.getFloat();
            this.htp1 = bb.getFloat();
            this.htp2 = bb.getFloat();
            byte[] t8 = new byte[20];
            bb.get(t8);
            this.hsinfo1 = byteArray2str(t8);
            // Reads into the existing hsinfo4 array instead of creating one, so exactly
            // hsinfo4.length bytes are consumed.
            bb.get(hsinfo4);
            bb.clear();
        }
    }

    /**
     * 加密方式，先异或操作，再排序
     * @param b 需要加密的原始字节组
     * @param en 加密字节组 长度至少10
     * @return byte[] 更改b，即可以之后直接使用b；参数不符合时返回null
     */
    public byte[] enByteArray(byte[] b, byte[] en) {
        // Stays null when b is null or under 311 bytes or the key is null or under 10 bytes; in
        // that case b is left untouched.
        byte[] result = null;
        if(b != null && b.length >= 311 && en !=null && en.length >= 10) {
            int len = b.length;
            // XOR step: byte i is XORed with en[i % en.length], and the inner bound stops at the
            // end of b when its length is not a multiple of the key length; a 10-byte key covers
            // 311 bytes in 32 rounds, the last touching only byte 310.
            for(int i=0;i<len;i+=en.length){
                for(int j=0;j<en.length && (i+j)<len;j++) {
                    b[i + j] = (byte)((b[i + j]) ^ en[j]);
                }
            }
            // Reshuffle step, done twice: each pass copies the even-indexed bytes first, then the
            // odd ones. For six bytes a0..a5 the first pass gives a0 a2 a4 a1 a3 a5 and the second
            // a0 a4 a3 a2 a1 a5. Odd lengths like 311 work since the even pass takes 156 bytes and
            // the odd pass the other 155.
            byte[] b1 = new byte[len];
            byte[] b2 = new byte[len];
            int bn = 0;
            for(int i=0;i<len;i+=2) {
                b1[bn] = b[i];
                bn++;
            }
            for(int i=1;i<len;i+=2) {
                b1[bn] = b[i];
                bn++;
            }
            bn = 0;
            for(int i=0;i<len;i+=2) {
                b2[bn] = b1[i];
                bn++;
            }
            for(int i=1;i<len;i+=2) {
                b2[bn] = b1[i];
                bn++;
            }
            // Copies the result back so the caller's array itself holds the encrypted bytes, which
            // is why b is returned.
            System.arraycopy(b2,0,b,0,len);
            result = b;
        }
        return result;
    }

    /**
     * 解密方式，先解位置，再解异或
     * @param b 需要解密的原始字节组
     * @param de 解密字节组 长度至少10
     * @return byte[] 更改b，即可以之后直接使用b；参数不符合时返回null
     */
    public byte[] deByteArray(byte[] b, byte[] de) {
        byte[] result = null;
        // Same acceptance rules as enByteArray: otherwise null is returned and b is untouched.
        if(b != null && b.length >= 311 && de !=null && de.length >= 10) {
            int len = b.length;
            byte[] b1 = new byte[len];
            byte[] b2 = new byte[len];
            int bn = 0;
            // Inverse of one reshuffle pass: the first part of the input goes back to the even
            // positions and the rest to the odd ones. Run twice, a0 a4 a3 a2 a1 a5 becomes a0 a2
            // a4 a1 a3 a5 and then a0..a5.
            for(int i=0;i<len;i+=2) {
                b1[i] = b[bn];
                bn++;
            }
            for(int i=1;i<len;i+=2) {
                b1[i] = b[bn];
                bn++;
            }
            bn = 0;
            for(int i=0;i<len;i+=2) {
                b2[i] = b1[bn];
                bn++;
            }
            for(int i=1;i<len;i+=2) {
                b2[i] = b1[bn];
                bn++;
            }
            System.arraycopy(b2,0,b,0,len);
            // XOR comes last because the key was applied by original position, so positions must
            // be restored first; XOR with the same key cancels itself, so de has to equal the key
            // given to enByteArray.
            for(int i=0;i<len;i+=de.length){
                for(int j=0;j<de.length && (i+j)<len;j++) {
                    b[i + j] = (byte)((b[i + j]) ^ de[j]);
                }
            }
            result = b;
        }
        return result;
    }

    /** 将字符串转成字节数组
     * @param str 字符串
     * @param len 字节数组长度
     * @return 字节数组
     */
    public byte[] str2byteArray(String str,int len){
        // res starts as all zero bytes, so a shorter string leaves zero padding that byteArray2str
        // later trims.
        byte[] res = new byte[len];
        try {
            // A null str makes getBytes throw NullPointerException, which is not caught here. The
            // cut to len counts encoded bytes, so it can split a two-byte GB2312 character.
            byte[] b = str.getBytes("gb2312");
            if(len >= 0) {
                System.arraycopy(b, 0, res, 0, Math.min(b.length, len));
            }
        } catch (UnsupportedEncodingException e) {
            // On an unsupported encoding the trace is printed and the zero-filled array of length
            // len is still returned.
            e.printStackTrace();
        }
        return res;
    }

    /** 将字节数组转成字符串
     * @param ba 数组
     * @return 字符串
     */
    public String byteArray2str(byte[] ba){
        String str = "";
        try {
            // trim removes leading and trailing characters up to U+0020, which covers the
            // zero-byte padding but also any real spaces at either end.
            str = new String(ba,"gb2312");
            str = str.trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }
}
