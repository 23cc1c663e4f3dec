/*
 * Holds a stream connection query result: a result code, a start time and a connected time, all
 * set by the three-argument constructor.
 */
package com.dorvavik.beans;

public class QueryStreamConnectedInfoRet {
    public int rdc_result;
    public long start_time;
    public long connected_times;

    public QueryStreamConnectedInfoRet() {
    }

    public QueryStreamConnectedInfoRet(int rdc_result, long start_time, long connected_times) {
        this.rdc_result = rdc_result;
        this.start_time = start_time;
        this.connected_times = connected_times;
    }
}
