/*
 * Caches network identity values in static fields: a device id used as both uuid and MAC, the
 * first IPv4 address of a local interface, and the public IP fetched over HTTP. getNetInfo() fills
 * the local values synchronously and starts a thread for the public IP. Until that thread stores a
 * non-empty result, getIp() returns the local address. The gateway is only whatever setGateway()
 * last stored.
 */
package com.dorvavik.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedList;

public class NetInfoUtil {

    private  static String uuid = "";

    private  static String mac = "";

    /**
     * Returned as is until setGateway() stores another value.
     */
    private static String gateway = "0:0:0:0";

    /**
     * Kept until getNetInfo() stores the local IPv4 address, which may be "" when none is found.
     */
    private static String inner_ip = "0:0:0:0";

    private  static String ip = "";

    public static String getExtraIp(){
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        String url = "http://ifconfig.me/ip";
        String response = "";
        try {
            URL url1 = null;
            try {
                url1 = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (url1 == null){
                return "";
            }
            // The connection is opened through BackendInterceptor instead of
            // url1.openConnection(); a non-200 response code leaves response as "".
            connection = (HttpURLConnection) org.net.http.BackendInterceptor.openConnection(url1);

            try {

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK){

                    inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                    );

                    StringBuilder response_cache = new StringBuilder();
                    String line;
                    while ((line = reader.readLine())!= null){
                        // Every line gets a trailing "\n", so any non-empty body is cut to its
                        // first line below and the line break is dropped.
                        response_cache.append(line).append("\n");
                    }
                    response = response_cache.toString();
                    int index = response.indexOf('\n');
                    // an empty body has no line break
                    if (index >= 0) {
                        response = response.substring(0,index);
                    }
                }
            }catch (IOException e){
                // Read failures are swallowed, and response keeps its earlier value, normally "".
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are released whether or not the request succeeded.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    public static String getGateway(){
        return gateway;
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            Enumeration<NetworkInterface> netIfs = NetworkInterface.getNetworkInterfaces();
            // addFirst reverses the order, so the last address enumerated is examined first and
            // wins when several match.
            LinkedList<InetAddress> adds = new LinkedList<>();
            while (netIfs.hasMoreElements()) {
                NetworkInterface netIf = netIfs.nextElement();
                // Interfaces that are down or loopback are skipped; the isLoopbackAddress check
                // below also drops loopback addresses found on other interfaces.
                if (netIf.isUp()) {
                    if (netIf.isLoopback()) {
                        continue;
                    }
                    Enumeration<InetAddress> inads = netIf.getInetAddresses();

                    while (inads.hasMoreElements()) {
                        InetAddress ad = inads.nextElement();
                        adds.addFirst(ad);
                    }
                }
            }
            for (InetAddress add : adds) {
                // filter out uninteresting ones:
                if (!add.isLoopbackAddress()) {

                    String ipadd = add.getHostAddress();
                    // An address counts as IPv4 when its text has no colon.
                    boolean isIpV4 = ipadd.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIpV4) {
                            return ipadd;
                        }
                    } else {
                        if (!isIpV4) {
                            // Example: "fe80::1%wlan0" becomes "FE80::1". The method returns ""
                            // when no address of the wanted family exists or enumeration fails.
                            int delim = ipadd.indexOf('%'); // drop IPv6 scope suffix
                            return delim < 0 ? ipadd.toUpperCase()
                                    : ipadd.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getInner_ip() {
        return inner_ip;
    }

    public static String getIp() {
        // Falls back to the local address while the public lookup has not finished or has returned
        // "".
        return ip.isEmpty() ?inner_ip : ip;
    }

    public static String getMac() {
        return mac;
    }

    public static void getNetInfo(){
        try {
             // uuid and mac both come from the same DeviceHelper.getUdid() value. A failure here
             // skips the later setters, but the public-IP thread still starts.
             setUuid(DeviceHelper.getUdid());
             setMac(DeviceHelper.getUdid());
             setInner_ip(getIPAddress(true));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each call starts a new thread, keeping the network request off the caller's thread;
        // setIp() runs when it ends, even with "".
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                setIp(getExtraIp());
            }
        });
        thread.start();

    }

    public static String getUuid() {
        return uuid;
    }

    public static void setGateway(String gateway) {
        NetInfoUtil.gateway = gateway;
    }

    public static void setInner_ip(String inner_ip) {
        NetInfoUtil.inner_ip = inner_ip;
    }

    public static void setIp(String ip) {
        NetInfoUtil.ip = ip;
    }

    public static void setMac(String mac) {
        NetInfoUtil.mac = mac;
    }

    public static void setUuid(String uuid) {
        NetInfoUtil.uuid = uuid;
    }
}
