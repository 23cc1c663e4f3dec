/*
 * Stand-in for the vendor streaming library libdesktop_dispatcher.so (not served): the JNI
 * methods of com.dorvavik.cloudgame.StreamSDK, doing the least that lets the app's code run.
 *
 * - No network and no video: nothing is decoded and no surface is drawn.
 * - nativeStartControl / nativeStartControlCustom answer as a connected session does
 *   (rdc_result 0 and a handle) and, before returning, call the OnInfoListener set through
 *   nativeSetListener the way the app expects on connect:
 *   onEvent(0, 3 kEvtServiceConnected), onEvent(0, 7 kEvtStreamAuthSucess),
 *   onEvent(0, 5 kEvtStreamConnected), onVideoState(0) (video decoded).
 * - Every call it is sent (input events, business data, options, session calls) is appended as
 *   one text line to the file named by the Java system property "stream.stub.events" (read in
 *   nativeInitialize, or by an option set before it; the environment variable STREAM_STUB_EVENTS
 *   is the fallback). Without either, nothing is written. Line formats:
 *     init <appHandle>
 *     uninit | uninit_web_agent
 *     start_control <handle> | start_control_custom <handle> | stop_control <id>
 *     pause <id> | resume <id> | query <id> | access <id> <tick> <0|1>
 *     option <id> <string value, or the value's class name>
 *     business <length> <hex bytes>
 *     key <arg0> <arg1>                 (nativeOnKeyEvent(int, int) arguments in call order)
 *     meta <metaState>
 *     mouse <message> <flags> <x> <y>
 *     mouse_ex <message> <flags> <x> <y> <extra>
 *     mouse_abs <x> <y>
 *     gamepad <controller> <buttons> <leftTrigger> <rightTrigger> <lx> <ly> <rx> <ry>
 *     touch <count> then per touch: <id>:<x>:<y>:<action>:<pointerType>
 *       (the 36-byte records StreamSDK writes with the ByteBuffer default big-endian order)
 *
 * Plain C (C99 + POSIX threads), no architecture-specific code.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *g_events = NULL;
static jobject g_listener = NULL;
static int g_next_handle = 1;
static long long g_start_ms = 0;

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (long long) ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

static void write_line(const char *fmt, ...) {
    pthread_mutex_lock(&g_lock);
    if (g_events != NULL) {
        va_list ap;
        va_start(ap, fmt);
        vfprintf(g_events, fmt, ap);
        va_end(ap);
        fputc('\n', g_events);
        fflush(g_events);
    }
    pthread_mutex_unlock(&g_lock);
}

/* Copies a Java string into buf with line breaks turned into spaces. */
static void copy_jstring(JNIEnv *env, jstring s, char *buf, size_t size) {
    buf[0] = '\0';
    if (s == NULL || size == 0) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) {
        return;
    }
    size_t i = 0;
    for (; chars[i] != '\0' && i + 1 < size; i++) {
        buf[i] = (chars[i] == '\n' || chars[i] == '\r') ? ' ' : chars[i];
    }
    buf[i] = '\0';
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

static void open_events_file(JNIEnv *env) {
    char path[4096];
    path[0] = '\0';
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                  "(Ljava/lang/String;)Ljava/lang/String;");
        if (get != NULL) {
            jstring key = (*env)->NewStringUTF(env, "stream.stub.events");
            jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
                value = NULL;
            }
            copy_jstring(env, value, path, sizeof(path));
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    if (path[0] == '\0') {
        const char *env_path = getenv("STREAM_STUB_EVENTS");
        if (env_path != NULL) {
            strncpy(path, env_path, sizeof(path) - 1);
            path[sizeof(path) - 1] = '\0';
        }
    }
    pthread_mutex_lock(&g_lock);
    if (g_events != NULL) {
        fclose(g_events);
        g_events = NULL;
    }
    if (path[0] != '\0') {
        g_events = fopen(path, "a");
    }
    pthread_mutex_unlock(&g_lock);
}

