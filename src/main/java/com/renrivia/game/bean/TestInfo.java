/*
 * Holds stream statistics: receive speed, packet loss, total data, and optional fps, decode and
 * network figures. toString builds tab-aligned multi-line text and skips any section whose nested
 * bean is null.
 */
package com.renrivia.game.bean;

import java.text.MessageFormat;

public class TestInfo {

    public long speed; // 接收速度
    public long loss;  // 丢包数
    public long total; // 总数据量
    public FpsBean fps;
    public DecodeBean decode;
    public NetBean net;

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder("Speed\t\t\t");
        // Multiplying by 1f turns the result into a float, so a speed of 100 appends "800.0kb/s".
        content.append(speed * 8 * 1f).append("kb/s").append("\n");

        if (fps != null) {
            content.append("Fps\t\t\t\t");
            content.append(" render:").append(fps.render).append("; ");
            content.append("receive:").append(fps.receive).append("\n");
        }

        if (decode != null) {
            content.append("Decode\t\t");
            content.append(" avg:").append(decode.avg).append("; ");
            content.append("min:").append(decode.min).append("; ");
            content.append("max:").append(decode.max).append("\n");
        }

        if (net != null) {
            content.append("Net\t\t\t\t");
            content.append(" avg:").append(net.avg).append("; ");
            content.append("min:").append(net.min).append("; ");
            content.append("max:").append(net.max);
        }

        return content.toString();
    }

    /**
     * Clamps the speed field itself to 9999, so the cap stays for later reads and for toString.
     * The pattern has no grouping, so 1234 formats as "1234kb".
     */
    public String getSpeed() {
        long hanGuo = 9999;
        if (speed > hanGuo) {
            speed = 9999;
        }
        return MessageFormat.format("{0,number,####}kb", speed);

    }

    /**
     * Throws NullPointerException when fps is null, unlike toString, which skips that section.
     */
    public long getFps() {
        return fps.receive;
    }

    public static class FpsBean {
        public long render;
        public long receive;
    }

    public static class DecodeBean {
        public long avg;
        public long min;
        public long max;
    }

    public static class NetBean {
        public long avg;
        public long min;
        public long max;
    }
}
