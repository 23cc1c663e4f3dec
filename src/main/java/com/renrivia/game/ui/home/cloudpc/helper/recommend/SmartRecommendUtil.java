/*
 * Static helpers for the recommendation code: thread-pool and thread-factory builders, a
 * great-circle distance in kilometres, parsing of coordinate strings into an averaged point, and a
 * check of operator names.
 */
package com.renrivia.game.ui.home.cloudpc.helper.recommend;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmartRecommendUtil {
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Fixed pool of maxThreads threads with an unbounded queue, so extra tasks wait instead of
     * being rejected.
     */
    public static ThreadPoolExecutor createMaxThread(int maxThreads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                maxThreads,
                maxThreads,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                SmartRecommendUtil.threadFactory("Recommend Thread", false));
        return executor;
    }

    /**
     * No core threads and a SynchronousQueue: each task needs a free or new thread, at most core
     * of them, and a task arriving when all are busy is rejected by the default handler; a zero
     * keep-alive ends idle threads at once.
     */
    public static ThreadPoolExecutor createMaxThread(int core, int max, String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                core,
                0L,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                SmartRecommendUtil.threadFactory(name, false));
        return executor;
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                // Every thread gets the same name, so threads from one factory can't be told apart
                // by name.
                Thread result = new Thread(task, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    /**
     * Haversine formula on radians, scaled by 6378.137 km and rounded to four decimals: for
     * example 1.23456789 becomes 12345.6789, rounds to 12346 and returns 1.2346.
     */
    public static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radianLatitude1 = radian(latitude1);
        double radianLatitude2 = radian(latitude2);
        double longitudeDifference = radian(longitude1) - radian(longitude2);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((radianLatitude1 - radianLatitude2) / 2), 2)
                + Math.cos(radianLatitude1) * Math.cos(radianLatitude2) * Math.pow(Math.sin(longitudeDifference / 2), 2)));
        distance = distance * EARTH_RADIUS;
        long ret = Math.round(distance * 10000);
        return ((double) ret) / 10000d;
    }

    private static double radian(double ipWd) {
        return ipWd * Math.PI / 180.0;
    }

    /**
     * Parses "lon,lat" or "lon,lat;lon,lat" and averages the points; exactly two points give their
     * midpoint.
     */
    public static double[] handleLotAndLat(String lotAndLat) {
        try {
            String[] splitLotLat = null;
            if (lotAndLat.contains(";")) {
                splitLotLat = lotAndLat.split(";");
            }
            if (splitLotLat == null){
                splitLotLat = new String[]{lotAndLat};
            }
            // Sums start at 0; if no point is parsed there is no data.
            double sumLot = 0;
            double sumLat = 0;
            int found = 0;
            // Segments without a comma or with a single field are skipped; an unparsable number
            // throws, is caught, and makes the whole call return null. Example: "116,39;118,41"
            // averages to {117.0, 40.0}.
            for (String s : splitLotLat) {
                if (s.contains(",")) {
                    String[] l = s.split(",");
                    if (l.length > 1) {
                        sumLot += Double.parseDouble(l[0]);
                        sumLat += Double.parseDouble(l[1]);
                        found++;
                    }
                }
            }
            if (found > 0) {
                sumLat /= found;
                sumLot /= found;
                return new double[]{sumLot, sumLat};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 校验运营商运否正常
     */
    public static boolean operatorIsCorrect(String operator) {
        // Any string containing the two-character alias is normalised to the first accepted name
        // before it is compared with the three accepted names.
        if (operator.contains("移通")) {
            operator = "移动";
        }
        return "移动".equals(operator) || "联通".equals(operator) || "电信".equals(operator);
    }

}
