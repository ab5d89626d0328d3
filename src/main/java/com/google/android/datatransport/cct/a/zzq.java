package com.google.android.datatransport.cct.a;

/**
 * The type of zzr.zzc().
 */
public abstract class zzq {
}
