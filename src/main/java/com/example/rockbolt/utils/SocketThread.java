/*
 * Opens one TCP connection and hands out reader, writer and byte-stream wrappers over it, then
 * closes it. SocketStart must run first because it creates the socket every getter uses, and
 * AllClose sets that socket to null, so another SocketStart is needed before reuse. setIP and
 * setPort only store values, which the next SocketStart overwrites with its own arguments.
 */
package com.example.rockbolt.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * @ClassName SocketThread.java
 * @Description socket的连接和数据接收+IP其他相关数据
 */
public class SocketThread {

    private String ip ;
    private String port ;
    private Socket socket;
    private InetSocketAddress isa;
    private PrintWriter mPrintWriter;
    private BufferedReader mBufferedReader;
    private DataInputStream dataInput;

    //连接
    public void SocketStart(String myip,String myport)
    {
        ip = myip ;
        port = myport ;
        socket = new Socket();
        // The split below is at the last colon, so the host part may itself contain colons; a
        // value with no colon or a non-numeric port throws before the try block, and nothing here
        // catches it.
        String fwq = System.getProperty("rockbolt.server", ip + ":" + port);//设了 rockbolt.server=主机:端口 时连到它（本机替代服务器）
        isa = new InetSocketAddress(fwq.substring(0, fwq.lastIndexOf(':')), Integer.parseInt(fwq.substring(fwq.lastIndexOf(':') + 1)));
        try {
            // Waits up to 5000 ms; any failure is only printed and leaves an unconnected socket,
            // so callers should check isConnected before asking for streams.
            socket.connect(isa, 5000);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理服务器端发送的数据
    public BufferedReader getBufferedReader() throws IOException {
        // Each call wraps the socket's stream in a new reader and replaces the stored one, which
        // AllClose later closes.
        mBufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        return mBufferedReader;
    }

    //给服务器端发送数据
    public PrintWriter getPrintWriter() throws IOException {
        // Autoflush is on, so println, printf and format send data at once.
        mPrintWriter = new PrintWriter(socket.getOutputStream(), true);
        return mPrintWriter;
    }

    //拿到数据，字节数组形式
    public DataInputStream getDataInputStream() throws IOException {
        try {
            dataInput = new DataInputStream(socket.getInputStream());
        }
        catch(RuntimeException e) { throw new IOException(e); }
        return dataInput;
    }

    public Socket getSocket()
    {
        return socket;
    }

    public void setIP(String setip)
    {
        ip = setip;
    }

    public void setPort(String setport)
    {
        port = setport;
    }

    public boolean isConnected()
    {
        return ((socket!=null)?socket.isConnected():false);
    }


    /**
     * Closes and clears the socket first, then the last reader and writer handed out.
     */
    public void AllClose() throws IOException {
        if(socket != null) {
            socket.close();
            socket = null;
        }
        if(mBufferedReader != null || mPrintWriter != null) {
            if(mBufferedReader != null) {
                mBufferedReader.close();
            }
            if(mPrintWriter != null) {
                mPrintWriter.close();
            }
            mBufferedReader = null;
            mPrintWriter = null;
        }
    }
}
