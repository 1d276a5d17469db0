#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, makes R with Debian's aapt,
# and lays the source tree that kotlinc and javac compile (src/main/java less the pom's build.excludes).
# Usage: prep-android.sh TARGET_DIR "EXCLUDES"
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t=$1; excludes=${2:-}
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/x" "$t/aar/compat-res" "$t/generated-sources/r" "$t/src-main"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

# 1. Unzip each AAR; its classes go into target/classes (test-only AARs into target/test-classes).
resdirs=(); pkgs=(); rtxts=()
for a in "$t"/aar/all/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/x/$n"
  unzip -q -o "$a" -d "$d"
  dest="$t/classes"; [ -e "$t/aar/main/$n.aar" ] || dest="$t/test-classes"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$dest" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/*'; done
  [ -e "$t/aar/main/$n.aar" ] || continue
  if { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; } || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p"); rtxts+=("$p=$d/R.txt")
    [ -d "$d/res" ] && resdirs+=("$d/res")
  fi
done

# 2. aapt v1 (Android 10) can't read some AAPT2-era resources: fix copies of them.
aapt dump resources "$fw" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x[4-7c-f][0-9a-f]\{7\}.*/\1/p' > "$t/aar/framework-attrs.txt"
java "$base/tools/AarResFix.java" 29 "$t/aar/framework-attrs.txt" "$t/aar/compat-res" "${resdirs[@]}"

# 3. R for the app and for each library package.
sargs=(-S "$base/src/main/res")
for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done
sargs+=(-S "$t/aar/compat-res")
aargs=(); [ -d "$base/src/main/assets" ] && aargs=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${sargs[@]}" "${aargs[@]}" -I "$fw" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
java "$base/tools/RSlim.java" "$t/generated-sources/r" "${rtxts[@]}"

# 4. The sources to compile: src/main/java less the excluded files (symbolic links).
set -f
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
  f=${f#./}; skip=
  for e in $excludes; do case "$f" in $e) skip=1; break;; esac; done
  [ -n "$skip" ] && continue
  mkdir -p "$t/src-main/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/src-main/$f"
done
