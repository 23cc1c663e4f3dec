/*
 * Collects analytics and error events, decides for each one whether it may be sent, and passes it
 * on to a ReportEngine or ReportStore. The report_config value from ConfigStore is parsed at
 * construction and can be replaced through parseConfig. It sets an on/off switch, a daily cap and
 * per-event hit rates. A sample flag, drawn once when the singleton is built, also gates a fixed
 * set of ad events. Each accepted event becomes a ReportEvent carrying buildCommonInfo's shared
 * info. It then goes to the engine as a real-time message, or to dispatch, which picks engine or
 * store by the calling thread.
 */
package com.fl.saas.base.report;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fl.saas.ConfigStore;
import com.fl.saas.EventHitRule;
import com.fl.saas.RandomUtil;
import com.fl.saas.ReportEngine;
import com.fl.saas.ReportEvent;
import com.fl.saas.ReportParams;
import com.fl.saas.ReportStore;
import com.fl.saas.TaskExecutor;
import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.LogcatUtil;
import com.fl.saas.adx.util.OaidUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reporter {

    /**
     * Static, keyed by position ID and shared across instances; putEventRecord replaces an entry
     * with the same key, and buildCommonInfo writes every entry into each event.
     */
    private static HashMap eventRecords = new HashMap();
    private JSONObject commonInfo = null;
    private final ReportEngine engine;
    private final Context context;
    /**
     * Written by setMaxReportsPerDay; parseConfig passes -1 here when the config has no
     * report_max_limit_per_day.
     */
    public static int maxReportsPerDay = 1000;
    private static Reporter instance;
    private boolean reportEnabled = true;
    /**
     * True for about 1% of instances, decided once in the constructor and read by shouldSample.
     */
    private boolean sampled = false;

    public void reportIdentify() {
        // Goes straight to dispatch, so identify events skip shouldReport and shouldSample and are
        // never sent as real-time.
        this.dispatch(new ReportEvent("", "identify", this.buildCommonInfo(), (JSONObject) null));
    }

    public static void putEventRecord(int poisitionId, String eventVal, Boolean eventState) {
        EventRecord er = new EventRecord();
        // A null value is stored as an empty string, but a null state stays null; for example
        // putEventRecord(7, null, true) later serializes as ep "7", ev "" and es "1".
        er.value = eventVal == null ? "" : eventVal;
        er.enabled = eventState;
        eventRecords.put(poisitionId, er);
    }

    public HashMap percentEvents = new HashMap();

    // 解析上报配置
    public void parseConfig(String config) {
        try {
            if (!TextUtils.isEmpty(config)) {
                JSONObject configJson = new JSONObject(config);
                int isOpen = configJson.optInt("report_is_open", 0);
                // Only 1 turns reporting on; a config without the key reads 0 and turns it off,
                // while an empty config string leaves the current settings untouched.
                boolean overReportEnabled = isOpen == 1 ? true : false;
                int maxReportsPerDay = configJson.optInt("report_max_limit_per_day", -1);
                HashMap overPercentEvents = new HashMap();
                JSONArray events = configJson.optJSONArray("report_percent_events");
                if (events != null && events.length() > 0) {
                    for(int i = 0; i < events.length(); ++i) {
                        JSONObject event = events.optJSONObject(i);
                        String eventName = event.optString("event_name");
                        double reportHit = event.optDouble("report_hit", 0.0D);
                        EventHitRule ehr = new EventHitRule(eventName, reportHit);
                        // Entries without an event_name are dropped, and a repeated name keeps the
                        // last rule read.
                        if (!TextUtils.isEmpty(eventName)) {
                            overPercentEvents.put(eventName, ehr);
                        }
                    }
                }

                // The three settings are applied only after the whole array has parsed, so any
                // exception, such as an array element that is not an object, leaves all of them as
                // they were.
                this.percentEvents = overPercentEvents;
                this.setReportEnabled(overReportEnabled);
                this.setMaxReportsPerDay(maxReportsPerDay);
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }
    private JSONObject buildCommonInfo() {
        try {
            // The app and os sections are built once and cached. The library and device sections
            // are rebuilt on every call and overwrite their keys, so the same object comes back
            // each time holding the current event records.
            if (this.commonInfo == null) {
                this.commonInfo = new JSONObject();
                JSONObject app = new JSONObject();
                app.put("name", DeviceUtil.getAppName());
                app.put("version", DeviceUtil.getVersionName());
                app.put("namespace", DeviceUtil.getMyPackageName());
                this.commonInfo.put("app", app);
                JSONObject os = new JSONObject();
                os.put("name", "Android");
                os.put("version", DeviceUtil.getDeviceSystemVersion());
                this.commonInfo.put("os", os);
            }

            JSONObject library = new JSONObject();
            library.put("name", "funlink");
            library.put("version", "29305");
            JSONArray eps = new JSONArray();
            Iterator iterator = eventRecords.keySet().iterator();
            while(iterator.hasNext()) {
                int key = (Integer) iterator.next();
                EventRecord eventRecord = (EventRecord) eventRecords.get(key);
                if (eventRecord == null) {
                    continue;
                }
                JSONObject ep = new JSONObject();
                ep.put("ep", key + "");
                ep.put("ev", eventRecord.value + "");
                if (eventRecord.enabled != null) {
                    // es is 1 or 0 for a set state and an empty string when no state was given.
                    ep.put("es", eventRecord.enabled ? "1" : "0");
                } else {
                    ep.put("es", "");
                }
                eps.put(ep);
            }
            library.put("e", eps);
            this.commonInfo.put("library", library);

            JSONObject device = new JSONObject();
            device.put("model", DeviceUtil.getDeviceModel());
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("type", "Android");
            device.put("api_key", DeviceUtil.appId);
            device.put("oaid", OaidUtils.getOaid());
            device.put("android_id", DeviceUtil.getAndroidID());
            device.put("customize_id", DeviceUtil.getCustomizeId());
            this.commonInfo.put("device", device);

            return this.commonInfo;
        } catch (Throwable e) {
            // On any failure the cache is replaced by an empty object, so the next call builds the
            // app and os sections again.
            this.commonInfo = new JSONObject();
            return this.commonInfo;
        }
    }

    private void insertRealTime(ReportEvent ev) {
        Message msg = new Message();
        // Real-time events use message code 5, while dispatch uses 1; ReportEngine decides what
        // each code does.
        msg.what = 5;
        msg.obj = ev;
        this.engine.sendMessage(msg);
        LogcatUtil.d("ReportEngine report insert realtime: eventName=" + ev.eventName + " type=" + ev.type + " property=" + ev.property);
    }

    private boolean isHit(double reportHit) {
        LogcatUtil.d("Report isHit reportHit=" + " " + " hit=" + reportHit);
        // Rates at or below 0 never hit and rates at or above 1 always hit; with a rate of 0.25, a
        // draw of 0.1 sends the event and a draw of 0.6 drops it.
        if (reportHit <= 0.0D) {
            return false;
        } else if (reportHit >= 1.0D) {
            return true;
        } else {
            double hit = RandomUtil.nextDouble(0.0D, 1.0D);
            LogcatUtil.d("Report isHit reportHit=" + hit + " " + " hit=" + reportHit);
            return hit < reportHit;
        }
    }

    private static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable e) {
            LogcatUtil.handleThrowable(e);
            return false;
        }
    }

    public static Reporter getInstance(Context context) {
        // Double-checked creation: the context matters only on the first call, and later calls
        // return the existing instance whatever context they pass.
        if (instance == null) {
            synchronized(Reporter.class) {
                if (instance == null) {
                    instance = new Reporter(context);
                }
            }
        }

        return instance;
    }

    public static void reportRealTimeThrowable(Throwable throwable) {
        // Reads the singleton without creating it, so throwables reported before getInstance has
        // run are ignored.
        Reporter reporter = instance;
        if (reporter != null) {
            reporter.trackRealTimeThrowable(throwable);
        }
    }

    public static void reportThrowable(Throwable throwable) {
        Reporter reporter = instance;
        if (reporter != null) {
            reporter.reportThrowableEvent(throwable);
        }
    }

    public void flush() {
        this.engine.flush();
    }

    private Reporter(Context context) {
        this.context = context.getApplicationContext();
        this.engine = new ReportEngine(context);
        // Applies the stored report config. With none stored, reporting stays on, no per-event
        // rates apply and the daily cap stays at 1000.
        this.parseConfig(ConfigStore.getInstance().getString("report_config", ""));
        // 1%抽样
        this.sampled = RandomUtil.nextDouble(0.0D, 1.0D) < 0.01D;
    }

    private void dispatch(ReportEvent ev) {
        Message msg = new Message();
        // On the main thread the event goes to the engine as a message; on any other thread it is
        // written to ReportStore synchronously, on that thread.
        if (isMainThread()) {
            msg.what = 1;
            msg.obj = ev;
            this.engine.sendMessage(msg);
        } else {
            ReportStore.getInstance(this.context).insert(ev);
        }

    }

    private void reportThrowableEvent(final Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (!this.shouldReport("event_throwable", "track")) {
            return;
        }
        // Thread name, id and main-thread flag are read before the work may move to TaskExecutor,
        // so thread_info names the reporting thread; for example a thread named worker with id 57
        // gives worker_57_false.
        Thread thread = Thread.currentThread();
        final String tName = thread.getName();
        final long tId = thread.getId();
        final boolean onMainThread = isMainThread();
        Runnable command = new Runnable() {
            public void run() {
                try {
                    JSONObject property = new JSONObject();
                    StackTraceElement[] stackFrames = throwable.getStackTrace();
                    String classname = "";
                    String methodname = "";
                    // A throwable with an empty stack trace leaves class_name and method_name as
                    // empty strings.
                    if (stackFrames.length > 0) {
                        classname = stackFrames[0].getClassName();
                        methodname = stackFrames[0].getMethodName();
                    }
                    String throwableName = throwable.getClass().getName();
                    String throwableStack = Log.getStackTraceString(throwable);
                    String threadInfo = String.format("%s_%d_%b", tName, tId, onMainThread);
                    property.put("class_name", classname);
                    property.put("method_name", methodname);
                    property.put("throwable_name", throwableName);
                    property.put("throwable_stack", throwableStack);
                    property.put("thread_info", threadInfo);
                    LogcatUtil.d("ReportEngine report catch throwable:" + property);
                    Reporter.this.send("event_throwable", "track", property, false);
                } catch (Throwable e) {
                    LogcatUtil.debug(e);
                }
            }
        };
        // On the main thread the stack formatting and sending run on TaskExecutor; on other
        // threads they run inline.
        if (onMainThread) {
            TaskExecutor.getInstance().execute(command);
        } else {
            command.run();
        }
    }

    // 广告请求、返回、填充、展示、点击类事件仅在抽样命中时上报
    private boolean shouldSample(String eventName) {
        // For example evt_md_ad_shw passes only when sampled is true, while any event name outside
        // this list always passes.
        return !TextUtils.equals(eventName, "evt_md_rqt_ad") && !TextUtils.equals(eventName, "evt_md_rqt_rtn_fld") && !TextUtils.equals(eventName, "evt_s_rqut_ad") && !TextUtils.equals(eventName, "evt_s_rqt_rtn_ad") && !TextUtils.equals(eventName, "evt_md_ad_fil") && !TextUtils.equals(eventName, "evt_md_ad_shw") && !TextUtils.equals(eventName, "evt_md_ad_clk") ? true : this.sampled;
    }

    private boolean shouldReport(String key, String type) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(type)) {
            // An empty key or type is always rejected. event_crash keys and identify types always
            // pass, regardless of reportEnabled and hit rates.
            if (!TextUtils.equals("event_crash", key) && !TextUtils.equals("identify", type)) {
                boolean rate = true;
                EventHitRule eht;
                if (!TextUtils.isEmpty(key) && (eht = (EventHitRule)this.percentEvents.get(key)) != null) {
                    // An event with a rule passes only when reporting is enabled and isHit draws a
                    // hit; an event without a rule depends on reportEnabled alone.
                    rate = this.isHit(eht.reportHit);
                }

                return this.reportEnabled && rate;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void report(String key, String type, final ReportParams params, boolean realTime) {
        try {
            if (!this.shouldReport(key, type)) {
                return;
            }

            if (!this.shouldSample(key)) {
                return;
            }
            JSONObject property;
            if (params != null) {
                // The gating checks come first, so params.get runs only for events that will be
                // sent; any exception in this method is swallowed.
                property = (JSONObject) params.get();
            } else {
                property = null;
            }
            this.send(key, type, property, realTime);
        } catch (Throwable e) {
        }
    }

    private void trackRealTimeThrowable(final Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (!this.shouldReport("event_real_time_throwable", "track")) {
            return;
        }
        Thread thread = Thread.currentThread();
        final String tName = thread.getName();
        final long tId = thread.getId();
        final boolean onMainThread = isMainThread();

        Runnable command = new Runnable() {
            public void run() {
                try {
                    JSONObject property = new JSONObject();
                    StackTraceElement[] stackFrames = throwable.getStackTrace();
                    String classname = "";
                    String methodname = "";
                    if (stackFrames.length > 0) {
                        classname = stackFrames[0].getClassName();
                        methodname = stackFrames[0].getMethodName();
                    }

                    String throwableName = throwable.getClass().getName();
                    String throwableStack = Log.getStackTraceString(throwable);
                    String threadInfo = String.format("%s_%d_%b", tName, tId, onMainThread);
                    property.put("class_name", classname);
                    property.put("method_name", methodname);
                    property.put("throwable_name", throwableName);
                    property.put("throwable_stack", throwableStack);
                    property.put("thread_info", threadInfo);
                    LogcatUtil.d("ReportEngine report catch throwable:" + property);
                    // Unlike reportThrowableEvent, this sends with realTime true, so the event
                    // skips dispatch and goes to the engine as message 5.
                    Reporter.this.send("event_real_time_throwable", "track", property, true);
                } catch (Throwable e) {
                    LogcatUtil.debug(e);
                }
            }
        };
        if (onMainThread) {
            TaskExecutor.getInstance().execute(command);
        } else {
            command.run();
        }
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setMaxReportsPerDay(int maxReportsPerDay) {
        // Writes the static field, so the value is shared across the process rather than held per
        // instance.
        Reporter.maxReportsPerDay = maxReportsPerDay;
    }

    private void send(String key, String type, JSONObject props, boolean realTime) {
        // Common info is rebuilt for every event, so it picks up the current event records and
        // device fields.
        ReportEvent ev = new ReportEvent(key, type, this.buildCommonInfo(), props);
        if (realTime) {
            this.insertRealTime(ev);
        } else {
            this.dispatch(ev);
        }

    }


    public void reportEvent(final String key, final String type, final JSONObject props, boolean realTime) {
        // Wraps the finished JSONObject in a ReportParams lambda so it passes through the same
        // checks as report.
        report(key, type, () -> {
            return props;
        }, realTime);
    }

    /**
     * One entry of eventRecords; enabled is a Boolean, so an unset state can be told apart from
     * false.
     */
    private static final class EventRecord {
        String value;
        Boolean enabled;

    }
}
