/*
 * Stand-in for the game's engine library (libcocos2dcpp.so), which is not rebuilt here.
 * It holds only what DA2Activity's two native methods need: the identity the Java side hands in.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *user_id;
static char *device_id;

static void keep(JNIEnv *env, jstring value, char **slot)
{
    free(*slot);
    *slot = NULL;
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        *slot = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
}

JNIEXPORT void JNICALL Java_com_appsomniacs_da2_DA2Activity_nativeSetIdentity(
        JNIEnv *env, jclass cls, jstring userId, jstring deviceId)
{
    keep(env, userId, &user_id);
    keep(env, deviceId, &device_id);
}

JNIEXPORT jstring JNICALL Java_com_appsomniacs_da2_DA2Activity_nativeGetClaimedIdentity(
        JNIEnv *env, jclass cls)
{
    return user_id == NULL ? NULL : (*env)->NewStringUTF(env, user_id);
}
