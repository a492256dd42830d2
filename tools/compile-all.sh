#!/usr/bin/env bash
# Whole-tree compile: src/main/java + stubs/java + R, the README's not-in-build list ignored.
# Prints each error, then the count per file and in all; also kept in target/compile-all/.
# Kotlin writes no classes while any Kotlin file has an error, so until all of it compiles, javac runs
# without the Kotlin classes: a javac error that only names a Kotlin-declared class is tagged
# [kotlin-declared: not real] and left out of the real count.
# Calls made while another runs wait for it and share its result when it started after they were made.
set -u
BASE=$(cd "$(dirname "$0")/.." && pwd); T="$BASE/target"; OUT="$T/compile-all"
[ -s "$T/aars/res.dirs" ] && [ -s "$T/aars/compile.classpath" ] || (cd "$BASE" && mvn -B -q generate-sources) || exit 1
mkdir -p "$OUT"; asked=$(date +%s%N)
exec 9>"$OUT/.lock"; flock 9
if [ -f "$OUT/started" ] && [ "$(cat "$OUT/started")" -ge "$asked" ]; then cat "$OUT/report.txt"; exit 0; fi
date +%s%N > "$OUT/started.new"
W=$(mktemp -d); trap 'rm -rf "$W"' EXIT
M2="$HOME/.m2/repository"; KV=2.1.0
KC="$M2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar"
[ -f "$KC" ] || mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:$KV >/dev/null
KCP="$KC:$M2/org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$M2/org/jetbrains/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$M2/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar"
CP="$(cat "$T/aars/compile.classpath"):$T/aar-classes"
(
  if ! bash "$BASE/tools/aapt.sh" "$BASE" "$T" "$W/r" "$W/res.ap_" > "$W/aapt.txt" 2>&1; then
    echo "aapt failed: no R, nothing compiled"; grep -v '^ *$' "$W/aapt.txt" | head -50; exit 1
  fi
  SRC=("$BASE/src/main/java" "$BASE/stubs/java" "$W/r")
  mkdir -p "$W/k" "$W/j"
  java -Xmx6g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 1.8 -Xnullability-annotations=@android.annotation:warn -api-version 1.9 \
    -classpath "$CP" -d "$W/k" "${SRC[@]}" > "$W/kotlin.raw" 2>&1
  grep -E '^[^ ].*:[0-9]+:[0-9]+: error: ' "$W/kotlin.raw" | sed "s#^e: ##; s#file://##; s#$BASE/##" > "$W/kotlin.txt"
  find "${SRC[@]}" -name '*.java' > "$W/java.files"
  KOUT=""; [ -s "$W/kotlin.txt" ] || KOUT=":$W/k"
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -implicit:none \
    -cp "$CP$KOUT" -d "$W/j" @"$W/java.files" > "$W/java.raw" 2>&1
  # one line an error: path:line: error: message [symbol]
  sed "s#$BASE/##" "$W/java.raw" | awk '
    /^[^ ].*:[0-9]+: error: / { if (e) print e; e=$0; next }
    /^  symbol: / && e { sub(/^  symbol: +/, ""); e=e " [" $0 "]"; next }
    END { if (e) print e }' > "$W/java.all"
  ktclasses=$(find "$BASE/src/main/java" "$BASE/stubs/java" -name '*.kt' -exec grep -hoE '^(\s*)(data |enum |sealed |abstract |open |private |internal |inner )*(class|object|interface) [A-Za-z0-9_]+' {} + | awk '{print $NF}' | sort -u | paste -sd'|' -)
  if [ -s "$W/kotlin.txt" ]; then
    awk -v re="^\\\\[(class|variable) ($ktclasses)\\\\]$" '{ m=$0; sub(/^.*\[/, "[", m); if (m ~ re) print $0 " [kotlin-declared: not real]"; else print }' "$W/java.all" > "$W/java.txt"
  else cp "$W/java.all" "$W/java.txt"; fi
  echo "== Kotlin errors"; cat "$W/kotlin.txt"
  echo "== Java errors"; cat "$W/java.txt"
  echo "== Errors per file (Kotlin and real Java)"
  { sed -E 's/^([^:]+):.*/\1/' "$W/kotlin.txt"; grep -v 'kotlin-declared: not real' "$W/java.txt" | sed -E 's/^([^:]+):.*/\1/'; } | sort | uniq -c | sort -rn
  echo "== Counts"
  echo "kotlin errors: $(grep -c . "$W/kotlin.txt")"
  echo "java errors: $(grep -vc 'kotlin-declared: not real' "$W/java.txt") real, $(grep -c 'kotlin-declared: not real' "$W/java.txt") naming only a Kotlin-declared class"
) > "$OUT/report.new" 2>&1
cp "$W/kotlin.raw" "$W/kotlin.txt" "$OUT/" 2>/dev/null; cp "$W/java.txt" "$OUT/java.txt" 2>/dev/null
mv "$OUT/report.new" "$OUT/report.txt"; mv "$OUT/started.new" "$OUT/started"
cat "$OUT/report.txt"
