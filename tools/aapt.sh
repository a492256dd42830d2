#!/usr/bin/env bash
# Runs aapt v1 over src/main/res and the unpacked AAR res dirs (listed by android-resources.sh):
# R.java for the app and every AAR package into $3, the resource apk into $4.
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; GEN="$3"; APK="$4"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
RES_ARGS=(); while read -r d; do [ -n "$d" ] && RES_ARGS+=(-S "$d"); done < "$TARGET/aars/res.dirs"
EXTRA=$(cat "$TARGET/aars/packages")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$APK"
