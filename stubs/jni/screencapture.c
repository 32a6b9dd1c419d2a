/*
 * Stands in for the device's frame-buffer library (libscreencapture) that ScreenCapture loads:
 * a plain 480x800 screen of 4-byte RGBA pixels, all one opaque orange (red and blue differ),
 * in place of /dev/graphics/fb0.
 */
#include <jni.h>

#define WIDTH 480
#define HEIGHT 800
#define BYTES_PER_PIXEL 4

JNIEXPORT jint JNICALL
Java_com_sec_android_app_screencapture_ScreenCapture_getHeight(JNIEnv *env, jobject self)
{
    return HEIGHT;
}

JNIEXPORT jint JNICALL
Java_com_sec_android_app_screencapture_ScreenCapture_getLineLength(JNIEnv *env, jobject self)
{
    return WIDTH * BYTES_PER_PIXEL;
}

JNIEXPORT jboolean JNICALL
Java_com_sec_android_app_screencapture_ScreenCapture_getFrameBuffer(JNIEnv *env, jobject self,
                                                                    jbyteArray buff)
{
    jsize length = (*env)->GetArrayLength(env, buff);
    jbyte *pixels = (*env)->GetByteArrayElements(env, buff, NULL);
    if (pixels == NULL) {
        return JNI_FALSE;
    }
    static const jbyte orange[BYTES_PER_PIXEL] = { (jbyte) 0xFF, 0x60, 0x20, (jbyte) 0xFF };
    for (jsize i = 0; i < length; i++) {
        pixels[i] = orange[i % BYTES_PER_PIXEL];
    }
    (*env)->ReleaseByteArrayElements(env, buff, pixels, 0);
    return JNI_TRUE;
}
