#!/usr/bin/env bash
# Android resource/AAR step for a plain Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath
# wrote the AAR files (in Maven classpath order) to target/aars/{main,test}.order.
#  0. stages the sources that the build compiles: src/main/java and stubs/java, less the files that the
#     README lists as not yet in the build (the Kotlin plugin has no excludes)
#  1. unzips each AAR to target/aars/<scope>/<n>-<name>/
#  2. extracts its classes.jar (+ libs/*.jar) into target/aar-classes (main) and target/classes, or
#     target/test-classes (test), so kotlinc, javac and surefire all see the AAR classes,
#     and rewrites the aapt2-only forms in the AAR resource XML that aapt v1 rejects
#  3. runs Debian's aapt v1 over the app res + every main AAR res dir against framework-res.apk (API 29),
#     generating R.java for the app package and every AAR package, and target/resources.ap_
#     (the resource apk Robolectric loads in binary resources mode)
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; APP_PACKAGE="$3"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

STAGED="$TARGET/staged-sources"
rm -rf "$STAGED"; mkdir -p "$STAGED"
cp -r "$BASEDIR/src/main/java/." "$BASEDIR/stubs/java/." "$STAGED/"
bash "$BASEDIR/tools/not-in-build.sh" "$BASEDIR" | while read -r f; do rm -f "$STAGED/${f#src/main/java/}"; done

unzip_to() { # zip destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF'
  else (cd "$2" && jar xf "$1"); fi
}

PKGS=(); RES_DIRS=()
rm -rf "$TARGET/aar-classes"
for scope in main test; do
  order="$TARGET/aars/$scope.order"; [ -s "$order" ] || continue
  dest="$TARGET/aar-classes"; [ "$scope" = test ] && dest="$TARGET/test-classes"
  rm -rf "$TARGET/aars/$scope"; n=0
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    n=$((n+1)); d="$TARGET/aars/$scope/$(printf %03d $n)-$(basename "$aar" .aar)"
    unzip_to "$aar" "$d"
    [ -f "$d/classes.jar" ] && unzip_to "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
    if [ "$scope" = main ]; then
      if [ -d "$d/res" ]; then
        # aapt2-era syntax that aapt v1 rejects: <id name=".."/> and format="" on android: attrs
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
          -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
        # aapt v1 rejects forward references to ids declared later (@id/x before @+id/x): make them @+id
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        RES_DIRS+=("$d/res")
      fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done < <(tr ':' '\n' < "$order")
done
mkdir -p "$TARGET/classes"; cp -r "$TARGET/aar-classes/." "$TARGET/classes/"
printf '%s\n' "${RES_DIRS[@]}" > "$TARGET/aars/res.dirs"
printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: - > "$TARGET/aars/packages" || true

bash "$BASEDIR/tools/aapt.sh" "$BASEDIR" "$TARGET" "$TARGET/generated-sources/r" "$TARGET/resources.ap_"