static void call_listener_int(JNIEnv *env, const char *name, jint value) {
    if (g_listener == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, g_listener);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "(I)V");
    if (m != NULL) {
        (*env)->CallVoidMethod(env, g_listener, m, value);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void call_listener_event(JNIEnv *env, jint id, const char *msg) {
    if (g_listener == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, g_listener);
    jmethodID m = (*env)->GetMethodID(env, cls, "onEvent", "(IILjava/lang/String;)V");
    if (m != NULL) {
        jstring s = (*env)->NewStringUTF(env, msg);
        (*env)->CallVoidMethod(env, g_listener, m, (jint) 0, id, s);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void report_connected(JNIEnv *env) {
    call_listener_event(env, 3, "");  /* kEvtServiceConnected */
    call_listener_event(env, 7, "");  /* kEvtStreamAuthSucess */
    call_listener_event(env, 5, "");  /* kEvtStreamConnected */
    call_listener_int(env, "onVideoState", 0); /* video decoded */
}

static jobject new_start_control_ret(JNIEnv *env, jint result, jint handle) {
    jclass cls = (*env)->FindClass(env, "com/dorvavik/beans/StartControlRet");
    if (cls == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(II)V");
    if (ctor == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, cls, ctor, result, handle);
}

static jobject start_session(JNIEnv *env, const char *what) {
    int handle;
    pthread_mutex_lock(&g_lock);
    handle = g_next_handle++;
    pthread_mutex_unlock(&g_lock);
    g_start_ms = now_ms();
    write_line("%s %d", what, handle);
    jobject ret = new_start_control_ret(env, 0, handle);
    report_connected(env);
    return ret;
}

JNIEXPORT jint JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeInitialize(JNIEnv *env, jobject thiz, jlong handle,
                                                       jstring a, jstring b) {
    (void) thiz; (void) a; (void) b;
    open_events_file(env);
    write_line("init %lld", (long long) handle);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeUninitialize(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    write_line("uninit");
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeUnInitWebAgent(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    write_line("uninit_web_agent");
    return 0;
}

JNIEXPORT jobject JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeStartControl(JNIEnv *env, jobject thiz, jobject params) {
    (void) thiz; (void) params;
    return start_session(env, "start_control");
}

JNIEXPORT jobject JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeStartControlCustom(JNIEnv *env, jobject thiz, jobject params) {
    (void) thiz; (void) params;
    return start_session(env, "start_control_custom");
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeStopControl(JNIEnv *env, jobject thiz, jint id) {
    (void) env; (void) thiz;
    write_line("stop_control %d", (int) id);
}

JNIEXPORT jboolean JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativePauseStream(JNIEnv *env, jobject thiz, jint id) {
    (void) env; (void) thiz;
    write_line("pause %d", (int) id);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeResumeStream(JNIEnv *env, jobject thiz, jint id) {
    (void) env; (void) thiz;
    write_line("resume %d", (int) id);
    return JNI_TRUE;
}

JNIEXPORT jobject JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeQueryStreamConnectedInfo(JNIEnv *env, jobject thiz, jint id) {
    (void) thiz;
    write_line("query %d", (int) id);
    jclass cls = (*env)->FindClass(env, "com/dorvavik/beans/QueryStreamConnectedInfoRet");
    if (cls == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(IJJ)V");
    if (ctor == NULL) {
        return NULL;
    }
    long long start = g_start_ms;
    long long connected = start == 0 ? 0 : now_ms() - start;
    return (*env)->NewObject(env, cls, ctor, (jint) 0, (jlong) start, (jlong) connected);
}

JNIEXPORT jint JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeUpdateControlAccess(JNIEnv *env, jobject thiz, jint id,
                                                                jlong tick, jboolean on) {
    (void) env; (void) thiz;
    write_line("access %d %lld %d", (int) id, (long long) tick, on ? 1 : 0);
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeSetOption(JNIEnv *env, jobject thiz, jint id, jobject value) {
    (void) thiz;
    if (g_events == NULL) {
        /* the app sets options (a gamepad found at start-up) before nativeInitialize */
        open_events_file(env);
    }
    char text[1024];
    text[0] = '\0';
    if (value == NULL) {
        strcpy(text, "null");
    } else {
        jclass string_class = (*env)->FindClass(env, "java/lang/String");
        if (string_class != NULL && (*env)->IsInstanceOf(env, value, string_class)) {
            copy_jstring(env, (jstring) value, text, sizeof(text));
        } else {
            jclass cls = (*env)->GetObjectClass(env, value);
            jclass class_class = (*env)->FindClass(env, "java/lang/Class");
            jmethodID get_name = class_class == NULL ? NULL
                    : (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;");
            if (get_name != NULL) {
                jstring name = (jstring) (*env)->CallObjectMethod(env, cls, get_name);
                copy_jstring(env, name, text, sizeof(text));
            }
        }
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
    }
    write_line("option %d %s", (int) id, text);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeSendBusinessData(JNIEnv *env, jobject thiz,
                                                             jbyteArray buffer, jint length) {
    (void) thiz;
    jsize size = buffer == NULL ? 0 : (*env)->GetArrayLength(env, buffer);
    if (length < size) {
        size = length;
    }
    char *hex = malloc((size_t) size * 2 + 1);
    if (hex == NULL) {
        return JNI_FALSE;
    }
    hex[0] = '\0';
    if (size > 0) {
        jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
        if (bytes != NULL) {
            for (jsize i = 0; i < size; i++) {
                sprintf(hex + i * 2, "%02x", (unsigned char) bytes[i]);
            }
            (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
        }
    }
    write_line("business %d %s", (int) size, hex);
    free(hex);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnKeyEvent(JNIEnv *env, jobject thiz, jint a, jint b) {
    (void) env; (void) thiz;
    write_line("key %d %d", (int) a, (int) b);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnKeyboardMetaStateEvent(JNIEnv *env, jobject thiz, jint meta) {
    (void) env; (void) thiz;
    write_line("meta %d", (int) meta);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnMouseEvent(JNIEnv *env, jobject thiz, jint message,
                                                         jint flags, jint x, jint y) {
    (void) env; (void) thiz;
    write_line("mouse %d %d %d %d", (int) message, (int) flags, (int) x, (int) y);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnMouseEventEx(JNIEnv *env, jobject thiz, jint message,
                                                           jint flags, jint x, jint y, jint extra) {
    (void) env; (void) thiz;
    write_line("mouse_ex %d %d %d %d %d", (int) message, (int) flags, (int) x, (int) y, (int) extra);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnMouseAbsolutePos(JNIEnv *env, jobject thiz, jfloat x, jfloat y) {
    (void) env; (void) thiz;
    write_line("mouse_abs %.6f %.6f", (double) x, (double) y);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnGamepadEvent(JNIEnv *env, jobject thiz, jint controller,
                                                           jint buttons, jbyte lt, jbyte rt,
                                                           jshort lx, jshort ly, jshort rx, jshort ry) {
    (void) env; (void) thiz;
    write_line("gamepad %d %d %d %d %d %d %d %d", (int) controller, (int) buttons,
               (int) (unsigned char) lt, (int) (unsigned char) rt, (int) lx, (int) ly, (int) rx, (int) ry);
}

static unsigned int read_be32(const unsigned char *p) {
    return ((unsigned int) p[0] << 24) | ((unsigned int) p[1] << 16)
           | ((unsigned int) p[2] << 8) | (unsigned int) p[3];
}

static float read_be_float(const unsigned char *p) {
    unsigned int bits = read_be32(p);
    float f;
    memcpy(&f, &bits, sizeof(f));
    return f;
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeOnTouchEvent(JNIEnv *env, jobject thiz, jobject buffer, jint count) {
    (void) thiz;
    const int record = 36;
    const unsigned char *data = buffer == NULL ? NULL
            : (const unsigned char *) (*env)->GetDirectBufferAddress(env, buffer);
    jlong capacity = buffer == NULL ? 0 : (*env)->GetDirectBufferCapacity(env, buffer);
    if (data == NULL || count < 0) {
        write_line("touch %d", (int) count);
        return;
    }
    size_t size = (size_t) (count > 0 ? count : 1) * 200 + 32;
    char *line = malloc(size);
    if (line == NULL) {
        return;
    }
    int len = snprintf(line, size, "touch %d", (int) count);
    for (int i = 0; i < count && (jlong) (i + 1) * record <= capacity; i++) {
        const unsigned char *p = data + i * record;
        int id = (int) read_be32(p);
        float x = read_be_float(p + 8);
        float y = read_be_float(p + 12);
        int action = (int) read_be32(p + 16);
        int pointer_type = (int) read_be32(p + 32);
        int n = snprintf(line + len, size - (size_t) len, " %d:%.3f:%.3f:%d:%d", id, (double) x, (double) y,
                         action, pointer_type);
        if (n < 0 || (size_t) (len + n) >= size) {
            break;
        }
        len += n;
    }
    write_line("%s", line);
    free(line);
}

JNIEXPORT void JNICALL
Java_com_dorvavik_cloudgame_StreamSDK_nativeSetListener(JNIEnv *env, jobject thiz, jobject listener) {
    (void) thiz;
    if (g_listener != NULL) {
        (*env)->DeleteGlobalRef(env, g_listener);
        g_listener = NULL;
    }
    if (listener != NULL) {
        g_listener = (*env)->NewGlobalRef(env, listener);
    }
}
