#include <jni.h>

/* VideoListActivity.getdata(): called on every load; the caller ignores the String it returns. */
JNIEXPORT jstring JNICALL
Java_com_melravex_allvideostatus_Activity_VideoListActivity_getdata(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "native-lib");
}
