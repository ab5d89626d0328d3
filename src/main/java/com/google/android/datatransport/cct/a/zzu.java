package com.google.android.datatransport.cct.a;

/**
 * The type of zzr.zzf().
 */
public abstract class zzu {
}
