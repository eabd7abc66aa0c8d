/*
 * Stand-in for the game engine's native side (libcocos2djs): implements the native methods of
 * com.util.JniUtil and com.util.JsUtil. Each call is printed as "engine: name(args)" through
 * Java's System.out, so whatever stream the Java side has set there receives it.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Prints one line with System.out.println(String). */
static void print_line(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return;
    }
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    if (outField == NULL) {
        return;
    }
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    if (out == NULL) {
        return;
    }
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    if (println == NULL) {
        return;
    }
    jstring text = (*env)->NewStringUTF(env, line);
    if (text == NULL) {
        return;
    }
    (*env)->CallVoidMethod(env, out, println, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, printStream);
    (*env)->DeleteLocalRef(env, out);
    (*env)->DeleteLocalRef(env, system);
}

/* Prints "engine: name(a)" (count 1) or "engine: name(a, b)" (count 2); a null string prints as null. */
static void print_strings(JNIEnv *env, const char *name, jstring a, jstring b, int count)
{
    const char *ca = a != NULL ? (*env)->GetStringUTFChars(env, a, NULL) : NULL;
    const char *cb = b != NULL ? (*env)->GetStringUTFChars(env, b, NULL) : NULL;
    const char *sa = ca != NULL ? ca : "null";
    const char *sb = cb != NULL ? cb : "null";
    size_t size = strlen(name) + strlen(sa) + strlen(sb) + 32;
    char *line = malloc(size);
    if (line != NULL) {
        if (count == 2) {
            snprintf(line, size, "engine: %s(%s, %s)", name, sa, sb);
        } else {
            snprintf(line, size, "engine: %s(%s)", name, sa);
        }
        print_line(env, line);
        free(line);
    }
    if (ca != NULL) {
        (*env)->ReleaseStringUTFChars(env, a, ca);
    }
    if (cb != NULL) {
        (*env)->ReleaseStringUTFChars(env, b, cb);
    }
}

/* Prints "engine: name()", "engine: name(a)" or "engine: name(a, b)" for count 0, 1 or 2. */
static void print_ints(JNIEnv *env, const char *name, jint a, jint b, int count)
{
    char line[128];
    if (count == 2) {
        snprintf(line, sizeof line, "engine: %s(%d, %d)", name, (int) a, (int) b);
    } else if (count == 1) {
        snprintf(line, sizeof line, "engine: %s(%d)", name, (int) a);
    } else {
        snprintf(line, sizeof line, "engine: %s()", name);
    }
    print_line(env, line);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callC(JNIEnv *env, jclass cls, jint jar)
{
    print_ints(env, "callC", jar, 0, 1);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callCJson(JNIEnv *env, jclass cls, jint datas, jint adid)
{
    print_ints(env, "callCJson", datas, adid, 2);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callCPkg(JNIEnv *env, jclass cls, jint code)
{
    print_ints(env, "callCPkg", code, 0, 1);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callActState(JNIEnv *env, jclass cls, jint state)
{
    print_ints(env, "callActState", state, 0, 1);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callGameInit(JNIEnv *env, jclass cls, jstring key, jstring value)
{
    print_strings(env, "callGameInit", key, value, 2);
}

JNIEXPORT void JNICALL Java_com_util_JniUtil_callGameStart(JNIEnv *env, jclass cls)
{
    print_ints(env, "callGameStart", 0, 0, 0);
}

JNIEXPORT void JNICALL Java_com_util_JsUtil_evalString(JNIEnv *env, jclass cls, jstring jsString)
{
    print_strings(env, "evalString", jsString, NULL, 1);
}
