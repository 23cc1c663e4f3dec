/*
 * Measures latency to one IP on an executor thread and reports it as a string through
 * PingResultCallback. run executes the system ping; on exit status 0 it takes the average
 * round-trip time, and otherwise it times a TCP connect and reports half of it. If that also
 * fails, it reports defaultPing. setCallback must be called before execute for any result to be
 * delivered.
 */
package com.renrivia.game.util.ping;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

public class PingRunnable implements Runnable {
    /**
     * 封包大小
     */
    private String packageSize = "-s " + 64 + " ";
    private final String pingCommand = "ping -c 4  -i 0.2 ";
    /**
     * 无效时回调的数值
     */
    private String defaultPing = "-10";
    private final int SUCCESS_CODE = 0;
    private final int CONNECT_SUCCESS_CODE=1;
    private final int FAIL_CODE = 2;
    
    private String ip;
    private PingResultCallback callback;

    public PingRunnable(String ip) {
        this.ip = ip;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        Process process = null;
        try {
            String line;
            StringBuilder output = new StringBuilder();
            process = Runtime.getRuntime().exec(getPingCommand());

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Lines are joined without separators; the parse below needs only the last '=' and the
            // slashes after it.
            while ((line = reader.readLine()) != null) {
                output.append(line);
            }
            int status = process.waitFor();
            String result = defaultPing;
            if (status == 0){
                // 取统计行 min/avg/max 中的平均值
                String text = output.toString();
                // For a summary such as 'rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms', the substring
                // is '= 1.2/3.4/5.6/0.7 ms' and split[1] is '3.4'.
                String subString = text.substring(text.lastIndexOf("="));
                String[] split = subString.split("/");
                if (split.length > 1) {
                    //时间单位：毫秒
                    result = split[1];
                }
            } else {
                // 如果ping命令失败，转而使用Socket进行连接测试
                try (Socket socket = new Socket()) {
                    long startTime = System.currentTimeMillis();
                    // Fallback connects by TCP to port 881 with a 5000 ms timeout; the socket is
                    // closed when this block exits.
                    socket.connect(new InetSocketAddress(ip, 881), 5000); // 连接超时时间设置为5000ms
                    long endTime = System.currentTimeMillis();
                    long pingTime = endTime - startTime; // 计算出连接时间作为ping值
                    // For example, a 90 ms connect is reported as '45'.
                    result = String.valueOf((int) (pingTime / 2));

                  Log.d("@@@","连接成功"+socket.toString()+pingTime / 2+"  "+endTime);
                } catch (IOException e) {
                    // 连接失败
                    Log.e("@@@","连接失败: " + e.getMessage());
                }
            }
            // Reached on both branches, so each IP yields one value: the average, half the connect
            // time, or defaultPing.
            if (callback != null) {
                callback.pingResult(ip, result);
            }

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            if (callback != null) {
                // The same TCP fallback runs when starting ping or waiting on it throws, but only
                // if a callback is set to receive the value.
                try (Socket socket = new Socket()) {
                    long startTime = System.currentTimeMillis();
                    socket.connect(new InetSocketAddress(ip, 881), 5000); // 连接超时时间设置为5000ms
                    long endTime = System.currentTimeMillis();
                    long pingTime = endTime - startTime; // 计算出连接时间作为ping值
                    int pingValue = (int) (pingTime / 2);

                    callback.pingResult(ip, String.valueOf(pingValue));
                    Log.d("@@@","连接成功"+socket.toString()+pingTime / 2+"  "+endTime);
                } catch (IOException ex) {
                    // 连接失败
                    Log.e("@@@","连接失败: " + e.getMessage());
                    callback.pingResult(ip, defaultPing);
                }
            }
        } finally {
            //close the inputStream

            if (process!= null){
                // Runs on every path, so the ping process is ended even when the fallback throws.
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void execute(ExecutorService  service){
        service.execute(this);
    }

    public void setCallback(PingResultCallback callback) {
        this.callback = callback;
    }


    private String getPingCommand() {
        CharSequence innerString = TextUtils.concat(pingCommand,packageSize,ip);
        return innerString.toString();
    }

 
}
