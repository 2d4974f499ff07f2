// Stand-in for Xiaomi's game SDK (sign-in and billing service): app info type.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
}
