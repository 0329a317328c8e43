#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the aars that maven-dependency-plugin copied
# to target/aar, puts their classes into target/classes (the test-only ones, from target/test-aar,
# into target/test-classes), and compiles the app's and the aars' resources with Debian's aapt into
# R classes and target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes test-classes generated-sources/r
res=() pkgs=()
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in test-aar/*.aar; do
  if [ ! -f "aar/$(basename "$aar")" ]; then
    unzip -qo -p "$aar" classes.jar > aar-x/test.jar && unzip -qo aar-x/test.jar -d test-classes
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
