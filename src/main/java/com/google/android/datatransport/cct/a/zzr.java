/*
 * Describes an immutable value holding a nullable logEvent list, nullable Integer, String and two
 * object fields, plus two required longs, built through the builder that zza() returns. Only the
 * list carries an encoder field name.
 */
package com.google.android.datatransport.cct.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class zzr {

    @NonNull
    public static zza zza() {
        // The builder comes from zzk.zza, so the concrete class must stay in step with these
        // abstract getters and setters.
        return new zzk.zza();
    }

    @Nullable
    public abstract zzp zzb();

    @Nullable
    @Encodable.Field(name = "logEvent")
    public abstract List<zzq> zzc();

    @Nullable
    public abstract Integer zzd();

    @Nullable
    public abstract String zze();

    @Nullable
    public abstract zzu zzf();

    /**
     * A primitive long cannot be null, so AutoValue's build fails if this value or the one below
     * was never set.
     */
    public abstract long zzg();

    public abstract long zzh();

    @AutoValue.Builder
    public abstract static class zza {

        @NonNull
        public abstract zza a(@Nullable Integer value);

        @NonNull
        public abstract zza b(@Nullable String value);

        /**
         * A call like zza(5) picks this int overload over zza(long), boxing the value into the
         * Integer field through a.
         */
        @NonNull
        public zza zza(int value) {
            a(value);
            return this;
        }

        @NonNull
        public abstract zza zza(long value);

        @NonNull
        public abstract zza zza(@Nullable zzp value);

        @NonNull
        public abstract zza zza(@Nullable zzu value);

        @NonNull
        public abstract zza zza(@Nullable List<zzq> logEvents);

        @NonNull
        public abstract zzr zza();

        @NonNull
        public abstract zza zzb(long value);

        /**
         * A call like zzb(7L) picks the long overload, so only a String argument reaches b here.
         */
        @NonNull
        public zza zzb(@NonNull String value) {
            b(value);
            return this;
        }
    }
}
