#!/usr/bin/env bash
# Compiles the AARs' and the app's resources with Debian's aapt2 and links them (app last, so its values win):
# target/resources.ap_ for Robolectric, and R.java for the app, the old package com.xiangxin.ishow and every library.
set -euo pipefail
out=target/aapt
rm -rf "$out" && mkdir -p "$out/lib" target/generated-sources/r
libs=() packages=(com.xiangxin.ishow)
for d in target/aar/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  aapt2 compile --dir "$d/res" -o "$out/lib/$name.zip"
  libs+=(-R "$out/lib/$name.zip")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt2 compile --dir src/main/res -o "$out/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -o target/resources.ap_ --java target/generated-sources/r --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${libs[@]}" -R "$out/app.zip"
