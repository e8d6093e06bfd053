#include <jni.h>

// The key names of the transfer request body, in the order type, mobile, amount.
extern "C" JNIEXPORT jstring JNICALL
Java_com_torrevia_trading_Fragment_RequestFragment_WalletJNI(JNIEnv *env, jobject) {
    return env->NewStringUTF("{\"Wallet\":[\"type\",\"mobile_no\",\"amount\"]}");
}
