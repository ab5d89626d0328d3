/*
 * Immutable value behind the abstract zzr. Its seven properties are set once in the private
 * constructor and returned unchanged by the accessors zzb to zzh. The nested builder zza gathers
 * the same values through chained setters, each of which returns the builder, and zza() checks the
 * two long properties before constructing. The five reference properties may be null.
 */
package com.google.android.datatransport.cct.a;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The value class behind zzr, made by its builder zza.
 */
final class zzk extends zzr {

    private final zzp b;
    private final List<zzq> c;
    private final Integer d;
    private final String e;
    private final zzu f;
    /**
     * These are primitives here, while the builder holds them boxed so that an unset value can be
     * told apart from zero.
     */
    private final long g;
    private final long h;

    private zzk(zzp b, List<zzq> c, Integer d, String e, zzu f, long g, long h) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Nullable
    @Override
    public zzp zzb() {
        return b;
    }

    @Nullable
    @Override
    public List<zzq> zzc() {
        return c;
    }

    @Nullable
    @Override
    public Integer zzd() {
        return d;
    }

    @Nullable
    @Override
    public String zze() {
        return e;
    }

    @Nullable
    @Override
    public zzu zzf() {
        return f;
    }

    @Override
    public long zzg() {
        return g;
    }

    @Override
    public long zzh() {
        return h;
    }

    /**
     * zza(long) and zzb(long) set the two primitive properties, which build requires.
     */
    static final class zza extends zzr.zza {
        private zzp b;
        private List<zzq> c;
        private Integer d;
        private String e;
        private zzu f;
        /**
         * Null until zza(long) is called; zzb(long) plays the same role for h below.
         */
        private Long g;
        private Long h;

        @Override
        public zzr.zza a(@Nullable Integer value) {
            d = value;
            return this;
        }

        @Override
        public zzr.zza b(@Nullable String value) {
            e = value;
            return this;
        }

        @Override
        public zzr.zza zza(long value) {
            g = value;
            return this;
        }

        @Override
        public zzr.zza zza(@Nullable zzp value) {
            b = value;
            return this;
        }

        @Override
        public zzr.zza zza(@Nullable zzu value) {
            f = value;
            return this;
        }

        @Override
        public zzr.zza zza(@Nullable List<zzq> value) {
            c = value;
            return this;
        }

        @Override
        public zzr zza() {
            // Names each unset long by its accessor. With neither set the message reads "Missing
            // required properties: zzg zzh"; with only g set it ends in " zzh".
            String missing = (g == null ? " zzg" : "") + (h == null ? " zzh" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // g and h are unboxed here, after the check above has ruled out null.
            return new zzk(b, c, d, e, f, g, h);
        }

        @Override
        public zzr.zza zzb(long value) {
            h = value;
            return this;
        }
    }
}
