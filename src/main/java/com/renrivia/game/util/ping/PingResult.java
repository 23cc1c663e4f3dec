/*
 * Holds one IP and its latency in milliseconds, parsed from the string that a PingRunnable
 * reports.
 */
package com.renrivia.game.util.ping;

/**
 * 封装ping返回结果
 */
public class PingResult {
    private String ip;
    private double ping;

    public PingResult(String ip, String ping) {
        this.ip = ip;
        try {
            // For example, '45ms' becomes 45.0 and '-10' becomes -10.0; null or non-numeric text
            // throws and falls back to 99.
            this.ping = Double.parseDouble(ping.replace("ms", "").trim());
        } catch (Exception ex) {
            this.ping = 99;
        }
    }

    public double getPing() {
        return ping;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "PingResult{" +
                "ip='" + ip + '\'' +
                ", ping=" + ping +
                '}';
    }
}
