#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<scope>, puts their classes on the class paths
# and makes R and target/resources.ap_ with Debian's aapt. Argument: aapt's --extra-packages.
set -e
cd target
res=()
for aar in aar/*/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in aar/test/*) out=test-classes ;; *) out=classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && [ "$out" = classes ] && res+=(-S "$dir/res")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(printf '%s\n' "${res[@]}" | paste -d' ' - - | sort) -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$1" \
  -J generated-sources/r -F resources.ap_
