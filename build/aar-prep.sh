#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar-files, puts their classes into
# target/classes (the compile and test class path), and runs Debian's aapt over the app's and the
# libraries' resources: R.java for every package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base="$1"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/assets-empty"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA

python3 "$base/build/aar-res-fix.py" "$target/aar"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# core's ColorStateListItem styleable loses android:lStar (API 31) for aapt; its code still reads the
# field, so it gets the index of the library's own lStar attribute.
for r in $(find "$target/generated-sources/r" -name R.java); do
  idx=$(sed -n 's/.*public static final int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' "$r" | head -n 1)
  if [ -n "$idx" ]; then
    sed -i "s/\(public static final int ColorStateListItem_lStar *= *$idx;\)/\1 public static final int ColorStateListItem_android_lStar = $idx;/" "$r"
  fi
done
