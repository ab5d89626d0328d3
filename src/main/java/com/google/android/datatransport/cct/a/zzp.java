package com.google.android.datatransport.cct.a;

/**
 * The type of zzr.zzb().
 */
public abstract class zzp {
}
