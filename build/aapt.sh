#!/bin/bash
# Usage: aapt.sh <basedir> <build-dir>. Runs after maven-dependency-plugin:copy-dependencies has put
# every AAR of the dependency tree into <build-dir>/aar/.
# 1) unzips each AAR's classes.jar (and libs/*.jar) into <build-dir>/classes, so javac and surefire see them;
# 2) runs Debian's aapt (v1) over the app's res/, the stand-ins' res/ and every AAR's res/, writing R.java for
#    the app and every library package (--extra-packages), and the binary resource APK that Robolectric loads.
set -euo pipefail
BASE="$1"; OUT="$2"
GEN="$OUT/generated-sources/r"; APK_DIR="$OUT/aapt"; X="$OUT/aar-x"
mkdir -p "$OUT/classes" "$GEN" "$APK_DIR" "$X"
RES_ARGS=(-S "$BASE/src/main/res" -S "$BASE/stubs/res"); PKGS=(com.netcompss.adstringoandroid)
for aar in "$OUT"/aar/*.aar; do
  d="$X/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then
      # aapt v1 does not know the <id name="x"/> shorthand that newer AARs carry
      # and rejects a format on android: attributes re-declared in a styleable
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
    touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
  done
  if [ -d "$d/res" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 wants every @id/x to be declared before use (aapt2 does not): declare all referenced ids once
mkdir -p "$APK_DIR/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$X"/*/res 2>/dev/null || true; } | sort -u | sed 's#@id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$APK_DIR/ids-res/values/ids.xml"
RES_ARGS+=(-S "$APK_DIR/ids-res")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$APK_DIR/resources.ap_" -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"}
cp "$BASE/src/main/AndroidManifest.xml" "$APK_DIR/AndroidManifest.xml"
